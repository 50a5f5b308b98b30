/*
 * Plain mutable holder pairing a name with an integer count.
 */
package com.wellebex.winner.model;

public class NameCount {
	
	public String name;
	
	public int count;
}
