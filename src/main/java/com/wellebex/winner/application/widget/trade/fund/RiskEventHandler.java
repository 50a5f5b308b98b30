/*
 * Network callback for FundRiskController that routes replies by function id. 7424 brings the
 * account's risk table, 7423 the trade risk answer, and 7425 the result of setting a level. Other
 * successful replies are ignored, and errors other than 7424 and 7423 fall back to the base
 * handling.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.NetworkEventHandler;

class RiskEventHandler extends NetworkEventHandler {
	final FundRiskController controller;

	RiskEventHandler(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void dispatchNetworkError(INetworkEvent networkEvent) {
		// A 7424 error is dropped silently. A 7423 error body is still parsed and passed to
		// handleTradeRisk, which shows the error dialog when no enable flag came back.
		if (7424 == networkEvent.getFunctionId()) {

		} else if (7423 == networkEvent
				.getFunctionId()) {
			FundTradeRiskPacket ftrp = new FundTradeRiskPacket(networkEvent
					.getMessageBody());
			controller.handleTradeRisk(ftrp);
		} else
			super.dispatchNetworkError(networkEvent);
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message message) {
		INetworkEvent networkEvent = (INetworkEvent) message.obj;
		if (7424 == networkEvent.getFunctionId()) {
			// 基金风险承受检查
			TablePacket table = new TablePacket(networkEvent.getMessageBody());
			controller.handleRiskTable(table);
		} else if (7423 == networkEvent
				.getFunctionId()) {
			FundTradeRiskPacket ftrp = new FundTradeRiskPacket(networkEvent
					.getMessageBody());
			controller.handleTradeRisk(ftrp);
		} else if (7425 == networkEvent
				.getFunctionId()) {
			// Return code 0 shows a short toast. Any other code shows the server error, and OK
			// then clears the stored risk state.
			if (networkEvent.getReturnCode() == 0) {
				Toast.makeText(controller.context, "设置成功.", Toast.LENGTH_SHORT)
						.show();
			} else {
				AlertDialog.Builder dlg = new AlertDialog.Builder(controller.context);
				dlg
						.setTitle(R.string.fund_risk_alert_title)
						.setMessage(networkEvent.getErrorInfo()).setCancelable(
								false).setPositiveButton(android.R.string.ok,
								new ResetRiskListener(this)).show();
			}
		}
	}
}
