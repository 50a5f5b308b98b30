/*
 * Container holding a buy/sell widget plus either a stock detail widget or an option realtime
 * widget, chosen by CommonUtils.isIndexMarket on the current code type. preShow creates the three
 * children, and the other methods here dereference them, so preShow must run first. A type-2 event
 * stores the code and swaps the visible child. onEventRefresh and show2 use the stored code to
 * make the same choice again, then pass the event or show call down.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.quote.option.OptionRealtimeWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

public class StockRightWidget extends Widget implements Event2Callback {

	private QuoteBuySellWidget buySellWidget = null;
	private StockDetailWidget detailWidget = null;

	public StockRightWidget(Context context, Widget parentWidget, ViewGroup viewRoot) {
		super(context, parentWidget, viewRoot);

	}
	
	private OptionRealtimeWidget optionWidget = null;
	
	/**
	 * Each child is created once and bound to its own container view in this widget's layout;
	 * later calls keep the existing children.
	 */
	private void createChildWidgets()
	{
		if (buySellWidget == null)
		{
			buySellWidget = new QuoteBuySellWidget(this.context, this, (ViewGroup)this.findView(R.id.buysell_view));
			buySellWidget.setQuoteType(0);
		}
		if (detailWidget == null)
		{
			detailWidget = new StockDetailWidget(this.context, this, (ViewGroup)this.findView(R.id.details_view));
		}

		//创建期权的图
		if (optionWidget == null)
		{
			optionWidget = new OptionRealtimeWidget(this.context, this, (ViewGroup)this.findView(R.id.option_realtime_view));
		}
	}


	@Override
	public void onEvent(MessageHolder holder) {
		
		int eventId = holder.getType();
		
		switch(eventId)
		{
			case 2:
				// The child that becomes active is refreshed only when it is not already visible,
				// and the other child is hidden without callbacks.
				if (holder.message.obj instanceof CodeInfo) {
					codeInfo = (CodeInfo) holder.message.obj;
					if(CommonUtils.isIndexMarket(codeInfo.getCodeType())){
						detailWidget.hideWithoutCallback();
						if(!optionWidget.isVisibleNow())
							optionWidget.onEventRefresh(holder);
					}else{
						optionWidget.hideWithoutCallback();
						if(!detailWidget.isVisibleNow())
							detailWidget.onEventRefresh(holder);
					}
				}
				break;
		}
	}


	
	@Override
	public ViewGroup createContentView() {
		return (ViewGroup) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.quote_stock_right, null);
	}

	private CodeInfo codeInfo;
	
	public void onEventRefresh(MessageHolder holder)
	{
		super.show2();
		
		// The choice uses the codeInfo stored by onEvent, not the holder. Before any onEvent,
		// codeInfo is null and the detail widget is chosen.
		buySellWidget.onEventMessage(holder);
		
		if(codeInfo != null && CommonUtils.isIndexMarket(codeInfo.getCodeType())){
			
			detailWidget.hideWithoutCallback();
			optionWidget.onEventRefresh(holder);
		}else{
			optionWidget.hideWithoutCallback();
			detailWidget.onEventRefresh(holder);
		}
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		addEventListener(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		createChildWidgets();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
	}
	@Override
	public void show2(){
		super.show2();
		
		buySellWidget.show2();
		
		if(codeInfo != null && CommonUtils.isIndexMarket(codeInfo.getCodeType())){
			detailWidget.hideWithoutCallback();
			optionWidget.show2();
		}else{
			optionWidget.hideWithoutCallback();
			detailWidget.show2();
		}
	}

	@Override
	public void hide()
	{
		// Hides all three children, including whichever one was already hidden.
		super.hide();
		buySellWidget.hide();
		detailWidget.hide();
		
		optionWidget.hide();
	}

	@Override
	public void hideWithoutCallback()
	{
		super.hideWithoutCallback();
		buySellWidget.hideWithoutCallback();
		detailWidget.hideWithoutCallback();
		
		optionWidget.hideWithoutCallback();
	}
	
	
	public Handler handler = new StockRightHandler(this);
}
