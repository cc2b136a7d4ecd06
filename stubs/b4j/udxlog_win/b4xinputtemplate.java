// Stand-in for the XUI Views B4XInputTemplate: a title label and one text field for B4XDialog.ShowTemplate.
// Enter closes the dialog with DialogResponse_Positive; on that response Text takes the field's text.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

public class b4xinputtemplate implements b4xdialog.Template {
	public BA ba;
	public String _text = "";
	public B4XViewWrapper _lbltitle = new B4XViewWrapper();
	public B4XViewWrapper _textfield1 = new B4XViewWrapper();
	public B4XViewWrapper _mbase = new B4XViewWrapper();

	public String _initialize(BA ba) {
		this.ba = ba;
		Label title = new Label();
		title.setWrapText(true);
		TextField tf = new TextField();
		VBox box = new VBox(8, title, tf);
		box.setPadding(new Insets(10));
		box.setPrefWidth(300);
		AbsObjectWrapper.ConvertToWrapper(_lbltitle, title);
		AbsObjectWrapper.ConvertToWrapper(_textfield1, tf);
		AbsObjectWrapper.ConvertToWrapper(_mbase, box);
		return "";
	}

	public Node templatePanel(b4xdialog d) {
		TextField tf = (TextField) _textfield1.getObject();
		tf.setText(_text == null ? "" : _text);
		// Enter closes the dialog with a positive result whatever the field holds; the XUI Views
		// template first checks the text against its optional pattern and closes only while OK is
		// enabled.
		tf.setOnAction(e -> d._close(B4XViewWrapper.XUI.DialogResponse_Positive));
		return (Node) _mbase.getObject();
	}

	public void templateShown(b4xdialog d) {
		TextField tf = (TextField) _textfield1.getObject();
		Platform.runLater(() -> {
			tf.requestFocus();
			tf.selectAll();
		});
	}

	public void templateClosed(int result) {
		if (result == B4XViewWrapper.XUI.DialogResponse_Positive)
			_text = ((TextField) _textfield1.getObject()).getText();
	}
}
