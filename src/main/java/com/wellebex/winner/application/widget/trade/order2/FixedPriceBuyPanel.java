/*
 * Turns the form fields into a buy order and sends it through TradeRequests with this widget's
 * handler, so replies come back on that handler. The price packet sent from isInputReady and the
 * confirm packet sent from onEntrustReady both carry entrust bs "1" and prop "4", with the same
 * account, exchange type, code and price.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

/**
 * Buy form with entrust prop "4", the counterpart of EntrustPriceWidget's sell form.
 */
public class FixedPriceBuyPanel extends StockEntrustWidget {

	public FixedPriceBuyPanel(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	@Override
	protected void onEntrustReady() {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setExchangeType(this.exchangeType);
		packet.setStockCode(this.getCodeText());
		packet.setEntrustAmount(this.getAmountText());
		packet.setEntrustPrice(this.getPriceText());
		packet.setEntrustBs("1");
		packet.setEntrustProp("4");
		packet.setStockAccount(this.getStockAccount());
		TradeRequests.sendPacket(packet, handler);
	}

	@Override
	protected String buildConfirmMessage() {
		String confirmMessage = "股东代码：" + this.getStockAccount();
		// The name line is left out when stockInfo or its name is null. The account, code, price,
		// amount and direction lines are always present.
		if (stockInfo != null && stockInfo.getName() != null) {
			confirmMessage += "\n证券名称：" + stockInfo.getName();
		}
		confirmMessage += "\n证券代码：" + this.getCodeText();
		confirmMessage += "\n委托价格：" + this.getPriceText();
		confirmMessage += "\n委托数量：" + this.getAmountText();
		confirmMessage += "\n买卖方向：买入";
		return confirmMessage;
	}

	@Override
	protected boolean isInputReady() {
		// A failed base check returns false before anything is sent. Otherwise the price packet is
		// sent and true is returned at once, so the reply never decides the result.
		if (!super.isInputReady()) {
			return false;
		}
		EntrustPricePacket packet = new EntrustPricePacket();
		packet.setStockAccount(this.getStockAccount());
		packet.setExchangeType(this.exchangeType);
		packet.setStockCode(this.getCodeText());
		packet.setEntrustPrice(this.getPriceText());
		packet.setEntrustProp("4");
		packet.setEntrustBs("1");
		TradeRequests.sendPacket(packet, handler);
		return true;
	}

	@Override
	protected void preShow() {
		super.preShow();
		okButton.setText("买入");
		// Hidden because the entrust prop is fixed at "4".
		this.entrustPropRow.setVisibility(View.GONE);
	}
}
