/*
 * Holds one grid column's title, data index, text size, gravity and optional child columns, with
 * setters for changing them after construction.
 */
package com.wellebex.winner.model;

import android.view.Gravity;

/**
 * Describes a column of the custom grid view (ListFixedView).
 */
public class ColumnDef {

	/**
	 * Defaults apply when a constructor leaves a field unset: title "--", index -1, text size 15
	 * and centered gravity.
	 */
	String title = "--";
	int index = -1;
	float textSize = 15f;
	int gravity = Gravity.CENTER;
	/**
	 * Stays null unless setChildren is called; getChildren hands back the same array.
	 */
	ColumnDef[] children = null;
	final QuoteTableAdapter owner;
	
	public ColumnDef(QuoteTableAdapter owner) {
		this.owner = owner;
	}
	
	public ColumnDef(QuoteTableAdapter owner, String title) {
		this.owner = owner;
		this.title = title;
	}
	
	public ColumnDef(QuoteTableAdapter owner, String title, float textSize) {
		this(owner, title);
		this.textSize = textSize;
	}
	
	public ColumnDef(QuoteTableAdapter owner, String title, int index) {
		this(owner, title);
		this.index = index;
	}
	
	public ColumnDef(QuoteTableAdapter owner, String title, float textSize, int index) {
		// Chains through the title-and-index constructor, then sets textSize, so all four values
		// come from the arguments.
		this(owner, title, index);
		this.textSize = textSize;
	}

	public void setTextSize(float size) {
		this.textSize = size;
	}
	
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setChildren(ColumnDef[] children) {
		this.children = children;
	}
	
	public ColumnDef[] getChildren() {
		return children;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
	
	public float getTextSize() {
		return textSize;
	}
}
