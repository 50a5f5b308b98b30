// Stands in for the vendor SDK's trading session of a security type: open and close in minutes after midnight.
package com.wellebex.armo.quote.initdata;

public class SecuTypeTime {

	private final int openTime;
	private final int closeTime;

	public SecuTypeTime(int openTime, int closeTime) {
		this.openTime = openTime;
		this.closeTime = closeTime;
	}

	public int getOpenTime() {
		return openTime;
	}

	public int getCloseTime() {
		return closeTime;
	}
}
