// Stands in for the vendor SDK's MarginSloDebitQuery (subsystem 112, function 722).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSloDebitQuery extends TradePacket {

	public MarginSloDebitQuery() {
		super(112, 722);
	}

	public MarginSloDebitQuery(byte[] body) {
		super(body);
	}

	public String getPaybackReturnAmount() {
		return getInfoByParam("payback_return_amount");
	}

	public String getTransferReturnAmount() {
		return getInfoByParam("transfer_return_amount");
	}

	public void setQueryType(String value) {
		setInfoByParam("query_type", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}
}
