// Stand-in trade server: stock and option orders, fills, cancels, and the order, deal, holding and fund queries.
package standin.trade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a simulated book in memory. Each order is checked against the account's cash, holdings,
 * credit line and quotas, then recorded. It is then filled on the spot, matched with a chosen open
 * offer, or left open until it is withdrawn.
 */
class OrderDesk {
	private final TradeBook book;
	final CreditDesk credit;

	OrderDesk(TradeBook book) {
		this.book = book;
		this.credit = new CreditDesk(book);
		for (int i = 0; i < book.offers.size(); i++) {
			seedOffer(book.offers.get(i));
		}
	}

	/** A seed offer (offer|fund_account|stock_code|entrust_bs|entrust_prop|price|amount), entered as its owner's terminal would. */
	private void seedOffer(String[] f) {
		Map<String, String> in = new HashMap<String, String>();
		in.put("stock_code", f[2]);
		in.put("entrust_bs", f[3]);
		in.put("entrust_prop", f[4]);
		in.put("entrust_price", f[5]);
		in.put("entrust_amount", f[6]);
		entrust(0, book.accounts.get(f[1]), in);
	}

	Answer serve(String kind, int sys, int fid, Account a, Map<String, String> in) {
		if ("buyable".equals(kind)) {
			return "2".equals(in.get("entrust_bs")) ? sellable(a, in) : buyable(sys, a, in);
		} else if ("sellable".equals(kind)) {
			return sellable(a, in);
		} else if ("entrust".equals(kind)) {
			return entrust(sys, a, in);
		} else if ("withdraw".equals(kind) || "cancel".equals(kind) && subscription(a, in.get("entrust_no"))) {
			return withdraw(a, in);
		} else if ("orders".equals(kind)) {
			return list(a, in, "order", false, "1".equals(in.get("action_in")) && fid != 7723);
		} else if ("hisorders".equals(kind)) {
			return list(a, in, "order", true, false);
		} else if ("deals".equals(kind)) {
			return list(a, in, "deal", false, false);
		} else if ("hisdeals".equals(kind)) {
			return list(a, in, "deal", true, false);
		} else if ("holdings".equals(kind)) {
			return holdings(a, in);
		} else if ("optionholdings".equals(kind)) {
			return optionHoldings(a, in);
		} else if ("funds".equals(kind)) {
			return funds(a, in);
		} else if ("holders".equals(kind)) {
			return holders(a, in);
		} else if ("repay".equals(kind)) {
			return repay(a, in);
		} else if ("quota".equals(kind)) {
			return quota(a, in);
		} else if ("offers".equals(kind)) {
			return offers(in);
		} else if ("splittable".equals(kind)) {
			return splittable(a, in);
		} else if ("split".equals(kind) || "merge".equals(kind)) {
			return split(a, in, "merge".equals(kind));
		}
		return null;
	}

	private String code(Map<String, String> in) {
		String code = in.get("stock_code");
		if (TradeDesk.empty(code)) {
			code = in.get("option_code");
		}
		return TradeBook.nz(code);
	}

	private String[] knownStock(Map<String, String> in) {
		String[] s = book.stock(code(in));
		if (s == null) {
			throw new Refusal(-81, "证券代码" + code(in) + "不存在");
		}
		return s;
	}

	double credit(Account a) {
		return a.kind == 3 ? Math.max(0, a.money("0")[0] - a.finDebt) : 0;
	}

