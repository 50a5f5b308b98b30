package com.wellebex.winner.application.widget.trade.base;

import android.content.DialogInterface;

/**
 * Turns the form's OK button back on when its confirm dialog is cancelled (Back or a touch
 * outside), as the dialog's own buttons do.
 */
public class EnableOkOnCancelListener implements DialogInterface.OnCancelListener {

	private final StockCodeInputView widget;

	public EnableOkOnCancelListener(StockCodeInputView widget) {
		this.widget = widget;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		widget.okButton.setEnabled(true);
	}
}
