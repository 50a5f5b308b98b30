// Stands in for the vendor SDK's MacsQueryStockType (subsystem 106, function 231).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryStockType extends TablePacket {

	public MacsQueryStockType() {
		super(106, 231);
	}

	public MacsQueryStockType(byte[] body) {
		super(body);
	}

	public void setCodes(String value) {
		setInfoByParam("codes", value);
	}

	public String getStockType() {
		return getInfoByParam("stock_type");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}
}
