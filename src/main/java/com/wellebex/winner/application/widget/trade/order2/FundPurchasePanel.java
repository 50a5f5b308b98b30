/*
 * Fund purchase screen built on StockEntrustWidget. preShow hides the price, entrust-prop and
 * quick-amount rows and relabels the fields for a fund code and a purchase sum. Each price packet
 * uses the fixed price "1" and prop "L". isInputReady sends one once a code is entered, and
 * applyStockInfo sends one together with a money-type query. onNetworkEvent reads the reply to
 * function 405 into availableValue. onEntrustReady sends a buy confirm on the same terms, and
 * buildConfirmMessage builds the summary text. All requests pass the shared handler, and replies
 * come back through onNetworkEvent.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundPurchasePanel extends StockEntrustWidget {

	public FundPurchasePanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void onEntrustReady() {
		EntrustConfirmPacket ep402 = new EntrustConfirmPacket();
		ep402.setStockCode(getCodeText());
		// Same price and prop as the price packets sent by isInputReady and applyStockInfo, so the
		// confirm and the price request describe the same order.
		ep402.setEntrustPrice("1");
		ep402.setEntrustProp("L");
		ep402.setExchangeType(exchangeType);
		// The amount here is the purchase sum from amountEdit, which the confirm message shows
		// under lof_fund_purchase_money.
		ep402.setEntrustAmount(getAmountText());
		ep402.setStockAccount(getStockAccount());
		ep402.setEntrustBs("1"); // 買入
		
		TradeRequests.sendEntrustConfirm(ep402, handler);
	}

	@Override
	protected String buildConfirmMessage() {
		StringBuilder instantHintBuilder = new StringBuilder();
		// Each line is a resource label, "  :  ", the value and a newline. The fund name is
		// whatever codeNameLabel currently displays.
		instantHintBuilder.append(
				context.getResources().getString(
						R.string.lof_fund_stockaccount)).append("  :  ")
				.append(getStockAccount()).append("\n");

		instantHintBuilder
				.append(
				context.getResources().getString(
						R.string.lof_fund_name)).append("  :  ")
				.append(codeNameLabel.getText().toString()).append("\n");
		instantHintBuilder
				.append(
				context.getResources().getString(
						R.string.lof_fund_code)).append("  :  ")
				.append(getCodeText()).append("\n");

		instantHintBuilder
				.append(
				context.getResources().getString(
						R.string.lof_fund_purchase_money)).append("  :  ")
				.append(getAmountText()).append("\n");

		instantHintBuilder.append("确定要发出委托吗?");

		return instantHintBuilder.toString();
	}

	@Override
	protected boolean isInputReady() {
		boolean result = false;
		String code = getCodeText();
		if (code != null && !code.trim().equals("")) {
			// If the available-funds value is showing but still empty, for example after
			// onResetClick cleared it and before a new 405 reply arrives, the method returns false
			// and sends no price packet.
			if (availableValue.isShown()) {
				String availableBalance = availableValue.getText().toString();
				if (availableBalance == null || availableBalance.length() == 0) {
					return result;
				}
			}

			// A price packet goes out every time input is judged ready. The reply is delivered to
			// handler.
			EntrustPricePacket ep401 = new EntrustPricePacket();
			ep401.setStockAccount(getStockAccount());
			ep401.setStockCode(getCodeText());
			ep401.setEntrustPrice("1");
			ep401.setEntrustProp("L");
			ep401.setExchangeType(exchangeType);
			TradeRequests.sendEntrustPrice(ep401, handler);
			result = true;
		}
		return result;
	}


	@Override
	protected boolean isAutoQuery() {
		return true;
	}

	@Override
	protected boolean validateAmount() {
		boolean result = false;
		String text = amountEdit.getText().toString();
		if (TextUtils.isEmpty(text)) {
			CommonUtils.showToast(context, "申购金额不能为空");
		} else {
			try {
				// The leading-zero check runs before parsing, so "0", "05" and "0.5" all get the
				// error toast and never reach parseDouble.
				if (text.startsWith("0")) {
					CommonUtils.showToast(context, "申购金额错误");
				} else {
					Double amount = Double.valueOf(Double.parseDouble(text));

					// A zero value only gets here from text that parses to 0.0 without starting
					// with 0, such as ".0".
					if (amount.doubleValue() == 0) {
						CommonUtils.showToast(context, "申购金额不能为0");
					} else {
						result = true;
					}

				}

			} catch (NumberFormatException ex) {
				// Non-numeric text such as "12a" ends up here and shows the same error toast as a
				// leading zero.
				ex.printStackTrace();
				CommonUtils.showToast(context, "申购金额错误");
			}
		}
		return result;
	}

	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		// Runs after the base has applied the stock info. Unlike isInputReady, it sends the
		// money-type query and the price packet without checking whether the balance is empty.
		TradeRequests.queryMoneyType(0, handler);
		EntrustPricePacket ep401 = new EntrustPricePacket();
		ep401.setStockAccount(getStockAccount());
		ep401.setStockCode(getCodeText());
		ep401.setEntrustPrice("1");
		ep401.setEntrustProp("L");
		ep401.setExchangeType(exchangeType);
		TradeRequests.sendEntrustPrice(ep401, handler);
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] bs = event.getMessageBody();
		switch (functionId) {
		case 405: {
				TradeQuery query = new TradeQuery(bs);
				// Nothing changes when the reply has no answer data. With rows, only row 0's
				// enable_balance is shown. With zero rows, a "no available funds" toast appears
				// and the old value stays.
				if (query != null && query.getAnsDataObj() != null) {
					if (query.getRowCount() > 0) {
						query.setIndex(0);
						String availableBalance = query
								.getInfoByParam("enable_balance");
						availableValue.setText(availableBalance);
					} else {
						Toast.makeText(context, "当前没有可用资金!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The available-funds row is shown, unlike on the redeem screen. Price, prop and quick
		// amount are hidden because the packets fix price and prop.
		availableRow.setVisibility(View.VISIBLE);
		sellBuyLabel.setText("可申上限");
		refreshBtn.setText("刷新");
		entrustPropRow.setVisibility(View.GONE);
		priceRow.setVisibility(View.GONE);
		findView(R.id.price_buttons_layout).setVisibility(View.GONE);

		codeLabel.setText("基金代码");

		codeNameLabel2.setText("基金名称");
		amountLabel.setText("申购金额");
		availableLabel.setText("可用资金");
		quickAmountRow.setVisibility(View.GONE);
		amountEdit.setHint("请输入申购金额");
		okButton.setBackgroundResource(R.drawable.btn_trade_enter_selector);
		refreshBtn.setVisibility(View.GONE);

	}

	@Override
	protected void onResetClick() {
		super.onResetClick();
		// Clearing the balance makes isInputReady return false while the value is shown, until the
		// next 405 reply fills it again.
		availableValue.setText("");
	}
}
