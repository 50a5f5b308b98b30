// Stand-in server: the market clock (Beijing time), trading days and session minutes.
package standin.quote;

import java.util.Calendar;
import java.util.TimeZone;

class MarketClock {
	static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

	static Calendar now() {
		return Calendar.getInstance(ZONE);
	}

	private static boolean weekend(Calendar c) {
		int d = c.get(Calendar.DAY_OF_WEEK);
		return d == Calendar.SATURDAY || d == Calendar.SUNDAY;
	}

	static int yyyymmdd(Calendar c) {
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	/** The market's day begins at 9:30 (minutes after midnight): before it, the last trading day is still the current one. */
	static final int DAY_BEGINS = 9 * 60 + 30;

	private static boolean beforeTheDay(Calendar c) {
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) < DAY_BEGINS;
	}

	/** The trading date back days trading days before the current one (0: the current one). */
	static Calendar tradingDay(int back) {
		Calendar c = now();
		if (beforeTheDay(c)) {
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
		while (weekend(c)) {
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
		for (int i = 0; i < back; i++) {
			do {
				c.add(Calendar.DAY_OF_MONTH, -1);
			} while (weekend(c));
		}
		return c;
	}

	static int tradingDate(int back) {
		return yyyymmdd(tradingDay(back));
	}

	static boolean isTradingToday() {
		return !weekend(now()) && !beforeTheDay(now());
	}

	static int totalMinutes(int[][] sessions) {
		int t = 0;
		for (int[] s : sessions) {
			t += s[1] - s[0];
		}
		return t;
	}

	/** Trading minutes of the current day that have begun by now (all of them on a closed day). */
	static int minutesElapsed(int[][] sessions) {
		if (!isTradingToday()) {
			return totalMinutes(sessions);
		}
		Calendar c = now();
		int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		int t = 0;
		for (int[] s : sessions) {
			if (minute >= s[1]) {
				t += s[1] - s[0];
			} else if (minute >= s[0]) {
				t += minute - s[0] + 1;
			}
		}
		return Math.min(t, totalMinutes(sessions));
	}

	/** Clock time (minutes after midnight) at the end of trading minute m (1-based). */
	static int clockOf(int[][] sessions, int m) {
		for (int[] s : sessions) {
			int len = s[1] - s[0];
			if (m <= len) {
				return (s[0] + m) % 1440;
			}
			m -= len;
		}
		return sessions[sessions.length - 1][1] % 1440;
	}
}
