// Stands in for the vendor SDK's SZBjhgEarlyBack (subsystem 103, function 28518).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgEarlyBack extends TradePacket {

	public SZBjhgEarlyBack() {
		super(103, 28518);
	}

	public SZBjhgEarlyBack(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}

	public void setEntrustDate(String value) {
		setInfoByParam("entrust_date", value);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}
}
