/*
 * Starts a pattern update when the update button is tapped. On Wi-Fi it calls
 * PatternUpdateAgent.updatePattern with the view's UpdateListener at once. Otherwise it first
 * shows a warning dialog: OK makes the same call through UpdateDialogListener, and cancel does
 * nothing.
 */
package com.wellebex.winner.application.widget.safe;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;
import com.trendmicro.tmmssuite.sdk.PatternUpdateAgent;

class UpdateClickListener implements View.OnClickListener {

	final SafeUpdateView view;
	UpdateClickListener(SafeUpdateView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (CommonUtils.isWifiConnected(view.getContext())) {
			PatternUpdateAgent.updatePattern(view.getContext(), view.updateListener);
			view.updating = true;
		} else {
			AlertDialog.Builder build = new AlertDialog.Builder(view.getContext());
			build.setTitle(R.string.dialog_title)
			.setMessage("当前网络连接非wifi,升级将带来流量消耗,是否继续?")
			.setPositiveButton(android.R.string.ok, new UpdateDialogListener(this))
			.setNegativeButton(android.R.string.cancel, null)
			.show();
		}
	}
}
