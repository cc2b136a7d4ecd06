// Stand-in for the B4J runtime's BA (its own code, written from the callers): one BA per module or
// class instance. It holds the module's subs by name and raises events on them; a Wait For that waits
// for an event takes it first and resumes its ResumableSub instead.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import anywheresoftware.b4a.objects.collections.List;
import javafx.application.Platform;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	private Exception lastException;
	private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

	public BA(String packageName, String className, Object eventsTarget) {
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Runs the sub named event (or resumes the Wait For that waits for it); a missing sub is no error. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String key = event.toLowerCase();
		ArrayList<Object[]> w = waiting.get(key);
		if (w != null) {
			for (Iterator<Object[]> it = w.iterator(); it.hasNext();) {
				Object[] e = it.next();
				Object filter = e[1];
				if (filter instanceof ObjectWrapper)
					filter = ((ObjectWrapper<?>) filter).getObjectOrNull();
				Object s = sender instanceof ObjectWrapper ? ((ObjectWrapper<?>) sender).getObjectOrNull() : sender;
				if (filter == null || filter == s || filter == sender) {
					it.remove();
					Object old = senderHolder.get();
					senderHolder.set(sender);
					try {
						((ResumableSub) e[0]).resume(this, params);
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						senderHolder.set(old);
					}
					return null;
				}
			}
		}
		if (htSubs == null)
			return null;
		Method m = htSubs.get(key);
		// throwErrorIfMissingSub is ignored in this stub, so a sub that does not exist always
		// gives null. The B4J runtime throws in that case when the flag is true.
		if (m == null)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, convertArgs(m.getParameterTypes(), params));
		} catch (java.lang.reflect.InvocationTargetException ex) {
			Throwable t = ex.getCause();
			setLastException(t instanceof Exception ? (Exception) t : new RuntimeException(t));
			System.err.println("Error in sub " + className + "." + m.getName());
			t.printStackTrace();
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			senderHolder.set(old);
		}
	}

	/** Posts the event to the JavaFX thread. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		runLater(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public static void runLater(Runnable r) {
		try {
			Platform.runLater(r);
		} catch (IllegalStateException notStarted) {
			Platform.startup(r);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object p = params != null && i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (ObjectWrapper.class.isAssignableFrom(t) && !(p != null && t.isInstance(p))) {
				ObjectWrapper ow = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
				if (p instanceof ObjectWrapper)
					p = ((ObjectWrapper) p).getObjectOrNull();
				ow.setObject(p);
				p = ow;
			} else if (t.isPrimitive()) {
				if (t == boolean.class)
					p = p == null ? Boolean.FALSE : ObjectToBoolean(p);
				else {
					double d = p == null ? 0 : ObjectToNumber(p);
					if (t == int.class) p = (int) d;
					else if (t == long.class) p = (long) d;
					else if (t == double.class) p = d;
					else if (t == float.class) p = (float) d;
					else if (t == short.class) p = (short) d;
					else if (t == byte.class) p = (byte) d;
				}
			} else if (t == String.class && p != null && !(p instanceof String)) {
				p = ObjectToString(p);
			} else if (p instanceof ObjectWrapper && !t.isInstance(p)) {
				p = ((ObjectWrapper) p).getObjectOrNull();
			}
			a[i] = p;
		}
		return a;
	}

	public void addWait(String event, ResumableSub rs, Object senderFilter) {
		String key = event.toLowerCase();
		ArrayList<Object[]> w = waiting.get(key);
		if (w == null)
			waiting.put(key, w = new ArrayList<Object[]>());
		w.add(new Object[] { rs, senderFilter });
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		if (o instanceof ObjectWrapper) {
			Object inner = ((ObjectWrapper<?>) o).getObjectOrNull();
			return inner == null ? "null" : ObjectToString(inner);
		}
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o) ? 1 : 0;
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	/** Index of the case whose value equals o, or -1. */
	public static int switchObjectToInt(Object o, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			Object c = cases[i];
			if (o instanceof Number && c instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) c).doubleValue())
					return i;
			} else if (o == null ? c == null : o.equals(c))
				return i;
		}
		return -1;
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		public int getSize();

		public Object Get(int index);
	}

	/** The state machine of a sub that waits (Sleep, Wait For). */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
