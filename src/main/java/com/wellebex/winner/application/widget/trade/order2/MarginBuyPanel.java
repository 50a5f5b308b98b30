/*
 * Buy screen on StockEntrustWidget with two paths chosen by isAuthorized. When it is set, the
 * screen uses margin packets: MarginEnabledAmountQuery in isInputReady and
 * MarginEntrustConfirmPacket in onEntrustReady. Otherwise it uses EntrustPricePacket and
 * EntrustConfirmPacket. The price is fixed at "1", and preShow hides the price row and detaches
 * priceWatcher. The entrust prop comes from entrustPropSpinner, which is refreshed each time stock
 * info is applied. Both confirm paths may add a confirm flag and a risk-match flag, depending on
 * what the connection supports.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class MarginBuyPanel extends StockEntrustWidget {

	public MarginBuyPanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void onEntrustReady() {
		// Both packets are built, but only the one for the current isAuthorized branch is filled
		// and sent.
		MarginEntrustConfirmPacket mecp732 = new MarginEntrustConfirmPacket();
		EntrustConfirmPacket ecp = new EntrustConfirmPacket();
		if (isAuthorized) {
			mecp732.setExchangeType(exchangeType);
			mecp732.setStockCode(getCodeText());
			mecp732.setEntrustAmount(getAmountText());
			mecp732.setEntrustPrice("1");
			mecp732.setEntrustBs("1"); // 买入
			// Entrust prop comes from the text of the spinner's selected view, mapped by
			// getMarketCodeLetter. isInputReady reads the selected item instead.
			CharSequence propName = ((TextView) entrustPropSpinner.getSelectedView())
					.getText();
			mecp732.setEntrustProp(CommonUtils.getMarketCodeLetter(propName));
			mecp732.setStockAccount(getStockAccount());
			// The confirm flag is set only when function "1-27" is supported and stockPlate is "Z"
			// or "S". For any other plate, or when "1-27" is unsupported, no flag is set.
			if(WinnerApplication.getInstance().getConnectionManager().isFunctionSupported("1-27") && ("Z".equals(stockPlate) || "S".equals(stockPlate))){
				mecp732.setConfirmFlag("1");
			}
			if (WinnerApplication.getInstance().getConnectionManager()
					.isFunctionSupported("1-21-4-27")) {
				// The packet carries riskMatchFlag as it stands when the confirm is sent.
				mecp732.setEligRiskmatchFlag(riskMatchFlag);
			}
			mecp732.setStockAccount(getStockAccount());
			TradeRequests.sendMarginEntrustConfirm(mecp732, handler);
		} else {
			ecp.setExchangeType(exchangeType);
			ecp.setStockCode(getCodeText());
			ecp.setEntrustAmount(getAmountText());
			ecp.setEntrustPrice("1");
			ecp.setEntrustBs("1"); // 买入
			CharSequence propName = ((TextView) entrustPropSpinner.getSelectedView())
					.getText();
			ecp.setEntrustProp(CommonUtils.getMarketCodeLetter(propName));
			ecp.setStockAccount(getStockAccount());
			if(WinnerApplication.getInstance().getConnectionManager().isFunctionSupported("1-27") && ("Z".equals(stockPlate) || "S".equals(stockPlate))){
				ecp.setConfirmFlag("1");
			}
			if (WinnerApplication.getInstance().getConnectionManager()
					.isFunctionSupported("1-21-4-27")) {
				ecp.setEligRiskmatchFlag(riskMatchFlag);
			}
			TradeRequests.sendEntrustConfirm(ecp, handler);
		}

	}

	@Override
	protected String buildConfirmMessage() {
		StringBuilder builder = new StringBuilder();
		// The name line appears only when stockInfo and its name are both non-null. The entrust
		// method shown is the text of the spinner's selected view.
		builder.append(
				"股东代码：" +getStockAccount());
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
		builder.append("\n买卖方向：买入");
		return builder.toString();
	}
	
	@Override
	protected boolean isInputReady() {
		// If the base check fails, no enabled-amount or price request goes out.
		if (!super.isInputReady()) {
			return false;
		}
		String accountCode = getStockAccount();
		// With an empty code, the request is skipped but amountEdit still gets focus and the
		// method returns true.
		if (getCodeText().length() > 0) {
			if (isAuthorized) {
				MarginEnabledAmountQuery ecp736 = new MarginEnabledAmountQuery();
				ecp736.setStockAccount(accountCode);
				ecp736.setExchangeType(exchangeType);
				ecp736.setStockCode(getCodeText());
				ecp736.setEntrustPrice("1");
				// The cast needs the spinner's adapter items to be CharSequence, or a
				// ClassCastException is thrown here.
				ecp736.setEntrustProp(CommonUtils
						.getMarketCodeLetter((CharSequence) entrustPropSpinner
								.getSelectedItem()));
				TradeRequests.sendMarginEnabledAmount(ecp736, handler);
			} else {
				EntrustPricePacket ecp701 = new EntrustPricePacket();
				ecp701.setStockAccount(accountCode);
				ecp701.setExchangeType(exchangeType);
				ecp701.setStockCode(getCodeText());
				ecp701.setEntrustPrice("1");
				ecp701.setEntrustProp(CommonUtils
						.getMarketCodeLetter((CharSequence) entrustPropSpinner
								.getSelectedItem()));
				TradeRequests.sendEntrustPrice(ecp701, handler);
			}
		}
		amountEdit.requestFocus();
		return true;
	}
	
	@Override
	protected boolean supportsDelisting() {
		return true;
	}

	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		// Rebuilds the prop spinner after super.applyStockInfo has run for the new stock.
		refreshEntrustPropSpinner();
	}

	@Override
	protected void preShow() {
		super.preShow();
		okButton.setText("买入");
		priceRow.setVisibility(View.GONE);
		findView(R.id.price_buttons_layout).setVisibility(View.GONE);
		// Detaching priceWatcher stops edits to the hidden price field from reaching it. Every
		// packet fixes the price at "1".
		priceEdit.removeTextChangedListener(priceWatcher);
	}
}
