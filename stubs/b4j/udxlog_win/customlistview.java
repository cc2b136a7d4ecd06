// Stand-in for the xCustomListView class as B4XListTemplate uses it: a vertical list of item panels in a
// JavaFX ScrollPane.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class customlistview {
	public int _defaulttextcolor = B4XViewWrapper.XUI.Color_Black;
	public int _defaulttextbackgroundcolor = B4XViewWrapper.XUI.Color_White;
	public int _pressedcolor = 0xFF7EB4FA;
	/** Its alignment and font are used for the text of new items. */
	public LabelWrapper _designerlabel = new LabelWrapper();
	/** The ScrollPane that holds the items. */
	public B4XViewWrapper _sv = new B4XViewWrapper();
	private final VBox items = new VBox();
	private final java.util.ArrayList<Object> values = new java.util.ArrayList<Object>();

	public customlistview() {
		Label designer = new Label();
		designer.setAlignment(Pos.CENTER_LEFT);
		AbsObjectWrapper.ConvertToWrapper(_designerlabel, designer);
		ScrollPane sp = new ScrollPane(items);
		sp.setFitToWidth(true);
		AbsObjectWrapper.ConvertToWrapper(_sv, sp);
	}

	ScrollPane scrollPane() {
		return (ScrollPane) _sv.getObject();
	}

	/** A label styled like the designer label, with the default colours. */
	Label newTextLabel(String text) {
		Label d = _designerlabel.getObject();
		Label l = new Label(text);
		l.setAlignment(d.getAlignment());
		l.setFont(d.getFont());
		l.setStyle("-fx-text-fill: " + B4XViewWrapper.XUI.toCss(_defaulttextcolor) + ";");
		return l;
	}

	/** Adds an item row holding the node, 36 high. */
	HBox addItem(Node content, Object value) {
		HBox row = new HBox(content);
		row.setAlignment(Pos.CENTER_LEFT);
		row.setStyle("-fx-padding: 0 8 0 8; -fx-background-color: " + B4XViewWrapper.XUI.toCss(_defaulttextbackgroundcolor) + ";");
		row.setMinHeight(36);
		row.setPrefHeight(36);
		if (content instanceof Region)
			((Region) content).setMaxWidth(Double.MAX_VALUE);
		HBox.setHgrow(content, Priority.ALWAYS);
		row.setOnMousePressed(e -> row.setStyle(row.getStyle() + "-fx-background-color: " + B4XViewWrapper.XUI.toCss(_pressedcolor) + ";"));
		row.setOnMouseReleased(e -> row.setStyle(row.getStyle() + "-fx-background-color: " + B4XViewWrapper.XUI.toCss(_defaulttextbackgroundcolor) + ";"));
		items.getChildren().add(row);
		values.add(value);
		return row;
	}

	public String _clear() {
		items.getChildren().clear();
		values.clear();
		return "";
	}

	public int _getsize() {
		return values.size();
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}

	public String _resizeitem(int index, int height) {
		Region r = (Region) items.getChildren().get(index);
		r.setMinHeight(height);
		r.setPrefHeight(height);
		return "";
	}
}
