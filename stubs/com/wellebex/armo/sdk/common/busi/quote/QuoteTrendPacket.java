// Stands in for the vendor SDK's time-share packet of today (fid 769).
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 769;

	public QuoteTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteTrendPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}
}
