// Stand-in for the B4J runtime's NodeWrapper: the base of the JavaFX node wrappers, with the event wrappers.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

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

	public void setTop(double v) {
		getObject().setLayoutY(v);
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

	public double getPrefWidth() {
		return ((Region) getObject()).getPrefWidth();
	}

	public void setPrefWidth(double v) {
		((Region) getObject()).setPrefWidth(v);
	}

	public double getPrefHeight() {
		return ((Region) getObject()).getPrefHeight();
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

	public void SetLayout(double left, double top, double width, double height) {
		setLeft(left);
		setTop(top);
		SetSize(width, height);
	}

	public boolean getVisible() {
		return getObject().isVisible();
	}

	public void setVisible(boolean v) {
		getObject().setVisible(v);
	}

	public boolean getEnabled() {
		return !getObject().isDisable();
	}

	public void setEnabled(boolean v) {
		getObject().setDisable(!v);
	}

	public String getStyle() {
		return getObject().getStyle();
	}

	public void setStyle(String s) {
		getObject().setStyle(s);
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void setTag(Object o) {
		getObject().setUserData(o);
	}

	public String getId() {
		return getObject().getId();
	}

	public void setId(String id) {
		getObject().setId(id);
	}

	public double getAlpha() {
		return getObject().getOpacity();
	}

	public void setAlpha(double a) {
		getObject().setOpacity(a);
	}

	public void setTooltipText(String s) {
		if (getObject() instanceof Control)
			((Control) getObject()).setTooltip(new Tooltip(s));
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public void RemoveNodeFromParent() {
		if (getObject().getParent() instanceof Pane)
			((Pane) getObject().getParent()).getChildren().remove(getObject());
	}

	/** A node of any type. */
	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	/** The data of a mouse event. */
	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public double getX() {
			return getObject().getX();
		}

		public double getY() {
			return getObject().getY();
		}

		public int getClickCount() {
			return getObject().getClickCount();
		}

		public boolean getPrimaryButtonPressed() {
			return getObject().getButton() == MouseButton.PRIMARY;
		}

		public boolean getSecondaryButtonPressed() {
			return getObject().getButton() == MouseButton.SECONDARY;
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
