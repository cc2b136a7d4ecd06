// Stand-in for the B4XCollections library's B4XSet: a set that keeps the order in which items were added.
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class b4xset {
	private final LinkedHashSet<Object> items = new LinkedHashSet<Object>();

	public String _add(Object item) {
		items.add(item);
		return "";
	}

	public String _remove(Object item) {
		items.remove(item);
		return "";
	}

	/** A copy of the items, in the order they were added. */
	public List _aslist() {
		List l = new List();
		l.setObject(new ArrayList<Object>(items));
		return l;
	}

	@Override
	public String toString() {
		return BA.ObjectToString(items);
	}
}
