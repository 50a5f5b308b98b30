/*
 * Switches EarlyBackEntrustView between its two modes when the check box flips, and queues message
 * 7 to the application with the new mode.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

class EarlyBackCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final EarlyBackEntrustView view;

	EarlyBackCheckListener(EarlyBackEntrustView earlyView) {
		view = earlyView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Message message = null;
		MessageHolder holder = null;
		// Ticked shows the date row and labels the amounts for a booked buy-back; unticked hides
		// the row and labels them for an early buy-back.
		if (isChecked) {
			view.dateRow.setVisibility(View.VISIBLE);
			view.enableLabel.setText("可预约购回金额");
			view.entrustLabel.setText("预约购回金额");
			message = new Message();
			// The mode travels as the Integer in message.obj, 1 for ticked and 2 for unticked. The
			// class's simple name is set as the extra so receivers can tell where it came from.
			message.obj = 1;
			holder = new MessageHolder(7, message);
			holder.setExtra(getClass().getSimpleName());
			WinnerApplication.enqueueEvent(holder);
		} else {
			view.dateRow.setVisibility(View.GONE);
			view.enableLabel.setText("可提前购回金额");
			view.entrustLabel.setText("提前购回金额");
			message = new Message();
			message.obj = 2;
			holder = new MessageHolder(7, message);
			holder.setExtra(getClass().getSimpleName());
			WinnerApplication.enqueueEvent(holder);
		}
	}
}
