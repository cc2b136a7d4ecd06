// Stand-in for the B4J runtime's ListView view; Items is a B4X List over the view's own items.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
	public List getItems() {
		List l = new List();
		l.setObject(getObject().getItems());
		return l;
	}

	/** The selected item, or null. */
	public Object getSelectedItem() {
		return getObject().getSelectionModel().getSelectedItem();
	}
}
