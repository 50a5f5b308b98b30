/*
 * Validates the transfer form in order and stops at the first problem with a message dialog. It
 * checks for the same account on both sides, then an empty amount, then letters, then the number
 * itself. A passing amount goes to confirmTransfer.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.tools.CommonUtils;

class SubmitClickListener implements View.OnClickListener {
	SubmitClickListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onClick(View view) {
		if (owner.inIndex == owner.outIndex) {
			owner.dialogMessage = "转账账户不能是同一个";
			owner.showMessageDialog();
			return;
		}
		String amount = owner.balanceEdit.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			owner.dialogMessage = "转账金额不能为空";
			owner.showMessageDialog();
			return;
		}
		if(CommonUtils.containsLetter(amount)){
			owner.dialogMessage = "转账金额非法";
			owner.showMessageDialog();
			return;
		}
		try{
			// With a dot, values below 0.01 are rejected, e.g. "0.005"; without a dot, a zero such
			// as "000" is rejected.
			if (amount.indexOf(".") != -1) {
				double temp = Double.parseDouble(amount);
				if (temp < 0.01) {
					owner.dialogMessage = "转账金额不能小于0.01元";
					owner.showMessageDialog();
					return;
				}
			} else {
				
				long base = Long.parseLong(amount);
				if (base == 0) {
					owner.dialogMessage = "转账金额不能小于0.01元";
					owner.showMessageDialog();
					return;
				}
			}
		}catch(NumberFormatException e){
			// Unparsable text such as "1.2.3" or "1,000" ends up here.
			e.printStackTrace();
			owner.dialogMessage = "转账金额不正确！";
			owner.showMessageDialog();
			return;
		}
		owner.confirmTransfer(amount);
	}

	final MasterSlaveTransferWidget owner;
}
