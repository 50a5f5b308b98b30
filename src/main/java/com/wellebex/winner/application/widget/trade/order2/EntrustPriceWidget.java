/*
 * Entrust form on StockEntrustWidget whose requests all carry entrust prop "4" and bs "2". Once
 * input is ready it requests a price packet, drops replies with function 301, and on confirmation
 * sends an EntrustConfirmPacket built from the same code, account and exchange type. preShow hides
 * the entrust-prop row, since the prop is fixed in code.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

public class EntrustPriceWidget extends StockEntrustWidget {

	public EntrustPriceWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}

	@Override
	protected void onEntrustReady() {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setExchangeType(this.exchangeType);
		packet.setStockCode(this.getCodeText());
		packet.setEntrustAmount(this.getAmountText());
		packet.setEntrustPrice(this.getPriceText());
		// The price request below uses the same prop and bs values, so changing one without the
		// other makes the two requests disagree.
		packet.setEntrustBs("2");
		packet.setEntrustProp("4");
		packet.setStockAccount(this.getStockAccount());
		TradeRequests.sendPacket(packet, handler);
	}

	@Override
	protected String buildConfirmMessage() {

		// 提示确认信息
		String confirmMessage = "股东代码：" + this.getStockAccount();
		// The name line is added only when stockInfo and its name are both present.
		if (stockInfo != null) {
			String strStockName = stockInfo.getName();
			if (strStockName != null) {
				confirmMessage += "\n证券名称：" + strStockName;
			}
		}
		confirmMessage += "\n证券代码：" + this.getCodeText();
		confirmMessage += "\n委托价格：" + this.getPriceText();
		confirmMessage += "\n委托数量：" + this.getAmountText();
		String buyType = "卖出";
		confirmMessage += "\n买卖方向：" + buyType;

		return confirmMessage;

	}

	@Override
	protected boolean isInputReady() {
		if (!super.isInputReady()) {
			return false;
		}
		String accountKey = this.getStockAccount();
		EntrustPricePacket packet = new EntrustPricePacket();
		packet.setStockAccount(accountKey);
		packet.setExchangeType(this.exchangeType);
		packet.setStockCode(this.getCodeText());
		packet.setEntrustProp("4");
		packet.setEntrustBs("2");
		// Sent only after the base checks pass; true is returned at once, before any price reply
		// arrives.
		TradeRequests.sendPacket(packet, handler);
		return true;
	}

	@Override
	protected void dispatchEvent(INetworkEvent event) {

		int functionID = event.getFunctionId();

		switch (functionID) {
		// Replies for 301 stop here so the parent never handles them; every other function goes to
		// super.
		case 301:
			break;
		default:
			super.dispatchEvent(event);
			break;
		}
	}

	@Override
	protected void preShow() {
		super.preShow();

		this.sellBuyLabel.setText("可逆");

		this.entrustPropRow.setVisibility(View.GONE);
	}
}
