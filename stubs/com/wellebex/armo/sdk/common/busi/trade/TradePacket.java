// Stands in for the vendor SDK's base of the trade packets.
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class TradePacket extends TablePacket {

	public TradePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradePacket(byte[] body) {
		super(body);
	}
}
