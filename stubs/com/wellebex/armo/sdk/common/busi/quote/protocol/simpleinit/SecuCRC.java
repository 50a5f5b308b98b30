// Stands in for the vendor SDK's market version stamp in the init data.
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

public class SecuCRC {

	public int crc;
	public int marketType;

	public SecuCRC(int crc, int marketType) {
		this.crc = crc;
		this.marketType = marketType;
	}
}
