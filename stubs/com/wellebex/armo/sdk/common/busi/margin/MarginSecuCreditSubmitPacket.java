// Stands in for the vendor SDK's MarginSecuCreditSubmitPacket (subsystem 112, function 712).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSecuCreditSubmitPacket extends TradePacket {

	public MarginSecuCreditSubmitPacket() {
		super(112, 712);
	}

	public MarginSecuCreditSubmitPacket(byte[] body) {
		super(body);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccountCrdt(String value) {
		setInfoByParam("stock_account_crdt", value);
	}

	public void setOccurAmount(String value) {
		setInfoByParam("occur_amount", value);
	}

	public void setSeatNoCrdt(String value) {
		setInfoByParam("seat_no_crdt", value);
	}

	public void setBranchNoCrdt(String value) {
		setInfoByParam("branch_no_crdt", value);
	}

	public void setClientIdCrdt(String value) {
		setInfoByParam("client_id_crdt", value);
	}

	public void setFundAccountComm(String value) {
		setInfoByParam("fund_account_comm", value);
	}

	public void setStockAccountComm(String value) {
		setInfoByParam("stock_account_comm", value);
	}

	public void setSeatNoComm(String value) {
		setInfoByParam("seat_no_comm", value);
	}

	public void setClientIdComm(String value) {
		setInfoByParam("client_id_comm", value);
	}

	public void setGhType(String value) {
		setInfoByParam("gh_type", value);
	}

	public void setBranchNoComm(String value) {
		setInfoByParam("branch_no_comm", value);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}
}
