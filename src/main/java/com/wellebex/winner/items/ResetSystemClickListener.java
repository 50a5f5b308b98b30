/*
 * On click, shows a centered dialog asking to confirm a system reset. OK hands off to a
 * ResetConfirmListener built with this listener, and cancel simply closes the dialog.
 */
package com.wellebex.winner.items;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.stockwinner.zxzqhd.R;

class ResetSystemClickListener implements OnClickListener {

	final ResetSystemView view;

	ResetSystemClickListener(ResetSystemView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		AlertDialog ad = new AlertDialog.Builder(view.getContext())
				.setTitle("请选择").setMessage("您确定要进行重置系统操作吗？").setPositiveButton(
						R.string.dialog_ok_btn_text,
						new ResetConfirmListener(this)).setNegativeButton(
						R.string.dialog_cancel_btn_text, null).create();
		view.showCentered(ad);
	}

}
