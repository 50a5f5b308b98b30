/*
 * Holds fixed groups of integer ids as public arrays. commonSelectView refers to the same array
 * object as groupFive rather than a copy, so an element written through either name is seen
 * through both.
 */
package com.wellebex.winner;

public final class StyleIds {
	public static final int[] groupOne={2130771989, 2130771990, 2130771991,
			 	   2130771992, 2130771993};
	public static final int[] groupTwo={2130771981};
	public static final int[] groupThree={2130771968};
	public static final int[] groupFour={2130771969, 2130771970,
		2130771971, 2130771972, 2130771973,
		2130771974, 2130771975, 2130771976,
		2130771977, 2130771978, 2130771979,
		2130771980};
	public static final int[] groupFive={2130771982, 2130771983,
		2130771984, 2130771985, 2130771986,
		2130771987, 2130771988};
	public static final int[] commonSelectView = groupFive;
}
