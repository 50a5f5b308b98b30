// Stands in for the vendor SDK's DDX query (fid 5008): big-order net buying of each asked code, in percent of the float.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteDDXQueryPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5008;

	public QuoteDDXQueryPacket() {
		super(FUNCTION_ID);
	}

	public QuoteDDXQueryPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void addCodeInfo(CodeInfo codeInfo) {
		addReqCode(codeInfo);
	}

	/** DDX of today, or "--" when the code is absent. */
	public String getDDX1Str(CodeInfo codeInfo) {
		return ddxStr(codeInfo, "ddx1");
	}

	/** DDX of the last three days, or "--" when the code is absent. */
	public String getDDX3Str(CodeInfo codeInfo) {
		return ddxStr(codeInfo, "ddx3");
	}

	/** DDX of the last ten days, or "--" when the code is absent. */
	public String getDDX10Str(CodeInfo codeInfo) {
		return ddxStr(codeInfo, "ddx10");
	}

	private String ddxStr(CodeInfo codeInfo, String key) {
		return selectCode(codeInfo) && s(key) != null ? QuoteSimpleInitPacket.DECIMALFORMAT_3.format(f(key)) : "--";
	}
}
