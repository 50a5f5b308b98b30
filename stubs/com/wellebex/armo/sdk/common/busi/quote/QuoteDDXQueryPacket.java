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
		return selectCode(codeInfo) && s("ddx1") != null ? QuoteSimpleInitPacket.DECIMALFORMAT_3.format(f("ddx1")) : "--";
	}

	/** DDX of the last three days, or "--" when the code is absent. */
	public String getDDX3Str(CodeInfo codeInfo) {
		return selectCode(codeInfo) && s("ddx3") != null ? QuoteSimpleInitPacket.DECIMALFORMAT_3.format(f("ddx3")) : "--";
	}

	/** DDX of the last ten days, or "--" when the code is absent. */
	public String getDDX10Str(CodeInfo codeInfo) {
		return selectCode(codeInfo) && s("ddx10") != null ? QuoteSimpleInitPacket.DECIMALFORMAT_3.format(f("ddx10")) : "--";
	}
}
