// Stand-in for the B4X library module DateUtils (own code from the callers).
package b4j.example;

import java.util.Calendar;

public class dateutils {
	/** The ticks of the given day at 00:00 local time. */
	public static long _setdate(int _years, int _months, int _days) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(_years, _months - 1, _days, 0, 0, 0);
		return c.getTimeInMillis();
	}

	public static int _numberofdaysinmonth(int _month, int _year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(_year, _month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
