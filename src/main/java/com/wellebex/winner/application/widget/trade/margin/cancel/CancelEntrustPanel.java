/*
 * Lists the entrusts that can still be cancelled and gives each row a cancel button. initData
 * requests function 713, and onDataReceived drops every row whose cancel_flag is "0" before
 * showing the table. A button click stores the row in selectedRow and opens a confirmation dialog,
 * and ConfirmCancelListener reads that same row when it sends function 719. The 719 reply then
 * deletes the row locally rather than reloading the list.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CancelEntrustPanel extends TradeTableBase {
	/**
	 * Row index of the last clicked cancel button, shared with ConfirmCancelListener; the 719
	 * reply deletes whichever row this holds when it arrives.
	 */
	int selectedRow;

	public CancelEntrustPanel(Context context, Widget parentWidget,
			ViewGroup parent) {
		super(context, parentWidget, parent);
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
		if (functionId == 713) {
			tradeQuery = new TradeQuery(data);
			tradeQuery.setFunctionId(functionId);
			if (tradeQuery.getRowCount() > 0) {
				// Walks from the last row down so that deleting row i never shifts a row not yet
				// visited; e.g. flags 1,0,0 delete rows 2 then 1 and keep row 0.
				for (int i = tradeQuery.getRowCount() - 1; i > -1; i--) {
					tradeQuery.setIndex(i);
					if (!"0".equals(tradeQuery.getInfoByParam("cancel_flag"))) {
						// 可撤
					} else {
						tradeQuery.deleteRow(i);
					}
				}
				// Resets to the first page because the filtered table may be shorter than the page
				// that was shown.
				resetToFirstPage();
				setQuery(tradeQuery);
			} else {
				setQuery(tradeQuery);
				Toast.makeText(context, "没有记录!", Toast.LENGTH_SHORT).show();
			}
		} else if (functionId == 719) {
			CommonUtils.showToast(context, "撤单委托提交成功！");
			// Removes the cancelled row from the local table instead of asking for 713 again.
			tradeQuery.deleteRow(selectedRow);
			setQuery(tradeQuery);
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		this.functionId = 713;
	}

	@Override
	protected void initData() {
		TradeQuery query = new TradeQuery(112, 713);
		query.setInfoByParam("action_in", "1");
		TradeRequests.sendPacketWithPaging(query, handler, true);
	}

	@Override
	protected void onButtonClicked(int effectRow) {
		super.onButtonClicked(effectRow);
		selectedRow = effectRow;
		tradeQuery.setIndex(effectRow);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		String entrustNo = tradeQuery.getInfoByParam("entrust_no");
		// A null or blank entrust_no falls back to the bare question with no number.
		if (entrustNo != null && entrustNo.trim().length() > 0) {
			entrustNo = "是否撤单? 委托号：" + entrustNo;
		} else {
			entrustNo = "是否撤单?";
		}
		builder.setMessage(entrustNo);

		builder.setPositiveButton("确定", new ConfirmCancelListener(this));
		builder.setNegativeButton("取消", new DismissCancelListener(this));
		builder.show();
	}
}
