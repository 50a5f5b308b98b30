// Stands in for the vendor SDK's ex-right record: time in seconds, bonus shares per share, cash per share.
package com.wellebex.armo.sdk.common.busi.quote.fields.XR;

public class XRItem {

	public long time;
	public int date;
	public float bonus;
	public float cash;

	public XRItem(long time, int date, float bonus, float cash) {
		this.time = time;
		this.date = date;
		this.bonus = bonus;
		this.cash = cash;
	}
}
