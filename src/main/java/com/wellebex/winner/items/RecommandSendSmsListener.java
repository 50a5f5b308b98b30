/*
 * On click, shows an alert asking for a number if the trimmed phone input is empty. Otherwise it
 * sends a fixed text SMS to that trimmed number, with no sent or delivery intents attached.
 */
package com.wellebex.winner.items;

import android.app.AlertDialog;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.stockwinner.zxzqhd.R;

class RecommandSendSmsListener implements OnClickListener {

	final RecommandView view;
	
	RecommandSendSmsListener(RecommandView view) {
		this.view = view;
	}	
	@Override
	public void onClick(View v) {
		if (view.telNumInput.getText().toString().trim().length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setTitle("推荐人号码为空");
			builder.setMessage("请输入推荐人号码");
			builder.setPositiveButton(
					R.string.dialog_ok_btn_text, null);
			view.positionDialog(builder.create());
		} else {
			SmsManager.getDefault().sendTextMessage(
					view.telNumInput.getText().toString().trim(),
					null, "推荐信息", null, null);
		}
	
	}

}
