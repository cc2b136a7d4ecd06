// Stand-in for the B4J runtime's ComboBox view; Items is a B4X List over the box's own items.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	public List getItems() {
		List l = new List();
		l.setObject(getObject().getItems());
		return l;
	}

	public int getSelectedIndex() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public void setSelectedIndex(int i) {
		if (i < 0)
			getObject().getSelectionModel().clearSelection();
		else
			getObject().getSelectionModel().select(i);
	}

	public Object getValue() {
		return getObject().getValue();
	}
}
