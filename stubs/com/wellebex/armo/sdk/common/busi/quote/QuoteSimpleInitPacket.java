// Stands in for the vendor SDK's market init data (fid 5006): markets, security types, price units and trading hours.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuoteSimpleInitPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5006;

	public static final DecimalFormat DECIMALFORMAT_0 = new DecimalFormat("0");
	public static final DecimalFormat DECIMALFORMAT_2 = new DecimalFormat("0.00");
	public static final DecimalFormat DECIMALFORMAT_3 = new DecimalFormat("0.000");

	private static QuoteSimpleInitPacket instance;

	private final List<SimpleSecuMarketData> markets = new ArrayList<SimpleSecuMarketData>();
	private final List<SimpleSecuType> types = new ArrayList<SimpleSecuType>();
	private final List<Map<String, String>> marketRows = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> typeRows = new ArrayList<Map<String, String>>();

	public QuoteSimpleInitPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleInitPacket(byte[] body) {
		super(FUNCTION_ID, body);
		for (Map<String, String> r : ans.rows) {
			int market = parseInt(r.get("market"));
			if (r.get("stockType") == null) {
				markets.add(new SimpleSecuMarketData(new SecuCRC(parseInt(r.get("crc")), market), r.get("name")));
				marketRows.add(r);
			} else {
				types.add(new SimpleSecuType(r.get("name"), parseInt(r.get("stockType")), parseInt(r.get("unit")),
						parseInt(r.get("decimals"))));
				typeRows.add(r);
			}
		}
		if (!markets.isEmpty()) {
			instance = this;
		}
	}

	public static QuoteSimpleInitPacket getInstance() {
		return instance;
	}

	public void addMarketType(Short marketType) {
		req.addRow().put("market", String.valueOf(marketType.intValue() & 0xFFFF));
	}

	public List<SimpleSecuMarketData> getSecuMarketList() {
		return markets;
	}

	public List<SecuCRC> getMarketCRCList() {
		List<SecuCRC> list = new ArrayList<SecuCRC>();
		for (SimpleSecuMarketData m : markets) {
			list.add(m.secuCRC);
		}
		return list;
	}

	/** Types of the market (code type & 0xFF00). */
	public SimpleSecuType[] getSecuTypeList(int marketType) {
		return getSecuTypeList(marketType, 0xFF00);
	}

	/** Types whose code type matches marketType under mask. */
	public SimpleSecuType[] getSecuTypeList(int marketType, int mask) {
		List<SimpleSecuType> list = new ArrayList<SimpleSecuType>();
		int m = mask & 0xFF00;
		for (SimpleSecuType t : types) {
			if ((t.stockType & m) == (marketType & m)) {
				list.add(t);
			}
		}
		return list.isEmpty() ? null : list.toArray(new SimpleSecuType[0]);
	}

	public SimpleSecuType getSecuType(int codeType) {
		int i = typeIndex(codeType);
		return i < 0 ? null : types.get(i);
	}

	public List<SecuTypeTime> getOpenCloseTime(int codeType) {
		String times = null;
		int i = typeIndex(codeType);
		if (i >= 0) {
			times = typeRows.get(i).get("times");
		}
		if (times == null || times.length() == 0) {
			Map<String, String> m = marketRow(codeType);
			times = m == null ? null : m.get("times");
		}
		if (times == null || times.length() == 0) {
			return null;
		}
		List<SecuTypeTime> list = new ArrayList<SecuTypeTime>();
		for (String span : times.split(";")) {
			String[] p = span.split("-");
			list.add(new SecuTypeTime(Integer.parseInt(p[0]), Integer.parseInt(p[1])));
		}
		return list;
	}

	public int getTimeZone(CodeInfo codeInfo) {
		Map<String, String> m = codeInfo == null ? null : marketRow(codeInfo.getCodeType());
		return m == null || m.get("timeZone") == null ? -1 : parseInt(m.get("timeZone"));
	}

	public int getSummerTimeFlag(CodeInfo codeInfo) {
		Map<String, String> m = codeInfo == null ? null : marketRow(codeInfo.getCodeType());
		return m == null ? 0 : parseInt(m.get("summer"));
	}

	public static int getDecimalPointSize(CodeInfo codeInfo) {
		if (codeInfo != null && instance != null) {
			SimpleSecuType t = instance.getSecuType(codeInfo.getCodeType());
			if (t != null) {
				return t.decimals;
			}
		}
		return 2;
	}

	public static DecimalFormat getDecimalFormat(CodeInfo codeInfo) {
		switch (getDecimalPointSize(codeInfo)) {
		case 0:
			return DECIMALFORMAT_0;
		case 3:
			return DECIMALFORMAT_3;
		case 2:
			return DECIMALFORMAT_2;
		default:
			StringBuilder sb = new StringBuilder("0.");
			for (int i = getDecimalPointSize(codeInfo); i > 0; i--) {
				sb.append('0');
			}
			return new DecimalFormat(sb.toString());
		}
	}

	private int typeIndex(int codeType) {
		for (int i = 0; i < types.size(); i++) {
			if (types.get(i).stockType == codeType) {
				return i;
			}
		}
		return -1;
	}

	private Map<String, String> marketRow(int codeType) {
		for (Map<String, String> r : marketRows) {
			if (parseInt(r.get("market")) == (codeType & 0xFF00)) {
				return r;
			}
		}
		return null;
	}
}
