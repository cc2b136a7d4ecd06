// Stand-in for the XUI Views B4XListTemplate: a list of options for B4XDialog.ShowTemplate. Single
// selection: a click on an item closes the dialog with DialogResponse_Positive and sets SelectedItem.
// Multi selection: each item has a check box; OK is enabled while at least MultiSelectionMinimum items
// are checked, and on OK SelectedItems holds the checked options (in list order).
package b4j.udxlog_win;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;

public class b4xlisttemplate implements b4xdialog.Template {
	public BA ba;
	public List _options = new List();
	public boolean _allowmultiselection;
	public int _multiselectionminimum;
	public List _selecteditems = new List();
	public String _selecteditem = "";
	public customlistview _customlistview1;
	/** The template's panel (it holds the list). */
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	private final ArrayList<CheckBox> boxes = new ArrayList<CheckBox>();
	private b4xdialog dialog;

	public String _initialize(BA ba) {
		this.ba = ba;
		_options.Initialize();
		_selecteditems.Initialize();
		_customlistview1 = new customlistview();
		final Pane p = new Pane();
		p.setPrefSize(350, 300);
		ScrollPane sp = _customlistview1.scrollPane();
		sp.prefWidthProperty().bind(p.widthProperty());
		sp.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(sp);
		AbsObjectWrapper.ConvertToWrapper(_mbase, p);
		return "";
	}

	public Node templatePanel(b4xdialog d) {
		dialog = d;
		_customlistview1._clear();
		boxes.clear();
		java.util.HashSet<String> pre = new java.util.HashSet<String>();
		if (_selecteditems != null && _selecteditems.IsInitialized())
			for (int i = 0; i < _selecteditems.getSize(); i++)
				pre.add(BA.ObjectToString(_selecteditems.Get(i)));
		int n = _options.IsInitialized() ? _options.getSize() : 0;
		for (int i = 0; i < n; i++) {
			final Object value = _options.Get(i);
			String text = BA.ObjectToString(value);
			if (_allowmultiselection) {
				CheckBox cb = new CheckBox();
				cb.setSelected(pre.contains(text));
				cb.selectedProperty().addListener((o, a, b) -> updateOk());
				Label l = _customlistview1.newTextLabel(text);
				l.setOnMouseClicked(e -> cb.setSelected(!cb.isSelected()));
				boxes.add(cb);
				_customlistview1.addItem(new javafx.scene.layout.HBox(6, cb, l), value);
			} else {
				Label l = _customlistview1.newTextLabel(text);
				_customlistview1.addItem(l, value).setOnMouseClicked(e -> {
					_selecteditem = text;
					dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
				});
			}
		}
		Pane p = (Pane) _mbase.getObject();
		p.setPrefHeight(Math.max(80, Math.min(400, n * 36 + 12)));
		return p;
	}

	public void templateShown(b4xdialog d) {
		updateOk();
	}

	private void updateOk() {
		if (dialog == null || !_allowmultiselection)
			return;
		int checked = 0;
		for (CheckBox cb : boxes)
			if (cb.isSelected())
				checked++;
		((Button) dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).getObject()).setDisable(checked < _multiselectionminimum);
	}

	public void templateClosed(int result) {
		if (result != B4XViewWrapper.XUI.DialogResponse_Positive || !_allowmultiselection)
			return;
		List sel = new List();
		sel.Initialize();
		_selecteditem = "";
		for (int i = 0; i < boxes.size(); i++)
			if (boxes.get(i).isSelected()) {
				sel.Add(_customlistview1._getvalue(i));
				_selecteditem = BA.ObjectToString(_customlistview1._getvalue(i));
			}
		_selecteditems = sel;
	}
}
