// Stand-in for the B4J runtime's labeled-control base (text, colour, font of labels and buttons).
package anywheresoftware.b4j.objects;

import javafx.geometry.Pos;
import javafx.scene.control.Labeled;

public class LabeledWrapper<T extends Labeled> extends NodeWrapper<T> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public void setWrapText(boolean b) {
		getObject().setWrapText(b);
	}

	/** e.g. "CENTER_LEFT" */
	public void setAlignment(String pos) {
		getObject().setAlignment(Pos.valueOf(pos));
	}
}
