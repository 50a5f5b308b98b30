/*
 * Confirm handler for the RankingSelector wheel. When the confirmed item differs from the current
 * selection, it updates type and title, re-requests data and then moves the widget's menu
 * highlight to that index.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

/**
 * ConfirmListener for RankingSelector.
 *
 */
class SortMarketConfirmListener implements View.OnClickListener {
	final RankingSelector owner;

	SortMarketConfirmListener(RankingSelector owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int tmp = owner.selectedIndex;
		owner.selectedIndex = owner.wheel.wheelView.getCurrentItem();
		// Confirming the already selected item does nothing.
		if(tmp != owner.selectedIndex) {
			//更新页面数据

			owner.setType(owner.getSelectedCode());
			//更新页面标题
			owner.setTitleText(owner.getSelectedName());
			//刷新报表
			owner.requestData();
			//刷新菜单状态
			((QuoteListWidget)owner.widget).selectMenuButton(owner.selectedIndex);
		}

	}

}
