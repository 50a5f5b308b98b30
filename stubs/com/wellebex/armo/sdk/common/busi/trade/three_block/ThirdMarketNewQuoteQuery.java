// Stands in for the vendor SDK's ThirdMarketNewQuoteQuery (subsystem 103, function 393).
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketNewQuoteQuery extends TradePacket {

	public ThirdMarketNewQuoteQuery() {
		super(103, 393);
	}

	public ThirdMarketNewQuoteQuery(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setTransType(String value) {
		setInfoByParam("trans_type", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public String getEntrustAmount() {
		return getInfoByParam("entrust_amount");
	}

	public String getEntrustPrice() {
		return getInfoByParam("entrust_price");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getConferNo() {
		return getInfoByParam("confer_no");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}
}
