// Stand-in for the macs server: registration and activation, parameters and version, my stocks, code lookups, site info, F10, stock news, branches, files.
package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MacsService extends ClientService {
	private static final int REG_OR_ACTIVE = 1;
	private static final int PARAM_UPDATE = 2;
	private static final int VERSION = 3;
	private static final int UPLOAD_MY_STOCK = 4;
	private static final int DOWNLOAD_MY_STOCK = 5;
	private static final int STOCK_TYPE = 6;
	private static final int SITE_INFO = 7;
	private static final int STOCK_NEWS = 8;
	private static final int F10_INDEX = 9;
	private static final int F10_CONTENT = 10;
	private static final int BRANCH = 11;
	private static final int FILE_DOWN = 12;
	private static final int CODE_SEARCH = 13;
	/** The function id MyStockResultHandler reads an upload answer under. */
	static final int UPLOAD_MY_STOCK_ANSWER = 226;

	private final SecureRandom random = new SecureRandom();
	private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
	private final Map<String, String> registered = new HashMap<String, String>();
	private final Map<String, List<String[]>> myStocks = new HashMap<String, List<String[]>>();

	MacsService(StandInServer server, ClientData data) {
		super(server, data);
	}

	void install() {
		route(new MacsRegOrActivePacket(), REG_OR_ACTIVE);
		route(new MacsParamUpdatePacket(), PARAM_UPDATE);
		route(new MacsQueryVersionPacket(), VERSION);
		route(new MacsUploadMyStockPacket(), UPLOAD_MY_STOCK);
		route(new MacsDownloadMyStockPacket(), DOWNLOAD_MY_STOCK);
		route(new MacsQueryStockType(), STOCK_TYPE);
		route(new MacsSiteInfoePacket(), SITE_INFO);
		route(new MacsStockInfoIndexPacket(), STOCK_NEWS);
		route(new MacsInfoIndexF10Packet(), F10_INDEX);
		route(new MacsInfoF10Packet(), F10_CONTENT);
		route(new MacsBranchPacket(), BRANCH);
		route(new MacsFileDownPacket(), FILE_DOWN);
		route(new MacsStockExQuery(), CODE_SEARCH);
		route(new MacsCodeQuery(), CODE_SEARCH);
	}

	Reply handle(int kind, Request r) {
		TablePacket p = Tables.request(r);
		switch (kind) {
		case REG_OR_ACTIVE:
			return registerOrActivate(r, p);
		case PARAM_UPDATE:
			return paramUpdate(r, p);
		case VERSION:
			return Tables.rows(r, one(Tables.row("macs_version", data.setting("macs_version"))));
		case UPLOAD_MY_STOCK:
			return uploadMyStock(r, p);
		case DOWNLOAD_MY_STOCK:
			return downloadMyStock(r, p);
		case STOCK_TYPE:
			return stockTypes(r, p);
		case SITE_INFO:
			return siteInfo(r);
		case STOCK_NEWS:
			return stockNews(r, p);
		case F10_INDEX:
			return f10Index(r, p);
		case F10_CONTENT:
			return f10Content(r, p);
		case BRANCH:
			return branches(r, p);
		case FILE_DOWN:
			return Reply.error(-53, "文件不存在: " + p.getInfoByParam("file_name"));
		default:
			return searchCodes(r, p);
		}
	}

	private static List<Map<String, String>> one(Map<String, String> row) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row);
		return rows;
	}

	private Reply regResult(Request r, int errorNo, String errorInfo, String certificate) {
		return Tables.rows(r, one(Tables.row("error_no", String.valueOf(errorNo), "error_info", errorInfo,
				"certificate", certificate)));
	}

	private Reply registerOrActivate(Request r, TablePacket p) {
		String phone = p.getInfoByParam("mobile_tel").trim();
		String cert = p.getInfoByParam("certificate").trim();
		long action = ClientData.toLong(p.getInfoByParam("action_in"), 0);
		if (!phone.matches("1\\d{10}")) {
			return regResult(r, 1001, "手机号码不正确", "");
		}
		if (action == 1) {
			String code = String.valueOf(100000 + random.nextInt(900000));
			long validMs = 1000L * ClientData.toInt(data.setting("sms_code_valid_seconds"), 300);
			smsCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + validMs)});
			server.sendSms(phone, "您的通讯码为" + code + "，请在" + validMs / 60000 + "分钟内完成激活。");
			return regResult(r, 0, "通讯码已发送至" + phone, "");
		}
		if (action == 3) {
			if (cert.length() > 0 && cert.equals(certificate(phone))) {
				registered.put(phone, p.getInfoByParam("imei"));
				return regResult(r, 0, "激活成功", cert);
			}
			return regResult(r, 1003, "证书无效，请重新注册激活", "");
		}
		if (action != 2) {
			return regResult(r, 1009, "不支持的操作类型: " + action, "");
		}
		String code = p.getInfoByParam("password").trim();
		if (code.length() == 0) {
			if (cert.length() > 0 && cert.equals(certificate(phone))) {
				registered.put(phone, p.getInfoByParam("imei"));
				return regResult(r, 0, "激活成功", cert);
			}
			if ("1".equals(p.getInfoByParam("customer").trim())) {
				long sent = server.takeReceivedSms(phone);
				if (sent == 0 || System.currentTimeMillis() - sent > 1000L * ClientData.toInt(data.setting("sms_code_valid_seconds"), 300)) {
					return regResult(r, 1008, "未收到该手机的注册短信，请先发送短信", "");
				}
				registered.put(phone, p.getInfoByParam("imei"));
				return regResult(r, 0, "注册成功", certificate(phone));
			}
			return regResult(r, 1004, "请输入通讯码", "");
		}
		String[] sent = smsCodes.get(phone);
		if (sent == null) {
			return regResult(r, 1005, "请先获取通讯码", "");
		}
		if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
			smsCodes.remove(phone);
			return regResult(r, 1006, "通讯码已过期，请重新获取", "");
		}
		if (!sent[0].equals(code)) {
			return regResult(r, 1007, "通讯码错误", "");
		}
		smsCodes.remove(phone);
		registered.put(phone, p.getInfoByParam("imei"));
		return regResult(r, 0, "注册成功", certificate(phone));
	}

	private String certificate(String phone) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] digest = md.digest((data.setting("cert_secret") + "|" + phone).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				sb.append(String.format("%02x", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply paramUpdate(Request r, TablePacket p) {
		long version = ClientData.toLong(data.setting("param_version"), 0);
		long clientVersion = ClientData.toLong(p.getInfoByParam("client_version"), 0);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (clientVersion < version) {
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			List<String[]> params = data.rows("params");
			for (int i = 0; i < params.size(); i++) {
				String[] f = params.get(i);
				rows.add(Tables.row("group", f[0], "key", ClientData.field(f, 1), "value", ClientData.field(f, 2).replace("$today", today),
						"show_name", ClientData.field(f, 3), "type", ClientData.field(f, 4),
						"market_type", ClientData.field(f, 5), "enable", ClientData.field(f, 6)));
			}
			rows.add(Tables.row("group", "1", "key", "version", "value", String.valueOf(version), "show_name", "",
					"type", "", "market_type", "", "enable", ""));
		}
		return Tables.rows(r, rows);
	}

	private Reply uploadMyStock(Request r, TablePacket p) {
		String customer = p.getInfoByParam("customer_no").trim();
		if (customer.length() == 0) {
			return Reply.error(-51, "客户号为空").withFunctionId(UPLOAD_MY_STOCK_ANSWER);
		}
		List<String[]> list = new ArrayList<String[]>();
		String[] items = p.getInfoByParam("code").split(",");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			int dash = item.indexOf('-');
			if (dash > 0 && dash < item.length() - 1) {
				list.add(new String[] {item.substring(0, dash), item.substring(dash + 1)});
			} else if (item.length() > 0) {
				return Reply.error(-54, "自选股格式不正确: " + item).withFunctionId(UPLOAD_MY_STOCK_ANSWER);
			}
		}
		myStocks.put(customer, list);
		return Tables.ok(new TablePacket(r.getSubSystemNo(), UPLOAD_MY_STOCK_ANSWER)).withFunctionId(UPLOAD_MY_STOCK_ANSWER);
	}

	private Reply downloadMyStock(Request r, TablePacket p) {
		List<String[]> list = myStocks.get(p.getInfoByParam("customer_no").trim());
		if (list == null) {
			return Reply.error(-52, "没有找到该客户上传的自选股");
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			rows.add(Tables.row("exchange_type", list.get(i)[0], "code", list.get(i)[1]));
		}
		return Tables.rows(r, rows);
	}

	private Reply stockTypes(Request r, TablePacket p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] items = p.getInfoByParam("codes").split("[,;]");
		for (int i = 0; i < items.length; i++) {
			String code = items[i].trim();
			if (code.indexOf('-') >= 0) {
				code = code.substring(code.lastIndexOf('-') + 1);
			}
			Security s = server.getSecurity(code);
			if (s != null) {
				rows.add(Tables.row("stock_type", String.valueOf(s.codeType), "stock_code", s.code));
			}
		}
		return Tables.rows(r, rows);
	}

	private Reply siteInfo(Request r) {
		String name = data.setting("site_name") + "(" + StandInServer.HOST + ":" + StandInServer.PORT + ")";
		return Tables.rows(r, one(Tables.row("site_name", name)));
	}

	private Reply stockNews(Request r, TablePacket p) {
		String code = p.getInfoByParam("code").trim();
		List<String[]> found = new ArrayList<String[]>();
		List<String[]> articles = InfoService.newestFirst(data.rows("articles"));
		for (int i = 0; i < articles.size(); i++) {
			String[] a = articles.get(i);
			if (code.length() > 0 && ("," + a[3] + ",").indexOf("," + code + ",") >= 0) {
				found.add(a);
			}
		}
		found = Tables.page(found, 0, ClientData.toInt(p.getInfoByParam("request_num"), 0));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < found.size(); i++) {
			String[] a = found.get(i);
			rows.add(Tables.row("l_serial_no", a[0], "vc_title", a[4], "l_send_date", a[2]));
		}
		return Tables.rows(r, rows);
	}

	private Reply f10Index(Request r, TablePacket p) {
		String code = p.getInfoByParam("code").trim();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		List<String[]> f10 = data.rows("f10");
		for (int i = 0; i < f10.size(); i++) {
			String[] f = f10.get(i);
			if (f[0].equals(code)) {
				rows.add(Tables.row("filepath", f[1], "title", f[2], "offset", "0",
						"length", String.valueOf(f[3].length())));
			}
		}
		return Tables.rows(r, rows);
	}

	private Reply f10Content(Request r, TablePacket p) {
		String code = p.getInfoByParam("code").trim();
		String path = p.getInfoByParam("filepath").trim();
		List<String[]> f10 = data.rows("f10");
		for (int i = 0; i < f10.size(); i++) {
			String[] f = f10.get(i);
			if (f[0].equals(code) && f[1].equals(path)) {
				String text = f[3];
				int offset = (int) Math.max(0, Math.min(text.length(), ClientData.toLong(p.getInfoByParam("offset"), 0)));
				long length = ClientData.toLong(p.getInfoByParam("length"), 0);
				int end = length <= 0 ? text.length() : (int) Math.min(text.length(), offset + length);
				return Tables.rows(r, one(Tables.row("content", text.substring(offset, end))));
			}
		}
		return Reply.error(-55, "没有找到" + code + "的F10资料: " + path);
	}

	private Reply branches(Request r, TablePacket p) {
		String company = p.getInfoByParam("company_id").trim();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		List<String[]> list = data.rows("branches");
		for (int i = 0; i < list.size(); i++) {
			String[] b = list.get(i);
			if (company.length() == 0 || "0".equals(company) || b[1].equals(company)) {
				rows.add(Tables.row("branch_id", b[0], "name", b[2]));
			}
		}
		return Tables.rows(r, rows);
	}

	private Reply searchCodes(Request r, TablePacket p) {
		String key = p.getInfoByParam("code").trim().toUpperCase();
		int max = ClientData.toInt(p.getInfoByParam("type"), 0);
		if (max <= 0) {
			max = 20;
		}
		List<Security> found = new ArrayList<Security>();
		List<Security> all = server.getSecurities();
		for (int i = 0; i < all.size() && key.length() > 0; i++) {
			Security s = all.get(i);
			if (s.code.startsWith(key) || s.pinyin.toUpperCase().startsWith(key) || s.name.indexOf(key) >= 0) {
				found.add(s);
			}
		}
		int pages = (found.size() + max - 1) / max;
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		List<Security> page = Tables.page(found, 0, max);
		for (int i = 0; i < page.size(); i++) {
			Security s = page.get(i);
			rows.add(Tables.row("stock_code", s.code, "stock_name", s.name, "stock_py", s.pinyin,
					"exchange_type", s.getExchangeType(), "stock_type", String.valueOf(s.codeType),
					"total_page", String.valueOf(pages)));
		}
		return Tables.rows(r, rows);
	}
}
