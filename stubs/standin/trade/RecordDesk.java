// Stand-in trade server: product commands (funds, ETF, wealth, repo, refinancing) kept as records and listed back.
package standin.trade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RecordDesk {
	private static final String[] FILTERS = {"stock_code", "fund_code", "prod_code", "option_code",
			"exchange_type", "fund_company", "entrust_no", "serial_no", "allot_no", "prodta_no", "money_type", "compact_id"};
	private static final String[] NUMBERS = {"entrust_no", "serial_no", "allot_no", "refpreapply_id"};
	private static final Set<String> UNKEPT = new HashSet<String>();

	static {
		String[] keys = {"password", "fund_password", "bank_password", "UserCode", "SessionNo", "UserParam1",
				"UserParam2", "UserParam3", "client_ver", "internal_ip", "cpuid", "safety_info", "op_station",
				"mac_addr", "disk_serial_id", "terminal_way", "op_entrust_way", "entrust_way", "entrust_safety",
				"op_branch_no", "request_num", "l_request_num", "position_str", "action_in", "query_direction"};
		for (int i = 0; i < keys.length; i++) {
			UNKEPT.add(keys[i]);
		}
	}

	private final TradeBook book;

	RecordDesk(TradeBook book) {
		this.book = book;
	}

	Answer serve(String[] spec, Account a, Map<String, String> in) {
		String kind = spec[1];
		String family = spec.length > 2 ? spec[2] : "";
		String undo = option(spec, "undo");
		if ("put".equals(kind) && undo != null && undo.endsWith(":" + in.get(undo.substring(0, undo.indexOf(':'))))) {
			return cancel(spec, family, a, in);
		} else if ("put".equals(kind)) {
			return put(spec, family, a, in);
		} else if ("cancel".equals(kind)) {
			return cancel(spec, family, a, in);
		} else if ("list".equals(kind)) {
			return flag(only(list(a, in, family.split(",")), option(spec, "has"), option(spec, "prop"), in),
					option(spec, "flag"));
		} else if ("returns".equals(kind)) {
			return returns(family, a);
		} else if ("codes".equals(kind)) {
			return codes(family, in);
		} else if ("shares".equals(kind)) {
			return shares(family, a, in);
		} else if ("sign".equals(kind)) {
			return sign(spec, family, a, in);
		} else if ("buyback".equals(kind)) {
			return buyback(spec, family, a, in);
		} else if ("dates".equals(kind)) {
			return dates(in);
		}
		throw new Refusal(-990, "服务器不支持该功能");
	}

	private static String option(String[] spec, String name) {
		for (int i = 3; i < spec.length; i++) {
			if (spec[i].startsWith(name + "=")) {
				return spec[i].substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String code(Map<String, String> in) {
		String[] keys = {"stock_code", "fund_code", "prod_code", "option_code"};
		for (int i = 0; i < keys.length; i++) {
			if (!TradeDesk.empty(in.get(keys[i]))) {
				return in.get(keys[i]);
			}
		}
		return "";
	}

	private double value(Map<String, String> in, String key) {
		return key == null ? 0 : TradeBook.number(in.get(key));
	}

	private Answer put(String[] spec, String family, Account a, Map<String, String> in) {
		String code = code(in);
		if (code.length() > 0 && book.stock(code) == null && !book.products.containsKey(code)) {
			throw new Refusal(-81, "代码" + code + "不存在");
		}
		double pay = value(in, option(spec, "pay"));
		double sell = value(in, option(spec, "sell"));
		double held = value(in, option(spec, "held"));
		double[] m = a.money(TradeDesk.empty(in.get("money_type")) ? "0" : in.get("money_type"));
		boolean counted = option(spec, "pay") != null || option(spec, "sell") != null || option(spec, "held") != null;
		if (pay < 0 || sell < 0 || held < 0 || counted && pay + sell + held <= 0) {
			throw new Refusal(-84, "数量或金额不正确");
		}
		String[] product = book.products.get(code);
		if (pay > 0 && product != null && pay < TradeBook.number(product[8])) {
			throw new Refusal(-88, "金额低于" + product[2] + "的最低投资金额" + product[8]);
		}
		if (pay > m[0] - m[1]) {
			throw new Refusal(-86, "可用资金不足，可用" + TradeBook.money(m[0] - m[1]));
		}
		Holding h = a.holdings.get(code);
		double enable = h == null ? 0 : h.enable();
		if (sell > enable || held > enable) {
			throw new Refusal(-87, "超过可用数量，可用" + TradeBook.amount(enable));
		}
		String keyField = option(spec, "key");
		Record r = book.add(family, a);
		if (keyField != null) {
			r.key = TradeBook.nz(in.get(keyField));
			List<Record> old = book.find(family, a);
			for (int i = 0; i < old.size(); i++) {
				if (old.get(i) != r && r.key.equals(old.get(i).key)) {
					old.get(i).replaced = true;
				}
			}
		}
		String no = book.nextNumber();
		for (int i = 0; i < NUMBERS.length; i++) {
			r.put(NUMBERS[i], no);
		}
		r.put("fund_account", a.fundAccount);
		String contract = option(spec, "contract");
		if (contract != null) {
			r.put("compact_id", no);
			r.put("compact_amount", TradeBook.nz(in.get(contract)));
			r.put("compact_balance", TradeBook.nz(in.get(contract)));
		}
		r.put("money_type", TradeDesk.empty(in.get("money_type")) ? "0" : in.get("money_type"));
		Map<String, String> given = new HashMap<String, String>();
		for (Map.Entry<String, String> e : in.entrySet()) {
			if (!UNKEPT.contains(e.getKey())) {
				given.put(e.getKey(), e.getValue());
			}
		}
		String[] fill = TradeBook.nz(option(spec, "fill")).split(",");
		for (int i = 0; i < fill.length; i++) {
			int colon = fill[i].indexOf(':');
			if (colon > 0 && TradeDesk.empty(given.get(fill[i].substring(0, colon)))) {
				given.put(fill[i].substring(0, colon), fill[i].substring(colon + 1));
			}
		}
		for (Map.Entry<String, String> e : given.entrySet()) {
			if (!r.containsKey(e.getKey())) {
				r.put(e.getKey(), e.getValue());
			}
		}
		if (option(spec, "update") != null) {
			List<Record> set = book.find(option(spec, "update"), a);
			for (int i = 0; i < set.size(); i++) {
				if (!set.get(i).replaced && set.get(i).key != null && set.get(i).key.equals(r.key)) {
					set.get(i).putAll(given);
				}
			}
		}
		if (code.length() > 0) {
			if (!r.containsKey("fund_code")) {
				r.put("fund_code", code);
			}
			r.put("stock_name", book.name(code));
			r.put("fund_name", book.name(code));
			r.put("prod_name", book.name(code));
		}
		double price = book.price(code);
		if (pay > 0) {
			m[0] -= pay;
			r.paid = pay;
			if (price > 0) {
				r.units = pay / price;
				a.holding(code).amount += r.units;
			}
		}
		if (sell > 0) {
			h.amount -= sell;
			r.sold = sell;
			r.paid -= sell * price;
			m[0] += sell * price;
		}
		if (!TradeDesk.empty(in.get("agreement_type"))) {
			r.put("account_status", "2".equals(in.get("action_in")) ? "1" : "0");
		}
		if (product != null && product.length > 10) {
			r.put("expire_date", TradeBook.plusDays(TradeBook.today(), Integer.parseInt(product[10])));
			r.put("advance_buy_flag", "1");
		}
		if (!r.containsKey("occur_balance")) {
			r.put("occur_balance", TradeBook.nz(in.get("entrust_balance")));
		}
		r.put("status", "1");
		r.put("status_name", keyField != null ? "有效" : "已报");
		r.put("entrust_status_name", r.text("status_name"));
		return Answer.done("entrust_no", no, "serial_no", no, "allot_no", no, "refpreapply_id", no,
				"init_date", TradeBook.today(), "end_date", r.text("expire_date"));
	}

	/** Early buy-back of a repo order (by its serial_no): refused once the order has reached its expiry date. */
	private Answer buyback(String[] spec, String family, Account a, Map<String, String> in) {
		List<Record> list = book.find("bjhg_order", a);
		for (int i = 0; i < list.size(); i++) {
			Record r = list.get(i);
			String expiry = r.text("expire_date");
			if (r.text("serial_no").equals(in.get("serial_no")) && expiry.length() > 0
					&& expiry.compareTo(TradeBook.today()) <= 0) {
				throw new Refusal(-94, "该合约已于" + expiry + "到期，不能提前购回");
			}
		}
		return put(spec, family, a, in);
	}

	private Answer cancel(String[] spec, String family, Account a, Map<String, String> in) {
		String keyField = option(spec, "key");
		List<Record> list = new ArrayList<Record>();
		String[] families = family.split(",");
		for (int f = 0; f < families.length; f++) {
			list.addAll(book.find(families[f], a));
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			Record r = list.get(i);
			if (r.replaced || !identifies(r, in, keyField)) {
				continue;
			}
			if ("0".equals(r.get("status"))) {
				throw new Refusal(-92, "该委托已撤销");
			}
			double[] m = a.money(TradeDesk.empty(r.get("money_type")) ? "0" : r.get("money_type"));
			String code = code(r);
			if (r.units > 0) {
				Holding h = a.holding(code);
				if (h.enable() < r.units) {
					throw new Refusal(-91, "该委托的份额已被使用，不能撤销");
				}
				h.amount -= r.units;
			}
			m[0] += r.paid;
			if (r.sold > 0) {
				a.holding(code).amount += r.sold;
			}
			r.paid = 0;
			r.units = 0;
			r.sold = 0;
			// a cancelled standing setting (kept one a key) is gone; an order a put undoes stays listed as cancelled
			r.replaced = keyField != null && !"put".equals(spec[1]);
			r.put("status", "0");
			r.put("status_name", "已撤销");
			r.put("entrust_status_name", "已撤销");
			return Answer.done("entrust_no", r.text("entrust_no"), "serial_no", book.nextNumber());
		}
		throw new Refusal(-93, "找不到要撤销的委托");
	}

	private Answer sign(String[] spec, String family, Account a, Map<String, String> in) {
		if (TradeDesk.empty(in.get("fund_code"))) {
			return codes("fund", in);
		}
		if (!book.products.containsKey(in.get("fund_code"))) {
			throw new Refusal(-81, "基金代码" + in.get("fund_code") + "不存在");
		}
		Answer done = "1".equals(in.get("ofcash_status")) ? cancel(spec, family, a, in) : put(spec, family, a, in);
		List<Record> kept = book.find(family, a);
		for (int i = 0; i < kept.size(); i++) {
			Record r = kept.get(i);
			// a signed contract tells the fund's type (m: cash product)
			r.put("ofund_type", book.products.get(r.key)[7].length() > 0 ? "m" : "0");
		}
		Answer answer = codes("fund", in);
		answer.rows.get(0).putAll(done.rows.get(0));
		answer.rows.get(0).put("ofcash_status", TradeBook.nz(in.get("ofcash_status")));
		return answer;
	}

	/** The next five working days, on which a withdrawal can be booked. */
	private Answer dates(Map<String, String> in) {
		Answer answer = new Answer();
		for (int d = 1; answer.rows.size() < 5; d++) {
			String date = TradeBook.plusDays(TradeBook.today(), d);
			Calendar c = Calendar.getInstance();
			c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
					Integer.parseInt(date.substring(6)));
			if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
				answer.row("valid_date", date, "stock_code", TradeBook.nz(in.get("stock_code")));
			}
		}
		return answer;
	}

	private static boolean identifies(Record r, Map<String, String> in, String keyField) {
		for (int i = 0; i < NUMBERS.length; i++) {
			String v = in.get(NUMBERS[i]);
			if (!TradeDesk.empty(v)) {
				return v.equals(r.get(NUMBERS[i]));
			}
		}
		return keyField != null && !TradeDesk.empty(in.get(keyField)) && in.get(keyField).equals(r.key);
	}

	Answer list(Account a, Map<String, String> in, String[] families) {
		Answer answer = new Answer();
		String from = from(in);
		String to = to(in);
		for (int f = 0; f < families.length; f++) {
			List<Record> list = book.find(families[f], a);
			for (int i = list.size() - 1; i >= 0; i--) {
				Record r = list.get(i);
				String date = r.text("entrust_date");
				if (r.replaced || date.compareTo(from) < 0 || date.compareTo(to) > 0 || !matches(r, in)) {
					continue;
				}
				if ("1".equals(in.get("action_in")) && "0".equals(r.get("status"))) {
					continue;
				}
				answer.rows.add(r);
			}
		}
		return answer;
	}

	/**
	 * The listed rows that carry the field has (when given); of the stock orders (family order) those of
	 * entrust_prop prop (on action_in 1 the open ones only), copied with their stock code as fund_code.
	 */
	private static Answer only(Answer answer, String has, String prop, Map<String, String> in) {
		for (int i = answer.rows.size() - 1; i >= 0; i--) {
			Record r = (Record) answer.rows.get(i);
			boolean order = "order".equals(r.family);
			if (has != null && TradeDesk.empty(r.get(has)) || order && (!TradeBook.nz(prop).equals(r.get("entrust_prop"))
					|| "1".equals(in.get("action_in")) && !"2".equals(r.get("entrust_status")))) {
				answer.rows.remove(i);
			} else if (order) {
				Map<String, String> copy = new LinkedHashMap<String, String>(r);
				copy.put("fund_code", r.text("stock_code"));
				answer.rows.set(i, copy);
			}
		}
		return answer;
	}

	/** One row per code the family's records bought and the account still holds: its units, value and income over their cost. */
	private Answer returns(String family, Account a) {
		Map<String, double[]> bought = new LinkedHashMap<String, double[]>();
		List<Record> list = book.find(family, a);
		for (int i = 0; i < list.size(); i++) {
			Record r = list.get(i);
			if (r.units > 0) {
				if (!bought.containsKey(code(r))) {
					bought.put(code(r), new double[2]);
				}
				bought.get(code(r))[0] += r.paid;
				bought.get(code(r))[1] += r.units;
			}
		}
		Answer answer = new Answer();
		for (Map.Entry<String, double[]> e : bought.entrySet()) {
			Holding h = a.holdings.get(e.getKey());
			if (h == null || h.amount <= 0) {
				continue;
			}
			double price = book.price(e.getKey());
			double cost = e.getValue()[0] / e.getValue()[1];
			answer.row("fund_code", e.getKey(), "stock_code", e.getKey(), "stock_name", book.name(e.getKey()),
					"current_amount", TradeBook.amount(h.amount), "nav", TradeBook.price(price),
					"market_value", TradeBook.money(price * h.amount),
					"income_balance", TradeBook.money((price - cost) * h.amount), "date", TradeBook.today());
		}
		return answer;
	}

	/** The listed rows still open and not expired, copied with the flag (as cancel_flag) set to 1. */
	private static Answer flag(Answer answer, String flag) {
		for (int i = 0; flag != null && i < answer.rows.size(); i++) {
			Map<String, String> r = answer.rows.get(i);
			if ("1".equals(r.get("status")) && TradeBook.nz(r.get("expire_date")).compareTo(TradeBook.today()) > 0) {
				r = new HashMap<String, String>(r);
				r.put(flag, "1");
				answer.rows.set(i, r);
			}
		}
		return answer;
	}

	static String from(Map<String, String> in) {
		String v = in.get("start_date");
		if (TradeDesk.empty(v)) {
			v = in.get("begin_date");
		}
		return TradeDesk.empty(v) ? "00000000" : v;
	}

	static String to(Map<String, String> in) {
		String v = in.get("end_date");
		return TradeDesk.empty(v) ? "99999999" : v;
	}

	static boolean matches(Map<String, String> r, Map<String, String> in) {
		for (int i = 0; i < FILTERS.length; i++) {
			String v = in.get(FILTERS[i]);
			if (!TradeDesk.empty(v) && r.containsKey(FILTERS[i]) && !v.equals(r.get(FILTERS[i]))) {
				return false;
			}
		}
		return true;
	}

	private Answer codes(String family, Map<String, String> in) {
		Answer answer = new Answer();
		// Option queries carry the underlying as stock_code: the contract is the option_code.
		String wanted = "option".equals(family) ? TradeBook.nz(in.get("option_code")) : code(in);
		if (wanted.length() == 0) {
			wanted = TradeBook.nz(in.get("stock_code3"));
		}
		if ("company".equals(family)) {
			for (Map.Entry<String, String> e : book.companies.entrySet()) {
				if (TradeDesk.empty(in.get("fund_company")) || in.get("fund_company").equals(e.getKey())) {
					int funds = 0;
					for (String[] p : book.products.values()) {
						funds += "fund".equals(p[0]) && e.getKey().equals(p[3]) ? 1 : 0;
					}
					if (funds == 0) {
						// the issuers of bank, firm and trust products are no fund companies
						continue;
					}
					answer.row("fund_company", e.getKey(), "company_name", e.getValue(), "prodta_no", e.getKey(),
							"fund_count", String.valueOf(funds));
				}
			}
			return answer;
		}
		for (String[] s : book.stocks.values()) {
			boolean fits = "stock".equals(family) || "etf".equals(family) && "T".equals(s[4])
					|| "option".equals(family) && "4".equals(s[4]) || "share".equals(family) && "9".equals(s[2]);
			if (!fits || wanted.length() > 0 && !wanted.equals(s[0])
					|| !TradeDesk.empty(in.get("exchange_type")) && !in.get("exchange_type").equals(s[2])) {
				continue;
			}
			Map<String, String> r = answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2],
					"last_price", TradeBook.price(book.last(s)), "stock_type", s[4]);
			if ("option".equals(family)) {
				r.put("option_code", s[0]);
				r.put("option_name", s[1]);
				r.put("stock_code", "510050");
				r.put("open_price", s[3]);
				r.put("close_price", s[3]);
				r.put("amount_per_hand", "10000");
			} else if ("etf".equals(family)) {
				r.put("etfcode_type", "1".equals(s[2]) ? "0" : "1");
				r.put("cash_min", "1000.00");
				r.put("cash_max", "5000000.00");
			}
		}
		for (String[] p : book.products.values()) {
			if (!p[0].equals(family) || wanted.length() > 0 && !wanted.equals(p[1])
					|| !TradeDesk.empty(in.get("fund_company")) && !in.get("fund_company").equals(p[3])) {
				continue;
			}
			String company = TradeBook.nz(book.companies.get(p[3]));
			Map<String, String> r = answer.row("fund_code", p[1], "fund_name", p[2], "fund_company", p[3], "company_name", company,
					"nav", p[4], "prod_code", p[1], "prod_name", p[2], "prodta_no", p[3], "fund_risklevel", p[5],
					"fund_risklevel_name", p[6], "risk_level_name", p[6], "prodpre_ratio", p[7],
					"component_code", p[1], "component_name", p[2], "stock_code", p[1], "stock_name", p[2],
					"buy_unit", p[9], "low_balance", p[8], "person_invest", p[8], "person_pace", p[9],
					"mach_invest", p[8], "mach_pace", p[9], "expire_year_rate", p[7],
					"preend_year_rate", p[7], "ofund_type", p[7].length() > 0 ? "m" : "0", "fund_status", "0");
			if ("bjhg".equals(family)) {
				r.put("exchange_type", p[3]);
				r.put("bond_term", p.length > 10 ? p[10] : "");
				r.put("appterm_date_flag", "1");
			}
		}
		return answer;
	}

	private Answer shares(String family, Account a, Map<String, String> in) {
		Answer answer = new Answer();
		String wanted = code(in);
		for (Holding h : a.holdings.values()) {
			String[] p = book.products.get(h.code);
			boolean fits = "stock".equals(family) ? book.stock(h.code) != null : p != null && p[0].equals(family);
			if (!fits || h.amount <= 0 || wanted.length() > 0 && !wanted.equals(h.code)) {
				continue;
			}
			String enable = TradeBook.amount(h.enable());
			double price = book.price(h.code);
			answer.row("fund_code", h.code, "fund_name", book.name(h.code), "prod_code", h.code,
					"prod_name", book.name(h.code), "stock_code", h.code, "stock_name", book.name(h.code),
					"fund_company", p == null ? "" : p[3], "prodta_no", p == null ? "" : p[3],
					"current_amount", TradeBook.amount(h.amount), "enable_amount", enable, "enable_shares", enable,
					"enable_sell", enable, "partition_amount", enable, "merge_amount", enable,
					"enable_return_amount", enable, "high_amount", enable, "nav", TradeBook.price(price),
					"market_value", TradeBook.money(price * h.amount));
		}
		return answer;
	}
}
