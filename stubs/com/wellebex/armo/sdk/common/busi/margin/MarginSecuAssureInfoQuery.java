// Stands in for the vendor SDK's MarginSecuAssureInfoQuery (subsystem 112, function 714).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSecuAssureInfoQuery extends TradePacket {

	public MarginSecuAssureInfoQuery() {
		super(112, 714);
	}

	public MarginSecuAssureInfoQuery(byte[] body) {
		super(body);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public String getAssureRatio() {
		return getInfoByParam("assure_ratio");
	}

	public String getAssureRatioStd() {
		return getInfoByParam("assure_ratio_std");
	}

	public String getAssureStatus() {
		return getInfoByParam("assure_status");
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}
}
