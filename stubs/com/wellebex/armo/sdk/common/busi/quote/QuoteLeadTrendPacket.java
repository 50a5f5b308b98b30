// Stands in for the vendor SDK's index time-share with the lead line (fid 1794): lead is the equal-weight change in 1/10000.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteLeadTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 1794;

	public QuoteLeadTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLeadTrendPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public float getCurrentNLead() {
		return f(row, "lead");
	}

	public long getTopNLead() {
		float m = 0;
		for (int i = 0; i < getDataSize(); i++) {
			m = Math.max(m, f(rowAt(i), "lead"));
		}
		return (long) m;
	}

	public long getBottomNLead() {
		float m = 0;
		for (int i = 0; i < getDataSize(); i++) {
			m = Math.min(m, f(rowAt(i), "lead"));
		}
		return (long) m;
	}
}
