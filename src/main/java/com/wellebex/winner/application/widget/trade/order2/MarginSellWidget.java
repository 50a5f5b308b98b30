/*
 * Sell form on StockEntrustWidget that chooses between margin and plain stock packets by
 * isAuthorized. isInputReady checks the code and stockInfo, clears seatSellableCounts, then
 * requests either a position query (moreSeatEnabled) or an entrust-stock packet. onEntrustReady
 * sends one order for the typed amount, while appendTradeLog sends an order for a single seat with
 * that seat's amount. Every order packet uses bs "2" and prop "0", and the OK button is relabelled
 * and restyled for selling.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

public class MarginSellWidget extends StockEntrustWidget {

	public MarginSellWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}

	@Override
	protected void onEntrustReady() {
		// Only the packet matching isAuthorized is filled and sent.
		MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
		EntrustConfirmPacket stockPacket = new EntrustConfirmPacket();

		if (this.isAuthorized) {

			packet.setExchangeType(this.exchangeType);
			packet.setStockCode(this.getCodeText());
			packet.setEntrustAmount(this.getAmountText());
			packet.setEntrustPrice(this.getPriceText());
			packet.setEntrustBs("2");
			packet.setEntrustProp("0");
			packet.setStockAccount(this.getStockAccount());
			TradeRequests.sendPacket(packet, handler);
		} else {

			stockPacket.setExchangeType(this.exchangeType);
			stockPacket.setStockCode(this.getCodeText());
			stockPacket.setEntrustAmount(this.getAmountText());
			stockPacket.setEntrustPrice(this.getPriceText());
			stockPacket.setEntrustBs("2");
			stockPacket.setEntrustProp("0");
			stockPacket.setStockAccount(this.getStockAccount());
			TradeRequests.sendPacket(stockPacket, handler);

		}
	}

	@Override
	protected String buildConfirmMessage() {
		String confirmMessage = "股东代码：" + this.getStockAccount();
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

		String stockCode = this.getCodeText();

		// A blank code (null, empty or only spaces) or a missing stockInfo returns false here and
		// sends no request.
		if (stockCode == null || stockCode.trim().equals("")
				|| this.stockInfo == null) {

			return false;

		} else {

			// Cleared before each request, so amounts kept for an earlier code are dropped.
			this.seatSellableCounts.clear();

			if (this.moreSeatEnabled) {

				StockPositionQuery positionQuery = new StockPositionQuery();
				
				// Authorized accounts direct the query at subsystem 112; otherwise the packet
				// keeps its own default.
				if (this.isAuthorized) {
					positionQuery
							.setSubSystemNo(112);
				}
				positionQuery.setStockAccount(this.getStockAccount());
				positionQuery.setExchangeType(this.exchangeType);
				positionQuery.setStockCode(this.getCodeText());
				TradeRequests.sendPacket(positionQuery, this.handler);

			} else {

				EntrustStockPacket packet = new EntrustStockPacket();
				if (this.isAuthorized) {
					packet.setSubSystemNo(112);
				}
				packet.setStockAccount(this.getStockAccount());
				packet.setExchangeType(this.exchangeType);
				packet.setStockCode(this.getCodeText());
				// Price "1" is a fixed value for this request, not the price the user typed.
				packet.setEntrustPrice("1");
				packet.setEntrustProp("0");
				packet.setEntrustBs("2");
				TradeRequests.sendPacket(packet, this.handler);

			}

			// true means a request went out, not that a reply has arrived.
			return true;
		}
	}

	@Override
	protected boolean isBuyMode() {
		return false;
	}

	@Override
	protected void appendTradeLog(String seatNo, int amount) {
		// Runs the base logging first, then sends an order for this seat using its own amount
		// rather than the amount field.
		super.appendTradeLog(seatNo, amount);

		MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
		EntrustConfirmPacket stockPacket = new EntrustConfirmPacket();

		if (this.isAuthorized) {

			packet.setExchangeType(this.exchangeType);
			packet.setStockCode(this.getCodeText());
			// Example: a seat amount of 300 is sent as "300", whatever the amount field holds.
			packet.setEntrustAmount(String.valueOf(amount));
			packet.setEntrustPrice(this.getPriceText());
			packet.setEntrustBs("2");
			packet.setEntrustProp("0");
			packet.setStockAccount(this.getStockAccount());
			// The seat number is what sets this order apart from the single order sent by
			// onEntrustReady.
			packet.setSeatNo(seatNo);
			TradeRequests.sendPacket(packet, handler);
		} else {

			stockPacket.setExchangeType(this.exchangeType);
			stockPacket.setStockCode(this.getCodeText());
			stockPacket.setEntrustAmount(String.valueOf(amount));
			stockPacket.setEntrustPrice(this.getPriceText());
			stockPacket.setEntrustBs("2");
			stockPacket.setEntrustProp("0");
			stockPacket.setStockAccount(this.getStockAccount());
			stockPacket.setSeatNo(seatNo);
			TradeRequests.sendPacket(stockPacket, handler);

		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		okButton.setText("卖出");
		okButton.setBackgroundResource(R.drawable.trade_sale_btn_selector);
		// The entrust-prop row is hidden because every packet here fixes the prop to "0".
		this.entrustPropRow.setVisibility(View.GONE);
	}
}
