// Stands in for the vendor SDK's MarginCorssSysSeatInfoPacket (subsystem 112, function 28035).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginCorssSysSeatInfoPacket extends TradePacket {

	public MarginCorssSysSeatInfoPacket() {
		super(112, 28035);
	}

	public MarginCorssSysSeatInfoPacket(byte[] body) {
		super(body);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setFundAccount(String value) {
		setInfoByParam("fund_account", value);
	}

	public void setPassword(String value) {
		setInfoByParam("password", value);
	}

	public void setBranchNo(String value) {
		setInfoByParam("branch_no", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setClientId(String value) {
		setInfoByParam("client_id", value);
	}

	public void setOpEntrustWay(String value) {
		setInfoByParam("op_entrust_way", value);
	}
}
