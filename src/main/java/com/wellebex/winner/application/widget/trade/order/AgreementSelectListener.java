/*
 * Handles a pick in the agreement dialog: moves the quote cursor to the picked position, copies
 * that row's code, amount, price, seat and agreement number into the owner's form, then
 * revalidates and closes the dialog.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.winner.model.QuoteItem;

class AgreementSelectListener implements DialogInterface.OnClickListener {

	final ThirdMarketEntrustBase owner;
	final ThirdMarketNewQuoteQuery query;

	AgreementSelectListener(ThirdMarketEntrustBase owner,
			ThirdMarketNewQuoteQuery quote) {
		this.owner = owner;
		this.query = quote;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		query.setIndex(which);
		// Refresh is switched off only while the code text is set, so filling the code in starts
		// no refresh.
		owner.refreshEnabled = false;
		owner.codeNameInput.setText(query.getStockCode());
		owner.refreshEnabled = true;
		owner.codeNameLabel
				.setText(ThirdMarketEntrustBase.stockNames
						.get(query.getStockCode()));
		owner.amountEdit.setText(query.getEntrustAmount());
		owner.priceEdit.setText(query.getEntrustPrice());
		owner.counterpartySeatEdit.setText(query.getSeatNo());
		owner.agreementNoEdit.setText(query.getConferNo());
		owner.selectStockAccount();
		owner.stockInfo = new QuoteItem();
		owner.isInputReady();
		owner.isCodeValid();
		dialog.dismiss();

	}
}
