/*
 * Forwards wheel selection callbacks to the list, scrolling its page with true on confirm and
 * false on cancel.
 */
package com.wellebex.winner.items;

class AHListListener implements WheelSelectionCallback {

	final AHList list;

	AHListListener(AHList list) {
		this.list = list;
	}

	@Override
	public void onConfirm() {
		list.scrollPage(true);
	}

	@Override
	public void onCancel() {
		list.scrollPage(false);		
	}

}
