// Stands in for the vendor SDK's MacsUploadMyStockPacket (subsystem 106, function 29924).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsUploadMyStockPacket extends TablePacket {

	public MacsUploadMyStockPacket() {
		super(106, 29924);
	}

	public MacsUploadMyStockPacket(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setCustomerNo(String value) {
		setInfoByParam("customer_no", value);
	}
}
