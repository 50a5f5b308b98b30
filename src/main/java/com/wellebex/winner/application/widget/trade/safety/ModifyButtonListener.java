/*
 * Handles both buttons of a ModifyReserveView. OK sends the text typed in its edit box through
 * TradeRequests.echoTradeReserved, with the view's reserveHandler receiving the reply. Cancel
 * instead opens a help dialog showing the view's HTML safety notes.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;

class ModifyButtonListener implements View.OnClickListener {
	final ModifyReserveView owner;

	ModifyButtonListener(ModifyReserveView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			// Loads the account before sending so ModifyReserveHandler.onSuccess can store the new
			// message on it.
			if (owner.accountInfo == null) {
				owner.accountInfo = WinnerApplication.getInstance()
						.getServiceManager().getAccountInfo();
			}
			TradeRequests.echoTradeReserved(owner.modifyMessageEt.getText()
					.toString(), owner.reserveHandler);
			break;
		case R.id.cancel_button:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					owner.context);
			LayoutInflater factory = (LayoutInflater) owner.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = factory.inflate(R.layout.webview_only, null);
			WebView webView = (WebView) view.findViewById(R.id.container);
			// The HTML is rebuilt from the stored safety text on each press.
			webView.loadData(owner.buildSafeInfoHtml(),
					"text/html; charset=utf-8", null);
			builder.setTitle("提示说明");
			builder.setView(view);
			builder.setPositiveButton("确定", new HelpDialogListener(
					this));
			AlertDialog dialog = builder.create();
			dialog.show();
			break;
		default:
			break;
		}
	}
}
