/*
 * Runs a margin entrust form that asks for a sellable amount after the base checks pass and shows
 * that amount in sellBuyValue. preShow narrows the order-type spinner to the single limit label.
 * refreshEntrustPropSpinner is left empty, so the base refresh logic does not run. Replies reach
 * onNetworkEvent, which lets the base class handle them first and then reads id 703.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginEntrustWidget;
import com.wellebex.winner.labels.OrderLabels;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 融券卖出
 */
public class MarginSellWidget extends MarginEntrustWidget {

	public MarginSellWidget(Context context, Widget parent,
			ViewGroup activityGroup) {
		super(context, parent, activityGroup);
	}

	@Override
	protected void refreshEntrustPropSpinner() {
		// intentionally blank
	}

	@Override
	public String getBuySellDirection() {
		return "融券卖出";
	}

	@Override
	protected boolean isInputReady() {
		if (!super.isInputReady()) {
			return false;
		}

		String priceText = "0";
		final String entrustProp;
		final int i = entrustPropSpinner.getSelectedItemPosition();
		// Position 0 sends the entered price with prop "0"; any other position sends the label's
		// prop letter with price "0".
		if (i == 0) {
			priceText = getPriceText();
			entrustProp = "0";
		} else {
			final TextView textView = (TextView) entrustPropSpinner
					.getSelectedView();
			entrustProp = CommonUtils.getMarketCodeLetter(textView.getText());
		}

		// 调用可融券查询接口
		final MarginSloSellableQuery query = new MarginSloSellableQuery();
		query.setExchangeType(exchangeType);
		query.setStockCode(getCodeText());
		query.setEntrustProp(entrustProp);
		query.setStockAccount(getStockAccount());
		query.setEntrustPrice(priceText);
		// The amount comes back later as a 703 reply; true only means the request was sent.
		TradeRequests.sendMarginSloSellable(query, handler);

		return true;
	}

	@Override
	protected boolean isBuyMode() {
		return false;
	}

	/**
	 * The price is truncated to an integer, then rounded down to a multiple of mode. Example:
	 * 12.7 with mode 5 gives 12, then 12 - 2 = 10. The mode > 0 guard avoids a modulo by
	 * zero.
	 */
	@Override
	protected void fillAmountByRatio(double price) {
		int p = (int) price;
		// A mode of 0 or below keeps the truncated value as is, so 12.7 gives 12.
		if (mode > 0) {
			p = p - (p % mode);
		}
		amountEdit.setText(Integer.toString(p));
	}

	@Override
	public void fillPacket(MarginEntrustPacket packet) {
		// Differs from the buy-to-repay form only in bs, "2" instead of "1".
		packet.setEntrustBs("2");
		packet.setEntrustType("7");
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		// The base handler runs for every reply, including 703, before this method reads it.
		super.onNetworkEvent(event);

		int functionId = event.getFunctionId();
		byte[] messageBody = event.getMessageBody();
		if (functionId == 703) {
			MarginSloSellableQuery query = new MarginSloSellableQuery(
					messageBody);
			if (query == null || query.getAnsDataObj() == null) {
				return;
			}
			String amount = query.getEnableAmount();
			// A blank amount shows "--" instead of an empty field.
			if (amount.trim().length() > 0) {
				sellBuyValue.setText(amount);
			} else {
				sellBuyValue.setText("--");
			}
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The spinner holds the one label OrderLabels.labelLimit.
		CharSequence labels[] = new CharSequence[] { OrderLabels.labelLimit };
		// The adapter replaces whatever the base preShow set, so this must stay after
		// super.preShow().
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				context, R.layout.trade_mktbuy_item, labels);
		adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		entrustPropSpinner.setAdapter(adapter);
	}

}
