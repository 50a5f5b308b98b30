/*
 * Reacts to the master wheel of a DoubleWheelMenu turning: it reloads the slave wheel with the
 * type labels of the newly centered sector and snaps it back to the first entry.
 */
package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.OnWheelChangedListener;
import com.wellebex.winner.items.WheelView;

class ColumnScrollListener implements OnWheelChangedListener {
	final DoubleWheelMenu owner;

	ColumnScrollListener(DoubleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The old start offset belonged to the previous sector, so the next request begins from
		// the top.
		owner.startIndex = (short) 0;
		owner.doubleWheel.slaveWheel.setAdapter(new ArrayWheelAdapter(owner.getTypeNames(owner.sectorNames.get(wheel.getCurrentItem()))));
		//保证滚轮在选中板块后，类型序号停留在第一项
		owner.doubleWheel.slaveWheel.setItemInstant(0);
		owner.doubleWheel.slaveWheel.finishScrolling();
	}
}
