// Stand-in for the B4J runtime's labeled-control base (text, colour, font of labels and buttons).
package anywheresoftware.b4j.objects;

import javafx.geometry.Pos;
import javafx.scene.control.Labeled;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class LabeledWrapper<T extends Labeled> extends NodeWrapper<T> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public Paint getTextColor() {
		return getObject().getTextFill();
	}

	public void setTextColor(Paint p) {
		getObject().setTextFill(p);
	}

	public double getTextSize() {
		return getObject().getFont().getSize();
	}

	public void setTextSize(double size) {
		getObject().setFont(Font.font(getObject().getFont().getFamily(), size));
	}

	public JFX.FontWrapper getFont() {
		JFX.FontWrapper f = new JFX.FontWrapper();
		f.setObject(getObject().getFont());
		return f;
	}

	public void setFont(Font f) {
		getObject().setFont(f);
	}

	public boolean getWrapText() {
		return getObject().isWrapText();
	}

	public void setWrapText(boolean b) {
		getObject().setWrapText(b);
	}

	/** e.g. "CENTER_LEFT" */
	public void setAlignment(String pos) {
		getObject().setAlignment(Pos.valueOf(pos));
	}
}
