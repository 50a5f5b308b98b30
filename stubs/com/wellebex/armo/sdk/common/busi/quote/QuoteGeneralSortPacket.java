// Stands in for the vendor SDK's plain ranking request (fid 5010): a page of a market sorted by a field.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteGeneralSortPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5010;

	public QuoteGeneralSortPacket() {
		super(FUNCTION_ID);
	}

	public QuoteGeneralSortPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void setReqMarketType(short marketType) {
		req.head.put("market", String.valueOf(marketType & 0xFFFF));
	}

	public void setReqBegin(short begin) {
		req.head.put("begin", String.valueOf(begin));
	}

	public void setReqCount(short count) {
		req.head.put("count", String.valueOf(count));
	}

	public void setReqSortType(short sortType) {
		req.head.put("sort", String.valueOf(sortType));
	}
}
