/*
 * Shows the redemption result dialog, titled trade_dialog_title, with the widget's resultMessage;
 * RedemptionResultRunnable is posted by onNetworkEvent after a successful reply.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

class RedemptionResultRunnable implements Runnable {
	final EtfRedemptionWidget widget;

	RedemptionResultRunnable(final EtfRedemptionWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				widget.context);
		AlertDialog.Builder titledBuilder = builder
				.setTitle(R.string.trade_dialog_title);
		String message = widget.resultMessage;
		// The dialog's only button is a negative one, and its handler resets the widget.
		titledBuilder.setNegativeButton("确定", new ResultDialogClickListener(this))
				.setIcon(android.R.drawable.ic_menu_agenda).setMessage(message).show();
	}

}
