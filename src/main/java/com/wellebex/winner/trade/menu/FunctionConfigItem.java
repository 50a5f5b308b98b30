/*
 * Holds one parsed menu entry: its text attributes, its enabled, tab and date flags, and a child
 * list. TradeFunctionConfig's parser in the same package writes the non-private fields directly.
 * The constructor fixes the owner and defaults the entry to enabled and not shown as a tab.
 */
package com.wellebex.winner.trade.menu;

import java.util.ArrayList;

public class FunctionConfigItem {
	String name;
	String caption;
	String hint;
	boolean enabled;
	String action;
	boolean dateJug;
	final TradeFunctionConfig owner;
	private ArrayList<FunctionConfigItem> children;
	boolean tabShow;
	private boolean selected;
	
	
	public FunctionConfigItem(TradeFunctionConfig owner) {
		this.owner = owner;
		enabled = true;
		tabShow = false;
		selected = false;
		children =new ArrayList<FunctionConfigItem>();
	}
	
	
	/**
	 * Replaces the list reference outright, dropping the empty list made in the constructor, so
	 * getChildren returns whatever was passed here, null included.
	 */
	public void setChildren(ArrayList<FunctionConfigItem> children) {
		this.children = children;
	}


	public boolean isTabShow() {
		return tabShow;
	}
	
	public ArrayList<FunctionConfigItem> getChildren(){
		return children;
	}

	
	public String getName() {
		return name;
	}

	public String getCaption() {
		return caption;
	}

	public boolean isEnabled() {
		return enabled;
	}
	public String getAction() {
		return action;
	}
	public boolean isDateJug(){
        return dateJug;
    } 

}
