/*
 * Runs the full local reset once the user confirms. The ResetSystemClickListener's view supplies
 * the context, the text size reset and the centred display of the follow-up dialog. The reset ends
 * with a dialog that cannot be cancelled and whose OK button passes control to RestartAppListener.
 */
package com.wellebex.winner.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.message.MessageCenter;
import com.wellebex.winner.tools.LocalConfig;

/**
 * Handles OK on the reset dialog. It stops the message service, wipes local config, settings,
 * history, cache and saved trade accounts, resets the text size, then asks for a restart.
 */
class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetSystemClickListener dialogOwner;

	ResetConfirmListener(ResetSystemClickListener listener) {
		dialogOwner = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		MessageCenter.stopMessageService(this.dialogOwner.view.getContext(),
				null);
		LocalConfig.getInstance().clear();
		// The cast requires the application context to be a WinnerApplication; any other type
		// throws ClassCastException.
		WinnerApplication app = (WinnerApplication) this.dialogOwner.view
				.getContext().getApplicationContext();
		app.getSettings().clearSettings();
		app.getSettings().clearHistory();
		app.getDataManager().clearCache();
		// reload runs after clearCache, so the data manager rebuilds from the emptied cache and
		// not from old entries.
		app.getDataManager().reload();
		// 清空用户证书和电话号码
		app.getSettings().setValue("user_cert", null);
		app.getSettings().setValue("user_telephone", null);
		// 清空交易账号记录
		SharedPreferences preferences = dialogOwner.view.getContext()
				.getSharedPreferences("trade_account", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		// commit writes synchronously, so the trade account file is already empty when the restart
		// dialog appears and the process is later killed.
		editor.commit();
		this.dialogOwner.view.resetTextSize();
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.dialogOwner.view.getContext()).setIcon(
				android.R.drawable.ic_dialog_alert).setTitle(
				R.string.dialog_ok_btn_text).setMessage("重置成功，需要重启系统！");
		builder.setPositiveButton(android.R.string.ok,
				new RestartAppListener(this));
		// Back cannot close this dialog, so the only way out is OK, which restarts the app.
		builder.setCancelable(false);
		this.dialogOwner.view.showCentered(builder.create());
	}
}
