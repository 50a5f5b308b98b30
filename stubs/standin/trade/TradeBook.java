// Stand-in trade server: the trade side's state, seeded from stubs/standin/data/trade-accounts.txt.
package standin.trade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import standin.StandInServer;

class TradeBook {
	static volatile PriceSource priceSource;
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	final Map<String, String[]> stocks = new LinkedHashMap<String, String[]>();
	final Map<String, String[]> products = new LinkedHashMap<String, String[]>();
	final Map<String, String> companies = new LinkedHashMap<String, String>();
	final List<String[]> questions = new ArrayList<String[]>();
	final Map<String, String[]> functions = new HashMap<String, String[]>();
	final List<Record> records = new ArrayList<Record>();
	final List<String[]> offers = new ArrayList<String[]>();
	private int nextNo = 1001;

	TradeBook() {
		List<String> lines = StandInServer.readData("trade-accounts.txt");
		List<String[]> past = new ArrayList<String[]>();
		for (int i = 0; i < lines.size(); i++) {
			String[] f = lines.get(i).split("\\|", -1);
			if ("past".equals(f[0])) {
				past.add(f);
			} else {
				seed(f);
			}
		}
		for (int i = 0; i < past.size(); i++) {
			String[] f = past.get(i);
			pastDeal(accounts.get(f[1]), f[2], f[3], f[4], f[5], f[6]);
		}
		List<String> fns = StandInServer.readData("trade-functions.txt");
		for (int i = 0; i < fns.size(); i++) {
			String[] f = fns.get(i).trim().split("\\s+");
			functions.put(f[0], f);
		}
	}

	private void seed(String[] f) {
		String type = f[0];
		if ("account".equals(type)) {
			Account a = new Account();
			a.fundAccount = f[1];
			a.kind = Integer.parseInt(f[2]);
			a.password = f[3];
			a.fundPassword = f[4];
			a.commPassword = f[5];
			a.branchNo = f[6];
			a.clientId = f[7];
			a.clientName = f[8];
			a.mobile = f[9];
			a.idNo = f[10];
			a.riskLevel = f[11];
			a.riskLevelName = f[12];
			a.tokenSerial = f.length > 13 ? f[13] : "";
			accounts.put(a.fundAccount, a);
		} else if ("holder".equals(type)) {
			accounts.get(f[1]).holders.add(new String[] {f[2], f[3], f[4]});
		} else if ("money".equals(type)) {
			accounts.get(f[1]).money(f[2])[0] = number(f[3]);
		} else if ("hold".equals(type)) {
			Holding h = accounts.get(f[1]).holding(f[2]);
			h.amount = number(f[3]);
			h.cost = number(f[4]);
		} else if ("bank".equals(type)) {
			accounts.get(f[1]).banks.add(new String[] {f[2], f[3], f[4], f[5], f[6], f[7]});
		} else if ("stock".equals(type)) {
			stocks.put(f[1], java.util.Arrays.copyOfRange(f, 1, f.length));
		} else if ("product".equals(type)) {
			products.put(f[2], java.util.Arrays.copyOfRange(f, 1, f.length));
		} else if ("repo".equals(type)) {
			pastRepo(accounts.get(f[1]), f[2], f[3], f[4]);
		} else if ("question".equals(type)) {
			questions.add(new String[] {f[1], f[2], f[3], f[4], f[5]});
		} else if ("offer".equals(type)) {
			offers.add(f);
		} else if ("company".equals(type)) {
			companies.put(f[1], f[2]);
		}
	}

	/** A quoted-repo order of an earlier day, kept as RecordDesk keeps one sent today. */
	private void pastRepo(Account a, String code, String date, String balance) {
		String[] p = products.get(code);
		Record r = add("bjhg_order", a);
		String no = nextNumber();
		r.put("entrust_date", date);
		r.put("entrust_no", no);
		r.put("serial_no", no);
		r.put("fund_account", a.fundAccount);
		r.put("exchange_type", p[3]);
		r.put("stock_code", code);
		r.put("stock_name", p[2]);
		r.put("entrust_balance", balance);
		r.put("expire_date", plusDays(date, Integer.parseInt(p[10])));
		r.put("advance_buy_flag", "1");
		r.put("status", "1");
		r.put("status_name", "已报");
	}

	/** The yyyyMMdd date some days after the given one. */
	static String plusDays(String date, int days) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
			return f.format(new Date(f.parse(date).getTime() + days * 86400000L + 43200000L));
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(date);
		}
	}

	private void pastDeal(Account a, String date, String code, String bs, String price, String amount) {
		String[] s = stocks.get(code);
		Record o = new Record("order", a);
		o.put("entrust_date", date);
		o.put("entrust_time", "100000");
		o.put("entrust_no", nextNumber());
		o.put("exchange_type", s == null ? "1" : s[2]);
		o.put("stock_account", s == null ? "" : nz(a.stockAccount(s[2])));
		o.put("stock_code", code);
		o.put("stock_name", s == null ? code : s[1]);
		o.put("entrust_bs", bs);
		o.put("entrust_bs_name", "1".equals(bs) ? "买入" : "卖出");
		o.put("entrust_price", price);
		o.put("entrust_amount", amount);
		o.put("entrust_prop", "0");
		o.put("business_amount", amount);
		o.put("business_price", price);
		o.put("entrust_status", "8");
		o.put("entrust_status_name", "已成");
		records.add(o);
		Record d = new Record("deal", a);
		d.putAll(o);
		d.put("date", date);
		d.put("business_time", "100001");
		d.put("serial_no", nextNumber());
		d.put("business_balance", money(number(price) * number(amount)));
		records.add(d);
	}

	synchronized String nextNumber() {
		return String.valueOf(nextNo++);
	}

	String[] stock(String code) {
		return code == null ? null : stocks.get(code);
	}

	/** The last price: from the price source when it knows the code, else from the seed. */
	double last(String[] s) {
		PriceSource source = priceSource;
		double v = source == null ? 0 : source.lastPrice(s[0]);
		return v > 0 ? v : number(s[3]);
	}

	static double multiplier(String[] s) {
		return "4".equals(s[4]) ? 10000 : 1;
	}

	double price(String code) {
		String[] s = stocks.get(code);
		if (s != null) {
			return last(s) * multiplier(s);
		}
		String[] p = products.get(code);
		return p == null ? 0 : number(p[4]);
	}

	String name(String code) {
		String[] s = stocks.get(code);
		if (s != null) {
			return s[1];
		}
		String[] p = products.get(code);
		return p == null ? "" : p[2];
	}

	Record add(String family, Account owner) {
		Record r = new Record(family, owner);
		r.put("entrust_date", today());
		r.put("entrust_time", now());
		records.add(r);
		return r;
	}

	List<Record> find(String family, Account owner) {
		List<Record> list = new ArrayList<Record>();
		for (int i = 0; i < records.size(); i++) {
			Record r = records.get(i);
			if (r.family.equals(family) && (owner == null || r.owner == owner)) {
				list.add(r);
			}
		}
		return list;
	}

	static String today() {
		return format("yyyyMMdd");
	}

	static String now() {
		return format("HHmmss");
	}

	private static String format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Date());
	}

	static double number(String s) {
		if (s == null) {
			return 0;
		}
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	static String amount(double v) {
		return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
	}

	static String price(double v) {
		return String.format(Locale.US, v < 1 ? "%.4f" : "%.3f", v);
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}
}
