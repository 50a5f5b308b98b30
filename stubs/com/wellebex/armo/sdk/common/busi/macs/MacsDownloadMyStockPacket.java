// Stands in for the vendor SDK's MacsDownloadMyStockPacket (subsystem 106, function 227).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsDownloadMyStockPacket extends TablePacket {

	public MacsDownloadMyStockPacket() {
		super(106, 227);
	}

	public MacsDownloadMyStockPacket(byte[] body) {
		super(body);
	}

	public void setCustomerNo(String value) {
		setInfoByParam("customer_no", value);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getCode() {
		return getInfoByParam("code");
	}
}
