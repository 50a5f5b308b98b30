// Stands in for the vendor SDK's ranking packet (fid 5009): a page of a market or code list sorted by a field, with the asked field tags per row.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

public class QuoteMacsSortPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5009;

	public QuoteMacsSortPacket() {
		this(FUNCTION_ID);
	}

	public QuoteMacsSortPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	protected QuoteMacsSortPacket(int functionId) {
		super(functionId);
	}

	protected QuoteMacsSortPacket(int functionId, byte[] body) {
		super(functionId, body);
	}

	static String tagList(byte[] tags) {
		StringBuilder sb = new StringBuilder();
		if (tags != null) {
			for (byte b : tags) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(b & 0xff);
			}
		}
		return sb.toString();
	}

	public void setMarketType(int marketType) {
		req.head.put("market", String.valueOf(marketType & 0xFFFF));
	}

	public void setBegin(short begin) {
		req.head.put("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		req.head.put("count", String.valueOf(count));
	}

	public void setSequenceId(int sortId) {
		req.head.put("sort", String.valueOf(sortId));
	}

	public void setOrder(byte order) {
		req.head.put("order", String.valueOf(order));
	}

	public void setFieldTagList(byte[] tags) {
		req.head.put("fields", tagList(tags));
	}

	public void addRequestStock(CodeInfo codeInfo) {
		addReqCode(codeInfo);
	}

	public void setStockList(List<? extends CodeInfo> codeInfos) {
		req.rows.clear();
		addReqCodes(codeInfos);
	}

	public String getSortFieldDataToStr(byte tag) {
		return row == null ? null : row.get("t" + (tag & 0xff));
	}

	public void setSortFieldData(byte tag, String value) {
		if (row != null) {
			row.put("t" + (tag & 0xff), value);
		}
	}

	/** Tag 108 holds the leading code of a block row. */
	public Object getSortFieldData(byte tag) {
		String v = getSortFieldDataToStr(tag);
		if ((tag & 0xff) == 108 && v != null) {
			return new CodeInfo(v);
		}
		return v;
	}
}
