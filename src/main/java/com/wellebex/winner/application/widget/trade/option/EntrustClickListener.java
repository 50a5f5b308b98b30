/*
 * Entrust button handler that splits the button tag on "-" and submits its first two parts once
 * the entrust view is valid. With no title it submits at once; otherwise it shows a confirmation
 * dialog with the title plus the button text.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

class EntrustClickListener implements View.OnClickListener {
	final OptionEntrustPresenter page;

	EntrustClickListener(OptionEntrustPresenter page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.getTradeInfo().disableTemporarily(v);
		if (page.getTradeInfo().getEntrustView().isValid()) {
			String title = page.getTitle();
			String tag = v.getTag().toString();
			// A tag such as "a-b" gives key {"a", "b"}, so tags need at least one "-".
			final String[] key = tag.split("-");
			if (TextUtils.isEmpty(title)) {
				page.submitEntrust(key[0], key[1]);
			} else {
				title += "委托方式:" + ((TextView) v).getText();
				new AlertDialog.Builder(page.getContext()).setIcon(android.R.drawable.ic_menu_agenda).setTitle(R.string.tradeconfirm_dialog_title)
						.setMessage(title).setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, key))
						.setNegativeButton(android.R.string.cancel, null).show();
			}
		}
	}
}
