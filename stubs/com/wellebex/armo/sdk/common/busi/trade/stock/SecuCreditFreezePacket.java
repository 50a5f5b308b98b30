// Stands in for the vendor SDK's SecuCreditFreezePacket (subsystem 103, function 711).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuCreditFreezePacket extends TradePacket {

	public SecuCreditFreezePacket() {
		super(103, 711);
	}

	public SecuCreditFreezePacket(byte[] body) {
		super(body);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
