/*
 * Handles the reply to a reserved-message change: on success it stores the edit box text, read
 * when the reply arrives, on the view's account info and shows a dialog whose confirm goes to
 * ModifyConfirmListener.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.os.Message;

import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class ModifyReserveHandler extends NetworkEventHandler {
	final ModifyReserveView owner;

	ModifyReserveHandler(ModifyReserveView owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		owner.accountInfo.setUserReserveMesg(owner.modifyMessageEt.getText()
				.toString());
		CommonUtils.showDialogOnMainThread(owner.context, "预留信息修改成功!",
				new ModifyConfirmListener(this));
	}
}
