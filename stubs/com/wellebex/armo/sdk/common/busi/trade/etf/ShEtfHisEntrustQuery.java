// Stands in for the vendor SDK's ShEtfHisEntrustQuery (subsystem 103, function 29950).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfHisEntrustQuery extends TradePacket {

	public ShEtfHisEntrustQuery() {
		super(103, 29950);
	}

	public ShEtfHisEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
