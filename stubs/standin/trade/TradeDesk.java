// Stand-in trade server: logins, sessions, passwords, bank transfers and the dispatch of trade-functions.txt.
package standin.trade;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;

import standin.Reply;
import standin.Request;
import standin.StandInServer;

/**
 * Installs the trade handlers: {@code TradeDesk.install(server)} registers every function id of
 * trade-functions.txt. Requests are tied to an account by the session token the login handed out,
 * else by fund_account and password. Refusals carry an error number and text.
 */
public class TradeDesk {
	static final String BANK_PASSWORD_RULE = "1|1|1|1|1|1|0";

	final TradeBook book;
	final OrderDesk orders;
	final RecordDesk kept;
	private final Random random = new Random();

	TradeDesk(TradeBook book) {
		this.book = book;
		this.orders = new OrderDesk(book);
		this.kept = new RecordDesk(book);
	}

	public static void install(StandInServer server) {
		TradeDesk desk = new TradeDesk(new TradeBook());
		for (String[] spec : desk.book.functions.values()) {
			String id = spec[0].startsWith("@") ? packetId(spec[0].substring(1)) : spec[0];
			if (id == null) {
				continue;
			}
			int slash = id.indexOf('/');
			if (slash > 0) {
				server.register(Integer.parseInt(id.substring(0, slash)),
						Integer.parseInt(id.substring(slash + 1)), new TradeHandler(desk, spec));
			} else {
				server.register(Integer.parseInt(id), new TradeHandler(desk, spec));
			}
		}
	}

	/** "subsystem/function" of the SDK packet class of that simple name, or null when there is none. */
	private static String packetId(String simpleName) {
		String[] packages = {"trade.stock", "trade.etf", "trade.fund", "trade.finance_bank",
				"trade.finance_security", "trade.finance_trust", "trade.offer_repurchase", "trade.option",
				"trade.refinance_convention", "trade.refinance_loan", "trade.sz_bjhg", "trade.three_block",
				"trade.futures", "trade.mixed_account", "margin"};
		for (int i = 0; i < packages.length; i++) {
			try {
				Object packet = Class.forName("com.wellebex.armo.sdk.common.busi." + packages[i] + "." + simpleName)
						.getDeclaredConstructor().newInstance();
				IBizPacket p = (IBizPacket) packet;
				return p.getSubSystemNo() + "/" + p.getFunctionId();
			} catch (Exception e) {
				// not in this package
			}
		}
		return null;
	}

	/** Lets the quote side's market give the last prices that orders fill at. */
	public static void setPriceSource(PriceSource source) {
		TradeBook.priceSource = source;
	}

	Reply handle(String[] spec, Request request) {
		int sys = request.getSubSystemNo();
		int fid = request.getFunctionId();
		Map<String, String> in = new HashMap<String, String>();
		Map<String, String> params = new TablePacket(request.getBody()).getParams();
		for (Map.Entry<String, String> e : params.entrySet()) {
			in.put(e.getKey(), e.getValue() == null ? "" : e.getValue().trim());
		}
		try {
			String kind = spec[1];
			if ("login".equals(kind)) {
				Account a = login(sys, fid, in);
				String token = request.getServer().issueToken(a);
				return Reply.ok(loginAnswer(a, token, in).toBytes(sys, fid)).withToken(token);
			}
			Answer answer;
			if ("mobile".equals(kind)) {
				answer = mobile(in);
			} else if ("verify".equals(kind)) {
				answer = verify(in);
			} else if ("smscode".equals(kind)) {
				answer = smsCode(request.getServer(), in);
			} else if ("codes".equals(kind)) {
				answer = kept.serve(spec, null, in);
			} else {
				answer = serve(kind, spec, sys, fid, account(request, in), in);
			}
			return Reply.ok(answer.page(in.get("position_str"), in.get("request_num")).toBytes(sys, fid));
		} catch (Refusal r) {
			return Reply.error(r.errorNo, r.getMessage());
		}
	}

