// Stands in for the vendor SDK's security type entry in the init data.
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

public class SimpleSecuType {

	public String typeName;
	public int stockType;
	public int priceUnit;
	public int decimals;

	public SimpleSecuType(String typeName, int stockType, int priceUnit, int decimals) {
		this.typeName = typeName;
		this.stockType = stockType;
		this.priceUnit = priceUnit;
		this.decimals = decimals;
	}
}
