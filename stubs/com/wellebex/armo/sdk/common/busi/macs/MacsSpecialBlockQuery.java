// Stands in for the vendor SDK's MacsSpecialBlockQuery (subsystem 106, function 228).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsSpecialBlockQuery extends TablePacket {

	public MacsSpecialBlockQuery() {
		super(106, 228);
	}

	public MacsSpecialBlockQuery(byte[] body) {
		super(body);
	}

	public void setBlockName(String value) {
		setInfoByParam("block_name", value);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockType() {
		return getInfoByParam("stock_type");
	}
}
