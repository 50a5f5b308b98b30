/*
 * Builds and sends a stock buy order from the shared entrust panel. The inherited isAuthorized
 * flag chooses between the margin packet types and the ordinary stock packet types. isInputReady
 * first sends an enabled-amount query once the base checks pass and a price is entered.
 * onEntrustReady then sends the confirm packet with direction "1". buildConfirmMessage supplies
 * the text for the confirmation step, and preShow relabels the OK button and hides the
 * entrust-property row.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 买入挂单面板
 * 
 */
public class BuyPanel extends StockEntrustWidget {

	public BuyPanel(Context context, Widget widget, ViewGroup parentGroup) {
		super(context, widget, parentGroup);
	}

	@Override
	protected void onEntrustReady() {
		// The flag is true only when function "1-27" is enabled and stockPlate is "Z" or "S". In
		// that case confirm flag "1" is set on whichever packet is sent.
		boolean chinamoneyFlag = false;
		if (WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-27")
				&& ("Z".equals(stockPlate) || "S".equals(stockPlate))) {
			chinamoneyFlag = true;
		}

		// Both packets are built, but only the one matching isAuthorized is filled and sent.
		MarginEntrustConfirmPacket mPacket = new MarginEntrustConfirmPacket();
		EntrustConfirmPacket loPacket = new EntrustConfirmPacket();

		// Both branches send the same fields: exchange type, code, amount, price, direction "1",
		// property "0" and account.
		if (isAuthorized) {
			mPacket.setExchangeType(exchangeType);
			mPacket.setStockCode(getCodeText());// 证卷代码
			mPacket.setEntrustAmount(getAmountText());// 委托数量
			mPacket.setEntrustPrice(getPriceText());// 委托价格
			mPacket.setEntrustBs("1");// 1:买入
			mPacket.setEntrustProp("0");// 委托类别
			mPacket.setStockAccount(getStockAccount());// 委托股东

			if (chinamoneyFlag) {

				mPacket.setConfirmFlag("1");
			}

			TradeRequests.sendPacket(mPacket, handler);

		} else {
			loPacket.setExchangeType(exchangeType);
			loPacket.setStockCode(getCodeText());// 证卷代码
			loPacket.setEntrustAmount(getAmountText());// 委托数量
			loPacket.setEntrustPrice(getPriceText());// 委托价格
			loPacket.setEntrustBs("1");// 1:买入
			loPacket.setEntrustProp("0");// 委托类别
			loPacket.setStockAccount(getStockAccount());// 委托股东
			if (chinamoneyFlag) {

				loPacket.setConfirmFlag("1");
			}
			// The risk-match flag is attached only on the ordinary-account path, and only when
			// function "1-21-4-27" is enabled. The margin packet never carries it.
			if (WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-21-4-27")) {
				loPacket.setEligRiskmatchFlag(riskMatchFlag);
			}
			TradeRequests.sendPacket(loPacket, handler);
		}

	}

	@Override
	protected String buildConfirmMessage() {
		// 生成提示信息
		String loMessage = "股东代码：" + getStockAccount();
		// The name line is dropped when stockInfo or its name is null. The message still lists
		// account, code, price, amount and direction.
		if (stockInfo != null) {
			String lsStockName = stockInfo.getName();
			if (null != lsStockName) {
				loMessage += "\n证券名称：" + lsStockName;
			}
		}
		loMessage += "\n证券代码：" + getCodeText();
		loMessage += "\n委托价格：" + getPriceText();
		loMessage += "\n委托数量：" + getAmountText();
		loMessage += "\n买卖方向：买入";
		return loMessage;
	}

	@Override
	protected boolean isInputReady() {
		if (!super.isInputReady()) {
			return false;
		}

		// The price is read directly from priceEdit. If it is empty the method returns false and
		// sends no query.
		String lsPrice = priceEdit.getText().toString();
		if (TextUtils.isEmpty(lsPrice)) {
			return false;
		} else {
			String lsAccount = getStockAccount();
			// Margin accounts query the margin enabled amount and ordinary accounts query with
			// EntrustPricePacket. Both use property "0" and direction "1", the same values as the
			// order.
			if (isAuthorized) {
				// 买入信用账号执行可买，不是规定可买的一次
				MarginEnabledAmountQuery loPacket = new MarginEnabledAmountQuery();
				loPacket.setStockAccount(lsAccount);
				loPacket.setExchangeType(exchangeType);
				loPacket.setStockCode(getCodeText());// 证券代码
				loPacket.setEntrustPrice(lsPrice);
				loPacket.setEntrustProp("0");
				loPacket.setEntrustBs("1");

				TradeRequests.sendPacket(loPacket, handler);
			} else {
				EntrustPricePacket loPacket = new EntrustPricePacket();
				loPacket.setStockAccount(lsAccount);
				loPacket.setExchangeType(exchangeType);
				loPacket.setStockCode(getCodeText());// 证券代码
				loPacket.setEntrustPrice(lsPrice);
				loPacket.setEntrustProp("0");// 委托类别
				loPacket.setEntrustBs("1");
				TradeRequests.sendPacket(loPacket, handler);
			}
			// Returns true as soon as the query is sent. The reply arrives later through handler.
			return true;
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		okButton.setText("买入");

		// 隐藏委托类别部分
		entrustPropRow.setVisibility(View.GONE);
	}

	@Override
	protected boolean supportsDelisting() {
		// Returns true for this buy panel.
		return true;
	}

}
