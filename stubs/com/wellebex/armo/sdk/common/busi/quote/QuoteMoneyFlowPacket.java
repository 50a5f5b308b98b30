// Stands in for the vendor SDK's pushed money flow (fid 105): turnover in and out by order size (1 all, 2 small, 3 middle, 4 large, 5 super).
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteMoneyFlowPacket extends QuotePacket {

	public static final int FUNCTION_ID = 105;

	private int flow = 1;

	public QuoteMoneyFlowPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return selectCode(codeInfo);
	}

	public void setMoneyFlowDetailFlow(int flow) {
		this.flow = flow;
	}

	public double getM_amountIn() {
		return d("in" + flow);
	}

	public double getM_amountOut() {
		return d("out" + flow);
	}

	public String getM_amountInStr() {
		return QuoteSimpleInitPacket.DECIMALFORMAT_0.format(getM_amountIn());
	}

	public String getM_amountOutStr() {
		return QuoteSimpleInitPacket.DECIMALFORMAT_0.format(getM_amountOut());
	}

	public String getM_netAmountStr() {
		return QuoteSimpleInitPacket.DECIMALFORMAT_0.format(getM_amountIn() - getM_amountOut());
	}
}
