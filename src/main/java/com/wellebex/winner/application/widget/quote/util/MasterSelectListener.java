package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.OnWheelChangedListener;
import com.wellebex.winner.items.WheelView;

/**
 * Master wheel of the futures selector: a new exchange lists its submarkets on the slave wheel.
 */
class MasterSelectListener implements OnWheelChangedListener {
	final FuturesSelector owner;

	MasterSelectListener(FuturesSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String future = owner.futureNames.get(wheel.getCurrentItem());
		owner.futuresWheel.slaveWheel.setAdapter(new ArrayWheelAdapter(owner.getSubNames(future)));
		owner.futuresWheel.slaveWheel.setItemInstant(0);
		owner.futuresWheel.slaveWheel.finishScrolling();
	}
}
