/*
 * A tap on a row toggles its selection and checkbox through the adapter, which ignores the main
 * row; the row view is cast to MultiListItemView.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.widget.trade.multibank.item.MultiListItemView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final FastTransferWidget page;

	ItemClickListener(FastTransferWidget page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		page.accountAdapter.toggleItem(position, (MultiListItemView)view);
	}

}
