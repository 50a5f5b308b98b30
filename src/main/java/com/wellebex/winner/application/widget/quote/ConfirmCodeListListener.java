/*
 * When the dialog's confirm button is pressed, reads the stock code strings stored in the app
 * settings, parses each into a CodeInfo and uploads the list under the group name given at
 * construction. The request index that comes back is stored on the widget, whose stock listener
 * receives the reply.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ConfirmCodeListListener implements
		DialogInterface.OnClickListener {

	final QuoteListWidget panel;
	final String groupName;

	ConfirmCodeListListener(QuoteListWidget widget,
			String name) {
		panel = widget;
		groupName = name;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		String[] stockCodes = WinnerApplication.getInstance()
				.getSettings().getStockCodes();
		List<CodeInfo> codes = new ArrayList();
		for (String s : stockCodes) {

			// Codes for which parsing yields null are dropped, so the uploaded list can be shorter
			// than the stored array, or empty.
			CodeInfo qInfo = CommonUtils.parseCodeInfo(s);
			if (qInfo != null) {
				((List) codes).add(qInfo);
			}
		}

		panel.pendingIndex = TradeRequests.uploadMyStock(
				(List<CodeInfo>) codes, groupName,
				panel.stockListener);
	}

}
