/*
 * Reuses the margin sell widget to ask how many shares can be sold short. Once the base widget's
 * input check passes, isInputReady derives the price and entrust property from the spinner, sends
 * a MarginSloSellableQuery through TradeRequests with the inherited handler and returns true.
 * fillPacket sets the debit source after the base fills the entrust packet.
 */
package com.wellebex.winner.application.widget.trade.margin.query;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.slo.MarginSellWidget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 可融券卖出数量查询
 */
public class SloSellableView extends MarginSellWidget {

	public SloSellableView(Context context,Widget parentWidget,ViewGroup widgetLayout) {
		super(context, parentWidget,widgetLayout);
	}

	@Override
	protected boolean isInputReady(){
		boolean canSubmit = super.isInputReady();
		if(!canSubmit) {
			return false;
		}
		String entrustPrice;
		String entrustProp;
		if( entrustPropSpinner.getSelectedItemPosition()==0) {//限价
			entrustPrice = getPriceText();
			entrustProp = "0";
		}else{
			TextView entrustPropTextView = (TextView) entrustPropSpinner.getSelectedView();
			CharSequence entrustPropText = entrustPropTextView.getText();
			entrustPrice = "0";
			entrustProp = CommonUtils.getMarketCodeLetter(entrustPropText);
		}
		MarginSloSellableQuery packet = new MarginSloSellableQuery();
		packet.setExchangeType(exchangeType);
		packet.setStockCode(getCodeText());
		packet.setEntrustProp(entrustProp);
		packet.setStockAccount(getStockAccount());
		packet.setEntrustPrice(entrustPrice);
		packet.setDebitSource("1");
		TradeRequests.sendMarginSloSellable(packet, handler);
		return true;
	}
	
	@Override
	public void fillPacket(MarginEntrustPacket packet) {
		super.fillPacket(packet);
		packet.setDebitSource("1");
	}

}
