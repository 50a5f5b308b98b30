// Stands in for the vendor SDK's SZBjhgEarlyBackOrder (subsystem 103, function 28521).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgEarlyBackOrder extends TradePacket {

	public SZBjhgEarlyBackOrder() {
		super(103, 28521);
	}

	public SZBjhgEarlyBackOrder(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setEntrustDate(String value) {
		setInfoByParam("entrust_date", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setQrpPreType(String value) {
		setInfoByParam("qrp_pre_type", value);
	}

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}

	public void setPreDate(String value) {
		setInfoByParam("pre_date", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
