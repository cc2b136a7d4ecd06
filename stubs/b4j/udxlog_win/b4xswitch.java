// Stand-in for the XUI Views B4XSwitch custom view: an on/off switch drawn with JavaFX shapes. A click
// flips it and raises <EventName>_ValueChanged(Value As Boolean); setting the value in code raises nothing.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.Cursor;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;

public class b4xswitch {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public BA ba;
	public String _meventname = "";
	private boolean value;
	private final Rectangle track = new Rectangle();
	private final Circle knob = new Circle();

	public String _initialize(BA ba, String eventName) {
		this.ba = ba;
		_meventname = eventName;
		return "";
	}

	/** Called by the layout loader with the Pane that holds the view's place. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		final Pane p = (Pane) base;
		AbsObjectWrapper.ConvertToWrapper(_mbase, p);
		if (props.ContainsKey("Value"))
			value = BA.ObjectToBoolean(props.Get("Value"));
		track.setStroke(Color.GRAY);
		p.getChildren().addAll(track, knob);
		p.setCursor(Cursor.HAND);
		p.widthProperty().addListener((o, a, b) -> draw());
		p.heightProperty().addListener((o, a, b) -> draw());
		p.setOnMouseClicked(e -> {
			if (p.isDisabled())
				return;
			value = !value;
			draw();
			if (ba != null)
				ba.raiseEvent(this, _meventname + "_valuechanged", value);
		});
		draw();
		return "";
	}

	private void draw() {
		Pane p = (Pane) _mbase.getObjectOrNull();
		if (p == null)
			return;
		double h = Math.max(10, Math.min(p.getHeight() > 0 ? p.getHeight() : 24, 30)), w = Math.max(h * 1.8, Math.min(p.getWidth(), h * 2.2));
		double y = ((p.getHeight() > 0 ? p.getHeight() : h) - h) / 2;
		track.setX(2);
		track.setY(y);
		track.setWidth(w - 4);
		track.setHeight(h);
		track.setArcWidth(h);
		track.setArcHeight(h);
		track.setFill(value ? Color.web("#2E9AFE") : Color.LIGHTGRAY);
		knob.setRadius(h / 2 - 2);
		knob.setCenterY(y + h / 2);
		knob.setCenterX(value ? w - 2 - h / 2 : 2 + h / 2);
		knob.setFill(Color.WHITE);
		knob.setStroke(Color.GRAY);
	}

	public B4XViewWrapper _getbase() {
		return _mbase;
	}

	public boolean _getvalue() {
		return value;
	}

	public String _setvalue(boolean v) {
		value = v;
		draw();
		return "";
	}
}
