// Stands in for the vendor SDK's short stock info packet (fid 1281): name and previous close of each asked code.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteSimpleStockInfoPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1281;

	public QuoteSimpleStockInfoPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleStockInfoPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return selectCode(codeInfo);
	}

	public float getPrevClose() {
		return f("preClose");
	}
}
