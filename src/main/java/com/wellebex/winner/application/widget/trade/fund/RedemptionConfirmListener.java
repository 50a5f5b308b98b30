/*
 * Confirm button of the redemption confirmation; it collects code, company, share amount and
 * charge type from the widget and sends the redemption, with the reply going to the widget's
 * handler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

import java.util.HashMap;
import java.util.Map;

class RedemptionConfirmListener implements DialogInterface.OnClickListener {
	final FundRedemptionDialog redemption;
	/**
	 * Set on the first click so that repeated clicks on the same dialog send only one request.
	 */
	private boolean submitted;

	RedemptionConfirmListener(FundRedemptionDialog redemption) {
		this.redemption = redemption;
		this.submitted = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!submitted) {
			submitted = true;
			dialog.dismiss();

			Map<String, String> fundMap = new HashMap<String, String>();
			fundMap.put("fund_code",
					redemption.getCodeText());
			fundMap.put("fund_company",
					redemption.fundCompany);
			fundMap.put("amount", redemption.amountEdit
					.getText().toString());
			fundMap
					.put("charge_type", redemption.chargeType);
			fundMap.put("exceedflag", "0");

			TradeRequests.redeemFund(fundMap,
					redemption.handler);

			// OK is re-enabled right after sending, and the widget handles the 7403 reply.
			redemption.okButton.setEnabled(true);
		}
	}
}
