// Stands in for the vendor SDK's OptionEntrustAmountPacket (subsystem 103, function 9110).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionEntrustAmountPacket extends TradePacket {

	public OptionEntrustAmountPacket() {
		super(103, 9110);
	}

	public OptionEntrustAmountPacket(byte[] body) {
		super(body);
	}

	public void setOptionCode(String value) {
		setInfoByParam("option_code", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setEntrustOc(String value) {
		setInfoByParam("entrust_oc", value);
	}

	public void setCoveredFlag(String value) {
		setInfoByParam("covered_flag", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
