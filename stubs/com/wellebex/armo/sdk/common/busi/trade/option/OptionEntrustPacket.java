// Stands in for the vendor SDK's OptionEntrustPacket (subsystem 103, function 9111).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionEntrustPacket extends TradePacket {

	public OptionEntrustPacket() {
		super(103, 9111);
	}

	public OptionEntrustPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setOptionAccount(String value) {
		setInfoByParam("option_account", value);
	}

	public void setOptionCode(String value) {
		setInfoByParam("option_code", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setEntrustOc(String value) {
		setInfoByParam("entrust_oc", value);
	}

	public void setCoveredFlag(String value) {
		setInfoByParam("covered_flag", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
