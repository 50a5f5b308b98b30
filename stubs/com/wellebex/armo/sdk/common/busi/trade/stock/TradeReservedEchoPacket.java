// Stands in for the vendor SDK's TradeReservedEchoPacket (subsystem 103, function 29954).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeReservedEchoPacket extends TradePacket {

	public TradeReservedEchoPacket() {
		super(103, 29954);
	}

	public TradeReservedEchoPacket(byte[] body) {
		super(body);
	}

	public void setAction(String value) {
		setInfoByParam("action", value);
	}

	public void setReserveMesg(String value) {
		setInfoByParam("reserve_mesg", value);
	}
}
