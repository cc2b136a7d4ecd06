// Stand-in for the xChart custom view: a line chart drawn on a JavaFX Canvas, with a cursor that raises
// <EventName>_CursorTouch(Action As Int, CursorIndex As Int): 0 on press, 2 on press and on each move, 1 on release.
package b4j.udxlog_win;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class xchart {
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;
	private static final double ML = 55, MR = 55, MT = 28, MB = 30;
	public BA ba;
	public String _meventname = "";
	private Pane base;
	private Canvas canvas;
	private boolean visible = true;
	private final ArrayList<String> lineNames = new ArrayList<String>();
	private final ArrayList<Integer> lineColors = new ArrayList<Integer>();
	private final ArrayList<String> xValues = new ArrayList<String>();
	private final ArrayList<double[]> yValues = new ArrayList<double[]>();
	private final java.util.HashMap<Integer, Double> minValues = new java.util.HashMap<Integer, Double>(), maxValues = new java.util.HashMap<Integer, Double>();
	private boolean automaticScale = true, differentScales, drawXScale = true;
	private String scaleValues = "1!2!2.5!5", yAxisName = "", yAxisName2 = "", xAxisName = "", title = "";
	private int cursorIndex = -1;

	public String _initialize(BA ba, String eventName) {
		this.ba = ba;
		_meventname = eventName;
		return "";
	}

	/** Called by the layout loader with the Pane that holds the view's place. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (Pane) base;
		this.base.setVisible(visible);
		canvas = canvasOn(this.base, this::paint);
		canvas.setOnMousePressed(e -> cursor(e, ACTION_DOWN));
		canvas.setOnMouseDragged(e -> cursor(e, ACTION_MOVE));
		canvas.setOnMouseReleased(e -> cursor(e, ACTION_UP));
		return "";
	}

	/** A canvas behind the other children of base, sized with it; paint runs on each size change. */
	static Canvas canvasOn(Pane base, Runnable paint) {
		Canvas canvas = new Canvas();
		canvas.setManaged(false);
		canvas.widthProperty().bind(base.widthProperty());
		canvas.heightProperty().bind(base.heightProperty());
		canvas.widthProperty().addListener((o, a, b) -> paint.run());
		canvas.heightProperty().addListener((o, a, b) -> paint.run());
		base.getChildren().add(0, canvas);
		return canvas;
	}

	public Pane _getbase() {
		return base;
	}

	public void _setvisible(boolean v) {
		visible = v;
		if (base != null)
			base.setVisible(v);
	}

	public boolean _getvisible() {
		return visible;
	}

	public void _cleardata() {
		lineNames.clear();
		lineColors.clear();
		xValues.clear();
		yValues.clear();
		cursorIndex = -1;
	}

	public void _addline(String name, int color) {
		lineNames.add(name);
		lineColors.add(color);
	}

	/** One x value with a y value for each line. */
	public void _addbarmultiplepoint(String x, double[] ys) {
		xValues.add(x);
		yValues.add(ys.clone());
	}

	public void _setautomaticscale(boolean b) {
		automaticScale = b;
	}

	public void _setyscalenminvalue(int line, double v) {
		minValues.put(line, v);
	}

	public void _setyscalenmaxvalue(int line, double v) {
		maxValues.put(line, v);
	}

	/** Allowed tick steps (times powers of ten), separated by "!", e.g. "1!5!10". */
	public void _setscalevalues(String s) {
		scaleValues = s;
	}

	public void _setdifferentscales(boolean b) {
		differentScales = b;
	}

	public void _setyaxisname(String s) {
		yAxisName = s;
	}

	public void _setyaxisname2(String s) {
		yAxisName2 = s;
	}

	public void _setdrawxscale(boolean b) {
		drawXScale = b;
	}

	public void _setxaxisname(String s) {
		xAxisName = s;
	}

	public void _settitle(String s) {
		title = s;
	}

	public void _drawchart() {
		paint();
	}

	// ---- cursor ------------------------------------------------------------------------------------
	private int indexAt(double x) {
		int n = xValues.size();
		if (n == 0)
			return -1;
		if (n == 1)
			return 0;
		double pw = canvas.getWidth() - ML - MR;
		return (int) Math.max(0, Math.min(n - 1, Math.round((x - ML) / pw * (n - 1))));
	}

	private void cursor(MouseEvent e, int action) {
		int i = indexAt(e.getX());
		if (i < 0)
			return;
		boolean moved = i != cursorIndex;
		cursorIndex = i;
		paint();
		if (action == ACTION_DOWN) {
			raise(ACTION_DOWN, i);
			raise(ACTION_MOVE, i);
		} else if (action == ACTION_UP || moved)
			raise(action, i);
	}

	private void raise(int action, int index) {
		if (ba != null)
			ba.raiseEvent(this, _meventname + "_cursortouch", action, index);
	}

	// ---- drawing -----------------------------------------------------------------------------------
	private double[] range(int line) {
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (double[] ys : yValues)
			for (int l = 0; l < ys.length; l++)
				if (l == line || !differentScales) {
					min = Math.min(min, ys[l]);
					max = Math.max(max, ys[l]);
				}
		if (!automaticScale) {
			int k = differentScales ? line : 0;
			if (minValues.containsKey(k))
				min = minValues.get(k);
			if (maxValues.containsKey(k))
				max = maxValues.get(k);
		}
		if (min == Double.MAX_VALUE) {
			min = 0;
			max = 1;
		}
		if (max <= min)
			max = min + 1;
		return new double[] { min, max };
	}

	private double tickStep(double span) {
		for (double p = Math.pow(10, Math.floor(Math.log10(span / 10))); p < span * 10; p *= 10)
			for (String s : scaleValues.split("!"))
				try {
					double st = Double.parseDouble(s.trim()) * p;
					if (st > 0 && span / st <= 10)
						return st;
				} catch (NumberFormatException ignore) {
				}
		return span / 5;
	}

	private void axis(GraphicsContext g, double[] r, double x, boolean left, double ph) {
		double st = tickStep(r[1] - r[0]);
		g.setFill(Color.BLACK);
		for (double v = Math.ceil(r[0] / st) * st; v <= r[1] + 1e-9; v += st) {
			double y = MT + ph - (v - r[0]) / (r[1] - r[0]) * ph;
			String t = BA.NumberToString(Math.round(v * 100) / 100.0);
			g.fillText(t, left ? x - 6 - t.length() * 6.5 : x + 6, y + 4);
			g.setStroke(Color.web("#E0E0E0"));
			g.strokeLine(ML, y, canvas.getWidth() - MR, y);
		}
	}

	private void paint() {
		if (canvas == null)
			return;
		double w = canvas.getWidth(), h = canvas.getHeight();
		GraphicsContext g = canvas.getGraphicsContext2D();
		g.setFill(Color.WHITE);
		g.fillRect(0, 0, w, h);
		double pw = w - ML - MR, ph = h - MT - MB;
		if (pw <= 0 || ph <= 0)
			return;
		g.setFont(Font.font(11));
		g.setLineWidth(1);
		double[] r0 = range(0);
		axis(g, r0, ML, true, ph);
		if (differentScales && lineNames.size() > 1)
			axis(g, range(1), w - MR, false, ph);
		g.setStroke(Color.GRAY);
		g.strokeRect(ML, MT, pw, ph);
		g.setFill(Color.BLACK);
		g.fillText(yAxisName, 4, MT - 8);
		g.fillText(yAxisName2, w - 4 - yAxisName2.length() * 6.5, MT - 8);
		g.fillText(title, w / 2 - title.length() * 3.5, 14);
		g.fillText(xAxisName, w / 2 - xAxisName.length() * 3.5, h - 4);
		int n = xValues.size();
		for (int l = 0; l < lineNames.size(); l++) {
			double[] r = differentScales ? range(l) : r0;
			g.setStroke(B4XViewWrapper.XUI.toColor(lineColors.get(l)));
			g.setLineWidth(2);
			g.beginPath();
			boolean first = true;
			for (int i = 0; i < n; i++) {
				double[] ys = yValues.get(i);
				if (l >= ys.length)
					continue;
				double x = n == 1 ? ML + pw / 2 : ML + i * pw / (n - 1), y = MT + ph - (ys[l] - r[0]) / (r[1] - r[0]) * ph;
				if (first)
					g.moveTo(x, y);
				else
					g.lineTo(x, y);
				first = false;
			}
			g.stroke();
		}
		g.setLineWidth(1);
		if (drawXScale && n > 0) {
			g.setFill(Color.BLACK);
			int every = Math.max(1, (int) Math.ceil(n / (pw / 60)));
			for (int i = 0; i < n; i += every)
				g.fillText(xValues.get(i), (n == 1 ? ML + pw / 2 : ML + i * pw / (n - 1)) - 12, MT + ph + 14);
		}
		if (cursorIndex >= 0 && cursorIndex < n) {
			double x = n == 1 ? ML + pw / 2 : ML + cursorIndex * pw / (n - 1);
			g.setStroke(Color.BLUE);
			g.strokeLine(x, MT, x, MT + ph);
			StringBuilder sb = new StringBuilder(xValues.get(cursorIndex));
			double[] ys = yValues.get(cursorIndex);
			for (int l = 0; l < ys.length && l < lineNames.size(); l++)
				sb.append("  ").append(lineNames.get(l)).append(": ").append(Math.round(ys[l]));
			g.setFill(Color.BLUE);
			g.fillText(sb.toString(), Math.min(x + 4, w - MR - sb.length() * 6), MT + 14);
		}
	}
}