	private Answer serve(String kind, String[] spec, int sys, int fid, Account a, Map<String, String> in) {
		if ("password".equals(kind)) {
			return password(a, in);
		} else if ("userinfo".equals(kind)) {
			return userInfo(a);
		} else if ("banks".equals(kind)) {
			return banks(a, in);
		} else if ("transfer".equals(kind)) {
			return transfer(a, in);
		} else if ("bankbalance".equals(kind)) {
			return bankBalance(a, in);
		} else if ("transfers".equals(kind)) {
			return kept.list(a, in, new String[] {"transfer", "allot"});
		} else if ("fundaccounts".equals(kind)) {
			return fundAccounts(a);
		} else if ("allot".equals(kind)) {
			return allot(a, in);
		} else if ("questions".equals(kind)) {
			return questions();
		} else if ("riskset".equals(kind)) {
			return riskSet(a, in);
		} else if ("risklevel".equals(kind)) {
			return riskLevel(a, in);
		} else if ("riskmatch".equals(kind)) {
			return riskMatch(a, in);
		} else if ("dynsync".equals(kind)) {
			return synchronize(a, in);
		} else if ("reserve".equals(kind)) {
			if (!empty(in.get("reserve_mesg"))) {
				a.reserveMessage = in.get("reserve_mesg");
			}
			return Answer.done("user_reserve_mesg", a.reserveMessage);
		}
		Answer answer = orders.credit.serve(kind, spec, a, in, orders.credit(a));
		if (answer == null) {
			answer = orders.serve(kind, sys, fid, a, in);
		}
		if (answer == null) {
			answer = kept.serve(spec, a, in);
		}
		return answer;
	}

	Account account(Request request, Map<String, String> in) {
		String fundAccount = in.get("fund_account");
		Object owner = request.getTokenOwner();
		if (!(owner instanceof Account) && !empty(in.get("SessionNo"))) {
			Object byNumber = request.getServer().getTokenOwner(in.get("SessionNo"));
			if (byNumber instanceof Account) {
				owner = byNumber;
			} else {
				throw new Refusal(ErrorUtils.SESSION_TIME_OUT, "会话已失效，请重新登录");
			}
		}
		if (owner instanceof Account) {
			Account a = (Account) owner;
			if (empty(fundAccount) || fundAccount.equals(a.fundAccount)) {
				return a;
			}
			Account other = book.accounts.get(fundAccount);
			if (other != null && other.clientId.equals(a.clientId)) {
				return other;
			}
		}
		if (!empty(fundAccount)) {
			Account a = book.accounts.get(fundAccount);
			if (a != null && a.password.equals(in.get("password"))) {
				return a;
			}
		}
		if (!empty(request.getToken()) && owner == null) {
			throw new Refusal(ErrorUtils.SESSION_TIME_OUT, "会话已超时，请重新登录");
		}
		throw new Refusal(ErrorUtils.SESSION_TIME_OUT, "尚未登录或会话已失效，请重新登录");
	}

	private Account findAccount(String content) {
		if (empty(content)) {
			return null;
		}
		Account a = book.accounts.get(content);
		if (a != null) {
			return a;
		}
		for (Account each : book.accounts.values()) {
			if (content.equals(each.clientId) || each.ownsStockAccount(content)) {
				return each;
			}
		}
		return null;
	}

	private Account login(int sys, int fid, Map<String, String> in) {
		String content = in.get("account_content");
		if (empty(content)) {
			content = in.get("fund_account");
		}
		Account a = findAccount(content);
		if (a == null) {
			throw new Refusal(-51, "账号" + TradeBook.nz(content) + "不存在");
		}
		int want = fid == 28017 ? 2 : (sys == 112 ? 3 : 1);
		if ("6".equals(in.get("input_content")) && a.kind != want) {
			// input content 6: a client number, which names the client's account of the system logged in to
			for (Account each : book.accounts.values()) {
				if (each.kind == want && each.clientId.equals(a.clientId)) {
					a = each;
				}
			}
		}
		if (a.kind != want && !(want == 1 && a.kind == 4)) {
			throw new Refusal(-52, "账号" + content + "不是" + kindName(want) + "账号");
		}
		if (!a.password.equals(in.get("password"))) {
			throw new Refusal(-53, "交易密码错误");
		}
		if (!empty(in.get("comm_password")) && !in.get("comm_password").equals(a.commPassword)) {
			throw new Refusal(-54, "通讯密码错误");
		}
		if (!empty(in.get("dyn_pwd")) && tokenMinute(a, in.get("dyn_pwd"), 1) == null) {
			throw new Refusal(-55, "动态密码错误");
		}
		if (!empty(in.get("mob_ck_code")) && !in.get("mob_ck_code").equals(a.smsCode)) {
			throw new Refusal(-56, "短信验证码错误或已失效");
		}
		a.smsCode = null;
		return a;
	}

