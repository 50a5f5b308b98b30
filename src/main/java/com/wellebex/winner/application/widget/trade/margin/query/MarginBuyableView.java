/*
 * Reuses the margin buy panel to ask how many shares can be bought on margin. When the base panel
 * reports its input ready, isInputReady works out a price and an entrust property from the spinner
 * and the price box. It then sends a MarginBuyableQuery through TradeRequests with the inherited
 * handler and reports ready. fillPacket lets the base fill an entrust packet, then sets its debit
 * source.
 */
package com.wellebex.winner.application.widget.trade.margin.query;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginBuyPanel;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 可融资买入数量查询
 */
public class MarginBuyableView extends MarginBuyPanel {
	public MarginBuyableView(Context context, Widget parentWidget,
                             ViewGroup widgetLayout) {
		super(context, parentWidget, widgetLayout);
	}

	/**
	 * Each call that passes the base check sends a new query, so repeated calls send repeated
	 * requests.
	 */
	@Override
	protected boolean isInputReady() {
		boolean canSubmit = super.isInputReady();
		if (!canSubmit) {
			return false;
		}
		String entrustPrice;
		String entrustProp;
		
		if (entrustPropSpinner.getSelectedItemPosition() == 0) {// 限价
			entrustPrice = getPriceText();
			entrustProp = "0";
		} else {
			// Market orders start from the price "1", which stays unless the typed price or the
			// latest quote replaces it; with an empty box and no stockInfo, "1" is sent.
			entrustPrice = "1";
			TextView entrustPropTextView = (TextView) entrustPropSpinner
					.getSelectedView();
			CharSequence entrustPropText = entrustPropTextView.getText();
			entrustProp = CommonUtils.getMarketCodeLetter(entrustPropText);
			
			//重置市价
			if (TextUtils.isEmpty(getPriceText()) || getPriceText().equals("--")
					|| !isNonzeroNumber(getPriceText())) {
				// The empty and "--" checks run first, and text that is not a number counts as
				// zero. Only a nonzero quote replaces the default: for example, typed "0.00"
				// with a quote of 12.5 sends "12.5".
				if (stockInfo != null
						&& stockInfo.getNewPrice() != 0) {
					entrustPrice = String.valueOf(stockInfo.getNewPrice());
				}
			} else {
				entrustPrice = getPriceText();
			}
		}
		
		MarginBuyableQuery packet = new MarginBuyableQuery();
		packet.setExchangeType(exchangeType);
		packet.setStockCode(getCodeText());
		packet.setEntrustPrice(entrustPrice);
		packet.setEntrustProp(entrustProp);
		packet.setStockAccount(getStockAccount());
		packet.setEntrustType("6");
		packet.setDebitSource("1");
		TradeRequests.sendMarginBuyable(packet, handler);
		return true;
	}
	
	@Override
	public void fillPacket(MarginEntrustPacket packet) {
		// The debit source is set after the base fill, so this value overrides anything the base
		// wrote there.
		super.fillPacket(packet);
		packet.setDebitSource("1");
	}
}
