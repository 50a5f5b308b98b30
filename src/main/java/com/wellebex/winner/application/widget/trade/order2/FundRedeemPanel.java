/*
 * Fund redemption screen on StockEntrustWidget, the selling counterpart of FundPurchasePanel.
 * Entering a code sends a position query for that code. In onNetworkEvent, a function 403 reply
 * puts row 0's enable_amount into sellBuyValue through EnableAmountUpdater, or puts 0 there
 * through ZeroAmountUpdater when there are no rows. Both updates are posted with runOnUiThread2.
 * onEntrustReady sends a confirm with entrust_bs "2", the fixed price "1" and prop "L", using the
 * share count from amountEdit.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundRedeemPanel extends StockEntrustWidget {

	public FundRedeemPanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void onEntrustReady() {
		EntrustConfirmPacket ep404 = new EntrustConfirmPacket();
		ep404.setStockCode(getCodeText());
		ep404.setEntrustPrice("1");
		ep404.setEntrustProp("L");
		ep404.setExchangeType(exchangeType);
		ep404.setEntrustAmount(getAmountText());
		ep404.setStockAccount(getStockAccount());
		// "2" marks the sell side, where FundPurchasePanel sends "1".
		ep404.setEntrustBs("2");

		TradeRequests.sendEntrustConfirm(ep404, handler);

	}

	@Override
	protected String buildConfirmMessage() {
		StringBuilder instantHintBuilder = new StringBuilder();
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

		instantHintBuilder.append(
				context.getResources().getString(
						R.string.ot_loffund_redeem_redeemBalance)).append(
				"  :  ").
				append(getAmountText()).
				append("\n");
		instantHintBuilder.append("确定要发出委托吗?");
		return instantHintBuilder.toString();
	}

	@Override
	protected boolean isInputReady() {
		boolean result = false;
		String code = getCodeText();
		if (code != null && !code.trim().equals("")) {
			// No price packet is sent here, unlike the purchase screen. The only request is the
			// position query for the entered code, and its reply goes to handler.
			TradeRequests.queryPositionByCode(handler, getCodeText(), false);
			result = true;
		}
		return result;
	}
	
	@Override
	protected boolean isBuyMode() {
		// Tells the base widget this screen is in sell mode.
		return false;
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
			CommonUtils.showToast(context, "赎回金额不能为空");
		} else {
			try {
				// Same checks as the purchase screen with redemption wording: empty text, a
				// leading 0 (such as "0.5"), a value that parses to zero (such as ".0"), and
				// non-numeric text each show a toast and return false.
				if (text.startsWith("0")) {
					CommonUtils.showToast(context, "赎回金额错误");
				} else {
					Double amount = Double.valueOf(Double.parseDouble(text));

					if (amount.doubleValue() == 0) {
						CommonUtils.showToast(context, "赎回金额不能为0");
					} else {
						result = true;
					}

				}

			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				CommonUtils.showToast(context, "赎回金额错误");
			}
		}
		return result;
	}

	@Override
	protected boolean popPendingSeatEntrust() {
		// no need to pop entrust seat window
		return false;
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);

		int functionId = event.getFunctionId();
		byte[] bs = event.getMessageBody();
		switch (functionId) {
		case 403: {
			// If there is no answer data, sellBuyValue keeps its old text. Otherwise the first
			// row's enable_amount is used, or 0 when the reply has no rows.
			TradeQuery query = new TradeQuery(bs);
			if (query != null && query.getAnsDataObj() != null) {
				if (query.getRowCount() > 0) {
					query.setIndex(0);
					final String amountText = query
							.getInfoByParam("enable_amount");
					// The value reaches the view through a Runnable posted with runOnUiThread2,
					// not a direct setText.
					runOnUiThread2(new EnableAmountUpdater(this, amountText));
				} else {
					runOnUiThread2(new ZeroAmountUpdater(this));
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
		// Unlike the purchase screen, the available-funds row is not made visible, and the refresh
		// button keeps its visibility.
		sellBuyLabel.setText("可赎数量");

		refreshBtn.setText("刷新");
		entrustPropRow.setVisibility(View.GONE);
		priceRow.setVisibility(View.GONE);
		findView(R.id.price_buttons_layout).setVisibility(View.GONE);

		codeLabel.setText("基金代码");

		codeNameLabel2.setText("基金名称");

		amountLabel.setText("赎回份额");
		quickAmountRow.setVisibility(View.GONE);
		amountEdit.setHint("请输入赎回份额");
		okButton.setBackgroundResource(R.drawable.btn_trade_enter_selector);
	}
}
