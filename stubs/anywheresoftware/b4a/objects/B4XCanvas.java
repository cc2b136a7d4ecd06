// Stand-in for the B4J runtime's B4XCanvas (with B4XRect and B4XPath): draws on a JavaFX Canvas laid over a view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class B4XCanvas {
	private Canvas canvas;
	private B4XViewWrapper target;

	/** The canvas covers the view (a panel) from its top left corner. */
	public void Initialize(B4XViewWrapper view) {
		target = view;
		canvas = new Canvas(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
		canvas.setMouseTransparent(true);
		((Pane) view.getObject()).getChildren().add(0, canvas);
	}

	public void Initialize(BA ba, B4XViewWrapper view) {
		Initialize(view);
	}

	public boolean IsInitialized() {
		return canvas != null;
	}

	private GraphicsContext g() {
		return canvas.getGraphicsContext2D();
	}

	public void Resize(double width, double height) {
		canvas.setWidth(Math.max(1, width));
		canvas.setHeight(Math.max(1, height));
	}

	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.Initialize(0, 0, canvas.getWidth(), canvas.getHeight());
		return r;
	}

	public B4XViewWrapper getTargetView() {
		return target;
	}

	public void Invalidate() {
	}

	public void Release() {
		if (canvas != null && canvas.getParent() instanceof Pane)
			((Pane) canvas.getParent()).getChildren().remove(canvas);
	}

	public void ClearRect(B4XRect r) {
		g().clearRect(r.left, r.top, r.getWidth(), r.getHeight());
	}

	public void DrawLine(double x1, double y1, double x2, double y2, int color, double strokeWidth) {
		g().setStroke(B4XViewWrapper.XUI.toColor(color));
		g().setLineWidth(strokeWidth);
		g().strokeLine(x1, y1, x2, y2);
	}

	public void DrawRect(B4XRect r, int color, boolean filled, double strokeWidth) {
		if (filled) {
			g().setFill(B4XViewWrapper.XUI.toColor(color));
			g().fillRect(r.left, r.top, r.getWidth(), r.getHeight());
		} else {
			g().setStroke(B4XViewWrapper.XUI.toColor(color));
			g().setLineWidth(strokeWidth);
			g().strokeRect(r.left, r.top, r.getWidth(), r.getHeight());
		}
	}

	public void DrawCircle(double x, double y, double radius, int color, boolean filled, double strokeWidth) {
		if (filled) {
			g().setFill(B4XViewWrapper.XUI.toColor(color));
			g().fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
		} else {
			g().setStroke(B4XViewWrapper.XUI.toColor(color));
			g().setLineWidth(strokeWidth);
			g().strokeOval(x - radius, y - radius, 2 * radius, 2 * radius);
		}
	}

	public void DrawPath(B4XPath path, int color, boolean filled, double strokeWidth) {
		double[] xs = new double[path.xs.size()], ys = new double[path.ys.size()];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = path.xs.get(i);
			ys[i] = path.ys.get(i);
		}
		if (filled) {
			g().setFill(B4XViewWrapper.XUI.toColor(color));
			g().fillPolygon(xs, ys, xs.length);
		} else {
			g().setStroke(B4XViewWrapper.XUI.toColor(color));
			g().setLineWidth(strokeWidth);
			g().strokePolyline(xs, ys, xs.length);
		}
	}

	/** Text with its baseline at y; alignment "LEFT", "CENTER" or "RIGHT". */
	public void DrawText(String text, double x, double y, B4XViewWrapper.B4XFont font, int color, String alignment) {
		g().setFont(font.getObject());
		g().setFill(B4XViewWrapper.XUI.toColor(color));
		g().setTextAlign(TextAlignment.valueOf(alignment.toUpperCase()));
		g().setTextBaseline(VPos.BASELINE);
		g().fillText(text, x, y);
	}

	public void DrawText(BA ba, String text, double x, double y, B4XViewWrapper.B4XFont font, int color, String alignment) {
		DrawText(text, x, y, font, color, alignment);
	}

	public void DrawTextRotated(String text, double x, double y, B4XViewWrapper.B4XFont font, int color, String alignment, double degree) {
		g().save();
		g().translate(x, y);
		g().rotate(degree);
		DrawText(text, 0, 0, font, color, alignment);
		g().restore();
	}

	public void DrawBitmap(B4XViewWrapper.B4XBitmapWrapper bmp, B4XRect r) {
		g().drawImage(bmp.getObject(), r.left, r.top, r.getWidth(), r.getHeight());
	}

	/** The size of the text; Top is negative (above the baseline). */
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		Text t = new Text(text);
		t.setFont(font.getObject());
		B4XRect r = new B4XRect();
		r.Initialize(0, t.getLayoutBounds().getMinY(), t.getLayoutBounds().getWidth(), t.getLayoutBounds().getMaxY());
		return r;
	}

	public static class B4XRect {
		public double left, top, right, bottom;

		public void Initialize(double left, double top, double right, double bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public double getLeft() {
			return left;
		}

		public void setLeft(double v) {
			left = v;
		}

		public double getTop() {
			return top;
		}

		public void setTop(double v) {
			top = v;
		}

		public double getRight() {
			return right;
		}

		public void setRight(double v) {
			right = v;
		}

		public double getBottom() {
			return bottom;
		}

		public void setBottom(double v) {
			bottom = v;
		}

		public double getWidth() {
			return right - left;
		}

		public void setWidth(double w) {
			right = left + w;
		}

		public double getHeight() {
			return bottom - top;
		}

		public void setHeight(double h) {
			bottom = top + h;
		}

		public double getCenterX() {
			return (left + right) / 2;
		}

		public double getCenterY() {
			return (top + bottom) / 2;
		}
	}

	public static class B4XPath {
		final java.util.ArrayList<Double> xs = new java.util.ArrayList<Double>(), ys = new java.util.ArrayList<Double>();

		public B4XPath Initialize(double x, double y) {
			xs.clear();
			ys.clear();
			return LineTo(x, y);
		}

		public B4XPath LineTo(double x, double y) {
			xs.add(x);
			ys.add(y);
			return this;
		}
	}
}
