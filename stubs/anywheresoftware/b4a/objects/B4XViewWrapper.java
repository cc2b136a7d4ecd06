// Stand-in for the B4J runtime's B4XView (B4XViewWrapper) and XUI: a cross-platform view over a JavaFX node.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.LayoutLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Toggle;
import javafx.scene.control.CheckBox;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Shape;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private Node node() {
		return (Node) getObject();
	}

	private Region region() {
		Object o = getObject();
		return o instanceof Region ? (Region) o : null;
	}

	public double getLeft() {
		return node().getLayoutX();
	}

	public void setLeft(double v) {
		node().setLayoutX(v);
	}

	public double getTop() {
		return node().getLayoutY();
	}

	public void setTop(double v) {
		node().setLayoutY(v);
	}

	/** The width: the laid-out width, or the preferred width before the first layout. */
	public double getWidth() {
		return size(true);
	}

	public double getHeight() {
		return size(false);
	}

	private double size(boolean w) {
		Node n = node();
		if (n instanceof Region) {
			Region r = (Region) n;
			double v = w ? r.getWidth() : r.getHeight();
			double p = w ? r.getPrefWidth() : r.getPrefHeight();
			if (v <= 0 && p >= 0)
				return p;
			return v;
		}
		if (n instanceof ImageView)
			return w ? ((ImageView) n).getFitWidth() : ((ImageView) n).getFitHeight();
		return w ? n.getLayoutBounds().getWidth() : n.getLayoutBounds().getHeight();
	}

	public void setWidth(double v) {
		setSize(node(), v, -1);
	}

	public void setHeight(double v) {
		setSize(node(), -1, v);
	}

	static void setSize(Node n, double w, double h) {
		if (n instanceof Region) {
			Region r = (Region) n;
			if (w >= 0) {
				r.setPrefWidth(w);
				r.setMinWidth(Region.USE_PREF_SIZE);
				r.setMaxWidth(Region.USE_PREF_SIZE);
				r.resize(w, r.getHeight());
			}
			if (h >= 0) {
				r.setPrefHeight(h);
				r.setMinHeight(Region.USE_PREF_SIZE);
				r.setMaxHeight(Region.USE_PREF_SIZE);
				r.resize(r.getWidth(), h);
			}
		} else if (n instanceof ImageView) {
			if (w >= 0)
				((ImageView) n).setFitWidth(w);
			if (h >= 0)
				((ImageView) n).setFitHeight(h);
		}
	}

	/** Sets position and size at once (no animation here). */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		Node n = node();
		n.setLayoutX(left);
		n.setLayoutY(top);
		setSize(n, width, height);
	}

	public boolean getVisible() {
		return node().isVisible();
	}

	public void setVisible(boolean v) {
		node().setVisible(v);
	}

	public void SetVisibleAnimated(int duration, boolean v) {
		setVisible(v);
	}

	public boolean getEnabled() {
		return !node().isDisable();
	}

	public void setEnabled(boolean v) {
		node().setDisable(!v);
	}

	public Object getTag() {
		return node().getUserData();
	}

	public void setTag(Object tag) {
		node().setUserData(tag);
	}

	public String getText() {
		Object o = getObject();
		if (o instanceof Labeled)
			return ((Labeled) o).getText();
		if (o instanceof TextInputControl)
			return ((TextInputControl) o).getText();
		if (o instanceof Text)
			return ((Text) o).getText();
		return "";
	}

	public void setText(String s) {
		Object o = getObject();
		if (o instanceof Labeled)
			((Labeled) o).setText(s);
		else if (o instanceof TextInputControl)
			((TextInputControl) o).setText(s);
		else if (o instanceof Text)
			((Text) o).setText(s);
	}

	public void setTextColor(int color) {
		Object o = getObject();
		if (o instanceof Labeled)
			((Labeled) o).setTextFill(XUI.toColor(color));
		else if (o instanceof Text)
			((Text) o).setFill(XUI.toColor(color));
		else if (o instanceof TextInputControl)
			((Node) o).setStyle(((Node) o).getStyle() + ";-fx-text-fill: " + XUI.toCss(color) + ";");
	}

	public int getTextColor() {
		Object o = getObject();
		if (o instanceof Labeled)
			return XUI.PaintOrColorToColor(((Labeled) o).getTextFill());
		if (o instanceof Text)
			return XUI.PaintOrColorToColor(((Text) o).getFill());
		return XUI.Color_Black;
	}

	public B4XFont getFont() {
		Object o = getObject();
		B4XFont f = new B4XFont();
		f.setObject(o instanceof Labeled ? ((Labeled) o).getFont() : o instanceof TextInputControl ? ((TextInputControl) o).getFont()
				: o instanceof Text ? ((Text) o).getFont() : Font.getDefault());
		return f;
	}

	public void setFont(B4XFont font) {
		Object o = getObject();
		Font f = font.getObject();
		if (o instanceof Labeled)
			((Labeled) o).setFont(f);
		else if (o instanceof TextInputControl)
			((TextInputControl) o).setFont(f);
		else if (o instanceof Text)
			((Text) o).setFont(f);
	}

	public double getTextSize() {
		return getFont().getSize();
	}

	public void setTextSize(double size) {
		B4XFont f = new B4XFont();
		Font old = getFont().getObject();
		f.setObject(Font.font(old.getFamily(), size));
		setFont(f);
	}

	/** Alignment like B4X: vertical TOP/CENTER/BOTTOM, horizontal LEFT/CENTER/RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		String v = vertical.toUpperCase(), h = horizontal.toUpperCase();
		Pos p = Pos.valueOf(v.equals("CENTER") && h.equals("CENTER") ? "CENTER" : v + "_" + h);
		Object o = getObject();
		if (o instanceof Labeled)
			((Labeled) o).setAlignment(p);
		else if (o instanceof javafx.scene.control.TextField)
			((javafx.scene.control.TextField) o).setAlignment(p);
	}

	public boolean getChecked() {
		Object o = getObject();
		if (o instanceof CheckBox)
			return ((CheckBox) o).isSelected();
		if (o instanceof Toggle)
			return ((Toggle) o).isSelected();
		return false;
	}

	public void setChecked(boolean b) {
		Object o = getObject();
		if (o instanceof CheckBox)
			((CheckBox) o).setSelected(b);
		else if (o instanceof Toggle)
			((Toggle) o).setSelected(b);
	}

	public void setColor(int color) {
		Object o = getObject();
		if (o instanceof Region) {
			Region r = (Region) o;
			CornerRadii cr = r.getBackground() != null && !r.getBackground().getFills().isEmpty() ? r.getBackground().getFills().get(0).getRadii() : CornerRadii.EMPTY;
			r.setBackground(new Background(new BackgroundFill(XUI.toColor(color), cr, Insets.EMPTY)));
		} else if (o instanceof Shape)
			((Shape) o).setFill(XUI.toColor(color));
	}

	public int getColor() {
		Object o = getObject();
		if (o instanceof Region) {
			Background b = ((Region) o).getBackground();
			if (b != null && !b.getFills().isEmpty())
				return XUI.PaintOrColorToColor(b.getFills().get(0).getFill());
		} else if (o instanceof Shape)
			return XUI.PaintOrColorToColor(((Shape) o).getFill());
		return XUI.Color_Transparent;
	}

	public void SetColorAndBorder(int color, double borderWidth, int borderColor, double radius) {
		Region r = region();
		if (r == null) {
			setColor(color);
			return;
		}
		CornerRadii cr = new CornerRadii(radius);
		r.setBackground(new Background(new BackgroundFill(XUI.toColor(color), cr, Insets.EMPTY)));
		r.setBorder(borderWidth <= 0 ? Border.EMPTY
				: new Border(new BorderStroke(XUI.toColor(borderColor), BorderStrokeStyle.SOLID, cr, new BorderWidths(borderWidth))));
	}

	public void RequestFocus() {
		node().requestFocus();
	}

	public void BringToFront() {
		node().toFront();
	}

	public void SendToBack() {
		node().toBack();
	}

	public void RemoveViewFromParent() {
		Node n = node();
		if (n.getParent() instanceof Pane)
			((Pane) n.getParent()).getChildren().remove(n);
	}

	public B4XViewWrapper getParent() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(node().getParent());
		return w;
	}

	private Pane pane() {
		Object o = getObject();
		if (o instanceof ScrollPane)
			o = ((ScrollPane) o).getContent();
		return (Pane) o;
	}

	/** Adds the view (a node or a wrapper) to this panel at the given place and size. */
	public void AddView(Object view, double left, double top, double width, double height) {
		if (view instanceof ObjectWrapper)
			view = ((ObjectWrapper<?>) view).getObject();
		Node n = (Node) view;
		if (n.getParent() instanceof Pane)
			((Pane) n.getParent()).getChildren().remove(n);
		pane().getChildren().add(n);
		n.setLayoutX(left);
		n.setLayoutY(top);
		setSize(n, width, height);
	}

	public void RemoveAllViews() {
		pane().getChildren().clear();
	}

	public int getNumberOfViews() {
		return pane().getChildren().size();
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(pane().getChildren().get(index));
		return w;
	}

	/** Every node below this one (children of panes, depth first). */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<Object> all = new ArrayList<Object>();
		collect(node(), all);
		return new BA.IterableList() {
			public int getSize() {
				return all.size();
			}

			public Object Get(int index) {
				return all.get(index);
			}
		};
	}

	private static void collect(Node n, ArrayList<Object> all) {
		java.util.List<Node> kids = n instanceof Pane ? ((Pane) n).getChildren()
				: n instanceof ScrollPane && ((ScrollPane) n).getContent() != null ? java.util.List.of(((ScrollPane) n).getContent())
				: n instanceof Parent && !(n instanceof javafx.scene.control.Control) ? ((Parent) n).getChildrenUnmodifiable() : java.util.List.of();
		for (Node c : new ArrayList<Node>(kids)) {
			all.add(c);
			collect(c, all);
		}
	}

	/** Loads Files/name.fxml into this panel (see LayoutLoader). */
	public void LoadLayout(String layoutName, BA ba) throws Exception {
		LayoutLoader.load(pane(), layoutName, ba);
	}

	public B4XBitmapWrapper Snapshot() {
		B4XBitmapWrapper b = new B4XBitmapWrapper();
		b.setObject(node().snapshot(null, null));
		return b;
	}

	/** A B4X font: wraps a JavaFX Font. */
	public static class B4XFont extends AbsObjectWrapper<Font> {
		public double getSize() {
			return getObject().getSize();
		}

		public Font ToNativeFont() {
			return getObject();
		}
	}

	/** A B4X bitmap: wraps a JavaFX Image. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
		public double getWidth() {
			return getObject().getWidth();
		}

		public double getHeight() {
			return getObject().getHeight();
		}

		public B4XBitmapWrapper Resize(double width, double height, boolean keepAspectRatio) {
			Image i = getObject();
			ImageView v = new ImageView(i);
			v.setFitWidth(width);
			v.setFitHeight(height);
			v.setPreserveRatio(keepAspectRatio);
			v.setSmooth(true);
			javafx.scene.SnapshotParameters sp = new javafx.scene.SnapshotParameters();
			sp.setFill(Color.TRANSPARENT);
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(v.snapshot(sp, null));
			return b;
		}
	}

	/** The cross-platform helpers: colours, panels, message boxes, bitmaps, fonts. */
	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
		public static final int DialogResponse_Negative = -2;
		public static final int Color_Black = 0xFF000000;
		public static final int Color_White = 0xFFFFFFFF;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_Green = 0xFF00FF00;
		public static final int Color_Blue = 0xFF0000FF;
		public static final int Color_Gray = 0xFF888888;
		public static final int Color_LightGray = 0xFFCCCCCC;
		public static final int Color_DarkGray = 0xFF444444;
		public static final int Color_Yellow = 0xFFFFFF00;
		public static final int Color_Cyan = 0xFF00FFFF;
		public static final int Color_Magenta = 0xFFFF00FF;
		public static final int Color_Transparent = 0;

		public static boolean getIsB4J() {
			return true;
		}

		public static boolean getIsB4A() {
			return false;
		}

		public static boolean getIsB4i() {
			return false;
		}

		public static int Color_ARGB(int a, int r, int g, int b) {
			return (a << 24) | (r << 16) | (g << 8) | b;
		}

		public static int Color_RGB(int r, int g, int b) {
			return Color_ARGB(255, r, g, b);
		}

		static Color toColor(int c) {
			return Color.rgb((c >> 16) & 255, (c >> 8) & 255, c & 255, ((c >>> 24) & 255) / 255.0);
		}

		static String toCss(int c) {
			return String.format("rgba(%d,%d,%d,%s)", (c >> 16) & 255, (c >> 8) & 255, c & 255, BA.NumberToString(((c >>> 24) & 255) / 255.0));
		}

		public static int PaintOrColorToColor(Object paint) {
			if (paint instanceof Number)
				return ((Number) paint).intValue();
			if (!(paint instanceof Color))
				return Color_Transparent;
			Color c = (Color) paint;
			return Color_ARGB((int) Math.round(c.getOpacity() * 255), (int) Math.round(c.getRed() * 255), (int) Math.round(c.getGreen() * 255),
					(int) Math.round(c.getBlue() * 255));
		}

		/** A new empty panel; its events go to ba under eventName. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			Pane p = new Pane();
			if (eventName != null && eventName.length() > 0)
				LayoutLoader.wire(ba, p, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p);
			return w;
		}

		public static B4XFont CreateDefaultFont(double size) {
			B4XFont f = new B4XFont();
			f.setObject(Font.font(size));
			return f;
		}

		public static B4XFont CreateDefaultBoldFont(double size) {
			B4XFont f = new B4XFont();
			f.setObject(Font.font(Font.getDefault().getFamily(), javafx.scene.text.FontWeight.BOLD, size));
			return f;
		}

		public static B4XFont CreateFont(Font font, double size) {
			B4XFont f = new B4XFont();
			f.setObject(Font.font(font.getFamily(), size));
			return f;
		}

		public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			try (java.io.InputStream in = File.OpenInput(dir, fileName).getObject()) {
				b.setObject(new Image(in));
			}
			return b;
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, double width, double height, boolean keepAspectRatio) throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			try (java.io.InputStream in = File.OpenInput(dir, fileName).getObject()) {
				b.setObject(new Image(in, width, height, keepAspectRatio, true));
			}
			return b;
		}

		/** Shows a message; raises Msgbox_Result(DialogResponse_Positive) on ba when closed. */
		public static Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/**
		 * Shows a question with up to three buttons (empty text: no button); raises Msgbox_Result on ba with
		 * DialogResponse_Positive, _Cancel or _Negative. Returns the dialog (sender of the event).
		 */
		public static Object Msgbox2Async(final BA ba, final String message, final String title, final String positive, final String cancel,
				final String negative, final Image icon) {
			final Object sender = new Object();
			Runnable r = new Runnable() {
				public void run() {
					final Alert a = new Alert(Alert.AlertType.NONE);
					a.setTitle(title);
					a.setHeaderText(null);
					a.setContentText(message);
					if (icon != null)
						a.setGraphic(new ImageView(icon));
					final ButtonType pos = positive.length() > 0 ? new ButtonType(positive, ButtonData.OK_DONE) : null;
					final ButtonType neg = negative.length() > 0 ? new ButtonType(negative, ButtonData.NO) : null;
					final ButtonType can = cancel.length() > 0 ? new ButtonType(cancel, ButtonData.CANCEL_CLOSE) : null;
					for (ButtonType t : new ButtonType[] { pos, neg, can })
						if (t != null)
							a.getButtonTypes().add(t);
					if (a.getButtonTypes().isEmpty())
						a.getButtonTypes().add(ButtonType.OK);
					a.setOnHidden(e -> {
						ButtonType b = a.getResult();
						int res = b == null || b == can ? DialogResponse_Cancel : b == neg ? DialogResponse_Negative : DialogResponse_Positive;
						ba.raiseEvent(sender, "msgbox_result", res);
					});
					a.show();
				}
			};
			if (javafx.application.Platform.isFxApplicationThread())
				r.run();
			else
				BA.runLater(r);
			return sender;
		}
	}
}
