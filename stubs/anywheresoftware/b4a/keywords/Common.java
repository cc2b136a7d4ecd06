// Stand-in for the B4J runtime's Common: the B4X keywords (its own code, written from the callers).
// CallSub runs at once; CallSubDelayed, Sleep and the completion of a resumable sub are posted to
// the JavaFX thread.
package anywheresoftware.b4a.keywords;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final double cPI = Math.PI;
	public static final double Pi = Math.PI;
	public static final File File = new File();
	public static final Regex Regex = new Regex();
	public static final DateTime DateTime = new DateTime();

	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	public static void Log(String message) {
		System.out.println(message);
	}

	public static String SmartStringFormatter(String format, Object o) {
		if (format.length() == 0)
			return BA.ObjectToString(o);
		// In this stub, any non-empty format is ignored and the value is written with
		// String.valueOf. In B4X, smart strings apply the format, such as a number, date, time or
		// xml format.
		return String.valueOf(o);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static Map createMap(Object[] data) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < data.length; i += 2)
			m.Put(data[i], data[i + 1]);
		return m;
	}

	/** The BA of a module (its class) or of a class instance. */
	public static BA getComponentBA(Object component) {
		if (component instanceof ObjectWrapper)
			component = ((ObjectWrapper<?>) component).getObjectOrNull();
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		if (component instanceof Class) {
			try {
				return (BA) ((Class<?>) component).getField("ba").get(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		if (component instanceof BA)
			return (BA) component;
		return null;
	}

	public static Object CallSubNew(BA mine, Object component, String sub) {
		return CallSubNew4(mine, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA mine, Object component, String sub, Object arg1) {
		return CallSubNew4(mine, component, sub, new Object[] { arg1 });
	}

	public static Object CallSubNew3(BA mine, Object component, String sub, Object arg1, Object arg2) {
		return CallSubNew4(mine, component, sub, new Object[] { arg1, arg2 });
	}

	private static Object CallSubNew4(BA mine, Object component, String sub, Object[] args) {
		BA target = getComponentBA(component);
		if (target == null)
			return "";
		Object r = target.raiseEvent2(mine == null ? null : mine.eventsTarget, false, sub, false, args);
		return r == null ? "" : r;
	}

	public static void CallSubDelayed(BA mine, Object component, String sub) {
		CallSubDelayed4(mine, component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA mine, Object component, String sub, Object arg1) {
		CallSubDelayed4(mine, component, sub, new Object[] { arg1 });
	}

	public static void CallSubDelayed3(BA mine, Object component, String sub, Object arg1, Object arg2) {
		CallSubDelayed4(mine, component, sub, new Object[] { arg1, arg2 });
	}

	private static void CallSubDelayed4(final BA mine, final Object component, final String sub, final Object[] args) {
		BA.runLater(new Runnable() {
			public void run() {
				BA target = getComponentBA(component);
				if (target != null)
					target.raiseEvent2(mine == null ? null : mine.eventsTarget, false, sub, false, args);
			}
		});
	}

	/** Waits for the event: the next raise of it on ba (from sender, when given) resumes rs. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ObjectWrapper)
			senderFilter = ((ObjectWrapper<?>) senderFilter).getObjectOrNull();
		if (senderFilter instanceof BA.ResumableSub)
			((BA.ResumableSub) senderFilter).waitForBA = ba;
		ba.addWait(event, rs, senderFilter);
	}

	private static final java.util.Timer sleepTimer = new java.util.Timer("Sleep", true);

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		final Runnable r = new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		if (ms <= 0)
			BA.runLater(r);
		else
			sleepTimer.schedule(new java.util.TimerTask() {
				public void run() {
					BA.runLater(r);
				}
			}, ms);
	}

	/** Ends a resumable sub: the sub that waits for it gets its Complete event, on the JavaFX thread. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.runLater(new Runnable() {
			public void run() {
				if (rs.waitForBA != null)
					rs.waitForBA.raiseEvent2(rs, false, "complete", false, value);
			}
		});
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Throwable> {
		public String getMessage() {
			Throwable t = getObjectOrNull();
			if (t == null)
				return "";
			return t.getMessage() == null ? t.toString() : t.getMessage();
		}
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper e = new ExceptionWrapper();
		e.setObject(ba.getLastException());
		return e;
	}

	public static String Chr(int code) {
		return String.valueOf((char) code);
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return s.trim().length() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static String NumberFormat(double number, int minInt, int maxFrac) {
		return NumberFormat2(number, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		f.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return f.format(number);
	}

	public static double Round2(double number, int digits) {
		return new java.math.BigDecimal(number).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static double Sin(double d) {
		return Math.sin(d);
	}

	public static double Cos(double d) {
		return Math.cos(d);
	}

	public static double SinD(double d) {
		return Math.sin(Math.toRadians(d));
	}

	public static double CosD(double d) {
		return Math.cos(Math.toRadians(d));
	}

	public static double ACos(double d) {
		return Math.acos(d);
	}

	public static double ATan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static String GetType(Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObjectOrNull();
		return o == null ? "java.lang.Object" : o.getClass().getName();
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset.equalsIgnoreCase("UTF8") ? "UTF-8" : charset);
	}

	public static void ExitApplication() {
		javafx.application.Platform.exit();
		System.exit(0);
	}
}
