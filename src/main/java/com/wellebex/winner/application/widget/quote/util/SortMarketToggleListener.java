/*
 * Menu-button handler for RankingSelector. The clicked button's id becomes the selected index, and
 * on a change type, title and data are refreshed, the highlight moves from the widget's selected
 * button to the clicked one, and the wheel is set to the same index.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.tools.TradeColors;

/**
 * ToggleListener for RankingSelector.
 *
 */
class SortMarketToggleListener implements View.OnClickListener {

	final RankingSelector owner;

    SortMarketToggleListener(RankingSelector owner){
          this.owner = owner;
	}
	@Override
	public void onClick(View button) {
		int tmp = owner.selectedIndex;
		owner.selectedIndex = button.getId();
		if(tmp != owner.selectedIndex) {
			//更新页面数据
			owner.setType(owner.getSelectedCode());
			//更新页面标题
			owner.setTitleText(owner.getSelectedName());
			ToggleButton oldCheck = (ToggleButton)button;
			//刷新报表
			owner.requestData();
			// The reported button is reset before the clicked one is styled, so if both are the
			// same button it keeps the focus look.
			ToggleButton aa = (ToggleButton) ((QuoteListWidget)owner.widget).getSelectedMenuButton();
			aa.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
			aa.setBackgroundResource(R.drawable.transparent);
			oldCheck.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
			oldCheck.setBackgroundResource(R.drawable.bottom_over);
			((QuoteListWidget)owner.widget).setEditButton(button);
			//更新滚轮状态
			if(owner.wheel != null) {
				owner.wheel.wheelView.setItemInstant(owner.selectedIndex);
			}

		}

	}

}
