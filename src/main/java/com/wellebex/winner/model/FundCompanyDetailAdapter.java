/*
 * Binds one list row per fund from a fund-in-company query result. The base adapter passes in the
 * shared packet and the row position, and fillItem moves the packet's cursor to that row before
 * reading any field. Each value is trimmed before it is shown.
 */
package com.wellebex.winner.model;

import android.content.Context;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.items.FundCompanyDetailView;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 基金公司所有基金
 */
public class FundCompanyDetailAdapter extends PacketListAdapter<FundCompanyDetailView> {

	public FundCompanyDetailAdapter(Context context, Class<FundCompanyDetailView> objClass, TablePacket packet) {
		super(context, objClass, packet);
	}

	@Override
	public void fillItem(BaseListItemView objectView, CommonBizPacket packet, int position) {
		MacsFundInCompanyQuery pakcetSource = (MacsFundInCompanyQuery) packet;
		// This must come first: the getters read whichever row the cursor points at, so without it
		// every row would show the same record.
		pakcetSource.setIndex(position);
		FundCompanyDetailView item = (FundCompanyDetailView) objectView;
		item.setCompanyName(pakcetSource.getFundName().trim());
		item.setCompanyCode(pakcetSource.getFundCode().trim());
		item.setPrice(pakcetSource.getNav().trim());
		item.setState(pakcetSource.getFundStatus().trim());
		// A blank total value hides its area with GONE instead of showing an empty string; only
		// the non-blank branch sets the text.
		if (CommonUtils.isBlank(pakcetSource.getTotalNav())) {
			item.setTotalNavVisibility(View.GONE);
		} else {
			item.setTotalNav(pakcetSource.getTotalNav().trim());
		}
		item.setRiskLevel(pakcetSource.getFundRisklevel().trim());
		item.setRiskLevelName(pakcetSource.getFundRisklevelName().trim());
	}
}
