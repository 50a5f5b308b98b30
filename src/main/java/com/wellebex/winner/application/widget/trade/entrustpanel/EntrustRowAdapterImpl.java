/*
 * Row callback created by EntrustListPresenter.getBase; it is package-private, so only this
 * package can build it, and it keeps its presenter in owner.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.view.View;

import com.wellebex.winner.application.widget.trade.base.TableItemCallback;

class EntrustRowAdapterImpl implements TableItemCallback {

	EntrustRowAdapterImpl(EntrustListPresenter presenter) {
		owner = presenter;
	}

	final EntrustListPresenter owner;

	@Override
	public void onItemClick(View v, int pos) {

	}

	@Override
	public String getColumnText(int position) {
		return null;
	}

}