	/**
	 * The code an OTP token shows in a minute (counted from the epoch): six digits from its serial and the minute.
	 * A client's token may run fast or slow; the server keeps the offset the last synchronisation found.
	 */
	public static String tokenCode(String serial, long minute) {
		return String.format("%06d", Math.abs((serial + ":" + minute).hashCode()) % 1000000);
	}

	/** The token minute (server minute plus the account's offset, within the window) that shows the code, or null. */
	private static Long tokenMinute(Account a, String code, long window) {
		long now = System.currentTimeMillis() / 60000 + a.tokenOffset;
		for (long m = now - window; a.tokenSerial.length() > 0 && m <= now + window; m++) {
			if (tokenCode(a.tokenSerial, m).equals(code)) {
				return Long.valueOf(m);
			}
		}
		return null;
	}

	/** Synchronises a client's token from two codes it showed one after the other (searching an hour either way). */
	private Answer synchronize(Account a, Map<String, String> in) {
		if (a.tokenSerial.length() == 0 || !a.tokenSerial.equals(in.get("token_id"))) {
			throw new Refusal(-63, "令牌序列号" + TradeBook.nz(in.get("token_id")) + "与账号不符");
		}
		long saved = a.tokenOffset;
		a.tokenOffset = 0;
		Long first = tokenMinute(a, in.get("dyn_pwd1"), 60);
		if (first == null || !tokenCode(a.tokenSerial, first.longValue() + 1).equals(in.get("dyn_pwd2"))) {
			a.tokenOffset = saved;
			throw new Refusal(-64, "动态密码不连续，令牌同步失败");
		}
		a.tokenOffset = first.longValue() + 1 - System.currentTimeMillis() / 60000;
		return Answer.done("serial_no", book.nextNumber());
	}

	private Answer loginAnswer(Account a, String token, Map<String, String> in) {
		Answer answer = new Answer();
		Map<String, String> r = answer.row("fund_account", a.fundAccount, "branch_no", a.branchNo,
				"client_id", a.clientId, "client_name", a.clientName, "session_no", token,
				"user_code", a.clientId, "init_date", TradeBook.today(), "login_date", TradeBook.today(),
				"login_time", TradeBook.now(), "asset_type", a.kind == 3 ? "1" : "0",
				"corp_end_date", String.valueOf(Integer.parseInt(TradeBook.today()) + 10000),
				"corp_risk_level", a.riskLevel, "corp_risklevel_name", a.riskLevelName,
				"valid_flag", "0".equals(a.riskLevel) ? "2" : "0", // 2: the risk test not taken yet, 0: in force
				"alert_info", "", "user_reserve_mesg", a.reserveMessage, "last_op_ip", a.lastIp,
				"last_mac_addr", a.lastMac, "last_login_region", a.lastLoginDate.length() > 0 ? "本机" : "",
				"last_login_date", a.lastLoginDate, "last_login_time", a.lastLoginTime,
				"entrust_safety", TradeBook.nz(in.get("entrust_safety")), "terminal_way", "");
		r.put("error_no", "0");
		a.lastLoginDate = TradeBook.today();
		a.lastLoginTime = TradeBook.now();
		a.lastIp = "127.0.0.1";
		a.lastMac = TradeBook.nz(in.get("mac_addr"));
		return answer;
	}

	private static String kindName(int kind) {
		return kind == 2 ? "期货" : (kind == 3 ? "融资融券" : "证券");
	}

