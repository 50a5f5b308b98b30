/*
 * Holds wheel labels paired with their codes, copied from two lists into arrays at matching
 * positions. size reports the label count fixed at construction.
 */
package com.wellebex.winner.application.widget.quote.util;

import java.util.List;

/**
 * 滚轮实际含义
 */
class WheelOptions {
	public WheelOptions(List<String> labels, List<Integer> codes) {
		this.labels = labels.toArray(new String[0]);
		this.codes = codes.toArray(new Integer[0]);
		this.count = labels.size();
	}
	String[] labels;
	String[] displayNames;
	Integer[] codes;
	private  int count;
	public int size() {
		return count;
	}
	
	public void setDisplayNames(String[] displayNames) {
		this.displayNames = displayNames;
	}
}
