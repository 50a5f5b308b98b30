/*
 * Handles network replies for the cash register widget, choosing by function id. A 7413 reply is
 * parsed as a fund quote table, and its fund codes fill a new spinner adapter on the view, which
 * CashRegisterListUpdater attaches once it is posted. A 7475 reply is parsed as the registration
 * result; it is shown as a success or failure toast, and then the form is reset. Any other id is
 * ignored.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class CashRegisterHandler extends NetworkEventHandler {
	final CashRegisterView registerView;

	CashRegisterHandler(CashRegisterView view) {
		registerView = view;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent kEvent = (INetworkEvent) msg.obj;
		byte[] data = kEvent.getMessageBody();
		int functionId = kEvent.getFunctionId();
		if (functionId == 7413) {

			registerView.fundQuery = new FundQuoteQuery(data);
			registerView.adapter2 = new ArrayAdapter<String>(registerView.context,
					android.R.layout.simple_spinner_item);
			registerView.adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			int rowCount = registerView.fundQuery.getRowCount();
			// Rows are added in quote order, so adapter position i matches quote row i for the
			// spinner listener.
			for (int i = 0; i < rowCount; i++) {
				registerView.fundQuery.setIndex(i);
				registerView.adapter2.add(registerView.fundQuery.getFundCode());
			}
			// The adapter is built here, but setAdapter runs inside the posted Runnable rather
			// than in this callback.
			post(new CashRegisterListUpdater(this));

		} else if (functionId == 7475) {
			CashProductRegPacket packet = new CashProductRegPacket(data);
			// Any error number other than the string "0", null included, is treated as a failure.
			if (!"0".equals(packet.getErrorNum())) {
				CommonUtils.toastOnMainThread(registerView.context, "委托失败,错误信息："
						+ packet.getErrorInfo());
			} else {
				CommonUtils.toastOnMainThread(registerView.context, "委托成功");
			}
			registerView.resetForm(true);
		}
	}
}
