/*
 * Margin-buy entry widget built on MarginEntrustWidget. When the input is ready, it sends a
 * buyable-amount query (entrust type 6), and the price and entrust prop in that query depend on
 * the entrust-prop spinner position. The 702 reply comes back through onNetworkEvent, which shows
 * the enable amount in sellBuyValue, or "--" when that amount is blank. fillPacket marks the order
 * as direction "1" and type "6".
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginEntrustWidget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class MarginBuyPanel extends MarginEntrustWidget {

	public MarginBuyPanel(Context context, Widget parentWidget,
			ViewGroup parent) {
		super(context, parentWidget, parent);
	}

	@Override
	public String getBuySellDirection() {
		return "融资买入";
	}

	@Override
	protected boolean isInputReady() {
		// The base checks run first, and nothing is sent when they fail.
		if (!super.isInputReady())
			return false;
		// Position 0 sends the typed price as is with entrust prop "0"; any other position takes
		// the prop from the spinner's shown text and uses the fallback price below.
		if (entrustPropSpinner.getSelectedItemPosition() == 0) {
			String price = getPriceText();
			MarginBuyableQuery query = new MarginBuyableQuery();
			query.setExchangeType(exchangeType);
			query.setStockCode(getCodeText());
			query.setEntrustPrice(price);
			query.setEntrustProp("0");
			query.setStockAccount(getStockAccount());
			// 6 融资买入
			query.setEntrustType("6");
			TradeRequests.sendMarginBuyable(query, handler);
			// Returns true as soon as the query is sent. sellBuyValue is filled later from
			// reply 702.
			return true;
		} else {
			String price, entrustProp;
			// The price defaults to "1" and is replaced by the typed price when that is a nonzero
			// number other than "--", else by the stock's nonzero latest price. Example: typed "--"
			// with a latest price of 10.5 sends "10.5".
			price = "1";
			TextView selectedView = (TextView) entrustPropSpinner
					.getSelectedView();
			entrustProp = CommonUtils.getMarketCodeLetter(selectedView.getText());

			if (!TextUtils.isEmpty(getPriceText()) && !getPriceText().equals("--")
					&& isNonzeroNumber(getPriceText())) {
				price = getPriceText();
			}else if (stockInfo != null && stockInfo.getNewPrice() != 0) {
				price = String.valueOf(stockInfo.getNewPrice());
			}
			MarginBuyableQuery query = new MarginBuyableQuery();
			query.setExchangeType(exchangeType);
			query.setStockCode(getCodeText());
			query.setEntrustPrice(price);
			query.setEntrustProp(entrustProp);
			query.setStockAccount(getStockAccount());
			// 6 融资买入
			query.setEntrustType("6");
			TradeRequests.sendMarginBuyable(query, handler);
			return true;
		}
	}

	@Override
	public void fillPacket(MarginEntrustPacket entrustPacket) {
		// Uses type "6", the same type sent in the buyable query, so the order placed matches the
		// amount that was queried.
		entrustPacket.setEntrustBs("1");
		entrustPacket.setEntrustType("6");
	}
	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] data = event.getMessageBody();
		if(functionId==702){
			MarginBuyableQuery queryPacket = new MarginBuyableQuery(data);
			if(queryPacket!=null&&queryPacket.getAnsDataObj()!=null){
				String enableAmount = queryPacket.getEnableAmount();
				 // A blank enable amount is shown as "--" rather than as empty text.
				 if(enableAmount.trim().length()>0){
					 sellBuyValue.setText(enableAmount);
				 }else{
					 sellBuyValue.setText("--");
				 }
			}
		}
	}
}
