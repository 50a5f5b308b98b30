package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.net.TradeRequests;

/**
 * On confirm, sends the edit packet built before the dialog opened; the reply goes to
 * owner.queryHandler, not to this listener.
 */
class EditConfirmListener implements DialogInterface.OnClickListener
{
	final CashProtectAgreementPage owner;
	final CashProductInfoEditPacket editInfo;

	EditConfirmListener(CashProtectAgreementPage owner, CashProductInfoEditPacket editInfo)
	{
		this.owner = owner;
		this.editInfo = editInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		TradeRequests.sendPacketWithPaging(editInfo, owner.queryHandler, false);
	}
}
