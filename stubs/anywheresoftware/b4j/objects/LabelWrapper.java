// Stand-in for the B4J runtime's Label view.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Label;

public class LabelWrapper extends LabeledWrapper<Label> {
	public void Initialize(BA ba, String eventName) {
		init(ba, eventName, new Label());
	}

	public void setText(Object o) {
		setText(BA.ObjectToString(o));
	}
}
