/*
 * Handles network results for the fund list view. Every finished request makes the view refresh
 * its data, and a non-zero return code is shown as a toast. Successful replies are routed by
 * function id to the company fund list (651) or the company query (650). A reply applies only if
 * its event id matches the request id the view saved, or is 0.
 */
package com.wellebex.winner.items;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class FundListMessageHandler extends NetworkEventHandler {
	final FundListView listView;

	FundListMessageHandler(FundListView fundlistview) {
		listView = fundlistview;
	}

	@Override
	public void onFinished() {
		listView.onDataChanged();
	}

	@Override
	public void onSuccess(Message message) {
		INetworkEvent event = (INetworkEvent) message.obj;
		if (event.getReturnCode() != 0) {
			CommonUtils.showToast(listView.getContext(), event.getErrorInfo());
		} else {
			switch (event.getFunctionId()) {
			case 651:
				if (listView.requestId == event.getEventId()
						|| event.getEventId() == 0) {

					listView.companyQuery = new MacsFundInCompanyQuery(
							event.getMessageBody());
					post(new RiskLevelUpdater(this));
					listView.showCompanyQuery(listView.companyQuery);
					// Clamps the start row to the rows received, e.g. 12 rows with
					// leftStartPosition 20 give 12, before startPosition copies it.
					if(listView.companyQuery.getRowCount() < listView.leftStartPosition) {
						listView.leftStartPosition = listView.companyQuery.getRowCount();
					}
					listView.startPosition = listView.leftStartPosition;
				}

				break;
			case 650:
				if (listView.queryRequestId == event.getEventId()
						|| event.getEventId() == 0) {
					MacsFundCompnayQuery query = new MacsFundCompnayQuery(
							event.getMessageBody());
					// More than 20 rows means another page exists: 21 rows sets hasNextPage, 20
					// clears it.
					if (query.getRowCount() > 20)
						listView.hasNextPage = true;
					else
						listView.hasNextPage = false;
					listView.showQueryResult(query);
				}
				break;
			}
		}
	}
}
