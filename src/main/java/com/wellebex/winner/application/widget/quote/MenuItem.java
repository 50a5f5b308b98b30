/*
 * Plain holder for one quote menu entry: its label string id, which also becomes the button's view
 * id, the normal, highlighted and selector drawable ids, the lazily created toggle button, and
 * flags for overflow and checked state.
 */
package com.wellebex.winner.application.widget.quote;

import android.widget.ToggleButton;

class MenuItem {

	public int labelId;
	
	public int iconId;
	
	public int highlightIconId;
	
	public int selectorId;
	
	public ToggleButton button;
	
	public boolean overflow;
	
	public boolean checked;
	
	/**
	 * The menu argument is not stored; new items start with no button, not overflow and not
	 * checked.
	 */
	public MenuItem(QuoteMenu menu,
			int labelId, int iconId, int highlightIconId, int selectorId)
	{
		button = null;
		overflow = false;
		checked = false;
		setLabelId(labelId);
		setIconId(iconId);
		setHighlightIconId(highlightIconId);
		setSelectorId(selectorId);

	}

	public void setLabelId(int labelId)
	{
		this.labelId = labelId;
	}

	public void setOverflow(boolean overflow)
	{
		this.overflow = overflow;
	}

	public void setIconId(int iconId)
	{
		this.iconId = iconId;
	}

	public void setHighlightIconId(int highlightIconId)
	{
		this.highlightIconId = highlightIconId;
	}

	public void setSelectorId(int selectorId)
	{
		this.selectorId = selectorId;
	}
}
