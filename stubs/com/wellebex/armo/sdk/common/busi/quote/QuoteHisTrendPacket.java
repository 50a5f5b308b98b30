// Stands in for the vendor SDK's time-share of a past day (fid 772).
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteHisTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 772;

	public QuoteHisTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteHisTrendPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	/** yyyyMMdd */
	public void setDate(int date) {
		req.head.put("date", String.valueOf(date));
	}

	public long getDate() {
		return ans == null ? 0 : (long) parseDouble(ans.head.get("date"));
	}

	public float getPreClosedPrice() {
		return ans == null ? 0 : (float) parseDouble(ans.head.get("preClose"));
	}
}
