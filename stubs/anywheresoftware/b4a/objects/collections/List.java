// Stand-in for the B4J runtime's List: a B4X list over java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	/** Wraps the given list (B4X: List.Initialize2(Array(...))). */
	@SuppressWarnings("unchecked")
	public void Initialize2(Object list) {
		// In this stub an array is copied into a new, growable ArrayList. In B4X, Initialize2 with
		// an array gives a fixed-size list, on which Add and RemoveAt fail.
		if (list instanceof List)
			setObject(((List) list).getObject());
		else if (list instanceof Object[])
			setObject(new ArrayList<Object>(java.util.Arrays.asList((Object[]) list)));
		else
			setObject((java.util.List<Object>) list);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List list) {
		getObject().addAll(list.getObject());
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	/** Sorts strings or numbers; ascending when true. */
	public void Sort(boolean ascending) {
		Comparator<Object> c = new Comparator<Object>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object a, Object b) {
				if (a instanceof Number && b instanceof Number)
					return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
				if (a instanceof Comparable && a.getClass() == b.getClass())
					return ((Comparable) a).compareTo(b);
				return String.valueOf(a).compareTo(String.valueOf(b));
			}
		};
		Collections.sort(getObject(), ascending ? c : c.reversed());
	}
}
