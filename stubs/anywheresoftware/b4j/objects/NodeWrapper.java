// Stand-in for the B4J runtime's NodeWrapper: the base of the JavaFX node wrappers, with the event wrappers.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

/**
 * Wraps a JavaFX node; unlike B4J's Node, Top and Style can only be read here and Enabled can only
 * be set.
 */
public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {

	/** Sets the new node and wires its events (eventName_Click ...) to ba. */
	protected void init(BA ba, String eventName, T node) {
		setObject(node);
		if (eventName != null)
			LayoutLoader.wire(ba, node, eventName);
	}

	public double getLeft() {
		return getObject().getLayoutX();
	}

	public void setLeft(double v) {
		getObject().setLayoutX(v);
	}

	public double getTop() {
		return getObject().getLayoutY();
	}

	public double getWidth() {
		T n = getObject();
		if (n instanceof Region && ((Region) n).getWidth() <= 0 && ((Region) n).getPrefWidth() >= 0)
			return ((Region) n).getPrefWidth();
		return n instanceof Region ? ((Region) n).getWidth() : n.getLayoutBounds().getWidth();
	}

	public double getHeight() {
		T n = getObject();
		if (n instanceof Region && ((Region) n).getHeight() <= 0 && ((Region) n).getPrefHeight() >= 0)
			return ((Region) n).getPrefHeight();
		return n instanceof Region ? ((Region) n).getHeight() : n.getLayoutBounds().getHeight();
	}

	public void setPrefHeight(double v) {
		((Region) getObject()).setPrefHeight(v);
	}

	public void SetSize(double width, double height) {
		anywheresoftware.b4a.objects.B4XViewWrapper w = new anywheresoftware.b4a.objects.B4XViewWrapper();
		w.setObject(getObject());
		w.setWidth(width);
		w.setHeight(height);
	}

	public boolean getVisible() {
		return getObject().isVisible();
	}

	public void setVisible(boolean v) {
		getObject().setVisible(v);
	}

	public void setEnabled(boolean v) {
		getObject().setDisable(!v);
	}

	public String getStyle() {
		return getObject().getStyle();
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	/** The data of a mouse event. */
	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public int getClickCount() {
			return getObject().getClickCount();
		}

		public void Consume() {
			getObject().consume();
		}
	}

	/** An event of any type (event filters, close requests). */
	public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
		public void Consume() {
			getObject().consume();
		}
	}
}
