/*
 * When the gather dialog is confirmed, sends one fund transfer for each row in page.failedIndexes,
 * from that row's account into the main account. It resets the page's success counter, sets the
 * total to the number of requests, and maps each request's cookie id to its row index.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

import java.util.Iterator;

class ConfirmSelectionListener implements DialogInterface.OnClickListener {

	final FastTransferWidget page;

	ConfirmSelectionListener(FastTransferWidget page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// -1 means the adapter bound no row with main_flag "1"; an alert is shown and nothing is
		// sent.
		if (page.accountAdapter.getMainIndex() == -1) {
			new AlertDialog.Builder(page.context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton("确定", null).setTitle("一键汇集")
					.setMessage("主账号不存在!").show();
			return;
		}

		// queryResult is one shared cursor, so the main account must be read right after moving to
		// its row and before the loop moves it.
		page.queryResult.setIndex(page.accountAdapter.getMainIndex());
		String main = page.queryResult.getInfoByParam("fund_account");

		page.totalCount = page.failedIndexes.size();
		page.successCount = 0;
		
		for (Iterator iterator = page.failedIndexes.iterator(); iterator
				.hasNext();) {
			Integer indexInt = (Integer) iterator.next();
			int index = indexInt;
			page.queryResult.setIndex(index);
			String son = page.queryResult.getInfoByParam("fund_account");
			String balance = page.queryResult
					.getInfoByParam("collect_balance");
			String moneyType = page.queryResult
					.getInfoByParam("money_type");
			int cookieId = TradeRequests.allotMixFund(son, main, balance, moneyType,
					page.handler);
			// Lets a reply, identified by cookie id, be matched back to its row; for example,
			// cookie 7 maps to row 3.
			page.requestIndexMap.put(cookieId, index);
		}
	}

}