	private Answer password(Account a, Map<String, String> in) {
		String type = in.get("password_type");
		String old = empty(in.get("old_password")) ? in.get("password") : in.get("old_password");
		String fresh = in.get("new_password");
		boolean fund = "1".equals(type);
		boolean comm = "3".equals(type);
		String current = fund ? a.fundPassword : (comm ? a.commPassword : a.password);
		if (!current.equals(old)) {
			throw new Refusal(-53, "原密码错误");
		}
		if (empty(fresh) || !fresh.matches("\\d{6}")) {
			throw new Refusal(-57, "新密码必须为6位数字");
		}
		if (!empty(in.get("new_password_check")) && !fresh.equals(in.get("new_password_check"))) {
			throw new Refusal(-58, "两次输入的新密码不一致");
		}
		if (fund) {
			a.fundPassword = fresh;
		} else if (comm) {
			a.commPassword = fresh;
		} else {
			a.password = fresh;
		}
		return Answer.done("serial_no", book.nextNumber());
	}

	private Answer userInfo(Account a) {
		Answer answer = new Answer();
		answer.row("fund_account", a.fundAccount, "client_id", a.clientId, "client_name", a.clientName,
				"branch_no", a.branchNo, "id_kind", "0", "id_no", a.idNo, "mobile_tel", a.mobile,
				"client_risklevel", a.riskLevel, "client_risklevel_name", a.riskLevelName,
				"corp_risk_level", a.riskLevel, "main_flag", "1", "asset_prop", a.kind == 3 ? "7" : "0",
				"fund_risklevel", a.riskLevel, "fund_risklevel_name", a.riskLevelName, "valid_flag", "1",
				"op_status", "0");
		return answer;
	}

	private Answer questions() {
		Answer answer = new Answer();
		for (int i = 0; i < book.questions.size(); i++) {
			String[] q = book.questions.get(i);
			answer.row("qu_code", q[0], "qu_text", q[1], "qu_choice", q[2], "choice_text", q[3], "choice_score", q[4],
					"remark", "", "question_no", q[0], "question_text", q[1], "question_kind", "0",
					"question_choice", q[2]);
		}
		return answer;
	}

	private Answer riskSet(Account a, Map<String, String> in) {
		String batch = empty(in.get("CommBatchEntrustInfo")) ? in.get("batch_entrust_info") : in.get("CommBatchEntrustInfo");
		String[] items = TradeBook.nz(batch).split("[;|]");
		int score = 0;
		int answered = 0;
		for (int i = 0; i < items.length; i++) {
			String[] f = items[i].split(",");
			for (int j = 0; j < book.questions.size() && f.length > 1; j++) {
				String[] q = book.questions.get(j);
				String choice = f.length > 3 ? f[2] : f[1];
				if (q[0].equals(f[0].trim()) && q[2].equals(choice.trim())) {
					score += Integer.parseInt(q[4]);
					answered++;
				}
			}
		}
		if (answered == 0) {
			throw new Refusal(-61, "未提交有效的问卷答案");
		}
		Map<String, Integer> best = new HashMap<String, Integer>();
		int max = 0;
		for (int j = 0; j < book.questions.size(); j++) {
			String[] q = book.questions.get(j);
			Integer old = best.get(q[0]);
			int v = Integer.parseInt(q[4]);
			if (old == null || old < v) {
				max += v - (old == null ? 0 : old);
				best.put(q[0], v);
			}
		}
		int level = Math.min(5, 1 + score * 5 / (max + 1));
		setRisk(a, String.valueOf(level));
		return Answer.done("client_risklevel", a.riskLevel, "client_risklevel_name", a.riskLevelName,
				"corp_risk_level", a.riskLevel, "total_score", String.valueOf(score),
				"invest_advice", "建议投资" + a.riskLevelName + "及以下风险等级的产品");
	}

	private Answer riskLevel(Account a, Map<String, String> in) {
		String level = empty(in.get("client_risklevel")) ? in.get("corp_risk_level") : in.get("client_risklevel");
		if (!empty(level)) {
			if (!level.matches("[1-5]")) {
				throw new Refusal(-62, "风险等级" + level + "不正确");
			}
			setRisk(a, level);
		}
		return userInfo(a);
	}

