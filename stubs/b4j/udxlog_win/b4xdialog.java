// Stand-in for the XUI Views B4XDialog class: shows a content panel with up to three buttons in a small
// window that is modal to the window of the parent view. The ResumableSub that ShowCustom/ShowTemplate
// return completes with DialogResponse_Positive (-1), _Negative (-2) or _Cancel (-3, also Escape and the
// window's close button).
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

public class b4xdialog {
	/** What ShowTemplate needs from a template (list, input, preferences). */
	public interface Template {
		Node templatePanel(b4xdialog dialog);

		void templateShown(b4xdialog dialog);

		void templateClosed(int result);
	}

	public BA ba;
	public B4XViewWrapper _mparent = new B4XViewWrapper();
	/** The dialog's own panel (title, content and buttons); set when shown. */
	public B4XViewWrapper _base = new B4XViewWrapper();
	public Object _title = "";
	public boolean _putattop;
	public int _backgroundcolor = 0xFFF5F5F5;
	public int _buttonscolor = 0xFFDDDDDD;
	public int _buttonstextcolor = B4XViewWrapper.XUI.Color_Black;
	public int _titlebartextcolor = B4XViewWrapper.XUI.Color_Black;
	public int _buttonsheight = 30;
	private final Button[] buttons = new Button[3];
	private Stage stage;
	private Template template;
	private BA.ResumableSub pending;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		AbsObjectWrapper.ConvertToWrapper(_mparent, parent);
		for (int i = 0; i < 3; i++) {
			final int result = -1 - i;
			buttons[i] = new Button();
			buttons[i].setMinWidth(80);
			buttons[i].setOnAction(e -> _close(result));
		}
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
		return show((Node) content.getObject(), null, yes, no, cancel);
	}

	public Common.ResumableSubWrapper _showtemplate(Object dialogTemplate, Object yes, Object no, Object cancel) {
		Template t = (Template) dialogTemplate;
		return show(t.templatePanel(this), t, yes, no, cancel);
	}

	/** The button of the given response (-1, -2, -3), hidden when its text was "". */
	public B4XViewWrapper _getbutton(int result) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttons[Math.max(0, Math.min(2, -1 - result))]);
	}

	/** Closes the dialog; the waiting ResumableSub then gets result. False when it was not shown. */
	public boolean _close(int result) {
		if (stage == null)
			return false;
		Stage s = stage;
		Template t = template;
		BA.ResumableSub rs = pending;
		stage = null;
		template = null;
		pending = null;
		if (t != null)
			t.templateClosed(result);
		s.close();
		Common.ReturnFromResumableSub(rs, Integer.valueOf(result));
		return true;
	}

	private Common.ResumableSubWrapper show(Node content, Template t, Object yes, Object no, Object cancel) {
		if (stage != null)
			_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
		BA.ResumableSub rs = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		Object[] texts = { yes, no, cancel };
		for (int i = 0; i < 3; i++) {
			String s = texts[i] == null ? "" : BA.ObjectToString(texts[i]);
			buttons[i].setText(s);
			buttons[i].setVisible(s.length() > 0);
			buttons[i].setManaged(s.length() > 0);
			buttons[i].setDisable(false);
		}
		if (content.getParent() instanceof javafx.scene.layout.Pane)
			((javafx.scene.layout.Pane) content.getParent()).getChildren().remove(content);
		HBox bar = new HBox(8, buttons);
		bar.setAlignment(Pos.CENTER_RIGHT);
		bar.setPadding(new Insets(6));
		BorderPane root = new BorderPane(content, null, null, bar, null);
		AbsObjectWrapper.ConvertToWrapper(_base, root);
		stage = new Stage();
		template = t;
		pending = rs;
		Window owner = ownerWindow();
		if (owner != null) {
			stage.initOwner(owner);
			stage.initModality(Modality.WINDOW_MODAL);
		}
		stage.setTitle(_title == null ? "" : BA.ObjectToString(_title));
		Scene scene = new Scene(root);
		scene.setOnKeyPressed(e -> {
			if (e.getCode() == KeyCode.ESCAPE)
				_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
		});
		stage.setScene(scene);
		final Stage mine = stage;
		stage.setOnCloseRequest(e -> {
			e.consume();
			if (stage == mine)
				_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
		});
		applyStyle(root);
		if (t != null)
			t.templateShown(this);
		stage.show();
		if (_putattop && owner != null) {
			stage.setY(owner.getY() + 40);
			stage.setX(owner.getX() + (owner.getWidth() - stage.getWidth()) / 2);
		}
		// Callers set colours and sizes right after showing: apply them once more when they are done.
		BA.runLater(() -> {
			if (stage == mine) {
				applyStyle(root);
				mine.sizeToScene();
			}
		});
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}

	private Window ownerWindow() {
		Object p = _mparent.getObjectOrNull();
		if (p instanceof Node && ((Node) p).getScene() != null) {
			Window w = ((Node) p).getScene().getWindow();
			if (w != null && w.isShowing())
				return w;
		}
		for (Window w : Window.getWindows())
			if (w.isFocused())
				return w;
		return null;
	}

	private void applyStyle(Parent root) {
		((Region) root).setStyle("-fx-background-color: " + B4XViewWrapper.XUI.toCss(_backgroundcolor) + ";");
		for (Button b : buttons) {
			b.setStyle("-fx-background-color: " + B4XViewWrapper.XUI.toCss(_buttonscolor) + "; -fx-text-fill: " + B4XViewWrapper.XUI.toCss(_buttonstextcolor) + "; -fx-border-color: #999999;");
			b.setPrefHeight(_buttonsheight);
		}
	}
}
