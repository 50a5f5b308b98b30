// Stand-in server: the quote server; answers every quote request from the market data and pushes quotes (101) and money flow (105).
package standin.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteWire;

import standin.Reply;
import standin.Request;
import standin.RequestHandler;
import standin.Security;
import standin.StandInServer;
import standin.trade.TradeDesk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class QuoteService implements RequestHandler {
	static final int SUB_SYSTEM_NO = 109;
	static final int[] FUNCTIONS = { 513, 769, 772, 1026, 1037, 1039, 1281, 1538, 1539, 1794, 5005, 5006, 5008, 5009,
			5010, 5011, 36862 };
	static final int PUSH_PERIOD_MS = 3000;

	private static QuoteService current;

	final StandInServer server;
	final MarketData data;
	final Random random = new Random();

	QuoteService(StandInServer server, MarketData data) {
		this.server = server;
		this.data = data;
	}

	public static void install(StandInServer server) {
		MarketData data = MarketData.load();
		QuoteService service = new QuoteService(server, data);
		current = service;
		TradeDesk.setPriceSource(new QuotePriceSource());
		for (int fid : FUNCTIONS) {
			server.register(SUB_SYSTEM_NO, fid, service);
		}
		for (Sec s : data.secs.values()) {
			server.putSecurity(new Security(s.code, s.type, s.name, s.pinyin));
		}
		Thread t = new Thread(new QuotePushTask(service), "standin-quote-push");
		t.setDaemon(true);
		t.start();
	}

	/** The last price of a code on the running quote server (0 when unknown or not traded yet), for the trade side. */
	public static double lastPrice(String code) {
		QuoteService q = current;
		if (q == null) {
			return 0;
		}
		synchronized (q.server) {
			Sec s = q.data.findCode(code);
			return s == null ? 0 : s.price();
		}
	}

	@Override
	public Reply handle(Request request) {
		return Reply.ok(answer(QuoteWire.parse(request.getBody())).toBytes());
	}

	QuoteWire answer(QuoteWire q) {
		QuoteWire a = new QuoteWire(q.functionId);
		switch (q.functionId) {
		case 36862:
			for (byte[] p : q.packets) {
				a.packets.add(answer(QuoteWire.parse(p)).toBytes());
			}
			break;
		case 5006:
			QuoteAnswers.init(this, q, a);
			break;
		case 513:
			for (Sec s : codes(q)) {
				QuoteAnswers.realtime(this, s, a.addRow());
			}
			break;
		case 1039:
			// Each row answers under the type it was asked with (an agreement list asks share-transfer codes as 0x1C05).
			for (Map<String, String> r : q.rows) {
				Sec s = sec(r);
				if (s != null) {
					Map<String, String> row = a.addRow();
					QuoteAnswers.fields(this, s, tags(q), row);
					row.put("type", r.get("type"));
				}
			}
			break;
		case 1281:
			for (Sec s : codes(q)) {
				Map<String, String> r = QuoteAnswers.codeRow(s, a.addRow());
				r.put("name", s.name);
				r.put("preClose", String.valueOf(s.preClose()));
			}
			break;
		case 769:
		case 1794:
		case 772:
			QuoteAnswers.trend(this, q, a);
			break;
		case 1026:
			QuoteAnswers.kline(this, q, a);
			break;
		case 1538:
		case 1539:
			QuoteAnswers.ticks(this, q, a);
			break;
		case 1037:
			for (Sec s : codes(q)) {
				for (String[] x : data.xr) {
					if (x[0].equals(s.code)) {
						Map<String, String> r = QuoteAnswers.codeRow(s, a.addRow());
						r.put("date", x[1]);
						r.put("bonus", x[2]);
						r.put("cash", x[3]);
					}
				}
			}
			break;
		case 5008:
			for (Sec s : codes(q)) {
				Map<String, String> r = QuoteAnswers.codeRow(s, a.addRow());
				r.put("ddx1", String.valueOf(QuoteAnswers.ddx(s, 1)));
				r.put("ddx3", String.valueOf(QuoteAnswers.ddx(s, 3)));
				r.put("ddx10", String.valueOf(QuoteAnswers.ddx(s, 10)));
			}
			break;
		case 5005:
			QuoteAnswers.ah(this, q, a);
			break;
		case 5009:
		case 5010:
		case 5011:
			QuoteRanking.answer(this, q, a);
			break;
		default:
			break;
		}
		return a;
	}

	/** The asked codes that exist, in the asked order; unknown codes are left out (absent). */
	List<Sec> codes(QuoteWire q) {
		List<Sec> list = new ArrayList<Sec>();
		for (Map<String, String> r : q.rows) {
			Sec s = sec(r);
			if (s != null && !list.contains(s)) {
				list.add(s);
			}
		}
		return list;
	}

	Sec sec(Map<String, String> r) {
		try {
			return r.get("code") == null ? null : data.find(r.get("code"), Integer.parseInt(r.get("type")));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static int[] tags(QuoteWire q) {
		String f = q.head.get("fields");
		if (f == null || f.length() == 0) {
			return new int[0];
		}
		String[] p = f.split(",");
		int[] r = new int[p.length];
		for (int i = 0; i < p.length; i++) {
			r[i] = Integer.parseInt(p[i].trim());
		}
		return r;
	}

	static int headInt(QuoteWire q, String key, int def) {
		try {
			return q.head.get(key) == null ? def : Integer.parseInt(q.head.get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** One push round: a trade for every subscribed code, its quote to "101" and its money flow to "105". */
	void pushRound() {
		synchronized (server) {
			Set<String> keys = new LinkedHashSet<String>(server.getSubscribedCodes("101"));
			keys.addAll(server.getSubscribedCodes("105"));
			List<String> sorted = new ArrayList<String>(keys);
			Collections.sort(sorted);
			for (String key : sorted) {
				Sec s = data.secs.get(key);
				if (s == null) {
					continue;
				}
				s.liveTrade(random);
				QuoteWire quote = new QuoteWire(101);
				Map<String, String> r = quote.addRow();
				QuoteAnswers.realtime(this, s, r);
				r.put("minute", String.valueOf(Math.max(1, s.minutes.size())));
				r.put("second", String.valueOf(MarketClock.now().get(Calendar.SECOND)));
				server.push("101", key, SUB_SYSTEM_NO, 101, quote.toBytes());
				QuoteWire flow = new QuoteWire(105);
				QuoteAnswers.moneyFlow(s, flow.addRow());
				server.push("105", key, SUB_SYSTEM_NO, 105, flow.toBytes());
			}
		}
	}
}
