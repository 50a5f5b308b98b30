/*
 * Binds one list row per fund company from a company query result. It moves the shared packet's
 * cursor to the row position, then copies name, fund count and company code, each trimmed. The
 * code is the only value that goes through a highlighting setter.
 */
package com.wellebex.winner.model;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.items.FundSituationView;

/**
 * 基金营销
 */
public class FundSituationAdapter extends PacketListAdapter<FundSituationView> {

	public FundSituationAdapter(Context context, Class<FundSituationView> objClass, TablePacket packet) {
		super(context, objClass, packet);
	}

	@Override
	public void fillItem(BaseListItemView objectView, CommonBizPacket packet, int position) {
		MacsFundCompnayQuery pakcetSource = (MacsFundCompnayQuery) packet;
		// The cursor must be positioned before the getters, which read the current row.
		pakcetSource.setIndex(position);
		FundSituationView item = (FundSituationView) objectView;
		item.setCompanyName(pakcetSource.getCompanyName().trim());
		item.setFundNum(pakcetSource.getFundCount().trim());
		item.setCodeAndHighlight(pakcetSource.getFundCompany().trim());
	}
}
