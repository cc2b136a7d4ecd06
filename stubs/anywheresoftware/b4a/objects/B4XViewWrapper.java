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
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Shape;
import javafx.scene.text.Text;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private Node node() {
		return (Node) getObject();
	}

	public void setLeft(double v) {
		node().setLayoutX(v);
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

	/**
	 * A node of any other type is left unchanged in this stub, while B4J's B4XView raises an error
	 * for a type it does not support.
	 */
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

	public void setColor(int color) {
		Object o = getObject();
		if (o instanceof Region) {
			Region r = (Region) o;
			CornerRadii cr = r.getBackground() != null && !r.getBackground().getFills().isEmpty() ? r.getBackground().getFills().get(0).getRadii() : CornerRadii.EMPTY;
			r.setBackground(new Background(new BackgroundFill(XUI.toColor(color), cr, Insets.EMPTY)));
		} else if (o instanceof Shape)
			((Shape) o).setFill(XUI.toColor(color));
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

	/** A B4X bitmap: wraps a JavaFX Image. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
	}

	/** The cross-platform helpers: colours, panels, message boxes, bitmaps, fonts. */
	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
		public static final int DialogResponse_Negative = -2;
		public static final int Color_Black = 0xFF000000;
		public static final int Color_White = 0xFFFFFFFF;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_Blue = 0xFF0000FF;
		public static final int Color_LightGray = 0xFFCCCCCC;
		public static final int Color_DarkGray = 0xFF444444;

		public static int Color_ARGB(int a, int r, int g, int b) {
			return (a << 24) | (r << 16) | (g << 8) | b;
		}

		public static Color toColor(int c) {
			return Color.rgb((c >> 16) & 255, (c >> 8) & 255, c & 255, ((c >>> 24) & 255) / 255.0);
		}

		public static String toCss(int c) {
			return String.format("rgba(%d,%d,%d,%s)", (c >> 16) & 255, (c >> 8) & 255, c & 255, BA.NumberToString(((c >>> 24) & 255) / 255.0));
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
				ba.raiseEvent(a, "msgbox_result", res);
			});
			a.show();
			return a;
		}
	}
}
