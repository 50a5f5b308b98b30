/*
 * Routes the two buttons of a DynSynchroView by view id: OK calls submit, Cancel calls reset to
 * clear the three fields, and other ids are ignored.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class SynchroClickListener implements View.OnClickListener {
	final DynSynchroView owner;

	SynchroClickListener(DynSynchroView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			owner.submit();
			break;
		case R.id.cancel_button:
			owner.reset();
			break;
		default:
			break;
		}
	}
}
