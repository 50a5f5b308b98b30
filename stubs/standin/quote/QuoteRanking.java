// Stand-in server: rankings (5009, 5010) and blocks (5011), sorted by the asked field and order, a page with the asked tags.
package standin.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteWire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class QuoteRanking {
	static final int[] DEFAULT_TAGS = { 1, 2, 46, 47, 48, 49, 50, 51 };

	static void answer(QuoteService q, QuoteWire req, QuoteWire a) {
		int market = QuoteService.headInt(req, "market", 0) & 0xFFFF;
		int begin = Math.max(0, QuoteService.headInt(req, "begin", 0));
		int count = QuoteService.headInt(req, "count", 0);
		int sort = QuoteService.headInt(req, "sort", 10000);
		boolean descending = QuoteService.headInt(req, "order", 1) != 0;
		int[] tags = QuoteService.tags(req);
		if (tags.length == 0) {
			tags = DEFAULT_TAGS;
		}
		if (req.functionId == 5011 && req.rows.isEmpty() && (market & 0xF000) == 0xA000) {
			blocks(q, market, begin, count, descending, a);
			return;
		}
		List<Sec> codes = new ArrayList<Sec>();
		if (!req.rows.isEmpty()) {
			for (Map<String, String> r : req.rows) {
				String[] block = q.data.block(r.get("code"));
				if (block != null) {
					codes.addAll(q.data.blockMembers(block));
				} else if (q.sec(r) != null) {
					codes.add(q.sec(r));
				}
			}
		} else {
			codes = q.data.marketCodes(market);
		}
		List<Object[]> keyed = new ArrayList<Object[]>();
		for (Sec s : codes) {
			keyed.add(new Object[] { s, Double.valueOf(value(q, s, sort)) });
		}
		if (sort != 10000) {
			Collections.sort(keyed, new ValueOrder(descending));
		}
		for (int i = begin; i < keyed.size() && (count <= 0 || i < begin + count); i++) {
			Sec s = (Sec) keyed.get(i)[0];
			Map<String, String> r = QuoteAnswers.codeRow(s, a.addRow());
			for (int t : tags) {
				String v = QuoteAnswers.tag(q, s, t);
				if (v != null) {
					r.put("t" + t, v);
				}
			}
		}
	}

	/** The value a ranking sorts by. */
	static double value(QuoteService q, Sec s, int sort) {
		double pre = s.preClose();
		switch (sort) {
		case 10048:
			return s.open;
		case 10049:
			return s.price();
		case 10050:
			return s.change();
		case 10052:
			return s.current;
		case 10053:
		case 10156:
			return s.high;
		case 10054:
		case 10157:
			return s.low;
		case 10057:
		case 10058:
			return s.changePercent();
		case 10059:
		case 10179:
			return pre;
		case 10060:
			double expected = s.fiveDayVolume() * (double) s.minutes.size() / s.totalMinutes();
			return expected == 0 ? 0 : s.volume / expected;
		case 10067:
			return s.amount;
		case 10069:
			double before = s.minutePrice(s.minutes.size() - 5);
			return before == 0 ? 0 : s.price() / before - 1;
		case 10070:
			return pre == 0 || s.price() == 0 ? 0 : (s.high - s.low) / pre;
		case 10071:
			long buy = 0;
			long sell = 0;
			for (int level = 1; level <= 5; level++) {
				buy += s.bookVolume(true, level);
				sell += s.bookVolume(false, level);
			}
			return buy + sell == 0 ? 0 : (buy - sell) / (double) (buy + sell);
		case 10078:
			return s.floatCapital == 0 ? 0 : s.volume / (s.floatCapital * 10000.0);
		case 10171:
			return s.volume;
		case 10172:
			return s.hold;
		case 11000:
			return QuoteAnswers.ddx(s, 1);
		case 11001:
			return QuoteAnswers.ddy(s);
		case 11002:
			return QuoteAnswers.ddx(s, 1) - QuoteAnswers.ddy(s);
		case 11003:
			return QuoteAnswers.ddx(s, 10);
		default:
			return 0;
		}
	}

	/** Block rows: average change of the members, the best and worst member, rising and falling counts. */
	private static void blocks(QuoteService q, int blockType, int begin, int count, boolean descending, QuoteWire a) {
		List<Object[]> keyed = new ArrayList<Object[]>();
		for (String[] b : q.data.blocks) {
			if (Integer.parseInt(b[1], 16) == blockType) {
				double sum = 0;
				List<Sec> members = q.data.blockMembers(b);
				for (Sec s : members) {
					sum += s.changePercent();
				}
				keyed.add(new Object[] { b, Double.valueOf(members.isEmpty() ? 0 : sum / members.size()) });
			}
		}
		Collections.sort(keyed, new ValueOrder(descending));
		for (int i = begin; i < keyed.size() && (count <= 0 || i < begin + count); i++) {
			String[] b = (String[]) keyed.get(i)[0];
			List<Sec> members = q.data.blockMembers(b);
			Sec best = null;
			Sec worst = null;
			int rise = 0;
			int fall = 0;
			for (Sec s : members) {
				best = best == null || s.changePercent() > best.changePercent() ? s : best;
				worst = worst == null || s.changePercent() < worst.changePercent() ? s : worst;
				rise += s.change() > 0 ? 1 : 0;
				fall += s.change() < 0 ? 1 : 0;
			}
			Map<String, String> r = a.addRow();
			r.put("code", b[0]);
			r.put("type", String.valueOf(blockType));
			r.put("t1", b[2]);
			r.put("t113", b[2]);
			r.put("t114", b[0]);
			r.put("t115", "0");
			r.put("t112", String.valueOf(((Double) keyed.get(i)[1]).doubleValue() / 100));
			r.put("t94", String.valueOf(rise));
			r.put("t95", String.valueOf(fall));
			if (best != null) {
				r.put("t108", best.key());
				r.put("t116", best.name);
				r.put("t110", String.valueOf(Math.round(best.changePercent() * 10)));
				r.put("t111", String.valueOf(Math.round(worst.changePercent() * 10)));
			}
		}
	}
}
