// Stands in for the vendor SDK's K-line packet for special markets (block indices); same reply as the plain K-line.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteBigKlinePacket extends QuoteKlinePacket {

	public QuoteBigKlinePacket() {
		super();
		req.head.put("big", "1");
	}

	public QuoteBigKlinePacket(byte[] body) {
		super(body);
	}
}
