/*
 * Declares two callbacks, onConfirm and onCancel, for reporting a confirmed or cancelled wheel
 * choice.
 */
package com.wellebex.winner.items;

interface WheelSelectionCallback {
	public void onConfirm();

	public void onCancel();
}
