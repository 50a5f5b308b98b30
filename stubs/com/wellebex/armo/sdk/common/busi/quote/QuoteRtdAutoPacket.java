// Stands in for the vendor SDK's pushed realtime packet (fid 101): the changed quotes of subscribed codes.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteRtdAutoPacket extends QuoteRealTimePacket {

	public static final int FUNCTION_ID = 101;

	public QuoteRtdAutoPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public boolean getAnsCodeInfo(CodeInfo codeInfo) {
		return selectCode(codeInfo);
	}

	/** Minutes since the first open of the day at the time of the push. */
	public int getMinute() {
		return i("minute");
	}

	public long getSecond() {
		return l("second");
	}

	/** Volume of the last trade, in shares. */
	public long getCurrent() {
		return l("current");
	}
}
