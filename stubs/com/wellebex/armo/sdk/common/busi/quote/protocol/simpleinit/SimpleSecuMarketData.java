// Stands in for the vendor SDK's market entry in the init data.
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

public class SimpleSecuMarketData {

	public SecuCRC secuCRC;
	public String typeName;

	public SimpleSecuMarketData(SecuCRC secuCRC, String typeName) {
		this.secuCRC = secuCRC;
		this.typeName = typeName;
	}
}
