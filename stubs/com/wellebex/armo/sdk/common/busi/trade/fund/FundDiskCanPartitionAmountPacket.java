// Stands in for the vendor SDK's FundDiskCanPartitionAmountPacket (subsystem 103, function 7610).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDiskCanPartitionAmountPacket extends TradePacket {

	public FundDiskCanPartitionAmountPacket() {
		super(103, 7610);
	}

	public FundDiskCanPartitionAmountPacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public String getPartitionAmount() {
		return getInfoByParam("partition_amount");
	}

	public String getMergeAmount() {
		return getInfoByParam("merge_amount");
	}
}
