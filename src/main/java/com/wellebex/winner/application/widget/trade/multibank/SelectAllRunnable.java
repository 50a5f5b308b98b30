/*
 * Posted after each account list load: the first run ticks select-all and clears allChecked, and
 * every later run unticks it.
 */
package com.wellebex.winner.application.widget.trade.multibank;

/**
 * 全选事件处理
 */
class SelectAllRunnable implements Runnable {
	SelectAllRunnable(FastTransferWidget widget){
		owner = widget;
	}

	@Override
	public void run() {
		if (owner.allChecked) {
			owner.selectAllCheckBox.setChecked(true);
			owner.allChecked = false;
		} else {
			owner.selectAllCheckBox.setChecked(false);
		}
	}

	final FastTransferWidget owner;
}
