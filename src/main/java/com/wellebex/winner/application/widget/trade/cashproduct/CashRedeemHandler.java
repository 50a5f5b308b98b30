/*
 * Network callback for CashRedeemView, dispatching on function id. A 7413 reply fills the product
 * name and identity, then starts the 7472 redeemable query. That reply fills the redeemable
 * amount. A 7473 redeem reply is shown as a toast and clears the form, including the code.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class CashRedeemHandler extends NetworkEventHandler
{
	final CashRedeemView owner;
	CashRedeemHandler(CashRedeemView owner)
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
		byte[] data = event.getMessageBody();
		int funcId = event.getFunctionId();
		if (funcId == 7413) {//获取产品信息
			FundQuoteQuery q = new FundQuoteQuery(data);
			owner.nameText.setText(q.getFundName());
			owner.fundCompany = q.getFundCompany();
			owner.fundCode = q.getFundCode();
			// Must run after fundCode and fundCompany are set just above, because queryRedeemable
			// reads them.
			owner.queryRedeemable();
		} else if (funcId == 7472) {//获取可赎回数量
			CashRedeemableQuery q = new CashRedeemableQuery(data);
			owner.enableAmountText.setText(q.getEnableSell());
		} else if (funcId == 7473) {//赎回
			CashProductRedeemPacket p = new CashProductRedeemPacket(data);
			// Success only when the error number is exactly "0"; anything else, null included,
			// shows the error info.
			if (!"0".equals(p.getErrorNum())) {
				CommonUtils.toastOnMainThread(owner.context, "委托失败,错误信息：" + p.getErrorInfo());
			} else {
				CommonUtils.toastOnMainThread(owner.context, "委托成功");
			}
			owner.clearFields(true);
		}
	}
}
