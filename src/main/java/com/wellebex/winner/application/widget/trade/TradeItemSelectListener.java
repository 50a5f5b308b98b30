/*
 * Spinner listener that acts only when the selected trade type index differs from the stored one.
 * It records the new index, loads the RiskLevelInfo at that index as the login widget's current
 * config, and then calls calcCenter and onHidden2. Reselecting the same index does nothing.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.RiskLevelInfo;

class TradeItemSelectListener implements AdapterView.OnItemSelectedListener {
	final TradeLoginWidget owner;

	TradeItemSelectListener(TradeLoginWidget tradeloginwidget) {
		owner = tradeloginwidget;
	}

	public void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		if (owner.tradeTypeIndex != i) {
			owner.tradeTypeIndex = i;
			RiskLevelInfo info = (RiskLevelInfo) WinnerApplication
					.getInstance().getServiceManager().getRiskLevelInfoList().get(i);
			owner.currentConfig = info;
			owner.calcCenter();
			owner.onHidden2();
		}
	}

	public void onNothingSelected(AdapterView adapterview) {
	}
}
