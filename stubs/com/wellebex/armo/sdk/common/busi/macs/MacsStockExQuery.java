// Stands in for the vendor SDK's MacsStockExQuery (subsystem 106, function 217).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockExQuery extends TablePacket {

	public MacsStockExQuery() {
		super(106, 217);
	}

	public MacsStockExQuery(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setType(int value) {
		setInfoByParam("type", String.valueOf(value));
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public long getStockType() {
		return getLongByParam("stock_type");
	}

	public long getTotalPage() {
		return getLongByParam("total_page");
	}
}
