/*
 * Switches the tabs of a StockViewPagerWidget. It copies the clicked button's id into currentTab
 * and hides the other tab's children. It then sends the current code as a type-2 MessageHolder to
 * the newly chosen child and swaps the two button backgrounds.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

class ViewPagerClickListener implements View.OnClickListener {
	final StockViewPagerWidget widget;
	
	 ViewPagerClickListener(StockViewPagerWidget panel) {
		this.widget = panel;
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.obj = widget.codeInfo;
		
		// The button ids are 0 and 1 only because preShow set them; the same value drives the
		// switch below.
		widget.currentTab = v.getId();
		
		switch (v.getId()) {
		
		case 0:
			widget.findView(R.id.mingxi_layout).setVisibility(View.GONE);
			widget.ddeWidget.hideWithoutCallback();
			widget.optionContractWidget.hideWithoutCallback();
			widget.stockRightWidget.onEventRefresh(new MessageHolder(2, msg));
			widget.pankouButton.setBackgroundDrawable(widget.context.getResources().getDrawable(R.drawable.s_pankoumingxi_selectedl_bgd));
			widget.mingxiButton.setBackgroundDrawable(widget.context.getResources().getDrawable(R.drawable.ming_xi_selector));
		
			break;

		case 1:

			widget.findView(R.id.mingxi_layout).setVisibility(View.VISIBLE);
			widget.stockRightWidget.hideWithoutCallback();
			widget.ddeWidget.setStockData(new MessageHolder(2, msg));
			// On tab 1 the option contract table is shown only for codes that isIndexMarket
			// accepts; on tab 0 it is always hidden.
			if(CommonUtils.isIndexMarket(widget.codeInfo.getCodeType())){
				widget.optionContractWidget.show2();
			}
			widget.pankouButton.setBackgroundDrawable(widget.context.getResources().getDrawable(R.drawable.pan_kou_selector));
			widget.mingxiButton.setBackgroundDrawable(widget.context.getResources().getDrawable(R.drawable.s_pankoumingxi_selectedr_bgd));
			break;
		}
	}
}
