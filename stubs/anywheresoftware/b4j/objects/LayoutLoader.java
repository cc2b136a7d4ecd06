// Stand-in for the B4J runtime's layout loading and event wiring: reads Files/<name>.fxml with FXMLLoader,
// puts each fx:id node into the module's field "_" + lower-cased fx:id, and wires the events whose subs exist.
package anywheresoftware.b4j.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Map.Entry;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBoxBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.Slider;
import javafx.scene.control.Spinner;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Toggle;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

public class LayoutLoader {
	private static final String APP_PACKAGE_PREFIX = "b4j.";

	/** Loads Files/layoutName.fxml into parent and binds its named nodes to the fields of ba's module. */
	public static void load(final Pane parent, String layoutName, BA ba) throws Exception {
		String name = layoutName.toLowerCase().endsWith(".fxml") ? layoutName : layoutName + ".fxml";
		URL url = LayoutLoader.class.getResource("/Files/" + name);
		if (url == null)
			throw new java.io.FileNotFoundException("Layout not found: Files/" + name);
		// B4J's LoadLayout reads layouts made in its own designer, stored as .bjl files; this stub
		// parses FXML instead, so layouts must exist in that form under Files.
		FXMLLoader loader = new FXMLLoader(url);
		final Node root = loader.load();
		parent.getChildren().add(root);
		if (root instanceof Region) {
			final Region r = (Region) root;
			double w = parent.getWidth() > 0 ? parent.getWidth() : parent.getPrefWidth();
			double h = parent.getHeight() > 0 ? parent.getHeight() : parent.getPrefHeight();
			if (w > 0)
				r.setPrefWidth(w);
			if (h > 0)
				r.setPrefHeight(h);
			parent.widthProperty().addListener((o, a, b) -> {
				if (b.doubleValue() > 0)
					r.setPrefWidth(b.doubleValue());
			});
			parent.heightProperty().addListener((o, a, b) -> {
				if (b.doubleValue() > 0)
					r.setPrefHeight(b.doubleValue());
			});
		}
		Object target = ba.eventsTarget;
		Class<?> cls = target != null ? target.getClass() : Class.forName(ba.className);
		for (Entry<String, Object> e : loader.getNamespace().entrySet()) {
			if (!(e.getValue() instanceof Node))
				continue;
			Node node = (Node) e.getValue();
			String id = e.getKey();
			Object en = node.getProperties().get("eventName");
			String eventName = en == null ? id : String.valueOf(en);
			Field f = findField(cls, "_" + id.toLowerCase());
			if (f != null && f.getType().getName().startsWith(APP_PACKAGE_PREFIX) && !ObjectWrapper.class.isAssignableFrom(f.getType())) {
				set(f, target, createCustomView(f.getType(), node, ba, eventName));
				continue;
			}
			wire(ba, node, eventName);
			if (f != null)
				set(f, target, wrap(f.getType(), node));
		}
	}

	private static Field findField(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		return null;
	}

