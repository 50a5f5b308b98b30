// Stand-in trade server: the rows of one reply, captioned the way the trade tables show them.
package standin.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.wellebex.armo.sdk.common.busi.TablePacket;

class Answer {
	private static final Map<String, String> CAPTIONS = new HashMap<String, String>();

	static {
		String[] c = {"stock_code", "证券代码", "stock_name", "证券名称", "exchange_type", "市场",
				"stock_account", "股东账号", "seat_no", "席位", "entrust_no", "委托编号", "entrust_date", "委托日期",
				"entrust_time", "委托时间", "entrust_bs_name", "买卖方向", "entrust_price", "委托价格",
				"entrust_amount", "委托数量", "entrust_balance", "委托金额", "business_amount", "成交数量",
				"business_price", "成交价格", "business_balance", "成交金额", "business_time", "成交时间",
				"entrust_status_name", "状态", "current_amount", "当前数量", "enable_amount", "可用数量",
				"cost_price", "成本价", "last_price", "最新价", "market_value", "市值", "income_balance", "浮动盈亏",
				"money_type_name", "币种", "current_balance", "资金余额", "enable_balance", "可用资金",
				"frozen_balance", "冻结资金", "fetch_balance", "可取资金", "asset_balance", "总资产",
				"fin_debit", "融资负债", "serial_no", "流水号", "occur_balance", "发生金额", "bank_name", "银行",
				"trans_name", "业务名称", "fund_code", "产品代码", "fund_name", "产品名称", "fund_company", "公司代码",
				"company_name", "公司名称", "nav", "净值", "prod_code", "产品代码", "prod_name", "产品名称",
				"risk_level_name", "风险等级", "amount", "份额", "balance", "金额", "status_name", "状态",
				"client_name", "客户姓名", "fund_account", "资金账号", "option_code", "合约代码",
				"option_name", "合约名称", "ofcash_balance", "保留金额", "reserve_balance", "预约金额",
				"valid_date", "有效日期", "date", "日期"};
		for (int i = 0; i < c.length; i += 2) {
			CAPTIONS.put(c[i], c[i + 1]);
		}
	}

	static {
		String[] credit = {"compact_id", "合约编号", "compact_amount", "合约数量", "real_compact_amount", "未还数量",
				"compact_balance", "合约金额", "real_compact_balance", "未还金额"};
		for (int i = 0; i < credit.length; i += 2) {
			CAPTIONS.put(credit[i], credit[i + 1]);
		}
	}

	static {
		CAPTIONS.put("opthold_type_name", "持仓类别");
	}

	private static final String[] LISTED = {"stock_name", "fund_name", "prod_name", "option_name", "trans_name",
			"money_type_name", "entrust_bs_name", "entrust_price", "entrust_amount", "business_price",
			"business_amount", "entrust_status_name", "status_name", "current_amount", "enable_amount",
			"market_value", "occur_balance", "current_balance", "enable_balance", "bank_name", "stock_account",
			"nav", "company_name", "stock_code"};

	final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

	Map<String, String> row() {
		Map<String, String> r = new LinkedHashMap<String, String>();
		rows.add(r);
		return r;
	}

	Map<String, String> row(String... pairs) {
		Map<String, String> r = row();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			r.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		return r;
	}

	/** A command's reply: the numbers it gave out, with error number 0. */
	static Answer done(String... pairs) {
		Answer a = new Answer();
		Map<String, String> r = a.row(pairs);
		r.put("error_no", "0");
		r.put("error_info", "");
		return a;
	}

	/** The rows after the position, at most requestNum of them, each with its position_str. */
	Answer page(String position, String requestNum) {
		int n = (int) TradeBook.number(requestNum);
		if (n <= 0) {
			return this;
		}
		int from = (int) TradeBook.number(position);
		Answer page = new Answer();
		for (int i = from; i < rows.size() && page.rows.size() < n; i++) {
			Map<String, String> r = page.row();
			r.putAll(rows.get(i));
			r.put("position_str", String.valueOf(i + 1));
		}
		return page;
	}

	byte[] toBytes(int subSystemNo, int functionId) {
		TablePacket p = new TablePacket(subSystemNo, functionId);
		for (int i = 0; i < rows.size(); i++) {
			for (String key : rows.get(i).keySet()) {
				String title = CAPTIONS.get(key);
				if (title != null) {
					p.setColumnTitle(key, title, null);
				}
			}
		}
		List<String> listed = new ArrayList<String>();
		for (int i = 0; i < LISTED.length && listed.size() < 5 && rows.size() > 0; i++) {
			if (rows.get(0).containsKey(LISTED[i])) {
				listed.add(LISTED[i]);
			}
		}
		if (listed.size() > 0) {
			p.setListColumns(listed.toArray(new String[listed.size()]));
		}
		for (int i = 0; i < rows.size(); i++) {
			p.addRow(rows.get(i));
		}
		return p.toByteArray();
	}
}