	private void setRisk(Account a, String level) {
		String[] names = {"保守型", "谨慎型", "稳健型", "积极型", "激进型"};
		a.riskLevel = level;
		a.riskLevelName = names[Integer.parseInt(level) - 1];
	}

	private Answer riskMatch(Account a, Map<String, String> in) {
		String[] p = book.products.get(TradeBook.nz(in.get("fund_code")));
		if (p == null) {
			throw new Refusal(-81, "基金代码" + TradeBook.nz(in.get("fund_code")) + "不存在");
		}
		boolean fits = TradeBook.number(p[5]) <= TradeBook.number(a.riskLevel);
		Answer answer = new Answer();
		answer.row("fund_code", p[1], "fund_risklevel", p[5], "fund_risklevel_name", p[6],
				"client_risklevel", a.riskLevel, "client_risklevel_name", a.riskLevelName,
				"risk_flag", fits ? "0" : "1", "enable_flag", fits ? "1" : "0",
				"error_info", fits ? "" : "该产品风险等级(" + p[6] + ")高于您的风险承受能力(" + a.riskLevelName + ")");
		return answer;
	}

	private Answer mobile(Map<String, String> in) {
		Account a = findAccount(in.get("account_content"));
		if (a == null) {
			throw new Refusal(-51, "账号不存在");
		}
		Answer answer = new Answer();
		answer.row("mobiletelephone", a.mobile.substring(0, 3) + "****" + a.mobile.substring(7), "id_kind", "0");
		return answer;
	}

	private Answer verify(Map<String, String> in) {
		Account a = findAccount(in.get("account_content"));
		if (a == null || !a.idNo.equals(in.get("id_no"))) {
			throw new Refusal(-59, "证件号码与账号不符");
		}
		Answer answer = new Answer();
		answer.row("fund_account", a.fundAccount, "client_id", a.clientId, "mobiletelephone", a.mobile);
		return answer;
	}

	private Answer smsCode(StandInServer server, Map<String, String> in) {
		Account a = book.accounts.get(TradeBook.nz(in.get("fund_account")));
		if (a == null) {
			a = findAccount(in.get("client_id"));
		}
		if (a == null) {
			throw new Refusal(-51, "账号不存在");
		}
		a.smsCode = String.valueOf(100000 + random.nextInt(900000));
		server.sendSms(a.mobile, "您的交易登录验证码为" + a.smsCode + "，请勿泄露。");
		return Answer.done("serial_no", book.nextNumber());
	}

	private Answer banks(Account a, Map<String, String> in) {
		Answer answer = new Answer();
		for (int i = 0; i < a.banks.size(); i++) {
			String[] b = a.banks.get(i);
			if (!empty(in.get("money_type")) && !b[0].equals(in.get("money_type"))) {
				continue;
			}
			answer.row("bank_no", b[1], "bank_name", b[2], "money_type", b[0], "money_type_name", moneyName(b[0]),
					"bank_account", b[3], "fund_account", a.fundAccount, "bank_password_require", BANK_PASSWORD_RULE,
					"showpassword", BANK_PASSWORD_RULE);
		}
		return answer;
	}

	private String[] checkedBank(Account a, Map<String, String> in) {
		String[] b = a.bank(in.get("bank_no"), in.get("money_type"));
		if (b == null) {
			throw new Refusal(-71, "未开通该银行的银证转账");
		}
		if (!b[4].equals(in.get("bank_password"))) {
			throw new Refusal(-72, "银行密码错误");
		}
		if (!empty(in.get("fund_password")) && !in.get("fund_password").equals(a.fundPassword)) {
			throw new Refusal(-73, "资金密码错误");
		}
		return b;
	}

	private Answer transfer(Account a, Map<String, String> in) {
		String[] b = checkedBank(a, in);
		double amount = TradeBook.number(in.get("occur_balance"));
		if (amount <= 0) {
			throw new Refusal(-74, "转账金额必须大于0");
		}
		double[] m = a.money(b[0]);
		double bankBalance = TradeBook.number(b[5]);
		boolean toSecurities = !"2".equals(in.get("transfer_direction"));
		if (toSecurities && amount > bankBalance) {
			throw new Refusal(-75, "银行余额不足");
		}
		if (!toSecurities && amount > m[0] - m[1]) {
			throw new Refusal(-76, "可取资金不足");
		}
		b[5] = TradeBook.money(bankBalance + (toSecurities ? -amount : amount));
		m[0] += toSecurities ? amount : -amount;
		String side = a.kind == 2 ? "期货" : "证券";
		String serial = bankRecord(a, b, toSecurities ? "银行转" + side : side + "转银行", amount,
				toSecurities ? "1" : "2");
		return Answer.done("serial_no", serial, "entrust_no", serial);
	}

