/*
 * Network callback for CashProtectAgreementPage, dispatching on function id. A 7470 reply becomes
 * a CashProductRegQuery handed to the page. A 7471 or 7476 reply shows the success string and
 * posts a type-7 MessageHolder; CashProductQueryView re-queries when it receives type 7.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.res.Resources;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class CashProductQueryHandler extends NetworkEventHandler
{
	final CashProtectAgreementPage owner;

	CashProductQueryHandler(CashProtectAgreementPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFinished()
	{
	}

	@Override
	public void onSuccess(Message msg)
	{
		INetworkEvent event = (INetworkEvent) msg.obj;
		int funcId = event.getFunctionId();
		byte[] bytes = event.getMessageBody();
		// 7470 is the same id CashProductQueryView and CashProductListView use for their list
		// query.
		if (funcId == 7470) {
			CashProductRegQuery cashProductRegQuery = new CashProductRegQuery(bytes);
			// Points the result at its first row before the page reads it.
			cashProductRegQuery.setIndex(0);
			owner.applyQueryResult(cashProductRegQuery);
		} else if (funcId == 7471) {
			Resources res = owner.getContext().getResources();
			CommonUtils.showToast(owner.getContext(), res.getString(R.string.success));
			Message mesg = new Message();
			// Type 7 is the event CashProductQueryView.onEvent answers by reloading. The wrapped
			// Message carries no data.
			MessageHolder holder = new MessageHolder(7, mesg);
			owner.postEvent(holder);
		} else if (funcId == 7476) {
			Resources res = owner.getContext().getResources();
			CommonUtils.showToast(owner.getContext(), res.getString(R.string.success));
			Message mesg = new Message();
			MessageHolder holder = new MessageHolder(7, mesg);
			owner.postEvent(holder);
		}
	}
}
