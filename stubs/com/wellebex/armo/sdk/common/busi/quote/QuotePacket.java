// Stands in for the vendor SDK's quote packet base: a request of head fields and code rows, and a reply read row by row.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.CommonBizPacket;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public abstract class QuotePacket extends CommonBizPacket {

	public static final int SUB_SYSTEM_NO = 109;

	protected final QuoteWire req;
	protected QuoteWire ans;
	protected Map<String, String> row;
	protected int index;

	protected QuotePacket(int functionId) {
		super(SUB_SYSTEM_NO, functionId);
		req = new QuoteWire(functionId);
	}

	protected QuotePacket(int functionId, byte[] body) {
		this(functionId);
		ans = QuoteWire.parse(body);
		if (ans.functionId != 0) {
			setFunctionId(ans.functionId);
		}
		if (!ans.rows.isEmpty()) {
			row = ans.rows.get(0);
		}
	}

	public void pack() {
	}

	@Override
	public byte[] toByteArray() {
		return req.toBytes();
	}

	public Object getAnsDataObj() {
		return ans == null || (ans.rows.isEmpty() && ans.head.isEmpty()) ? null : ans;
	}

	public byte[] getAnsData() {
		return ans == null ? null : ans.toBytes();
	}

	public void setReqCodeInfo(CodeInfo codeInfo) {
		req.rows.clear();
		addReqCode(codeInfo);
	}

	protected void addReqCode(CodeInfo codeInfo) {
		if (codeInfo != null) {
			Map<String, String> r = req.addRow();
			r.put("code", codeInfo.getCode());
			r.put("type", String.valueOf(codeInfo.getCodeType()));
		}
	}

	protected void addReqCodes(List<? extends CodeInfo> codeInfos) {
		if (codeInfos != null) {
			for (CodeInfo ci : codeInfos) {
				addReqCode(ci);
			}
		}
	}

	/** Selects the reply row of the code, by its code and code type. */
	protected boolean selectCode(CodeInfo codeInfo) {
		if (ans == null || codeInfo == null) {
			return false;
		}
		for (int i = 0; i < ans.rows.size(); i++) {
			Map<String, String> r = ans.rows.get(i);
			if (codeInfo.getCode().equals(r.get("code")) && String.valueOf(codeInfo.getCodeType()).equals(r.get("type"))) {
				row = r;
				index = i;
				return true;
			}
		}
		return false;
	}

	/** For single-code series replies: true when the head names this code. */
	protected boolean headIs(CodeInfo codeInfo) {
		return ans != null && codeInfo != null && codeInfo.getCode().equals(ans.head.get("code"))
				&& String.valueOf(codeInfo.getCodeType()).equals(ans.head.get("type"));
	}

	protected CodeInfo codeOf(Map<String, String> m) {
		if (m == null || m.get("code") == null) {
			return null;
		}
		return new CodeInfo(m.get("code"), parseInt(m.get("type")));
	}

	public CodeInfo getCodeInfo() {
		CodeInfo ci = codeOf(row);
		return ci != null ? ci : (ans == null ? null : codeOf(ans.head));
	}

	public int getDataSize() {
		return ans == null ? 0 : ans.rows.size();
	}

	public void setIndex(int index) {
		if (ans != null && index >= 0 && index < ans.rows.size()) {
			this.index = index;
			row = ans.rows.get(index);
		}
	}

	protected Map<String, String> rowAt(int i) {
		return ans == null || i < 0 || i >= ans.rows.size() ? null : ans.rows.get(i);
	}

	protected String s(String key) {
		String v = row == null ? null : row.get(key);
		if (v == null && ans != null) {
			v = ans.head.get(key);
		}
		return v;
	}

	protected float f(String key) {
		return (float) parseDouble(s(key));
	}

	protected double d(String key) {
		return parseDouble(s(key));
	}

	protected long l(String key) {
		return (long) parseDouble(s(key));
	}

	protected int i(String key) {
		return (int) parseDouble(s(key));
	}

	protected static float f(Map<String, String> m, String key) {
		return m == null ? 0 : (float) parseDouble(m.get(key));
	}

	protected static int parseInt(String v) {
		return (int) parseDouble(v);
	}

	protected static double parseDouble(String v) {
		if (v == null || v.length() == 0) {
			return 0;
		}
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	protected DecimalFormat format() {
		return QuoteSimpleInitPacket.getDecimalFormat(getCodeInfo());
	}

	protected String priceStr(float price) {
		return price == 0 ? "--" : format().format(price);
	}
}
