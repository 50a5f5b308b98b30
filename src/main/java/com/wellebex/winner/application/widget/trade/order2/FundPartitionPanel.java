/*
 * Runs a split order for funds on top of the stock entrust panel, with the price hidden. Applying
 * stock info sends the splittable-amount query, whose reply has function 7610, and a fund-code
 * query. onNetworkEvent writes the partition amount from 7610 into the available field, shows the
 * result and resets on 7604, and forwards the first row of 7413 as MessageHolder 4100. The split
 * packet sent by onEntrustReady carries code, amount, account and exchange type but no price.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskPartitionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * <p>
 * Title: FundPartitionPanel
 * </p>
 * <p>
 * Description: 基金分拆
 * </p>
 */

public class FundPartitionPanel extends StockEntrustWidget {

	public FundPartitionPanel(Context context, Widget widget,
			ViewGroup parentGroup) {
		super(context, widget, parentGroup);
	}

	@Override
	protected void onEntrustReady() {
		// No price is set, which matches the price row and price buttons being hidden in preShow.
		FundDiskPartitionPacket packet = new FundDiskPartitionPacket();
		packet.setStockCode(getCodeText());
		packet.setAmount(getAmountText());
		packet.setStockAccount(getStockAccount());
		packet.setExchangeType(exchangeType);
		TradeRequests.sendPacket(packet, handler);

	}

	@Override
	protected String buildConfirmMessage() {
		// 生成提示信息
		String loMessage = context.getResources().getString(
				R.string.lof_fund_stockaccount)
				+ "  :  " + getStockAccount();
		// The fund name comes from the text of codeNameLabel as it is currently displayed.
		loMessage += "\n"
				+ context.getResources().getString(R.string.lof_fund_name)
				+ "  :  " + codeNameLabel.getText().toString();
		loMessage += "\n"
				+ context.getResources().getString(R.string.lof_fund_code)
				+ "  :  " + getCodeText();
		loMessage += "\n委托数量" + "  :  " + getAmountText();

		loMessage += "\n确定要发出委托吗?";
		return loMessage;
	}

	@Override
	protected boolean isBuyMode() {
		return false;
	}

	@Override
	protected boolean isAutoQuery() {
		return false;
	}

	@Override
	protected void applyStockInfo(StockInfo info) {
		super.applyStockInfo(info);
		// Both requests are re-sent every time stock info is applied, so each change of code
		// refreshes the splittable amount and the fund details.
		FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket();
		packet.setStockCode(getCodeText());
		packet.setStockAccount(getStockAccount());
		packet.setExchangeType(exchangeType);
		TradeRequests.sendPacket(packet, handler);
		TradeRequests.queryFundCode(getCodeText(), handler, true);
	}

	@Override
	protected void onNetworkEvent(INetworkEvent loEvent) {
		super.onNetworkEvent(loEvent);
		int liFunctionId = loEvent.getFunctionId();
		byte[] loMessageBody = loEvent.getMessageBody();
		if (liFunctionId == 7610) {
			FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket(
					loMessageBody);

			packet.beforeFirst();

			// Only the first row is read. If there is no row, or the partition amount is empty,
			// sellBuyValue keeps its previous text.
			if (packet.nextRow()) {
				// This reads getPartitionAmount, whereas the merge panel reads getMergeAmount from
				// the same packet type.
				String mpartitionAmount = packet.getPartitionAmount();
				if (!CommonUtils.isEmptyString(mpartitionAmount)) {
					sellBuyValue.setText(mpartitionAmount);
				}

			}

		} else if (liFunctionId == 7604) {

			FundDiskPartitionPacket packet = new FundDiskPartitionPacket(
					loMessageBody);

			// A reply without answer data returns without a dialog or a reset.
			if (packet == null || packet.getAnsDataObj() == null) {
				return;
			}

			String entruser = packet.getEntrustNo();

			String lsMessage = "委托成功";
			// The entrust number is appended only when it is non-blank.
			if (entruser != null && entruser.trim().length() > 0) {
				lsMessage += ",委托编号：" + entruser;
			}
			new AlertDialog.Builder(context).setTitle(
					R.string.trade_dialog_title).setNegativeButton("确定", null)
					.setIcon(android.R.drawable.ic_menu_agenda).setMessage(
							lsMessage).show();

			// The inherited reset is called after the success dialog is shown.
			onResetClick();
		} else if (liFunctionId == 7413) {
			final TradeQuery tradeQuery = new TradeQuery(loMessageBody);

			if (tradeQuery == null || tradeQuery.getAnsDataObj() == null) {
				return;
			}
			int rowNum = 0;
			rowNum = tradeQuery.getRowCount();
			// Only a non-empty result is forwarded, positioned on row 0 for receivers of event
			// 4100.
			if (rowNum > 0) {
				tradeQuery.setIndex(0);
				Message localMessage = new Message();
				localMessage.what = 0;
				localMessage.obj = tradeQuery;
				dispatchEvent(new MessageHolder(4100, localMessage));
			}
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		sellBuyLabel.setText("可委托数");
		refreshBtn.setText("刷新");

		// The price-related views are hidden, since a split needs only code and amount.
		entrustPropRow.setVisibility(View.GONE);
		priceRow.setVisibility(View.GONE);

		View priceButtonsLayout = findView(R.id.price_buttons_layout);
		priceButtonsLayout.setVisibility(View.GONE);

		codeLabel.setText("基金代码");
		codeNameLabel2.setText("基金名称");
		amountLabel.setText("委托数量");

		quickAmountRow.setVisibility(View.GONE);

		okButton.setBackgroundResource(R.drawable.btn_trade_enter_selector);

	}

}
