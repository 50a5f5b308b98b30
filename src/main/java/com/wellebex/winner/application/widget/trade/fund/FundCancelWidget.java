/*
 * Table screen for cancelling pending fund orders. initData sends the 7410 query, and its rows
 * become entrustQuery and fill the table. A row button opens a confirm dialog whose
 * CancelRequestListener calls cancelEntrust, and the 7404 reply shows the result. On success the
 * dialog's close button runs CancelConfirmListener, which deletes the row and rebinds the table.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class FundCancelWidget extends TradeTableBase {
	/**
	 * Shared with the dialog listeners: selectedIndex is the row last clicked, and entrustQuery is
	 * the last non-empty 7410 reply.
	 */
	int selectedIndex;
	TradeQuery entrustQuery;

	public FundCancelWidget(Context context, Widget parent, ViewGroup view) {
		super(context, parent, view);
	}

	@Override
	protected String getDefaultButtonText() {
		return "撤单";
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected void onDataReceived(int functionId, byte[] data) {
		switch (functionId) {
		case 7404:
			FundCancelEntrustPacket packet = new FundCancelEntrustPacket(data);
			// No answer data or zero rows counts as failure; the server error text is shown, and
			// closing the dialog changes nothing.
			if ((packet.getAnsDataObj() == null)
					|| (packet.getRowCount() == 0)) {
				new AlertDialog.Builder(context)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(packet.getErrorInfo()).setTitle("撤单结果")
						.setPositiveButton("确认", null).show();
			} else {
				String message = "基金撤单成功！";
				// Non-empty server info is added to the end of the success text.
				if ((packet.getErrorInfo() != null)
						&& (!packet.getErrorInfo().equals("")))
					message = message + packet.getErrorInfo();
				new AlertDialog.Builder(context)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(message).setTitle("撤单结果")
						.setPositiveButton("关闭", new CancelConfirmListener(this))
						.show();
			}
			break;
		case 7410:
			TradeQuery query = new TradeQuery(data);
			// An empty reply only shows a toast, and entrustQuery keeps its earlier value.
			if ((query.getAnsDataObj() == null)
					|| (query.getRowCount() == 0))
				Toast.makeText(context, "没有可撤单！", 0).show();
			else {
				entrustQuery = query;
				setQuery(entrustQuery);
			}
			break;
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7410;
	}

	@Override
	protected void initData() {
		TradeRequests.queryTrade7410(handler);
	}

	@Override
	protected void onButtonClicked(int row) {
		super.onButtonClicked(row);
		selectedIndex = row;
		// Moves the query cursor to the clicked row. cancelEntrust later reads from this same
		// cursor, so it must not move in between.
		entrustQuery.setIndex(selectedIndex);
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
		localBuilder.setTitle("提示");
		String entrustNo = entrustQuery.getInfoByParam("entrust_no");
		// A blank entrust number shows the question without it.
		if ((entrustNo != null) && (entrustNo.trim().length() > 0))
			localBuilder.setMessage("是否撤单? 委托号：" + entrustNo);
		else
			localBuilder.setMessage("是否撤单?");
		localBuilder.setPositiveButton("确定", new CancelRequestListener(this));
		localBuilder.setNegativeButton("取消", null);
		localBuilder.show();
	}

	final void cancelEntrust() {
		// Reads the row set in onButtonClicked; if it has no entrust number, only a toast shows
		// and no request is sent.
		String fundCode = entrustQuery.getInfoByParam("fund_code");
		String entrustNo = entrustQuery.getInfoByParam("entrust_no");
		String fundBalance = entrustQuery.getInfoByParam("amount");
		String fundCompany = entrustQuery.getInfoByParam("fund_company");
		if ((entrustNo == null) || (entrustNo.trim().equals(""))) {
			Toast.makeText(context, "委托编号为空！", Toast.LENGTH_SHORT).show();
			return;
		}

		TradeRequests.cancelFundEntrust(fundCompany, entrustNo, fundCode,
				fundBalance, (Handler) handler);
	}
}
