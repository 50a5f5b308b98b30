/*
 * Sell counterpart of MarginBuyPanel. isAuthorized chooses between margin and ordinary packets,
 * the price is fixed at "1" and hidden, and entrust_bs is "2". isInputReady clears
 * seatSellableCounts and then asks for sellable stock. When moreSeatEnabled is set it sends a
 * StockPositionQuery, otherwise a single EntrustStockPacket, and both are marked with subsystem
 * 112 when authorized. onEntrustReady sends one confirm without a seat. appendTradeLog first runs
 * the base method, then sends one confirm for the seat and amount it is given.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class MarginSellPanel extends StockEntrustWidget {

	public MarginSellPanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void onEntrustReady() {
		// Only the packet for the current isAuthorized branch is filled and sent. The other stays
		// unused.
		MarginEntrustConfirmPacket mecp732 = new MarginEntrustConfirmPacket();
		EntrustConfirmPacket ecp = new EntrustConfirmPacket();
		if (isAuthorized) {
			mecp732.setExchangeType(exchangeType);
			mecp732.setStockCode(getCodeText());
			mecp732.setEntrustAmount(getAmountText());
			mecp732.setEntrustPrice("1");
			mecp732.setEntrustBs("2"); // sale
			// The prop is mapped from the selected view's text with getMarketCodeLetter, as on the
			// buy screen.
			CharSequence propName = ((TextView) entrustPropSpinner.getSelectedView())
					.getText();
			mecp732.setEntrustProp(CommonUtils.getMarketCodeLetter(propName));
			mecp732.setStockAccount(getStockAccount());
			TradeRequests.sendMarginEntrustConfirm(mecp732, handler);
		} else {
			ecp.setExchangeType(exchangeType);
			ecp.setStockCode(getCodeText());
			ecp.setEntrustAmount(getAmountText());
			ecp.setEntrustPrice("1");
			ecp.setEntrustBs("2"); // sale
			CharSequence propName = ((TextView) entrustPropSpinner.getSelectedView())
					.getText();
			ecp.setEntrustProp(CommonUtils.getMarketCodeLetter(propName));
			ecp.setStockAccount(getStockAccount());
			TradeRequests.sendEntrustConfirm(ecp, handler);
		}

	}

	@Override
	protected String buildConfirmMessage() {
		StringBuilder builder = new StringBuilder();
		builder.append("股东代码：" + getStockAccount());
		if (stockInfo != null) {
			String stockName = stockInfo.getName();
			if (stockName != null) {
				builder.append("\n证券名称：" + stockName);
			}
		}
		builder.append("\n证券代码：" + getCodeText());
		String entrustProp = ((TextView) entrustPropSpinner.getSelectedView())
				.getText().toString();
		builder.append("\n委托方式：" + entrustProp);
		builder.append("\n委托数量：" + getAmountText());
		builder.append("\n买卖方向：卖出");
		return builder.toString();
	}

	@Override
	protected boolean isInputReady() {
		boolean result = false;
		if (super.isInputReady()) {
			// Counts left from an earlier code are dropped before the new query is sent.
			seatSellableCounts.clear();
			if (moreSeatEnabled) {
				StockPositionQuery spq732 = new StockPositionQuery();
				if (isAuthorized) {
					// Subsystem 112 is set only on the authorized path. The ordinary path leaves
					// it at the packet's own value.
					spq732.setSubSystemNo(112);
				}
				spq732.setStockAccount(getStockAccount());
				spq732.setExchangeType(exchangeType);
				spq732.setStockCode(getCodeText());
				TradeRequests.queryStockPosition(spq732, handler);
			} else {
				EntrustStockPacket esp702 = new EntrustStockPacket();
				if (isAuthorized) {
					esp702.setSubSystemNo(112);
				}
				esp702.setStockAccount(getStockAccount());
				esp702.setExchangeType(exchangeType);
				esp702.setStockCode(getCodeText());
				esp702.setEntrustPrice("1");
				// This stock query always uses prop "0", whatever the spinner shows. The confirms
				// map the spinner's selection instead.
				esp702.setEntrustProp("0");
				esp702.setEntrustBs("2"); // sale
				TradeRequests.sendEntrustStock(esp702, handler);
			}
			// The method returns true whenever the base check passes, whichever query was sent.
			result = true;
		}
		return result;
	}


	@Override
	protected boolean isBuyMode() {
		// Reports sell mode to the base widget.
		return false;
	}

	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		refreshEntrustPropSpinner();
	}

	@Override
	protected void appendTradeLog(String seat, int amount) {
		// The base method runs first, then one confirm is sent for this seat.
		super.appendTradeLog(seat, amount);
		MarginEntrustConfirmPacket mecp732 = new MarginEntrustConfirmPacket();
		EntrustConfirmPacket ecp = new EntrustConfirmPacket();
		if (isAuthorized) {
			mecp732.setExchangeType(exchangeType);
			mecp732.setStockCode(getCodeText());
			// The int amount is sent as text, so 300 becomes "300". Unlike onEntrustReady, the
			// amount does not come from amountEdit.
			mecp732.setEntrustAmount(String.valueOf(amount));
			mecp732.setEntrustPrice("1");
			mecp732.setEntrustBs("2"); // sale
			CharSequence propName = ((TextView) entrustPropSpinner.getSelectedView())
					.getText();
			mecp732.setEntrustProp(CommonUtils.getMarketCodeLetter(propName));
			mecp732.setStockAccount(getStockAccount());
			// The seat number is what separates this per-seat confirm from the one sent in
			// onEntrustReady.
			mecp732.setSeatNo(seat);
			TradeRequests.sendMarginEntrustConfirm(mecp732, handler);
		} else {
			ecp.setExchangeType(exchangeType);
			ecp.setStockCode(getCodeText());
			ecp.setEntrustAmount(String.valueOf(amount));
			ecp.setEntrustPrice("1");
			ecp.setEntrustBs("2"); // sale
			CharSequence propName = ((TextView) entrustPropSpinner.getSelectedView())
					.getText();
			ecp.setEntrustProp(CommonUtils.getMarketCodeLetter(propName));
			ecp.setStockAccount(getStockAccount());
			ecp.setSeatNo(seat);
			TradeRequests.sendEntrustConfirm(ecp, handler);
		}
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		okButton.setText("卖出");
		// The sell button gets the sale selector background instead of the default one.
		okButton.setBackgroundResource(R.drawable.trade_sale_btn_selector);
		priceRow.setVisibility(View.GONE);
		findView(R.id.price_buttons_layout).setVisibility(View.GONE);
	}
}
