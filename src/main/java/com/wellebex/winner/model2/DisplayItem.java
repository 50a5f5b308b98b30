/*
 * Holds a code, title, kind and index fixed at construction plus an optional label and alias, and
 * names itself by the first of label, alias and title that is non-null.
 */
package com.wellebex.winner.model2;

public class DisplayItem {
	private String alias;
	
	private String label;
	private String code;
	private String title;
	private int kind;
	private int index;
	
	public DisplayItem(String code, String title, int kind, int index) {
		this.code = code;
		this.title = title;
		this.kind = kind;
		this.index = index;
	}
	
	public String getCode() {
		return code;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getKind() {
		return kind;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public int getIndex() {
		return index;
	}

	/** 优先返回label，其次alias，最后title */
	public String resolveName() {
		// Only null counts as absent, so an empty label still wins; with all three null, the name
		// and toString are null.
		return (label != null) ? label : ((alias != null) ? alias : title);
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return resolveName();
	}
}
