// Stand-in for the info server: service directory, article lists and contents, global indexes and exchange rates (data/client.txt).
package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class InfoService extends ClientService {
	private static final int SERVICES = 1;
	private static final int SERIALS = 2;
	private static final int CONTENT = 3;
	private static final int FOREX = 4;
	private static final int GLOBAL_INDEX = 5;

	InfoService(StandInServer server, ClientData data) {
		super(server, data);
	}

	void install() {
		route(new InfoServiceNoQuery(), SERVICES);
		route(new InfoGetSerialNoPacket(), SERIALS);
		route(new InfoSerialsNoContentPacket(), CONTENT);
		route(new InfoForexQuery(), FOREX);
		route(new InfoGlobalStockIndexQuery(), GLOBAL_INDEX);
	}

	/** Articles (serial_no|service_no|send_date|codes|title|content), newest first. */
	static List<String[]> newestFirst(List<String[]> articles) {
		List<String[]> sorted = new ArrayList<String[]>(articles);
		Collections.sort(sorted, new ArticleOrder());
		return sorted;
	}

	Reply handle(int kind, Request r) {
		TablePacket p = Tables.request(r);
		int position = ClientData.toInt(p.getInfoByParam("position_str"), 0);
		int count = ClientData.toInt(p.getInfoByParam("request_num"), 0);
		switch (kind) {
		case SERVICES:
			return services(r, p.getInfoByParam("vc_service_site").trim());
		case SERIALS:
			return serials(r, p.getInfoByParam("l_service_no").trim(), position, count);
		case CONTENT:
			return content(r, p.getInfoByParam("l_serial_no").trim());
		case FOREX:
			return forex(r, p, position, count);
		default:
			return globalIndexes(r, position, count);
		}
	}

	private Reply services(Request r, String site) {
		List<String[]> list = new ArrayList<String[]>(data.rows("services"));
		Collections.sort(list, new SiteOrder());
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			String[] s = list.get(i);
			if (s[0].startsWith(site) && s[0].length() > site.length()) {
				rows.add(Tables.row("vc_service_site", s[0], "l_service_no", s[1], "l_parent_no", s[2],
						"vc_service_name", s[3]));
			}
		}
		return Tables.rows(r, rows);
	}

	private boolean isWithin(String serviceNo, String rootNo) {
		List<String[]> services = data.rows("services");
		String no = serviceNo;
		for (int depth = 0; depth < 10 && no.length() > 0 && !"0".equals(no); depth++) {
			if (no.equals(rootNo)) {
				return true;
			}
			String parent = "";
			for (int i = 0; i < services.size(); i++) {
				if (services.get(i)[1].equals(no)) {
					parent = services.get(i)[2];
				}
			}
			no = parent;
		}
		return false;
	}

	private Reply serials(Request r, String serviceNo, int position, int count) {
		List<String[]> found = new ArrayList<String[]>();
		List<String[]> articles = newestFirst(data.rows("articles"));
		for (int i = 0; i < articles.size(); i++) {
			if (isWithin(articles.get(i)[1], serviceNo)) {
				found.add(articles.get(i));
			}
		}
		found = Tables.page(found, position, count);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < found.size(); i++) {
			String[] a = found.get(i);
			rows.add(Tables.row("l_serial_no", a[0], "vc_title", a[4], "l_send_date", a[2], "l_service_no", a[1]));
		}
		return Tables.rows(r, rows);
	}

	private Reply content(Request r, String serialNo) {
		List<String[]> articles = data.rows("articles");
		for (int i = 0; i < articles.size(); i++) {
			String[] a = articles.get(i);
			if (a[0].equals(serialNo)) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				rows.add(Tables.row("l_serial_no", a[0], "vc_title", a[4], "l_send_date", a[2],
						"vc_sub_content", ClientData.field(a, 5)));
				return Tables.rows(r, rows);
			}
		}
		return Reply.error(-61, "资讯不存在或已删除: " + serialNo);
	}

	private Reply forex(Request r, TablePacket p, int position, int count) {
		String base = p.getInfoByParam("base_currency").trim();
		String local = p.getInfoByParam("local_currency").trim();
		List<String[]> found = new ArrayList<String[]>();
		List<String[]> list = data.rows("forex");
		for (int i = 0; i < list.size(); i++) {
			String[] f = list.get(i);
			if ((base.length() == 0 || f[0].equals(base)) && (local.length() == 0 || f[2].equals(local))) {
				found.add(f);
			}
		}
		found = Tables.page(found, position, count);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < found.size(); i++) {
			String[] f = found.get(i);
			rows.add(Tables.row("base_currency", f[0], "base_currency_name", f[1], "local_currency", f[2],
					"local_currency_name", f[3], "new_price", f[4], "occur_date", f[5]));
		}
		return Tables.rows(r, rows);
	}

	private Reply globalIndexes(Request r, int position, int count) {
		List<String[]> list = Tables.page(data.rows("global_index"), position, count);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			String[] g = list.get(i);
			rows.add(Tables.row("code", g[0], "simple_name", g[1], "indexbase_date", g[2], "en_indexbase", g[3],
					"en_open", g[4], "en_close", g[5], "en_max", g[6], "en_min", g[7], "en_balance", g[8],
					"en_market_value", g[9], "en_weighted_average", g[10], "en_price_up", g[11],
					"en_price_growth", g[12], "region", g[13], "simple_pinyin", g[14], "end_date", ClientData.field(g, 15)));
		}
		return Tables.rows(r, rows);
	}
}
