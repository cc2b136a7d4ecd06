// Stand-in for the CircularProgressBar custom view: a JavaFX ProgressIndicator that shows a value from 0 to 100.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

public class circularprogressbar {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public BA ba;
	public String _meventname = "";
	private final ProgressIndicator indicator = new ProgressIndicator(0);
	private float value;

	public String _initialize(BA ba, String eventName) {
		this.ba = ba;
		_meventname = eventName;
		return "";
	}

	/** Called by the layout loader with the Pane that holds the view's place. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		AbsObjectWrapper.ConvertToWrapper(_mbase, p);
		indicator.prefWidthProperty().bind(p.widthProperty());
		indicator.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(indicator);
		return "";
	}

	public String _setvalue(float v) {
		value = Math.max(0, Math.min(100, v));
		indicator.setProgress(value / 100.0);
		return "";
	}
}
