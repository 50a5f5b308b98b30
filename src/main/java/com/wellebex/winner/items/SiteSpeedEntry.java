/*
 * Pairs a network address with its measured speed, which starts at 0. Entries order by ascending
 * speed, so Collections.sort puts the smallest value first.
 */
package com.wellebex.winner.items;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

class SiteSpeedEntry implements Comparable {

	final NewSiteSetting setting;

	private NetworkAddr addr;
	private long speed;

	public SiteSpeedEntry(NewSiteSetting setting, NetworkAddr addr) {
		this.setting = setting;
		speed = 0l;
		this.addr = addr;
	}

	public int compareWith(SiteSpeedEntry item) {
		// Example: speeds 120 and 80 give 40, so the entry with 80 sorts first. The long
		// difference is narrowed to int.
		return (int) (this.speed - item.getSpeed());
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public NetworkAddr getAddr() {
		return addr;
	}

	@Override
	public int compareTo(Object o) {
		return this.compareWith((SiteSpeedEntry) o);
	}
}
