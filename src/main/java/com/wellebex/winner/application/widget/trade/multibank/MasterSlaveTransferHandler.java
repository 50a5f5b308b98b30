/*
 * Forwards successful replies to MasterSlaveTransferWidget.handleResponse; errors keep
 * NetworkEventHandler's default handling.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.os.Message;

import com.wellebex.winner.tools.NetworkEventHandler;

/**
 * 网络操作数据处理
 * 
 */
class MasterSlaveTransferHandler extends NetworkEventHandler {

	final MasterSlaveTransferWidget owner;

	MasterSlaveTransferHandler(MasterSlaveTransferWidget widget) {
		owner = widget;
	}

	@Override
	public void onSuccess(Message msg) {
		owner.handleResponse(msg);
	}

	@Override
	public void onFinished() {
	}
}
