/*
 * Receives the reply to a token synchronization request: on success it shows a toast, and
 * onFinished does nothing.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.os.Message;

import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class SynchroHandler extends NetworkEventHandler {
	final DynSynchroView owner;

	SynchroHandler(DynSynchroView owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		CommonUtils.toastOnMainThread(owner.context, "同步成功!");
	}
}
