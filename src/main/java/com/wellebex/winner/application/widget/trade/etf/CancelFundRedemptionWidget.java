/*
 * Lists fund redemption entries and submits a cancel for the entry held in the inherited query.
 * initData sends a paged query packet, and reply 28529 replaces query and passes it to setQuery so
 * the list is redrawn. submitCancel checks the entrust number and code from query, then sends a
 * cancel packet on handler. Reply 28528 toasts failure or success; on success it redraws with
 * query and calls initData so the list is fetched again.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedQueryPacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CancelFundRedemptionWidget extends CancelOrderWidget {
	public CancelFundRedemptionWidget(Context context, Widget parentWidget,
			ViewGroup parentView) {
		super(context, parentWidget, parentView);
	}

	@Override
	protected void onDataReceived(int functionId, byte[] data) {
		switch (functionId) {
		case 28528:
			TablePacket confirmBatchNoPacket = new TablePacket(data);
			// A reply with no answer object counts as a failed cancel, and the list is not queried
			// again in that case.
			if (null == confirmBatchNoPacket.getAnsDataObj()) {
				Toast.makeText(context, "撤单委托提交失败！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "撤单委托提交成功！", Toast.LENGTH_SHORT).show();
				setQuery(query);
				initData();
			}
			break;
		case 28529:
			query = new TradeQuery(data);
			// An empty list is redrawn, shows a toast and returns. query has already been
			// replaced at this point.
			if (query.getRowCount() == 0) {
				setQuery(query);
				CommonUtils.showToast(context, "无记录");
				return;
			}
			setQuery(query);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Both fields are sent as fixed "1" values, and the true flag is passed through to
		// sendPacketWithPaging; the reply comes back as function 28529.
		FundMonetaryRedQueryPacket queryPacket = new FundMonetaryRedQueryPacket();
		queryPacket.setActionIn("1");
		queryPacket.setQueryType("1");
		
		TradeRequests.sendPacketWithPaging(queryPacket, handler,true);
	}

	@Override
	protected void submitCancel() {
		String error = null;
		String stockCode = query.getInfoByParam("stock_code");
		String entrustNo = query.getInfoByParam("entrust_no");
		// The entrust number is checked before the code, so when both are blank only the entrust
		// number message shows. No packet is sent on either error.
		if (null == entrustNo || entrustNo.trim().equals("")) {
			error = "委托编号为空！";
		} else if (stockCode == null || stockCode.trim().equals("")) {
			error = "代码为空！";
		}
		if (error != null) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		} else {
			// Exchange type, entrust number and code all come from the same query, so they
			// describe the entry that query currently points at.
			FundMonetaryRedPacket submitPacket = new FundMonetaryRedPacket();
			submitPacket.setExchangeType(query
					.getInfoByParam("exchange_type"));
			submitPacket.setEntrustNo(entrustNo);
			submitPacket.setStockCode(query.getInfoByParam("stock_code"));

			TradeRequests.sendPacket(submitPacket, handler);
		}
	}
}
