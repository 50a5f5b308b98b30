package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.net.TradeRequests;

/**
 * Same as EditConfirmListener: on confirm it sends the prepared edit packet through
 * owner.queryHandler, without paging.
 */
class ModifyConfirmListener implements DialogInterface.OnClickListener
{
	final CashProtectAgreementPage owner;
	final CashProductInfoEditPacket editInfo;

	ModifyConfirmListener(final CashProtectAgreementPage owner, CashProductInfoEditPacket editInfo)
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
