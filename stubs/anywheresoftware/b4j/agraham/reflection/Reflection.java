// Stand-in for the Reflection library of B4J: calls on a Target object and event filters on nodes.
package anywheresoftware.b4j.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;

public class Reflection {
	public Object Target;

	private JavaObject jo() {
		JavaObject j = new JavaObject();
		j.setObject(Target instanceof ObjectWrapper ? ((ObjectWrapper<?>) Target).getObjectOrNull() : Target);
		return j;
	}

	/** Runs the method of Target that takes no arguments. */
	public Object RunMethod(String method) throws Exception {
		return jo().RunMethod(method, null);
	}

	/** Runs a static method; types name the parameter classes ("java.lang.String", "int" ...). */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Method m = Class.forName(className).getMethod(method, classes(types));
		m.setAccessible(true);
		return m.invoke(null, args == null ? new Object[0] : args);
	}

	/** Adds an event filter to the Target node; raises eventName_Filter(ConcreteEventWrapper) on ba. */
	@SuppressWarnings("unchecked")
	public void AddEventFilter(final BA ba, String eventName, String eventType) throws Exception {
		int dot = eventType.lastIndexOf('.');
		EventType<Event> type = (EventType<Event>) Class.forName(eventType.substring(0, dot)).getField(eventType.substring(dot + 1)).get(null);
		final String ev = eventName.toLowerCase() + "_filter";
		final Node node = (Node) jo().getObject();
		node.addEventFilter(type, e -> {
			NodeWrapper.ConcreteEventWrapper w = new NodeWrapper.ConcreteEventWrapper();
			w.setObject(e);
			ba.raiseEvent(node, ev, w);
		});
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		if (types == null)
			return new Class<?>[0];
		Class<?>[] c = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			String t = types[i];
			c[i] = t.equals("int") ? int.class : t.equals("double") ? double.class : t.equals("boolean") ? boolean.class : t.equals("long") ? long.class
					: t.equals("float") ? float.class : t.equals("byte") ? byte.class : t.equals("short") ? short.class : t.equals("char") ? char.class : Class.forName(t);
		}
		return c;
	}
}
