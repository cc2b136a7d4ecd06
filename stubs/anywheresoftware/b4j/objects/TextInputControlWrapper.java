// Stand-in for the B4J runtime's text input views (TextField, TextArea).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.text.Font;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public boolean getEditable() {
		return getObject().isEditable();
	}

	public void setEditable(boolean b) {
		getObject().setEditable(b);
	}

	public String getPromptText() {
		return getObject().getPromptText();
	}

	public void setPromptText(String s) {
		getObject().setPromptText(s);
	}

	public void setFont(Font f) {
		getObject().setFont(f);
	}

	public void SelectAll() {
		getObject().selectAll();
	}

	public void SetSelection(int start, int end) {
		getObject().selectRange(start, end);
	}

	public int getSelectionStart() {
		return getObject().getSelection().getStart();
	}

	public int getSelectionEnd() {
		return getObject().getSelection().getEnd();
	}

	public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName, new TextField());
		}
	}

	public static class TextAreaWrapper extends TextInputControlWrapper<TextArea> {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName, new TextArea());
		}

		public boolean getWrapText() {
			return getObject().isWrapText();
		}

		public void setWrapText(boolean b) {
			getObject().setWrapText(b);
		}
	}
}