	private Answer buyable(int sys, Account a, Map<String, String> in) {
		String[] s = knownStock(in);
		double price = TradeBook.number(in.get("entrust_price"));
		if (price <= 0 || market(in.get("entrust_prop"))) {
			price = book.last(s);
		}
		double[] m = a.money("0");
		double cash = m[0] - m[1] + (sys == 112 ? credit(a) : 0);
		long lots = (long) Math.floor(Math.max(0, cash) / (price * TradeBook.multiplier(s) * unit(s)));
		Answer answer = new Answer();
		answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2], "last_price", TradeBook.price(book.last(s)),
				"enable_amount", String.valueOf(lots * unit(s)), "enable_balance", TradeBook.money(m[0] - m[1]),
				"elig_riskmatch_flag", "1", "stock_plate", warned(s) ? "S" : "", "delist_date", "", "residual_days", "",
				"warning_info", warned(s) ? "风险警示股票，买入前须签署风险警示协议" : "");
		return answer;
	}

	/** A risk-warning (ST) share, whose buyers sign the risk-warning agreement first. */
	private static boolean warned(String[] s) {
		return "0".equals(s[4]) && (s[1].startsWith("ST") || s[1].startsWith("*ST"));
	}

	/** Whether the account signed the risk-warning agreement (264) for the market and shareholder account. */
	private boolean signed(Account a, String batch) {
		List<Record> signs = book.find("risk_sign", a);
		for (int i = 0; i < signs.size(); i++) {
			if (batch.equals(signs.get(i).key)) {
				return true;
			}
		}
		return false;
	}

	/** Market-price order kinds (counterparty/own best, best five, immediate or fill-or-kill), which deal at the last price. */
	private static boolean market(String prop) {
		return prop != null && prop.length() == 1 && "QRSTUV".contains(prop);
	}

		private long unit(String[] s) {
		return "4".equals(s[4]) ? 1 : ("9".equals(s[4]) ? 10 : 100);
	}

	private Answer sellable(Account a, Map<String, String> in) {
		if (code(in).length() == 0) {
			return transferable(a);
		}
		String[] s = knownStock(in);
		Holding h = a.holdings.get(s[0]);
		double enable = h == null ? 0 : h.enable();
		Answer answer = new Answer();
		String account = stockAccount(a, s, in);
		answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2], "stock_account", account,
				"seat", a.seat(account), "enable_amount", TradeBook.amount(enable), "last_price", TradeBook.price(book.last(s)));
		return answer;
	}

	/** Without a code (the option transfer table asks so): every security held that can cover options. */
	private Answer transferable(Account a) {
		Answer answer = new Answer();
		for (Holding h : a.holdings.values()) {
			String[] s = book.stock(h.code);
			if (s != null && h.amount > 0 && !"4".equals(s[4])) {
				answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2],
						"stock_account", TradeBook.nz(a.stockAccount(s[2])), "enable_amount", TradeBook.amount(h.enable()));
			}
		}
		return answer;
	}

	private String stockAccount(Account a, String[] s, Map<String, String> in) {
		String account = in.get("stock_account");
		if (TradeDesk.empty(account)) {
			account = in.get("option_account");
		}
		if (TradeDesk.empty(account)) {
			account = a.stockAccount(s[2]);
		}
		if (account == null || !a.ownsStockAccount(account)) {
			throw new Refusal(-82, "股东账号" + TradeBook.nz(account) + "不属于该资金账号或未开通该市场");
		}
		return account;
	}

	private Answer entrust(int sys, Account a, Map<String, String> in) {
		String[] s = knownStock(in);
		String account = stockAccount(a, s, in);
		String bs = TradeBook.nz(in.get("entrust_bs"));
		boolean buy = !"2".equals(bs);
		String type = sys == 112 ? TradeBook.nz(in.get("entrust_type")) : "";
		String prop = TradeDesk.empty(in.get("entrust_prop")) ? "0" : in.get("entrust_prop");
		double last = book.last(s);
		double price = TradeBook.number(in.get("entrust_price"));
		if (price <= 0 || market(prop)) {
			if ("0".equals(prop)) {
				throw new Refusal(-83, "委托价格必须大于0");
			}
			price = last;
		}
		if ("3".equals(prop)) {
			// an ETF subscription (认购): the amount is the money, units at par, kept open until the issue
			price = 1;
		}
		double amount = TradeBook.number(in.get("entrust_amount"));
		if (amount <= 0 || amount != Math.floor(amount)) {
			throw new Refusal(-84, "委托数量不正确");
		}
		if (buy && ((long) amount) % unit(s) != 0) {
			throw new Refusal(-85, "买入数量必须为" + unit(s) + "的整数倍");
		}
		if ("P".equals(prop)) {
			return exercise(a, s, amount);
		}
		// a new-share subscription: within the quota from the market value held, paid only once allotted
		boolean ipo = "N".equals(s[4]);
		if (ipo && amount > TradeBook.number(quota(a, in).rows.get(0).get("enable_amount"))) {
			throw new Refusal(-96, "申购数量超过申购额度" + quota(a, in).rows.get(0).get("enable_amount"));
		}
		if (buy && warned(s) && !signed(a, s[2] + "," + account)) {
			throw new Refusal(-99, "未签署风险警示协议，不能买入" + s[1]);
		}
		double[] m = a.money("0");
		double cost = price * amount * TradeBook.multiplier(s);
		double financed = 0;
		if (buy) {
			double cash = m[0] - m[1];
			Holding sold = a.shorts.get(s[0]);
			if (shortSide(s, bs, in.get("entrust_oc")) && (sold == null || sold.amount < amount)) {
				throw new Refusal(-87, "可平仓数量不足，可平" + TradeBook.amount(sold == null ? 0 : sold.amount));
			}
			if (cost > cash && !ipo) {
				financed = sys == 112 && !"7".equals(type) ? cost - cash : 0;
				if (financed <= 0 || financed > credit(a)) {
					throw new Refusal(-86, "可用资金不足，需要" + TradeBook.money(cost) + "，可用" + TradeBook.money(cash));
				}
			}
		} else if ("7".equals(type)) {
			double most = TradeBook.number(credit.serve("slosellable", null, a, in, credit(a)).rows.get(0).get("enable_amount"));
			if (amount > most) {
				throw new Refusal(-88, "可融券卖出数量不足，可融券" + TradeBook.amount(most));
			}
		} else if (!shortSide(s, bs, in.get("entrust_oc"))) {
			Holding h = a.holdings.get(s[0]);
			if (h == null || h.enable() < amount) {
				throw new Refusal(-87, "可卖数量不足，可卖" + TradeBook.amount(h == null ? 0 : h.enable()));
			}
		}
		Record offer = offer(in, s, buy, amount);
		Record o = book.add("order", a);
		String no = book.nextNumber();
		o.put("entrust_no", no);
		o.put("fund_account", a.fundAccount);
		o.put("exchange_type", s[2]);
		o.put("stock_account", account);
		o.put("seat_no", a.seat(account));
		o.put("stock_code", s[0]);
		o.put("stock_name", s[1]);
		if ("4".equals(s[4])) {
			o.put("option_code", s[0]);
			o.put("option_name", s[1]);
			o.put("entrust_oc", TradeBook.nz(in.get("entrust_oc")));
		}
		o.put("entrust_bs", buy ? "1" : "2");
		o.put("entrust_bs_name", buy ? "买入" : "卖出");
		o.put("bs_name", buy ? "买入" : "卖出");
		o.put("entrust_prop", prop);
		o.put("entrust_type", type);
		o.put("entrust_price", TradeBook.price(price));
		o.put("entrust_amount", TradeBook.amount(amount));
		o.put("business_amount", "0");
		o.put("business_price", "0");
		o.put("entrust_status", "2");
		o.put("entrust_status_name", "已报");
		o.put("cancel_flag", "1");
		o.put("withdraw_flag", "1");
		o.frozen = buy ? (ipo ? 0 : cost - financed) : ("7".equals(type) || shortSide(s, bs, in.get("entrust_oc")) ? 0 : amount);
		o.financed = financed;
		if (buy) {
			m[1] += o.frozen;
			a.finDebt += financed;
		} else if (o.frozen > 0) {
			a.holdings.get(s[0]).frozen += amount;
		}
		if (offer != null) {
			fill(offer, s, offer.number("entrust_price"));
			fill(o, s, offer.number("entrust_price"));
		} else if (!ipo && !"a".equals(prop) && !"c".equals(prop) && !"e".equals(prop) && !"3".equals(prop) && (buy ? price >= last : price <= last)) {
			// A limit order priced at or through the last price fills here at once, in full, at
			// the last price. On a real exchange, such an order is matched against resting orders,
			// so it can fill at other prices, in parts or not at all.
			fill(o, s, last);
		}
		return Answer.done("entrust_no", no, "init_date", TradeBook.today());
	}

	/** Exercises a warrant: its units go, the strike is paid and the underlying shares come in (1:1). */
	private Answer exercise(Account a, String[] s, double amount) {
		if (!"W".equals(s[4])) {
			throw new Refusal(-97, s[0] + "不是可行权的权证");
		}
		Holding h = a.holdings.get(s[0]);
		if (h == null || h.enable() < amount) {
			throw new Refusal(-87, "可行权数量不足，可行权" + TradeBook.amount(h == null ? 0 : h.enable()));
		}
		double[] m = a.money("0");
		double pay = TradeBook.number(s[6]) * amount;
		if (pay > m[0] - m[1]) {
			throw new Refusal(-86, "可用资金不足，行权需要" + TradeBook.money(pay));
		}
		h.amount -= amount;
		m[0] -= pay;
		Holding u = a.holding(s[5]);
		u.cost = (u.cost * u.amount + pay) / (u.amount + amount);
		u.amount += amount;
		return Answer.done("entrust_no", book.nextNumber(), "init_date", TradeBook.today());
	}

	/** What a structured fund's holdings allow: its own units to split, twice the fewer class units to merge. */
	private Answer splittable(Account a, Map<String, String> in) {
		String[] s = structured(in);
		Answer answer = new Answer();
		answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2],
				"partition_amount", TradeBook.amount(enable(a, s[0])),
				"merge_amount", TradeBook.amount(2 * Math.min(enable(a, s[5]), enable(a, s[6]))));
		return answer;
	}

	/** Splits units of a structured fund into equal class A and B units, or merges them back. */
	private Answer split(Account a, Map<String, String> in, boolean merge) {
		String[] s = structured(in);
		double amount = TradeBook.number(in.get("amount"));
		if (amount <= 0 || amount % 2 != 0) {
			throw new Refusal(-84, "委托数量必须为2的整数倍");
		}
		double most = merge ? 2 * Math.min(enable(a, s[5]), enable(a, s[6])) : enable(a, s[0]);
		if (amount > most) {
			throw new Refusal(-87, (merge ? "可合并" : "可分拆") + "数量不足，可委托" + TradeBook.amount(most));
		}
		a.holding(s[0]).amount += merge ? amount : -amount;
		a.holding(s[5]).amount += merge ? -amount / 2 : amount / 2;
		a.holding(s[6]).amount += merge ? -amount / 2 : amount / 2;
		return Answer.done("entrust_no", book.nextNumber(), "init_date", TradeBook.today());
	}

	private String[] structured(Map<String, String> in) {
		String[] s = knownStock(in);
		if (s.length < 7 || !"L".equals(s[4])) {
			throw new Refusal(-98, s[0] + "不是可分拆合并的分级基金");
		}
		return s;
	}

	/** An option order on the short side: a sell that opens or a buy that closes. */
	private static boolean shortSide(String[] s, String bs, String oc) {
		return "4".equals(s[4]) && ("2".equals(bs) ? "O" : "C").equals(oc);
	}

	private static double enable(Account a, String code) {
		Holding h = a.holdings.get(code);
		return h == null ? 0 : h.enable();
	}

	/** The open share-transfer order an agreement trade answers (its entrust number is the confer_no). */
	private Record offer(Map<String, String> in, String[] s, boolean buy, double amount) {
		String conferNo = in.get("confer_no");
		if (TradeDesk.empty(conferNo)) {
			return null;
		}
		List<Record> list = book.find("order", null);
		for (int i = 0; i < list.size(); i++) {
			Record o = list.get(i);
			if (conferNo.equals(o.get("entrust_no")) && "2".equals(o.get("entrust_status"))
					&& s[0].equals(o.get("stock_code")) && "1".equals(o.get("entrust_bs")) != buy) {
				if (o.number("entrust_amount") != amount) {
					throw new Refusal(-89, "约定号" + conferNo + "的数量为" + o.text("entrust_amount"));
				}
				return o;
			}
		}
		throw new Refusal(-90, "约定号" + conferNo + "不存在或已成交");
	}

	private void fill(Record o, String[] s, double last) {
		Account a = o.owner;
		double amount = o.number("entrust_amount");
		double value = last * amount * TradeBook.multiplier(s);
		double[] m = a.money("0");
		Holding h = a.holding(s[0]);
		if (shortSide(s, o.text("entrust_bs"), o.get("entrust_oc"))) {
			// a sell-open takes the premium and opens a short position, a buy-close pays it and closes one
			boolean open = "2".equals(o.get("entrust_bs"));
			if (!a.shorts.containsKey(s[0])) {
				a.shorts.put(s[0], new Holding(s[0]));
			}
			a.shorts.get(s[0]).amount += open ? amount : -amount;
			m[1] -= o.frozen;
			m[0] += open ? value : -value;
		} else if ("1".equals(o.get("entrust_bs"))) {
			if (o.financed > value) {
				a.finDebt -= o.financed - value;
				o.financed = value;
			}
			m[1] -= o.frozen;
			m[0] -= value - o.financed;
			h.cost = (h.cost * h.amount + last * amount) / (h.amount + amount);
			h.amount += amount;
			if ("7".equals(o.get("entrust_type"))) {
				h.amount -= credit.returned(a, s[0], amount);
			}
			if (o.financed > 0) {
				Record c = book.add("credit", a);
				c.put("compact_id", book.nextNumber());
				c.put("serial_no", c.text("compact_id"));
				c.put("debit_balance", TradeBook.money(o.financed));
				c.put("stock_code", s[0]);
				c.put("stock_name", s[1]);
				c.put("compact_type", "0");
				c.put("compact_balance", TradeBook.money(o.financed));
				c.put("real_compact_balance", TradeBook.money(o.financed));
				c.put("entrust_no", o.text("entrust_no"));
			}
		} else if ("7".equals(o.get("entrust_type"))) {
			m[0] += value;
			credit.shortSold(a, s, amount, value, o.text("entrust_no"));
		} else {
			h.frozen -= amount;
			h.amount -= amount;
			m[0] += value;
			if ("6".equals(o.get("entrust_type"))) {
				double repaid = Math.min(a.finDebt, value);
				m[0] -= repaid;
				a.finDebt -= repaid;
				credit.repaid(a, repaid, "");
			}
		}
		o.frozen = 0;
		o.put("business_amount", o.text("entrust_amount"));
		o.put("business_price", TradeBook.price(last));
		o.put("entrust_status", "8");
		o.put("entrust_status_name", "已成");
		o.put("cancel_flag", "0");
		o.put("withdraw_flag", "0");
		Record d = book.add("deal", a);
		d.putAll(o);
		d.put("date", TradeBook.today());
		d.put("business_time", TradeBook.now());
		d.put("serial_no", book.nextNumber());
		d.put("business_balance", TradeBook.money(value));
	}

	private Answer withdraw(Account a, Map<String, String> in) {
		String no = in.get("entrust_no");
		List<Record> list = book.find("order", a);
		for (int i = 0; i < list.size(); i++) {
			Record o = list.get(i);
			if (!o.text("entrust_no").equals(no)) {
				continue;
			}
			String status = o.text("entrust_status");
			if ("8".equals(status)) {
				throw new Refusal(-91, "委托" + no + "已全部成交，不能撤单");
			}
			if ("6".equals(status)) {
				throw new Refusal(-92, "委托" + no + "已撤单，不能重复撤单");
			}
			if ("1".equals(o.get("entrust_bs"))) {
				a.money("0")[1] -= o.frozen;
				a.finDebt -= o.financed;
			} else if (o.frozen > 0) {
				a.holdings.get(o.text("stock_code")).frozen -= o.number("entrust_amount");
			}
			o.frozen = 0;
			o.financed = 0;
			o.put("entrust_status", "6");
			o.put("entrust_status_name", "已撤");
			o.put("cancel_flag", "0");
			o.put("withdraw_flag", "0");
			return Answer.done("entrust_no", no);
		}
		throw new Refusal(-93, "委托" + TradeBook.nz(no) + "不存在");
	}

	/** Whether the number names an ETF subscription (entrust_prop 3) of the account, a stock order the ETF cancel withdraws. */
	private boolean subscription(Account a, String no) {
		List<Record> list = book.find("order", a);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).text("entrust_no").equals(no) && "3".equals(list.get(i).get("entrust_prop"))) {
				return true;
			}
		}
		return false;
	}

	private Answer list(Account a, Map<String, String> in, String family, boolean history, boolean openOnly) {
		Answer answer = new Answer();
		String from = history ? RecordDesk.from(in) : TradeBook.today();
		String to = history ? RecordDesk.to(in) : TradeBook.today();
		List<Record> list = book.find(family, a);
		for (int i = list.size() - 1; i >= 0; i--) {
			Record r = list.get(i);
			String date = r.text("entrust_date");
			if (date.compareTo(from) < 0 || date.compareTo(to) > 0) {
				continue;
			}
			if (openOnly && !"2".equals(r.get("entrust_status"))) {
				continue;
			}
			if (!RecordDesk.matches(r, in)) {
				continue;
			}
			answer.rows.add(r);
		}
		return answer;
	}

	private Answer holdings(Account a, Map<String, String> in) {
		Answer answer = new Answer();
		for (Holding h : a.holdings.values()) {
			String[] s = book.stock(h.code);
			if (s == null || h.amount <= 0) {
				continue;
			}
			String account = TradeBook.nz(a.stockAccount(s[2]));
			if (!TradeDesk.empty(in.get("stock_code")) && !in.get("stock_code").equals(s[0])
					|| !TradeDesk.empty(in.get("stock_account")) && !in.get("stock_account").equals(account)
					|| !TradeDesk.empty(in.get("exchange_type")) && !in.get("exchange_type").equals(s[2])) {
				continue;
			}
			double last = book.last(s);
			double mult = TradeBook.multiplier(s);
			Map<String, String> r = answer.row("stock_code", s[0], "stock_name", s[1], "current_amount",
					TradeBook.amount(h.amount), "enable_amount", TradeBook.amount(h.enable()), "cost_price",
					TradeBook.price(h.cost), "last_price", TradeBook.price(last), "market_value",
					TradeBook.money(last * mult * h.amount), "income_balance", TradeBook.money((last - h.cost) * mult * h.amount), "exchange_type", s[2],
					"stock_account", account, "seat", a.seat(account), "seat_no", a.seat(account),
					"hold_profit", TradeBook.money((last - h.cost) * mult * h.amount), "enable_shares", TradeBook.amount(h.enable()));
			if ("4".equals(s[4])) {
				r.put("option_code", s[0]);
				r.put("option_name", s[1]);
				r.put("stock_code", "510050");
			}
		}
		return answer;
	}

	/** The option contracts held (each under its underlying's stock_code, as the option codes list them), long and short. */
	private Answer optionHoldings(Account a, Map<String, String> in) {
		Answer answer = holdings(a, in);
		for (int i = answer.rows.size() - 1; i >= 0; i--) {
			if (!answer.rows.get(i).containsKey("option_code")) {
				answer.rows.remove(i);
			} else {
				answer.rows.get(i).put("opthold_type_name", "权利仓");
			}
		}
		for (Holding h : a.shorts.values()) {
			String[] s = book.stock(h.code);
			if (h.amount > 0 && (TradeDesk.empty(in.get("option_code")) || in.get("option_code").equals(s[0]))) {
				answer.row("stock_code", "510050", "option_code", s[0], "option_name", s[1], "exchange_type", s[2],
						"current_amount", TradeBook.amount(h.amount), "enable_amount", TradeBook.amount(h.amount),
						"last_price", TradeBook.price(book.last(s)), "opthold_type_name", "义务仓");
			}
		}
		return answer;
	}

	private Answer funds(Account a, Map<String, String> in) {
		Answer answer = new Answer();
		String wanted = in.get("money_type");
		double value = 0;
		for (Holding h : a.holdings.values()) {
			value += book.price(h.code) * h.amount;
		}
		for (Map.Entry<String, double[]> e : a.money.entrySet()) {
			if (!TradeDesk.empty(wanted) && !wanted.equals(e.getKey())) {
				continue;
			}
			double[] m = e.getValue();
			boolean rmb = "0".equals(e.getKey());
			Map<String, String> r = answer.row("money_type", e.getKey(), "money_type_name", TradeDesk.moneyName(e.getKey()),
					"current_balance", TradeBook.money(m[0]), "enable_balance", TradeBook.money(m[0] - m[1]),
					"fetch_balance", TradeBook.money(m[0] - m[1]), "frozen_balance", TradeBook.money(m[1]),
					"market_value", TradeBook.money(rmb ? value : 0),
					"asset_balance", TradeBook.money(m[0] + (rmb ? value : 0)));
			if (a.kind == 3 && rmb) {
				r.put("fin_debit", TradeBook.money(a.finDebt));
				r.put("finance_debit", TradeBook.money(a.finDebt));
				r.put("need_return_balance", TradeBook.money(a.finDebt));
				r.put("enable_return_balance", TradeBook.money(Math.min(a.finDebt, m[0] - m[1])));
				r.put("high_balance", TradeBook.money(credit(a)));
			}
		}
		return answer;
	}

	private Answer holders(Account a, Map<String, String> in) {
		Answer answer = new Answer();
		for (int i = 0; i < a.holders.size(); i++) {
			String[] h = a.holders.get(i);
			if (!TradeDesk.empty(in.get("exchange_type")) && !in.get("exchange_type").equals(h[0])) {
				continue;
			}
			answer.row("exchange_type", h[0], "exchange_name", "1".equals(h[0]) ? "上海A" : ("2".equals(h[0]) ? "深圳A" : "股转"),
					"stock_account", h[1], "seat_no", h[2], "fund_account", a.fundAccount, "main_flag", "1",
					"option_account", h[1], "delist_agreement_status", "1", "risk_agreement_status", "1");
		}
		return answer;
	}

	/** Open share-transfer orders of every account (the day's agreed-price and intention offers, trans_type 6B the buys,
	 * 6S the sells): the offers an agreement trade can answer. */
	private Answer offers(Map<String, String> in) {
		Answer answer = new Answer();
		List<Record> list = book.find("order", null);
		for (int i = 0; i < list.size(); i++) {
			Record o = list.get(i);
			if (!"9".equals(o.get("exchange_type")) || !"2".equals(o.get("entrust_status"))
					|| !TradeDesk.empty(in.get("stock_code")) && !in.get("stock_code").equals(o.get("stock_code"))
					|| !TradeDesk.empty(in.get("trans_type")) && !in.get("trans_type").equals("1".equals(o.get("entrust_bs")) ? "6B" : "6S")) {
				continue;
			}
			Map<String, String> r = answer.row("stock_code", o.text("stock_code"), "stock_name", o.text("stock_name"), "exchange_type", "9",
					"entrust_bs_name", o.text("entrust_bs_name"), "entrust_bs", o.text("entrust_bs"),
					"entrust_price", o.text("entrust_price"), "entrust_amount", o.text("entrust_amount"),
					"confer_no", o.text("entrust_no"), "seat_no", o.text("seat_no"));
			// The same offer under the quote board's own names: code, price, amount, kind (OB/OS agreed-price buy/sell).
			r.put("yxzqdm", o.text("stock_code"));
			r.put("yxsbjg", o.text("entrust_price"));
			r.put("yxsbsl", o.text("entrust_amount"));
			r.put("yxmmlb", ("a".equals(o.get("entrust_prop")) ? "H" : "O") + ("1".equals(o.get("entrust_bs")) ? "B" : "S"));
		}
		return answer;
	}

	private Answer quota(Account a, Map<String, String> in) {
		Answer answer = new Answer();
		for (int i = 0; i < a.holders.size(); i++) {
			String[] holder = a.holders.get(i);
			if (!TradeDesk.empty(in.get("exchange_type")) && !in.get("exchange_type").equals(holder[0])
					|| !TradeDesk.empty(in.get("stock_account")) && !in.get("stock_account").equals(holder[1])) {
				continue;
			}
			double value = 0;
			for (Holding h : a.holdings.values()) {
				String[] s = book.stock(h.code);
				if (s != null && "0".equals(s[4]) && s[2].equals(holder[0])) {
					value += book.last(s) * h.amount;
				}
			}
			long unit = "1".equals(holder[0]) ? 1000 : 500;
			answer.row("exchange_type", holder[0], "stock_account", holder[1],
					"enable_amount", String.valueOf((long) (value / 10000) * unit));
		}
		return answer;
	}

	private Answer repay(Account a, Map<String, String> in) {
		double amount = TradeBook.number(in.get("occur_balance"));
		double[] m = a.money("0");
		if (amount <= 0) {
			throw new Refusal(-94, "还款金额必须大于0");
		}
		String chosen = "1".equals(in.get("pay_type")) ? TradeBook.nz(in.get("serial_no")) : "";
		double owed = chosen.length() > 0 ? credit.owedOn(a, chosen) : a.finDebt;
		if (amount > owed) {
			throw new Refusal(-95, "还款金额超过应还金额" + TradeBook.money(owed));
		}
		if (amount > m[0] - m[1]) {
			throw new Refusal(-86, "可用资金不足");
		}
		m[0] -= amount;
		a.finDebt -= amount;
		credit.repaid(a, amount, chosen);
		Record r = book.add("credit", a);
		String serial = book.nextNumber();
		r.put("serial_no", serial);
		r.put("compact_type", "9");
		r.put("occur_balance", TradeBook.money(amount));
		r.put("trans_name", "直接还款");
		return Answer.done("serial_no", serial, "entrust_no", serial);
	}
}
