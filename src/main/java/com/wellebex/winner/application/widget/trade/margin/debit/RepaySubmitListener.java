/*
 * Checks the repay amount and sends a margin repayment (707) built from RepayPanel's inputs.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

class RepaySubmitListener implements View.OnClickListener {
	final RepayPanel panel;

	RepaySubmitListener(RepayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			if (panel.validateAmount()) {
				String amountString = panel.amountEdit.getText().toString();
				// validateAmount guarantees a non-empty, parseable string, so charAt(0) is in
				// range; a leading dot such as ".5" is rejected even though it parses, and a zero
				// value such as "0.00" is rejected next.
				if (amountString.charAt(0) == '.')
					CommonUtils.showToast(panel.getContext(), "还款金额输入格式有误");
				else if (Double.parseDouble(amountString) == 0.0D)
					CommonUtils.showToast(panel.getContext(), "还款金额不能为零");
				else {
					MarginFinReturnPacket packet = new MarginFinReturnPacket();
					packet.setOccurBalance(amountString);
					packet.setMoneyType("0");
					// Pay type "0" is the default and becomes "1", together with the contract
					// serial number, when a specific contract is selected.
					packet.setPayType("0");
					CharSequence[][] stockAccount = WinnerApplication
							.getInstance().getServiceManager().getCurrentSession()
							.getAccountArrays();
					// Row 0 of the session account arrays supplies the exchange type and row 1 the
					// stock account, taking the first entry of each.
					if (stockAccount != null && stockAccount[0].length > 0) {
						packet.setExchangeType(stockAccount[0][0].toString());
						packet.setStockAccount(stockAccount[1][0].toString());
					}
					if (panel.isContractSelected()) {
						packet.setPayType("1");
						String contract = (String) panel.contractSpinner
								.getSelectedItem();
						packet.setSerialNo(contract);
					}
					TradeRequests.sendMarginFinReturn(packet, panel.handler);
				}
			}
			break;
		default:
			break;
		}
	}
}
