// Stand-in for the XUI Views B4XLoadingIndicator custom view: a spinning (indeterminate) JavaFX ProgressIndicator.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

public class b4xloadingindicator {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public BA ba;
	public String _meventname = "";

	public String _initialize(BA ba, String eventName) {
		this.ba = ba;
		_meventname = eventName;
		return "";
	}

	/** Called by the layout loader with the Pane that holds the view's place. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		AbsObjectWrapper.ConvertToWrapper(_mbase, p);
		ProgressIndicator pi = new ProgressIndicator(-1);
		pi.prefWidthProperty().bind(p.widthProperty());
		pi.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(pi);
		return "";
	}
}
