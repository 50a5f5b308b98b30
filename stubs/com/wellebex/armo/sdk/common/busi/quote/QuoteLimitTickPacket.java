// Stands in for the vendor SDK's latest-ticks packet (fid 1539): the last asked number of trades of a code.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteLimitTickPacket extends QuoteStockTickPacket {

	public static final int FUNCTION_ID = 1539;

	public QuoteLimitTickPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLimitTickPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void setReqCount(int count) {
		req.head.put("count", String.valueOf(count));
	}
}
