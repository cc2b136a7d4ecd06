// Stand-in for the PreferencesDialog class: a form built from a JSON description
// {"Items":[{"title":..,"type":..,"key":..,"options":[..]}]} and shown through B4XDialog. Types:
// "Boolean" (check box), "Options"/"Short Options" (choice), "Number"/"Decimal Number" (checked numbers),
// "Separator", "Explanation", "Multiline Text", "Password", anything else a text field. ShowDialog fills
// the fields from the map; on OK it writes the values back into the same map. It completes with the
// dialog response.
package b4j.udxlog_win;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class preferencesdialog implements b4xdialog.Template {
	public BA ba;
	public b4xdialog _dialog = new b4xdialog();
	public Object _title = "";
	private int width, height;
	private final ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	private final ArrayList<Node> editors = new ArrayList<Node>();
	private Map data;
	private EventHandler<ActionEvent> okFilter;

	public String _initialize(BA ba, B4XViewWrapper parent, Object title, int width, int height) {
		this.ba = ba;
		_title = title;
		this.width = width;
		this.height = height;
		_dialog._initialize(ba, parent);
		return "";
	}

	public String _clear() {
		items.clear();
		return "";
	}

	public String _loadfromjson(String json) {
		JSONArray a = new JSONObject(json).getJSONArray("Items");
		for (int i = 0; i < a.length(); i++)
			items.add(a.getJSONObject(i));
		return "";
	}

	public String _settitle(Object title) {
		_title = title;
		return "";
	}

	public Common.ResumableSubWrapper _showdialog(Map data, Object yes, Object cancel) {
		this.data = data;
		_dialog._title = _title;
		return _dialog._showtemplate(this, yes, "", cancel);
	}

	public Node templatePanel(b4xdialog d) {
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(8);
		grid.setPadding(new Insets(10));
		editors.clear();
		for (int row = 0; row < items.size(); row++) {
			JSONObject it = items.get(row);
			String type = it.optString("type", "Text"), key = it.optString("key", "");
			Object v = data != null && data.IsInitialized() ? data.GetDefault(key, null) : null;
			String text = v == null ? "" : BA.ObjectToString(v);
			Label title = new Label(it.optString("title", ""));
			Node editor;
			if (type.equals("Separator") || type.equals("Explanation")) {
				title.setWrapText(true);
				title.setStyle(type.equals("Separator") ? "-fx-font-weight: bold;" : "");
				grid.add(title, 0, row, 2, 1);
				editors.add(null);
				continue;
			} else if (type.equals("Boolean")) {
				CheckBox cb = new CheckBox();
				cb.setSelected(v != null && BA.ObjectToBoolean(v));
				editor = cb;
			} else if (type.endsWith("Options")) {
				ComboBox<String> cmb = new ComboBox<String>();
				JSONArray opts = it.optJSONArray("options");
				for (int i = 0; opts != null && i < opts.length(); i++)
					cmb.getItems().add(opts.optString(i));
				cmb.getSelectionModel().select(cmb.getItems().indexOf(text));
				editor = cmb;
			} else {
				TextInputControl tf = type.equals("Password") ? new PasswordField() : type.equals("Multiline Text") ? new TextArea() : new TextField();
				tf.setText(text);
				tf.setPrefWidth(Math.max(150, width - 180));
				editor = tf;
			}
			grid.add(title, 0, row);
			grid.add(editor, 1, row);
			editors.add(editor);
		}
		ScrollPane sp = new ScrollPane(grid);
		sp.setFitToWidth(true);
		sp.setPrefWidth(width);
		sp.setPrefHeight(Math.min(height, items.size() * 36 + 30));
		return sp;
	}

	public void templateShown(b4xdialog d) {
		Button ok = (Button) d._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).getObject();
		okFilter = e -> {
			if (!valid())
				e.consume();
		};
		ok.addEventFilter(ActionEvent.ACTION, okFilter);
	}

	/** Marks number fields that do not hold a number; true when all are fine. */
	private boolean valid() {
		boolean ok = true;
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).optString("type").endsWith("Number"))
				continue;
			TextInputControl tf = (TextInputControl) editors.get(i);
			boolean good = Common.IsNumber(tf.getText());
			tf.setStyle(good ? "" : "-fx-border-color: red;");
			ok &= good;
		}
		return ok;
	}

	public void templateClosed(int result) {
		((Button) _dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).getObject()).removeEventFilter(ActionEvent.ACTION, okFilter);
		if (result != B4XViewWrapper.XUI.DialogResponse_Positive || data == null || !data.IsInitialized())
			return;
		for (int i = 0; i < items.size(); i++) {
			Node e = editors.get(i);
			String type = items.get(i).optString("type"), key = items.get(i).optString("key", "");
			if (e instanceof CheckBox)
				data.Put(key, ((CheckBox) e).isSelected());
			else if (e instanceof ComboBox) {
				Object sel = ((ComboBox<?>) e).getSelectionModel().getSelectedItem();
				data.Put(key, sel == null ? "" : sel);
			} else if (e instanceof TextInputControl) {
				String t = ((TextInputControl) e).getText();
				if (type.equals("Decimal Number"))
					data.Put(key, Double.parseDouble(t.trim()));
				else if (type.equals("Number"))
					data.Put(key, (int) Double.parseDouble(t.trim()));
				else
					data.Put(key, t);
			}
		}
	}
}