	private String bankRecord(Account a, String[] b, String name, double amount, String direction) {
		Record r = book.add("transfer", a);
		String serial = book.nextNumber();
		r.put("serial_no", serial);
		r.put("entrust_no", serial);
		r.put("fund_account", a.fundAccount);
		r.put("bank_no", b[1]);
		r.put("bank_name", b[2]);
		r.put("money_type", b[0]);
		r.put("money_type_name", moneyName(b[0]));
		r.put("trans_name", name);
		r.put("transfer_direction", direction);
		r.put("occur_balance", TradeBook.money(amount));
		r.put("entrust_status_name", "成功");
		r.put("error_no", "0");
		return serial;
	}

	private Answer bankBalance(Account a, Map<String, String> in) {
		String[] b = checkedBank(a, in);
		double balance = TradeBook.number(b[5]);
		String serial = bankRecord(a, b, "查询银行余额", balance, "3");
		return Answer.done("bankbalance", TradeBook.money(balance), "serial_no", serial,
				"entrust_no", serial, "occur_balance", TradeBook.money(balance));
	}

	private Answer fundAccounts(Account a) {
		Answer answer = new Answer();
		for (Account each : book.accounts.values()) {
			if (!each.clientId.equals(a.clientId)) {
				continue;
			}
			for (Map.Entry<String, double[]> e : each.money.entrySet()) {
				double[] m = e.getValue();
				String[] b = each.bank(null, e.getKey());
				answer.row("fund_account", each.fundAccount, "main_flag", each == a ? "1" : "0",
						"main_flag_name", each == a ? "主账户" : "辅账户", "money_type", e.getKey(),
						"money_type_name", moneyName(e.getKey()), "current_balance", TradeBook.money(m[0]),
						"enable_balance", TradeBook.money(m[0] - m[1]), "collect_balance", TradeBook.money(each == a ? 0 : m[0] - m[1]),
						"bank_name", b == null ? "" : b[2],
						"bank_no", b == null ? "" : b[1]);
			}
		}
		return answer;
	}

	private Answer allot(Account a, Map<String, String> in) {
		Account out = book.accounts.get(TradeBook.nz(in.get("fund_account_out")));
		Account into = book.accounts.get(TradeBook.nz(in.get("fund_account_in")));
		if (out == null || into == null || !out.clientId.equals(a.clientId) || !into.clientId.equals(a.clientId)) {
			throw new Refusal(-77, "资金账号不属于本客户");
		}
		if (out == into) {
			throw new Refusal(-78, "转出与转入账号相同");
		}
		String moneyType = empty(in.get("money_type")) ? "0" : in.get("money_type");
		double amount = TradeBook.number(in.get("occur_balance"));
		double[] m = out.money(moneyType);
		if (amount <= 0 || amount > m[0] - m[1]) {
			throw new Refusal(-76, "可用资金不足");
		}
		m[0] -= amount;
		into.money(moneyType)[0] += amount;
		Record r = book.add("allot", a);
		String serial = book.nextNumber();
		r.put("serial_no", serial);
		r.put("fund_account_out", out.fundAccount);
		r.put("fund_account_in", into.fundAccount);
		r.put("money_type", moneyType);
		r.put("trans_name", "资金划转");
		r.put("occur_balance", TradeBook.money(amount));
		r.put("entrust_status_name", "成功");
		return Answer.done("serial_no", serial);
	}

	static String moneyName(String moneyType) {
		return "1".equals(moneyType) ? "美元" : ("2".equals(moneyType) ? "港币" : "人民币");
	}

	static boolean empty(String s) {
		return s == null || s.length() == 0;
	}
}
