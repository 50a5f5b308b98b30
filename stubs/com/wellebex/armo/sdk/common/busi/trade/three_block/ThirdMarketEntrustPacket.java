// Stands in for the vendor SDK's ThirdMarketEntrustPacket (subsystem 103, function 332).
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketEntrustPacket extends TradePacket {

	public ThirdMarketEntrustPacket() {
		super(103, 332);
	}

	public ThirdMarketEntrustPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setMarketFlag(String value) {
		setInfoByParam("market_flag", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setOppoStkaccount(String value) {
		setInfoByParam("oppo_stkaccount", value);
	}

	public void setOppoSeatno(String value) {
		setInfoByParam("oppo_seatno", value);
	}

	public void setConferNo(String value) {
		setInfoByParam("confer_no", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
