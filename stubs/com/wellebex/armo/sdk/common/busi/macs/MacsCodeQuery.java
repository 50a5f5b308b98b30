// Stands in for the vendor SDK's MacsCodeQuery (subsystem 106, function 200).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsCodeQuery extends TablePacket {

	public MacsCodeQuery() {
		super(106, 200);
	}

	public MacsCodeQuery(byte[] body) {
		super(body);
	}

	public void setType(long value) {
		setInfoByParam("type", String.valueOf(value));
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockPy() {
		return getInfoByParam("stock_py");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public long getStockType() {
		return getLongByParam("stock_type");
	}
}