	private static void set(Field f, Object target, Object value) throws Exception {
		f.set(Modifier.isStatic(f.getModifiers()) ? null : target, value);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object wrap(Class<?> type, Object o) throws Exception {
		if (ObjectWrapper.class.isAssignableFrom(type)) {
			ObjectWrapper w = (ObjectWrapper) type.getDeclaredConstructor().newInstance();
			w.setObject(o);
			return w;
		}
		return o;
	}

	/** Creates the custom view class on its placeholder pane: _initialize(ba, eventName), then _designercreateview(base, label, props). */
	private static Object createCustomView(Class<?> type, Node node, BA ba, String eventName) throws Exception {
		Object cv = type.getDeclaredConstructor().newInstance();
		// B4J calls DesignerCreateView with a Label that carries the text and font set in the
		// designer, while this stub always passes null for it and fills Props only from the node's
		// String-keyed properties.
		type.getMethod("_initialize", BA.class, String.class).invoke(cv, ba, eventName);
		Map props = new Map();
		props.Initialize();
		for (Entry<Object, Object> p : node.getProperties().entrySet())
			if (p.getKey() instanceof String)
				props.Put(p.getKey(), p.getValue());
		// No custom view here uses the designer label.
		type.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(cv, node, null, props);
		return cv;
	}

	/** Wires the events of node to the subs eventName_event of ba that exist. */
	public static void wire(final BA ba, final Node node, String eventName) {
		final String en = eventName.toLowerCase();
		if (ba == null || en.length() == 0)
			return;
		// Only these four mouse events are wired, so a sub such as name_MouseMoved,
		// name_MouseEntered or name_MouseExited, which B4J nodes do raise, is never called here.
		for (final String ev : new String[] { "mouseclicked", "mousepressed", "mousereleased", "mousedragged" }) {
			if (!has(ba, en, ev))
				continue;
			javafx.event.EventType<MouseEvent> type = ev.equals("mouseclicked") ? MouseEvent.MOUSE_CLICKED
					: ev.equals("mousepressed") ? MouseEvent.MOUSE_PRESSED : ev.equals("mousereleased") ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
			node.addEventHandler(type, e -> {
				NodeWrapper.MouseEventWrapper m = new NodeWrapper.MouseEventWrapper();
				m.setObject(e);
				ba.raiseEvent(node, en + "_" + ev, m);
			});
		}
		if (has(ba, en, "focuschanged"))
			node.focusedProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_focuschanged", b));
		if (node instanceof CheckBox) {
			if (has(ba, en, "checkedchange"))
				((CheckBox) node).selectedProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_checkedchange", b));
		} else if (node instanceof Toggle) {
			if (has(ba, en, "selectedchange"))
				((Toggle) node).selectedProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_selectedchange", b));
		}
		if (node instanceof ButtonBase && has(ba, en, "click"))
			((ButtonBase) node).addEventHandler(javafx.event.ActionEvent.ACTION, e -> ba.raiseEvent(node, en + "_click"));
		if (node instanceof TextInputControl && has(ba, en, "textchanged"))
			((TextInputControl) node).textProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_textchanged", a, b));
		if (node instanceof TextField && has(ba, en, "action"))
			((TextField) node).addEventHandler(javafx.event.ActionEvent.ACTION, e -> ba.raiseEvent(node, en + "_action"));
		if (node instanceof ComboBox) {
			final ComboBox<?> cb = (ComboBox<?>) node;
			if (has(ba, en, "selectedindexchanged"))
				cb.getSelectionModel().selectedIndexProperty().addListener(
						(o, a, b) -> ba.raiseEvent(node, en + "_selectedindexchanged", b.intValue(), b.intValue() < 0 ? null : cb.getItems().get(b.intValue())));
		}
		if (node instanceof ComboBoxBase && has(ba, en, "valuechanged"))
			((ComboBoxBase<?>) node).valueProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_valuechanged", b));
		if (node instanceof Spinner && has(ba, en, "valuechanged"))
			((Spinner<?>) node).valueProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_valuechanged", b));
		if (node instanceof Slider && has(ba, en, "valuechange"))
			((Slider) node).valueProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_valuechange", b));
		if (node instanceof ListView && has(ba, en, "selectedindexchanged")) {
			final ListView<?> lv = (ListView<?>) node;
			lv.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_selectedindexchanged", b.intValue()));
		}
		if (node instanceof TableView && has(ba, en, "selectedrowchanged")) {
			final TableView<?> tv = (TableView<?>) node;
			tv.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_selectedrowchanged", b.intValue(),
					b.intValue() < 0 || b.intValue() >= tv.getItems().size() ? null : tv.getItems().get(b.intValue())));
		}
		// B4J's WebView also raises LocationChanged, which this stub never wires; only
		// PageFinished is raised, and only when loading succeeds.
		if (node instanceof WebView && has(ba, en, "pagefinished")) {
			final WebView wv = (WebView) node;
			wv.getEngine().getLoadWorker().stateProperty().addListener((o, a, b) -> {
				if (b == javafx.concurrent.Worker.State.SUCCEEDED)
					ba.raiseEvent(node, en + "_pagefinished", wv.getEngine().getLocation());
			});
		}
		if (node instanceof Pane && has(ba, en, "resize")) {
			final Pane p = (Pane) node;
			p.widthProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_resize", p.getWidth(), p.getHeight()));
			p.heightProperty().addListener((o, a, b) -> ba.raiseEvent(node, en + "_resize", p.getWidth(), p.getHeight()));
		}
	}

	private static boolean has(BA ba, String en, String ev) {
		return ba.subExists(en + "_" + ev);
	}
}
