// Stands in for the vendor SDK's FundDiskPartitionPacket (subsystem 103, function 7604).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDiskPartitionPacket extends TradePacket {

	public FundDiskPartitionPacket() {
		super(103, 7604);
	}

	public FundDiskPartitionPacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setAmount(String value) {
		setInfoByParam("amount", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
