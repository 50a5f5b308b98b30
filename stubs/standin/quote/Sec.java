// Stand-in server: one security and its computed quotes (daily bars, past minute paths, today's live state).
package standin.quote;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class Sec {
	final String code;
	final int type;
	final String name;
	final String pinyin;
	final int perHand;
	final long capital;
	final long floatCapital;
	final double eps;
	final double nav;
	int unit = 1000;
	int multiplier = 1;
	int decimals = 2;
	int[][] sessions = { { 570, 690 }, { 780, 900 } };
	private final List<Double> closes = new ArrayList<Double>();
	private final List<Long> volumes = new ArrayList<Long>();
	private final double sigma;
	private final long avgVolume;
	private int todayDate;
	List<double[]> minutes;
	List<double[]> ticks;
	double open;
	double high;
	double low;
	double last;
	long volume;
	double amount;
	long current;
	long hold;
	long preHold;

	Sec(String[] f) {
		code = f[0];
		type = Integer.parseInt(f[1], 16);
		name = f[2];
		pinyin = f[3];
		perHand = Integer.parseInt(f[5]);
		capital = Long.parseLong(f[6]);
		floatCapital = Long.parseLong(f[7]);
		eps = Double.parseDouble(f[8]);
		nav = Double.parseDouble(f[9]);
		String[] hist = f.length > 10 ? f[10].trim().split(" ") : new String[0];
		for (int i = hist.length - 1; i >= 0; i--) {
			String[] cv = hist[i].split("/");
			closes.add(0, Double.valueOf(cv[0]));
			volumes.add(0, Long.valueOf(cv[1]));
		}
		closes.add(Double.valueOf(f[4]));
		long sum = 0;
		double var = 0;
		for (int i = 0; i < closes.size(); i++) {
			sum += i < volumes.size() ? volumes.get(i) : 0;
			if (i > 0) {
				double r = closes.get(i) / closes.get(i - 1) - 1;
				var += r * r;
			}
		}
		avgVolume = volumes.isEmpty() ? 1000000 : sum / volumes.size();
		volumes.add(avgVolume);
		sigma = closes.size() > 1 ? Math.max(0.004, Math.sqrt(var / (closes.size() - 1))) : 0.01;
		// stored oldest first; index 0 below is the last close
		java.util.Collections.reverse(closes);
		java.util.Collections.reverse(volumes);
	}

	String key() {
		return type + "-" + code;
	}

	int market() {
		return type & 0xF000;
	}

	int kind() {
		return type & 0xFF;
	}

	boolean isIndex() {
		return market() == 0x1000 && kind() == 0 || (type & 0xFF00) == 0x2300;
	}

	boolean hasLimits() {
		return market() == 0x1000 && !isIndex() && (type & 0xFF00) != 0x1c00;
	}

	boolean hasHold() {
		return market() == 0x4000 || market() == 0x5000 || market() == 0x7000;
	}

	double tick() {
		return isIndex() ? 0 : Math.pow(10, -decimals);
	}

	double round(double p) {
		double f = Math.pow(10, decimals);
		return Math.round(p * f) / f;
	}

	/** A generator for one step of this code's series; seeds are mixed so neighbouring steps are independent. */
	private Random random(long salt) {
		long z = code.hashCode() * 0x9E3779B97F4A7C15L + type * 0xBF58476D1CE4E5B9L + salt * 0x94D049BB133111EBL;
		z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
		z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
		return new Random(z ^ (z >>> 31));
	}

	// ---- daily bars; day 1 is the last trading day, day d the d-th before today

	double close(int d) {
		while (closes.size() < d) {
			int i = closes.size();
			double r = random(i * 7919L).nextGaussian() * sigma;
			closes.add(round(closes.get(i - 1) / (1 + r)));
			volumes.add((long) (avgVolume * (0.6 + 0.8 * random(i * 104729L).nextDouble())));
		}
		return closes.get(d - 1);
	}

	long dayVolume(int d) {
		close(d);
		return volumes.get(d - 1);
	}

	double dayOpen(int d) {
		return round(close(d + 1) * (1 + random(d * 31L).nextGaussian() * sigma / 3));
	}

	double dayHigh(int d) {
		return Math.max(dayOpen(d), close(d)) * (1 + Math.abs(random(d * 37L).nextGaussian()) * sigma / 2);
	}

	double dayLow(int d) {
		return Math.min(dayOpen(d), close(d)) * (1 - Math.abs(random(d * 41L).nextGaussian()) * sigma / 2);
	}

	double preClose() {
		return close(1);
	}

	int totalMinutes() {
		return MarketClock.totalMinutes(sessions);
	}

	/** Minute points {price, volume, amount} of past day d, from its open to its close. */
	List<double[]> dayMinutes(int d) {
		int t = totalMinutes();
		double o = dayOpen(d);
		double c = close(d);
		double h = Math.max(dayHigh(d), Math.max(o, c));
		double l = Math.min(dayLow(d), Math.min(o, c));
		Random r = random(d * 65537L);
		double[] walk = new double[t + 1];
		for (int i = 1; i <= t; i++) {
			walk[i] = walk[i - 1] + r.nextGaussian();
		}
		List<double[]> list = new ArrayList<double[]>();
		long v = dayVolume(d);
		for (int i = 1; i <= t; i++) {
			double bridge = (walk[i] - walk[t] * i / t) * (h - l) / Math.sqrt(t) / 2;
			double p = i == t ? c : round(Math.max(l, Math.min(h, o + (c - o) * i / t + bridge)));
			long mv = shareVolume(v * minuteWeight(i, t));
			list.add(new double[] { p, mv, p * mv * multiplier });
		}
		return list;
	}

	private static double minuteWeight(int i, int t) {
		double x = (i - 0.5) / t - 0.5;
		return (0.5 + 6 * x * x) / t;
	}

	private long shareVolume(double v) {
		long hand = Math.max(1, perHand);
		return Math.max(hand, Math.round(v / hand) * hand);
	}

	// ---- today

	/** Brings today's state up to the current minute (new day: starts afresh from the last close). */
	void advance() {
		int date = MarketClock.tradingDate(0);
		if (minutes == null || date != todayDate) {
			todayDate = date;
			minutes = new ArrayList<double[]>();
			ticks = new ArrayList<double[]>();
			open = high = low = last = amount = 0;
			volume = current = 0;
			preHold = hold = hasHold() ? avgVolume * 2 : 0;
		}
		int m = MarketClock.minutesElapsed(sessions);
		while (minutes.size() < m) {
			int i = minutes.size() + 1;
			Random r = random(date * 1000L + i);
			double from = last == 0 ? preClose() : last;
			double p = from * (1 + r.nextGaussian() * sigma / Math.sqrt(totalMinutes()) * (i == 1 ? 3 : 1));
			long v = shareVolume(avgVolume * minuteWeight(i, totalMinutes()) * (0.5 + r.nextDouble()));
			minutes.add(new double[] { 0, 0, 0 });
			trade(i, r.nextInt(30), p, v / 2);
			trade(i, 30 + r.nextInt(30), p * (1 + r.nextGaussian() * sigma / 40), v - v / 2);
		}
	}

	/** A trade at the current minute (at least the first), as the live feed makes them. */
	void liveTrade(Random r) {
		advance();
		int m = Math.max(1, minutes.size());
		if (minutes.isEmpty()) {
			minutes.add(new double[] { 0, 0, 0 });
		}
		double from = last == 0 ? preClose() : last;
		double p = from * (1 + r.nextGaussian() * sigma / 25);
		trade(m, MarketClock.now().get(java.util.Calendar.SECOND), p,
				shareVolume(avgVolume / (double) totalMinutes() / 6 * (0.3 + r.nextDouble())));
	}

	private void trade(int minute, int second, double price, long vol) {
		double pre = preClose();
		if (hasLimits()) {
			price = Math.max(pre * 0.9, Math.min(pre * 1.1, price));
		}
		price = round(price);
		if (price <= 0) {
			price = tick() > 0 ? tick() : pre;
		}
		if (open == 0) {
			open = high = low = price;
		}
		high = Math.max(high, price);
		low = Math.min(low, price);
		last = price;
		current = vol;
		volume += vol;
		amount += price * vol * multiplier;
		if (hasHold()) {
			hold += (long) ((random(ticks.size()).nextDouble() - 0.45) * vol);
		}
		double[] pt = minutes.get(minute - 1);
		pt[0] = price;
		pt[1] += vol;
		pt[2] += price * vol * multiplier;
		ticks.add(new double[] { minute, second, price, vol, hold });
	}

	double price() {
		advance();
		return last;
	}

	double average() {
		return volume == 0 ? 0 : amount / volume / multiplier;
	}

	double change() {
		double p = price();
		return p == 0 ? 0 : p - preClose();
	}

	double changePercent() {
		double p = price();
		return p == 0 ? 0 : (p / preClose() - 1) * 100;
	}

	/** Price of minute point m (1-based) of today; 0 before the first trade. */
	double minutePrice(int m) {
		advance();
		for (int i = Math.min(m, minutes.size()) - 1; i >= 0; i--) {
			if (minutes.get(i)[0] > 0) {
				return minutes.get(i)[0];
			}
		}
		return 0;
	}

	double bookPrice(boolean buy, int level) {
		double t = tick();
		if (t == 0 || price() == 0) {
			return 0;
		}
		return round(buy ? last - t * (level - 1) : last + t * level);
	}

	long bookVolume(boolean buy, int level) {
		if (tick() == 0 || price() == 0) {
			return 0;
		}
		return shareVolume(avgVolume / 400.0 * (0.2 + random(minutes.size() * 11L + level * 2 + (buy ? 1 : 0) + ticks.size()).nextDouble()));
	}

	/** Five-day average volume. */
	long fiveDayVolume() {
		long s = 0;
		for (int d = 1; d <= 5; d++) {
			s += dayVolume(d);
		}
		return s / 5;
	}
}
