// Stands in for the vendor SDK's SZBjhgCashOrder (subsystem 103, function 28513).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgCashOrder extends TradePacket {

	public SZBjhgCashOrder() {
		super(103, 28513);
	}

	public SZBjhgCashOrder(byte[] body) {
		super(body);
	}

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
