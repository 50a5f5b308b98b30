/*
 * Holds display settings for one item: name, label, unit, format and tag as plain properties, plus
 * left, right and center modes and an enabled flag that parseSettings derives from a
 * pipe-separated string.
 */
package com.wellebex.winner.model;

public class ViewConfig {
	private String name;
	private String label;
	private String unit;
	private String format;
	private String settings;
	
	/**
	 * Defaults hold until parseSettings reads a matching pair: left 2, right 1, center 2, enabled
	 * false.
	 */
	private int leftMode = 2;
	private int rightMode = 1;
	private int centerMode = 2;
	private boolean enabled = false;
	private String tag;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public String getFormat() {
		return format;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * @return the leftMode
	 */
	public int getLeftMode() {
		return leftMode;
	}

	public void parseSettings(String settings) {
		// Null or blank input leaves everything unchanged; input with fewer than seven fields is
		// stored but leaves the modes and flag as they were.
		if (settings == null || settings.trim().length() <= 0) {
			return;
		}
		this.settings = settings;
		String[] tokens = settings.split("\\|");
		if (tokens.length < 7) {
			return;
		}
		// 处理左边模式
		if (tokens[0].equals("1") && tokens[1].equals("0")) {
			// Each mode comes from a token pair: "1","0" gives 2, "0","1" gives 1, "1","1" gives
			// 3, "0","0" gives 4, and any other pair keeps the old value. E.g. "0|1|1|1|0|0|1"
			// gives left 1, right 3, center 4 and enabled true.
			leftMode = 2;
		} else if (tokens[0].equals("0") && tokens[1].equals("1")) {
			leftMode = 1;
		} else if (tokens[0].equals("1") && tokens[1].equals("1")) {
			leftMode = 3;
		} else if (tokens[0].equals("0") && tokens[1].equals("0")) {
			leftMode = 4;
		}
		// 处理右边模式
		if (tokens[2].equals("1") && tokens[3].equals("0")) {
			rightMode = 2;
		} else if (tokens[2].equals("0") && tokens[3].equals("1")) {
			rightMode = 1;
		} else if (tokens[2].equals("1") && tokens[3].equals("1")) {
			rightMode = 3;
		} else if (tokens[2].equals("0") && tokens[3].equals("0")) {
			rightMode = 4;
		}
		// 处理中间模式
		if (tokens[4].equals("1") && tokens[5].equals("0")) {
			centerMode = 2;
		} else if (tokens[4].equals("0") && tokens[5].equals("1")) {
			centerMode = 1;
		} else if (tokens[4].equals("1") && tokens[5].equals("1")) {
			centerMode = 3;
		} else if (tokens[4].equals("0") && tokens[5].equals("0")) {
			centerMode = 4;
		}
		// 处理扩展标识
		if (tokens[6].equals("1")) {
			// Only "1" changes the flag, and only to true; other values leave it as it was.
			enabled = true;
		}
	}

	/**
	 * @return the rightMode
	 */
	public int getRightMode() {
		return rightMode;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the centerMode
	 */
	public int getCenterMode() {
		return centerMode;
	}

	public String getTag() {
		return tag;
	}
	
}
