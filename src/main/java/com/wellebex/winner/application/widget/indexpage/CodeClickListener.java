/*
 * Opens a stock from a tapped view. The view's tag carries a prepared Message whose obj is the
 * CodeInfo, which is added to the settings history before the event goes to the owner.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

class CodeClickListener implements View.OnClickListener {
	
	final IndexPanelWidget owner;
	
	CodeClickListener(IndexPanelWidget widget) {
		owner = widget;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be a Message holding a CodeInfo in obj, or the casts fail.
		Message msg = (Message) v.getTag();
		msg.arg1 = 11;
		WinnerApplication.getInstance().getSettings().addHistory((CodeInfo) msg.obj);
		owner.registerEvent(new MessageHolder(6, msg));
	}
}
