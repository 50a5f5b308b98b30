// Stand-in trade server: the credit account's contracts (financing, short sale), their repayment and return.
package standin.trade;

import java.util.List;
import java.util.Map;

/**
 * Contracts are "credit" records: compact_type 0 financing (real_compact_balance still owed), 1 short
 * sale (real_compact_amount shares still owed). Repayments and returns pay the oldest contracts first
 * (a cash repayment with pay_type 1 pays the contract of its serial_no).
 * Collateral moves shares between the credit account and the client's ordinary account (gh_type 1 in, 2 out),
 * kept as a done order of the credit account.
 */
class CreditDesk {
	private final TradeBook book;

	CreditDesk(TradeBook book) {
		this.book = book;
	}

	Answer serve(String kind, String[] spec, Account a, Map<String, String> in, double credit) {
		if ("slosellable".equals(kind)) {
			String[] s = book.stock(TradeBook.nz(in.get("stock_code")));
			if (s == null) {
				throw new Refusal(-81, "证券代码" + TradeBook.nz(in.get("stock_code")) + "不存在");
			}
			double price = TradeBook.number(in.get("entrust_price"));
			price = price > 0 ? price : book.last(s);
			long lots = (long) Math.floor(Math.max(0, credit - shortValue(a)) / (price * 100));
			Answer answer = new Answer();
			answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2],
					"enable_amount", String.valueOf(lots * 100), "enable_return_amount",
					TradeBook.amount(Math.min(owed(a, s[0]), a.holdings.get(s[0]) == null ? 0 : a.holdings.get(s[0]).enable())));
			return answer;
		} else if ("compacts".equals(kind)) {
			Answer answer = new Answer();
			boolean byQuery = spec.length > 2 && "settled".equals(spec[2]);
			String query = byQuery ? TradeBook.nz(in.get("query_type")) : "";
			List<Record> list = book.find("credit", a);
			for (int i = list.size() - 1; i >= 0; i--) {
				Record c = list.get(i);
				boolean open = c.number("real_compact_balance") + c.number("real_compact_amount") > 0;
				if ((spec.length < 3 || byQuery || spec[2].equals(c.get("compact_type"))) && RecordDesk.matches(c, in)
						&& c.containsKey("compact_id") && (query.length() == 0 || open == "1".equals(query))) {
					answer.rows.add(c);
				}
			}
			return answer;
		} else if ("slodebit".equals(kind)) {
			Answer answer = new Answer();
			for (String[] s : book.stocks.values()) {
				double owed = owed(a, s[0]);
				if (s[0].equals(in.get("stock_code")) || TradeDesk.empty(in.get("stock_code")) && owed > 0) {
					answer.row("stock_code", s[0], "stock_name", s[1], "payback_return_amount", TradeBook.amount(owed),
							"transfer_return_amount", TradeBook.amount(owed), "real_compact_amount", TradeBook.amount(owed));
				}
			}
			return answer;
		} else if ("sloreturn".equals(kind)) {
			String code = TradeBook.nz(in.get("stock_code"));
			double amount = TradeBook.number(in.get("occur_amount"));
			if (amount <= 0) {
				throw new Refusal(-84, "还券数量不正确");
			}
			if (amount > owed(a, code)) {
				throw new Refusal(-96, "还券数量超过应还数量" + TradeBook.amount(owed(a, code)));
			}
			Holding h = a.holdings.get(code);
			if (h == null || h.enable() < amount) {
				throw new Refusal(-87, "可用数量不足，可用" + TradeBook.amount(h == null ? 0 : h.enable()));
			}
			h.amount -= returned(a, code, amount);
			return Answer.done("entrust_no", book.nextNumber(), "init_date", TradeBook.today());
		} else if ("rate".equals(kind)) {
			// yearly % by term in days: the longer the term, the dearer; borrowing (ref_bs 1) 1.00 dearer than lending
			double term = Math.max(1, TradeBook.number(in.get("ref_term")));
			double rate = 1.80 + Math.min(182, term) / 100 + ("1".equals(in.get("ref_bs")) ? 1.00 : 0);
			Answer answer = new Answer();
			answer.row("stock_code", TradeBook.nz(in.get("stock_code")), "ref_term", TradeBook.amount(term),
					"ref_bs", TradeBook.nz(in.get("ref_bs")), "ref_rate", TradeBook.money(rate));
			return answer;
		} else if ("assure".equals(kind)) {
			Answer answer = new Answer();
			for (String[] s : book.stocks.values()) {
				Holding h = a.holdings.get(s[0]);
				boolean wanted = TradeDesk.empty(in.get("stock_code")) ? h != null && h.amount > 0 : s[0].equals(in.get("stock_code"));
				if (wanted && "0".equals(s[4])) {
					answer.row("stock_code", s[0], "stock_name", s[1], "exchange_type", s[2], "assure_ratio", "0.70",
							"assure_ratio_std", "0.70", "assure_status", "0", "current_amount", TradeBook.amount(h == null ? 0 : h.amount),
							"enable_amount", TradeBook.amount(h == null ? 0 : h.enable()));
				}
			}
			return answer;
		} else if ("collateral".equals(kind)) {
			Account comm = book.accounts.get(TradeBook.nz(in.get("fund_account_comm")));
			if (comm == null || comm == a || !comm.clientId.equals(a.clientId)) {
				throw new Refusal(-77, "普通资金账号" + TradeBook.nz(in.get("fund_account_comm")) + "不属于本客户");
			}
			boolean back = "2".equals(in.get("gh_type"));
			Account from = back ? a : comm;
			Account to = back ? comm : a;
			String code = TradeBook.nz(in.get("stock_code"));
			double amount = TradeBook.number(in.get("occur_amount"));
			Holding h = from.holdings.get(code);
			if (amount <= 0 || h == null || h.enable() < amount) {
				throw new Refusal(-87, "可划转数量不足，可用" + TradeBook.amount(h == null ? 0 : h.enable()));
			}
			h.amount -= amount;
			Holding t = to.holding(code);
			t.cost = (t.cost * t.amount + h.cost * amount) / (t.amount + amount);
			t.amount += amount;
			String no = book.nextNumber();
			// listed with the credit account's orders of the day (713), as done
			Record o = book.add("order", a);
			o.put("entrust_no", no);
			o.put("stock_code", code);
			o.put("stock_name", book.name(code));
			o.put("entrust_bs_name", back ? "担保品划出" : "担保品划入");
			o.put("entrust_amount", TradeBook.amount(amount));
			o.put("business_amount", TradeBook.amount(amount));
			o.put("entrust_status", "8");
			o.put("entrust_status_name", "已成");
			return Answer.done("entrust_no", no, "serial_no", no, "init_date", TradeBook.today());
		}
		return null;
	}

	/** Shares of the code still owed on short-sale contracts. */
	double owed(Account a, String code) {
		double owed = 0;
		List<Record> list = book.find("credit", a);
		for (int i = 0; i < list.size(); i++) {
			if ("1".equals(list.get(i).get("compact_type")) && code.equals(list.get(i).get("stock_code"))) {
				owed += list.get(i).number("real_compact_amount");
			}
		}
		return owed;
	}

	private double shortValue(Account a) {
		double value = 0;
		List<Record> list = book.find("credit", a);
		for (int i = 0; i < list.size(); i++) {
			if ("1".equals(list.get(i).get("compact_type"))) {
				value += list.get(i).number("real_compact_amount") * book.price(list.get(i).text("stock_code"));
			}
		}
		return value;
	}

	/** A filled short sale: a new contract owing the shares sold. */
	void shortSold(Account a, String[] s, double amount, double value, String entrustNo) {
		Record c = book.add("credit", a);
		c.put("compact_id", book.nextNumber());
		c.put("serial_no", c.text("compact_id"));
		c.put("stock_code", s[0]);
		c.put("stock_name", s[1]);
		c.put("compact_type", "1");
		c.put("compact_amount", TradeBook.amount(amount));
		c.put("real_compact_amount", TradeBook.amount(amount));
		c.put("compact_balance", TradeBook.money(value));
		c.put("entrust_no", entrustNo);
	}

	/** Returns up to amount shares of the code to the oldest short contracts; gives the shares used. */
	double returned(Account a, String code, double amount) {
		double left = amount;
		List<Record> list = book.find("credit", a);
		for (int i = 0; i < list.size() && left > 0; i++) {
			Record c = list.get(i);
			if ("1".equals(c.get("compact_type")) && code.equals(c.get("stock_code"))) {
				double part = Math.min(left, c.number("real_compact_amount"));
				c.put("real_compact_amount", TradeBook.amount(c.number("real_compact_amount") - part));
				left -= part;
			}
		}
		return amount - left;
	}

	/** Pays a cash repayment to the chosen financing contract (by serial_no), else to the oldest ones. */
	void repaid(Account a, double amount, String chosen) {
		double left = amount;
		List<Record> list = book.find("credit", a);
		for (int i = 0; i < list.size() && left > 0; i++) {
			Record c = list.get(i);
			if ("0".equals(c.get("compact_type")) && (chosen.length() == 0 || chosen.equals(c.get("serial_no")))) {
				double part = Math.min(left, c.number("real_compact_balance"));
				c.put("real_compact_balance", TradeBook.money(c.number("real_compact_balance") - part));
				c.put("debit_balance", c.text("real_compact_balance"));
				left -= part;
			}
		}
	}

	/** Money still owed on the financing contract with the serial number (0 when there is none). */
	double owedOn(Account a, String serialNo) {
		List<Record> list = book.find("credit", a);
		for (int i = 0; i < list.size(); i++) {
			if ("0".equals(list.get(i).get("compact_type")) && serialNo.equals(list.get(i).get("serial_no"))) {
				return list.get(i).number("real_compact_balance");
			}
		}
		return 0;
	}
}
