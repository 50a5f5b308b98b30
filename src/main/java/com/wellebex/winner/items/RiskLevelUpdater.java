/*
 * Runnable that labels the fundcompany6 column from the last company query: "risk level" alone
 * when its total net value is blank, otherwise "cumulative net value / risk level".
 */
package com.wellebex.winner.items;

import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

class RiskLevelUpdater implements Runnable {
	final FundListMessageHandler handler;

	RiskLevelUpdater(FundListMessageHandler fundlistmessagehandler) {
		handler = fundlistmessagehandler;
	}

	@Override
	public void run() {
		if (CommonUtils.isBlank(handler.listView.companyQuery.getTotalNav())) {
			((TextView) handler.listView.findViewById(R.id.fundcompany6))
					.setText("风险等级");
		} else {
			((TextView) handler.listView.findViewById(R.id.fundcompany6))
					.setText("累计净值/风险等级");
		}

	}
}
