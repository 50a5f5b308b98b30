/*
 * Click handler that only calls page.gatherSelected.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.view.View;

class QueryClickListener implements View.OnClickListener {

	final FastTransferWidget page;

	QueryClickListener(FastTransferWidget page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// 归集到主账号
		page.gatherSelected();
	}

}
