// Stand-in server: the quote answers computed for the codes asked (rows of the quote wire format).
package standin.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteWire;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QuoteAnswers {

	static String raw(Sec s, double price) {
		return String.valueOf(Math.round(price * s.unit));
	}

	static Map<String, String> codeRow(Sec s, Map<String, String> r) {
		r.put("code", s.code);
		r.put("type", String.valueOf(s.type));
		return r;
	}

	static void put(Map<String, String> r, String key, double v) {
		r.put(key, v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(v));
	}

	static double upLimit(Sec s) {
		return s.hasLimits() || s.market() == 0x4000 ? s.round(s.preClose() * 1.1) : 0;
	}

	static double downLimit(Sec s) {
		return s.hasLimits() || s.market() == 0x4000 ? s.round(s.preClose() * 0.9) : 0;
	}

	static void realtime(QuoteService q, Sec s, Map<String, String> r) {
		codeRow(s, r);
		r.put("name", s.name);
		put(r, "preClose", s.preClose());
		put(r, "price", s.price());
		put(r, "open", s.open);
		put(r, "high", s.high);
		put(r, "low", s.low);
		put(r, "volume", s.volume);
		put(r, "amount", Math.round(s.amount));
		put(r, "avg", s.round(s.average()));
		for (int level = 1; level <= 5; level++) {
			put(r, "buyP" + level, s.bookPrice(true, level));
			put(r, "buyV" + level, s.bookVolume(true, level));
			put(r, "sellP" + level, s.bookPrice(false, level));
			put(r, "sellV" + level, s.bookVolume(false, level));
		}
		put(r, "perHand", s.perHand);
		put(r, "preSettle", s.preClose());
		put(r, "settle", s.round(s.average()));
		put(r, "upLimit", upLimit(s));
		put(r, "downLimit", downLimit(s));
		put(r, "hold", s.hold);
		long outside = 0;
		double prev = s.preClose();
		for (double[] t : s.ticks) {
			if (t[2] >= prev) {
				outside += (long) t[3];
			}
			prev = t[2];
		}
		put(r, "outside", outside);
		put(r, "inside", s.volume - outside);
		put(r, "current", s.current);
		put(r, "minutes", s.minutes.size());
		put(r, "dayMinutes", s.totalMinutes());
		double before = s.minutePrice(s.minutes.size() - 5);
		put(r, "dayUp", before == 0 || s.price() == 0 ? 0 : (s.price() / before - 1) * 100);
		if (s.isIndex()) {
			int rise = 0;
			int fall = 0;
			List<Sec> members = q.data.indexMembers(s);
			for (Sec m : members) {
				double c = m.change();
				rise += c > 0 ? 1 : 0;
				fall += c < 0 ? 1 : 0;
			}
			put(r, "rise", rise);
			put(r, "fall", fall);
			put(r, "total", members.size());
		}
		String[] o = q.data.options.get(s.code);
		if (o != null) {
			put(r, "optionHand", Integer.parseInt(o[2]));
		}
	}

	/** The value of a field tag, prices raw (in price units); null for a tag without a value. */
	static String tag(QuoteService q, Sec s, int tag) {
		double price = s.price();
		if (tag >= 52 && tag <= 71) {
			int k = tag - (tag < 62 ? 52 : 62);
			boolean buy = tag < 62;
			int level = k / 2 + 1;
			return k % 2 == 0 ? raw(s, s.bookPrice(buy, level)) : String.valueOf(s.bookVolume(buy, level));
		}
		switch (tag) {
		case 1:
			return s.name;
		case 2:
		case 77:
			return raw(s, s.preClose());
		case 3:
			// An index of the stock markets (its volumes in hands) gives it in shares.
			return String.valueOf(s.isIndex() && s.market() == 0x1000 ? s.fiveDayVolume() * 100 : s.fiveDayVolume() / Math.max(1, s.perHand));
		case 4:
			return raw(s, upLimit(s));
		case 5:
			return raw(s, downLimit(s));
		case 7:
			return String.valueOf(s.capital);
		case 8:
			return String.valueOf((MarketClock.now().get(Calendar.MONTH) + 2) / 3);
		case 12:
			return String.valueOf(s.kind() == 2 ? s.floatCapital : 0);
		case 14:
			return String.valueOf(s.floatCapital);
		case 40:
			return String.valueOf(s.nav);
		case 41:
			return String.valueOf(s.eps);
		case 46:
			return raw(s, s.open);
		case 47:
			return raw(s, s.high);
		case 48:
			return raw(s, s.low);
		case 49:
			return raw(s, price);
		case 50:
			return String.valueOf(s.volume);
		case 51:
			return String.valueOf(Math.round(s.amount));
		case 72:
			return String.valueOf(s.perHand);
		case 78:
			return raw(s, s.round(s.average()));
		case 82:
		case 84:
			return String.valueOf(s.preHold);
		case 83:
		case 98:
			return String.valueOf(s.hold);
		case 93:
			return String.valueOf(s.minutes.size());
		case 99:
			return String.valueOf(s.current);
		case 100:
			return String.valueOf(Math.round(price * s.capital * 10000));
		case 101:
			return String.valueOf(Math.round(price * s.floatCapital * 10000));
		case 102:
			return String.valueOf(ddx(s, 1));
		case 103:
			return String.valueOf(ddy(s));
		case 104:
			return String.valueOf(ddx(s, 1) - ddy(s));
		case 105:
			return String.valueOf(ddx(s, 10));
		case 117:
			String[] o = q.data.options.get(s.code);
			if (o == null) {
				return null;
			}
			Sec u = q.data.findCode(o[1]);
			return o[1] + "|" + (u == null ? "" : u.name) + "|" + o[2] + "|" + Math.round(Double.parseDouble(o[3]) * s.unit) + "|" + o[4] + "|" + o[5];
		default:
			return null;
		}
	}

	static void fields(QuoteService q, Sec s, int[] tags, Map<String, String> r) {
		codeRow(s, r);
		r.put("name", s.name);
		put(r, "unit", s.unit);
		for (int t : tags) {
			String v = tag(q, s, t);
			if (v != null) {
				r.put("t" + t, v);
			}
		}
	}

	static void init(QuoteService q, QuoteWire req, QuoteWire a) {
		Set<String[]> markets = new LinkedHashSet<String[]>();
		for (Map<String, String> r : req.rows) {
			int asked = Integer.parseInt(r.get("market")) & 0xFFFF;
			for (String[] m : q.data.markets) {
				int market = Integer.parseInt(m[0], 16);
				if ((asked & 0x0F00) == 0 ? (market & 0xF000) == asked : (market & 0xFF00) == (asked & 0xFF00)) {
					markets.add(m);
				}
			}
		}
		String crc = String.valueOf(MarketClock.tradingDate(0));
		for (String[] m : markets) {
			int market = Integer.parseInt(m[0], 16);
			Map<String, String> row = a.addRow();
			put(row, "market", market);
			row.put("name", m[1]);
			row.put("crc", crc);
			row.put("times", m[2]);
			row.put("timeZone", m[3]);
			row.put("summer", m[4]);
			for (String[] t : q.data.types.values()) {
				int type = Integer.parseInt(t[0], 16);
				if ((type & 0xFF00) == market) {
					Map<String, String> tr = a.addRow();
					put(tr, "market", market);
					put(tr, "stockType", type);
					tr.put("name", t[1]);
					tr.put("unit", t[2]);
					tr.put("decimals", t[3]);
				}
			}
		}
	}

	static void trend(QuoteService q, QuoteWire req, QuoteWire a) {
		List<Sec> codes = q.codes(req);
		if (codes.isEmpty()) {
			return;
		}
		Sec s = codes.get(0);
		List<double[]> points;
		double preClose;
		int date;
		s.advance();
		if (req.functionId == 772) {
			int asked = QuoteService.headInt(req, "date", 0);
			int d = 0;
			while (d < 400 && MarketClock.tradingDate(d) > asked) {
				d++;
			}
			if (MarketClock.tradingDate(d) != asked) {
				return;
			}
			date = asked;
			points = d == 0 ? s.minutes : s.dayMinutes(d);
			preClose = s.close(d + 1);
		} else {
			date = MarketClock.tradingDate(0);
			points = s.minutes;
			preClose = s.preClose();
		}
		codeRow(s, a.head);
		put(a.head, "preClose", preClose);
		put(a.head, "perHand", s.perHand);
		put(a.head, "unit", s.unit);
		put(a.head, "date", date);
		List<Sec> members = req.functionId == 1794 ? q.data.indexMembers(s) : new ArrayList<Sec>();
		double vol = 0;
		double amount = 0;
		double price = 0;
		for (int i = 0; i < points.size(); i++) {
			double[] p = points.get(i);
			price = p[0] > 0 ? p[0] : price;
			vol += p[1];
			amount += p[2];
			if (i == 0) {
				put(a.head, "open", price);
			}
			Map<String, String> r = a.addRow();
			put(r, "price", price);
			put(r, "avg", vol == 0 ? price : s.round(amount / vol / s.multiplier));
			put(r, "volume", p[1]);
			if (!members.isEmpty()) {
				double lead = 0;
				for (Sec m : members) {
					double mp = m.minutePrice(i + 1);
					lead += mp == 0 ? 0 : (mp / m.preClose() - 1) * 10000;
				}
				put(r, "lead", Math.round(lead / members.size()));
			}
		}
		put(a.head, "price", price);
	}

	private static int period(int p) {
		switch (p) {
		case 192:
			return 1;
		case 48:
			return 5;
		case 64:
			return 15;
		case 80:
			return 30;
		case 96:
			return 60;
		case 128:
			return -7;
		case 144:
			return -30;
		default:
			return 0;
		}
	}

	/** K-line bars of the asked period: count bars ending begin bars before the newest, oldest first. */
	static void kline(QuoteService q, QuoteWire req, QuoteWire a) {
		List<Sec> codes = q.codes(req);
		if (codes.isEmpty()) {
			return;
		}
		Sec s = codes.get(0);
		s.advance();
		int begin = Math.max(0, QuoteService.headInt(req, "begin", 0));
		int count = Math.max(1, QuoteService.headInt(req, "count", 90));
		int period = period(QuoteService.headInt(req, "period", 16));
		int need = begin + count + 1;
		List<double[]> bars = period > 0 ? minuteBars(s, period, need) : dayBars(s, period, need);
		codeRow(s, a.head);
		put(a.head, "unit", s.unit);
		put(a.head, "period", QuoteService.headInt(req, "period", 16));
		int from = Math.min(bars.size() - 1, begin + count - 1);
		if (from + 1 < bars.size()) {
			put(a.head, "preClose", bars.get(from + 1)[4]);
		}
		for (int i = from; i >= begin; i--) {
			double[] b = bars.get(i);
			Map<String, String> r = a.addRow();
			put(r, "date", b[0]);
			put(r, "open", s.round(b[1]));
			put(r, "high", s.round(b[2]));
			put(r, "low", s.round(b[3]));
			put(r, "close", s.round(b[4]));
			put(r, "volume", b[5]);
			put(r, "amount", Math.round(b[6]));
		}
	}

	/** Daily (0), weekly (-7) or monthly (-30) bars {date, open, high, low, close, volume, amount}, newest first. */
	private static List<double[]> dayBars(Sec s, int period, int need) {
		List<double[]> bars = new ArrayList<double[]>();
		Calendar day = MarketClock.tradingDay(0);
		int lastKey = -1;
		boolean today = s.price() != 0;
		for (int d = today ? 0 : 1; bars.size() <= need; d++) {
			double[] b;
			if (d == 0) {
				b = new double[] { MarketClock.yyyymmdd(day), s.open, s.high, s.low, s.last, s.volume, s.amount };
			} else {
				do {
					day.add(Calendar.DAY_OF_MONTH, -1);
				} while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
				b = new double[] { MarketClock.yyyymmdd(day), s.dayOpen(d), s.dayHigh(d), s.dayLow(d), s.close(d), s.dayVolume(d),
						s.dayVolume(d) * s.close(d) };
			}
			int key = period == 0 ? (int) b[0] : period == -30 ? (int) b[0] / 100 : weekKey(day);
			if (key == lastKey) {
				double[] g = bars.get(bars.size() - 1);
				g[1] = b[1];
				g[2] = Math.max(g[2], b[2]);
				g[3] = Math.min(g[3], b[3]);
				g[5] += b[5];
				g[6] += b[6];
			} else {
				bars.add(b);
				lastKey = key;
			}
		}
		return bars;
	}

	private static int weekKey(Calendar day) {
		Calendar c = (Calendar) day.clone();
		c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		return MarketClock.yyyymmdd(c);
	}

	/** Bars of period minutes, newest first, dated (yyyyMMdd - 19900000) * 10000 + HHmm of their end. */
	private static List<double[]> minuteBars(Sec s, int period, int need) {
		List<double[]> bars = new ArrayList<double[]>();
		for (int d = 0; bars.size() <= need && d < 400; d++) {
			List<double[]> points = d == 0 ? s.minutes : s.dayMinutes(d);
			long date = MarketClock.tradingDate(d) - 19900000L;
			List<double[]> day = new ArrayList<double[]>();
			double[] bar = null;
			for (int i = 0; i < points.size(); i++) {
				double[] p = points.get(i);
				if (i % period == 0) {
					bar = new double[] { 0, 0, 0, Double.MAX_VALUE, 0, 0, 0 };
					day.add(bar);
				}
				int clock = MarketClock.clockOf(s.sessions, Math.min(i / period * period + period, s.totalMinutes()));
				bar[0] = date * 10000 + clock / 60 * 100 + clock % 60;
				if (p[0] > 0) {
					if (bar[1] == 0) {
						bar[1] = p[0];
					}
					bar[2] = Math.max(bar[2], p[0]);
					bar[3] = Math.min(bar[3], p[0]);
					bar[4] = p[0];
				}
				bar[5] += p[1];
				bar[6] += p[2];
			}
			for (int i = day.size() - 1; i >= 0; i--) {
				double[] b = day.get(i);
				if (b[4] > 0) {
					bars.add(b);
				}
			}
		}
		return bars;
	}

	static void ticks(QuoteService q, QuoteWire req, QuoteWire a) {
		List<Sec> codes = q.codes(req);
		if (codes.isEmpty()) {
			return;
		}
		Sec s = codes.get(0);
		s.advance();
		codeRow(s, a.head);
		put(a.head, "preClose", s.preClose());
		int count = req.functionId == 1539 ? QuoteService.headInt(req, "count", 20) : s.ticks.size();
		for (int i = Math.max(0, s.ticks.size() - count); i < s.ticks.size(); i++) {
			double[] t = s.ticks.get(i);
			Map<String, String> r = a.addRow();
			put(r, "minute", t[0]);
			put(r, "second", t[1]);
			put(r, "price", t[2]);
			put(r, "volume", t[3]);
			put(r, "hold", t[4]);
			put(r, "buyP1", t[2]);
			put(r, "sellP1", s.round(t[2] + s.tick()));
		}
	}

	static void ah(QuoteService q, QuoteWire req, QuoteWire a) {
		int begin = Math.max(0, QuoteService.headInt(req, "begin", 0));
		int count = QuoteService.headInt(req, "count", 0);
		for (int i = begin; i < q.data.ah.size() && (count <= 0 || i < begin + count); i++) {
			Sec sa = q.data.findCode(q.data.ah.get(i)[0]);
			Sec sh = q.data.findCode(q.data.ah.get(i)[1]);
			if (sa == null || sh == null) {
				continue;
			}
			Map<String, String> r = a.addRow();
			r.put("codeA", sa.code);
			put(r, "typeA", sa.type);
			r.put("nameA", sa.name);
			put(r, "priceA", sa.price());
			put(r, "preCloseA", sa.preClose());
			r.put("codeH", sh.code);
			put(r, "typeH", sh.type);
			put(r, "priceH", sh.price());
			put(r, "preCloseH", sh.preClose());
		}
	}

	/** Today's turnover in and out by order size: 2 small, 3 middle, 4 large, 5 super, 1 all. */
	static double[][] flows(Sec s) {
		s.advance();
		double[][] f = new double[2][6];
		double[] share = { 0.35, 0.3, 0.2, 0.15 };
		double prev = s.preClose();
		for (int i = 0; i < s.minutes.size(); i++) {
			double[] p = s.minutes.get(i);
			int side = p[0] >= prev ? 0 : 1;
			prev = p[0] > 0 ? p[0] : prev;
			double tilt = ((s.code.hashCode() + i) % 7 - 3) / 100.0;
			for (int c = 0; c < 4; c++) {
				double part = p[2] * (share[c] + (c == 3 ? tilt : c == 0 ? -tilt : 0));
				f[side][c + 2] += part;
				f[side][1] += part;
			}
		}
		return f;
	}

	static void moneyFlow(Sec s, Map<String, String> r) {
		codeRow(s, r);
		double[][] f = flows(s);
		for (int c = 1; c <= 5; c++) {
			put(r, "in" + c, Math.round(f[0][c]));
			put(r, "out" + c, Math.round(f[1][c]));
		}
	}

	/** Big-order net buying over the last days (today included), in percent of the float. */
	static double ddx(Sec s, int days) {
		if (s.floatCapital <= 0 || s.price() == 0) {
			return 0;
		}
		double shares = s.floatCapital * 10000.0;
		double[][] f = flows(s);
		double net = (f[0][4] + f[0][5] - f[1][4] - f[1][5]) / s.price();
		for (int d = 1; d < days; d++) {
			net += (s.close(d) - s.dayOpen(d)) / s.dayOpen(d) * s.dayVolume(d) * 3;
		}
		return Math.round(net / shares * 100 * 1000) / 1000.0;
	}

	/** Small and middle order net buying today, in percent of the float. */
	static double ddy(Sec s) {
		if (s.floatCapital <= 0 || s.price() == 0) {
			return 0;
		}
		double[][] f = flows(s);
		return Math.round((f[0][2] + f[0][3] - f[1][2] - f[1][3]) / s.price() / (s.floatCapital * 10000.0) * 100 * 1000) / 1000.0;
	}
}
