/*
 * Reset callback that replaces the owner's table model with a new QuoteTableAdapter built from
 * null data. It installs that model on the quote list view, discarding the rows shown before.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.winner.application.widget.quote.util.ResetCallback;
import com.wellebex.winner.model.QuoteTableAdapter;

class ResetListCallback implements ResetCallback {

	final QuoteListWidget owner;
	
	ResetListCallback(QuoteListWidget qlw) {
		owner = qlw;
		
	}

	@Override
	public void reset() {
		owner.quoteModel = new QuoteTableAdapter(owner.context, null,
				null);

		owner.quoteListView.setAdapter(owner.quoteModel, false);

	}

}
