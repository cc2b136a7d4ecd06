// Stand-in for the B4J runtime's JavaObject: calls methods and reads fields of any Java object by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import javafx.application.Platform;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** Targets the static members of the class. */
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeNewInstance(String className, Object[] params) throws Exception {
		Object[] a = unwrap(params);
		Class<?> c = Class.forName(className);
		for (Constructor<?> k : c.getConstructors()) {
			Object[] conv = match(k, a);
			if (conv != null) {
				setObject(k.newInstance(conv));
				return;
			}
		}
		throw new NoSuchMethodException("No constructor of " + className + " for the given parameters");
	}

	public Object RunMethod(String name, Object[] params) throws Exception {
		Object target = getObject();
		boolean isStatic = target instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		Object[] a = unwrap(params);
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name))
					continue;
				Object[] conv = match(m, a);
				if (conv == null)
					continue;
				try {
					m.setAccessible(true);
				} catch (RuntimeException notOpen) {
					Method pub = findPublic(cls, m);
					if (pub == null)
						continue;
					m = pub;
				}
				try {
					return m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : target, conv);
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	/** The same method reached through a public class or interface (for modules that are not open). */
	private static Method findPublic(Class<?> cls, Method m) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Class<?> t : withInterfaces(c)) {
				if (!java.lang.reflect.Modifier.isPublic(t.getModifiers()))
					continue;
				try {
					return t.getMethod(m.getName(), m.getParameterTypes());
				} catch (NoSuchMethodException e) {
				}
			}
		}
		return null;
	}

	private static java.util.List<Class<?>> withInterfaces(Class<?> c) {
		java.util.ArrayList<Class<?>> l = new java.util.ArrayList<Class<?>>();
		l.add(c);
		for (Class<?> i : c.getInterfaces())
			l.addAll(withInterfaces(i));
		return l;
	}

	public JavaObject RunMethodJO(String name, Object[] params) throws Exception {
		JavaObject j = new JavaObject();
		j.setObject(RunMethod(name, params));
		return j;
	}

	public Object GetField(String name) throws Exception {
		Object target = getObject();
		return field(name).get(target instanceof Class ? null : target);
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject j = new JavaObject();
		j.setObject(GetField(name));
		return j;
	}

	private Field field(String name) throws NoSuchFieldException {
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		try {
			return cls.getField(name);
		} catch (NoSuchFieldException e) {
			for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f;
				} catch (NoSuchFieldException e2) {
				}
			}
			throw e;
		}
	}

	/** As CreateEvent; the event is raised on the JavaFX thread. */
	public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturnValue) throws ClassNotFoundException {
		return proxy(ba, interfaceName, eventName, defaultReturnValue, true);
	}

	private static Object proxy(final BA ba, String interfaceName, String eventName, final Object def, final boolean ui) throws ClassNotFoundException {
		Class<?> itf = Class.forName(interfaceName);
		final String ev = eventName.toLowerCase() + "_event";
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, (p, m, args) -> {
			if (m.getDeclaringClass() == Object.class) {
				if (m.getName().equals("equals"))
					return p == args[0];
				if (m.getName().equals("hashCode"))
					return System.identityHashCode(p);
				return "JavaObject event " + ev;
			}
			final Object[] a = args == null ? new Object[0] : args;
			Object r;
			// In this stub only calls made off the JavaFX thread are queued, and those return the
			// default value. On the JavaFX thread the sub runs at once and its result is returned.
			// B4J's CreateEventFromUI always sends the event through the message queue, as
			// CallSubDelayed does.
			if (ui && !Platform.isFxApplicationThread()) {
				BA.runLater(() -> ba.raiseEvent(p, ev, m.getName(), a));
				r = null;
			} else
				r = ba.raiseEvent(p, ev, m.getName(), a);
			if (m.getReturnType() == void.class)
				return null;
			if (r == null)
				r = def;
			return r == null ? null : convert(r, m.getReturnType());
		});
	}

	private static Object[] unwrap(Object[] params) {
		if (params == null)
			return new Object[0];
		Object[] a = new Object[params.length];
		for (int i = 0; i < a.length; i++)
			a[i] = params[i] instanceof ObjectWrapper ? ((ObjectWrapper<?>) params[i]).getObjectOrNull() : params[i];
		return a;
	}

	/** The arguments converted to the parameter types, or null when they do not fit. */
	private static Object[] match(Executable m, Object[] a) {
		Class<?>[] t = m.getParameterTypes();
		if (t.length != a.length)
			return null;
		Object[] r = new Object[a.length];
		for (int i = 0; i < a.length; i++) {
			Class<?> p = t[i];
			Object v = a[i];
			if (v == null) {
				if (p.isPrimitive())
					return null;
				r[i] = null;
			} else if (box(p).isInstance(v))
				r[i] = v;
			else if ((p.isPrimitive() || Number.class.isAssignableFrom(p)) && p != boolean.class && v instanceof Number)
				r[i] = convert(v, p);
			else
				return null;
		}
		return r;
	}

	private static Class<?> box(Class<?> p) {
		if (!p.isPrimitive())
			return p;
		if (p == int.class) return Integer.class;
		if (p == double.class) return Double.class;
		if (p == boolean.class) return Boolean.class;
		if (p == long.class) return Long.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		return Character.class;
	}

	static Object convert(Object v, Class<?> p) {
		if (!(v instanceof Number) || box(p).isInstance(v))
			return v;
		Number n = (Number) v;
		Class<?> b = box(p);
		if (b == Integer.class) return n.intValue();
		if (b == Double.class) return n.doubleValue();
		if (b == Long.class) return n.longValue();
		if (b == Float.class) return n.floatValue();
		if (b == Short.class) return n.shortValue();
		if (b == Byte.class) return n.byteValue();
		return v;
	}
}
