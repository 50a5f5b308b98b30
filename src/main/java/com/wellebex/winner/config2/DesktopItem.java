/*
 * Holds the display name of one desktop entry together with the RequirementsConfig that created
 * it.
 */
package com.wellebex.winner.config2;

public class DesktopItem {

	final RequirementsConfig owner;
	
	private String name;
	
	public DesktopItem(RequirementsConfig owner) {
		this.owner = owner;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
