// Stands in for the vendor SDK's security code with a name.
package com.wellebex.armo.quote;

public class StockInfo extends CodeInfo {

	private String stockName;

	public StockInfo(String code, short codeType) {
		super(code, codeType);
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockCode() {
		return getCode();
	}
}
