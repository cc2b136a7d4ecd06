// Stand-in for the XUI Views B4XComboBox custom view: a JavaFX ComboBox of strings. A choice made by the
// user raises <EventName>_SelectedIndexChanged(Index As Int); SetItems and SelectedIndex set in code raise nothing.
// A layout may give fixed entries in the property "items" ("|"-separated).
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public ComboBoxWrapper _cmbbox = new ComboBoxWrapper();
	public BA ba;
	public String _meventname = "";
	private final ComboBox<String> combo = new ComboBox<String>();
	private boolean inCode;

	public b4xcombobox() {
		AbsObjectWrapper.ConvertToWrapper(_cmbbox, combo);
		combo.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> {
			if (!inCode && ba != null)
				ba.raiseEvent(this, _meventname + "_selectedindexchanged", b.intValue());
		});
	}

	public String _initialize(BA ba, String eventName) {
		this.ba = ba;
		_meventname = eventName;
		return "";
	}

	/** Called by the layout loader with the Pane that holds the view's place. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		AbsObjectWrapper.ConvertToWrapper(_mbase, p);
		combo.prefWidthProperty().bind(p.widthProperty());
		combo.setMaxWidth(Double.MAX_VALUE);
		p.getChildren().add(combo);
		if (props.ContainsKey("items"))
			_setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(BA.ObjectToString(props.Get("items")).split("\\|", -1)));
		return "";
	}

	public String _setitems(List items) {
		inCode = true;
		try {
			combo.getSelectionModel().clearSelection();
			combo.getItems().clear();
			if (items != null && items.IsInitialized())
				for (int i = 0; i < items.getSize(); i++)
					combo.getItems().add(BA.ObjectToString(items.Get(i)));
		} finally {
			inCode = false;
		}
		return "";
	}

	public int _getsize() {
		return combo.getItems().size();
	}

	public String _getitem(int index) {
		return combo.getItems().get(index);
	}

	public int _indexof(String value) {
		return combo.getItems().indexOf(value);
	}

	public int _getselectedindex() {
		return combo.getSelectionModel().getSelectedIndex();
	}

	/** -1 (or any index out of range) clears the selection. */
	public String _setselectedindex(int index) {
		inCode = true;
		try {
			if (index < 0 || index >= combo.getItems().size())
				combo.getSelectionModel().clearSelection();
			else
				combo.getSelectionModel().select(index);
		} finally {
			inCode = false;
		}
		return "";
	}

	/** The selected text, or "" when nothing is selected. */
	public String _getselecteditem() {
		int i = _getselectedindex();
		return i < 0 ? "" : combo.getItems().get(i);
	}
}
