/*
 * Tabbed quote panel in which tab 0 shows StockRightWidget and tab 1 shows DdeMingxiView. An
 * OptionContractWidget appears only for codes that CommonUtils.isIndexMarket accepts.
 * ViewPagerClickListener sets currentTab from the id of the clicked button. show2, onShow and
 * onEventRefresh each show the child for that tab and hide the other. preShow creates the children
 * and wires the two buttons, so it must run before the other methods, which dereference them.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.quote.option.OptionContractWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

public class StockViewPagerWidget extends Widget implements Event2Callback {

	public StockViewPagerWidget(Context context, Widget parentWidget, ViewGroup viewRoot) {
		super(context, parentWidget, viewRoot);
	}
	
	CodeInfo codeInfo = null;
	
	DdeMingxiView ddeWidget = null;
	StockRightWidget stockRightWidget = null;
	Button pankouButton;
	Button mingxiButton;
	OptionContractWidget optionContractWidget = null;
	
	/**
	 * Holds 0 or 1, matching the ids that preShow gives the two buttons. Any other value leaves
	 * both children as they are in show2, onShow and onEventRefresh.
	 */
	int currentTab = 0;
	
	@Override
	public void onEvent(MessageHolder holder) {
		
		int eventId = holder.getType();
		
		switch(eventId)
		{
		// Here only the option contract table reacts: shown for index-market (option) codes while it
		// is hidden, hidden for any other code.
		case 2:
			if (holder.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) holder.message.obj;

				if (CommonUtils.isIndexMarket(codeInfo.getCodeType())) {
					if(!optionContractWidget.isVisibleNow())
						optionContractWidget.onEventRefresh(holder);
				} else {
					optionContractWidget.hideWithoutCallback();
				}
			}
			break;
		}
	}
	
	@Override
	public ViewGroup createContentView() {
		return (ViewGroup) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.quote_stock_viewpager, null);
	}

	public void onEventRefresh(MessageHolder holder)
	{
		super.show2();
		
		// Tab 0 passes the event to the right-hand widget and hides the DDE view.
		if(currentTab == 0){
			stockRightWidget.onEventRefresh(holder);
			ddeWidget.hideWithoutCallback();
		}
		// On tab 1 the option table is refreshed only if it is already visible. Showing it is left
		// to onEvent and to the tab click.
		if(currentTab == 1){
			ddeWidget.setStockData(holder);
			if(optionContractWidget.isVisibleNow())
				optionContractWidget.onEventRefresh(holder);
			stockRightWidget.hideWithoutCallback();
		}
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		addEventListener(this);
		
		if(currentTab == 0){
			stockRightWidget.show2();
			ddeWidget.hideWithoutCallback();
		}
		if(currentTab == 1){
			ddeWidget.show2();
			stockRightWidget.hideWithoutCallback();
		}
		
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		
		if (stockRightWidget == null)
		{
			stockRightWidget = new StockRightWidget(this.context, this, (ViewGroup)this.findView(R.id.stock_right_view));
		}
		if (ddeWidget == null)
		{
			ddeWidget = new DdeMingxiView(this.context, this, (ViewGroup)this.findView(R.id.dde_mingxi_view));
		}
		//创建期权的表
		if (optionContractWidget == null)
		{
			optionContractWidget = new OptionContractWidget(this.context, this, (ViewGroup)this.findView(R.id.option_contract_view));
		}
		
		
		// Tab 栏点击事件
		pankouButton = (Button) this.findView(R.id.pankou);
		// The pankou button starts with the selected background, matching the initial currentTab
		// of 0.
		pankouButton.setOnClickListener(tabClickListener);
		pankouButton.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.s_pankoumingxi_selectedl_bgd));
		// setId replaces the layout ids with 0 and 1, and ViewPagerClickListener copies these
		// values into currentTab.
		pankouButton.setId(0);

		mingxiButton = (Button) this.findView(R.id.mingxi);
		mingxiButton.setOnClickListener(tabClickListener);
		mingxiButton.setId(1);
	}
	
	private View.OnClickListener tabClickListener = new ViewPagerClickListener(this);

	@Override
	public void show2(){
		super.show2();
		if(currentTab == 0){
			stockRightWidget.show2();
			ddeWidget.hideWithoutCallback();
		}
		if(currentTab == 1){
			ddeWidget.show2();
			stockRightWidget.hideWithoutCallback();
		}
		
		
	}
	@Override
	public void hide()
	{
		super.hide();
		stockRightWidget.hide();
		ddeWidget.hide();
		
	}
	
	@Override
	public void hideWithoutCallback()
	{
		super.hideWithoutCallback();
		stockRightWidget.hideWithoutCallback();
		ddeWidget.hideWithoutCallback();
	}
		
}
