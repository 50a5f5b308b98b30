/*
 * Handles the confirm click of the bank transfer widget. It reads the two password fields, the
 * bank and currency spinners and the amount from the BankTransferWidget and validates them, then
 * builds one request packet and sends it through TradeRequests with the widget's handler.
 * Validation stops at the first failure with a toast and sends nothing. The selected bank's
 * ViewConfig decides which passwords are required and copied into the packet: it uses the left
 * mode in mixed-account state and the right mode otherwise. The widget's actype chooses among
 * stock, margin and futures packets, and the direction string follows the mixed-account flag.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ViewConfig;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * Keeps no form state of its own. Every input is read from the widget's fields at click time, so
 * the widget must have its views, bankInfos, context and handler set before the button can be
 * pressed.
 */
class BankTransferClickListener implements View.OnClickListener {

	final BankTransferWidget transferDialog;

	BankTransferClickListener(BankTransferWidget transferDialog) {
		this.transferDialog = transferDialog;
	}

	@Override
	public void onClick(View v) {
		String bank_pwd = this.transferDialog.bankPwd.getText().toString();
		String secur_pwd = this.transferDialog.securitiesPwd.getText().toString();

		// Position -1 means no bank is selected. It is checked only after the currency lookup
		// below, so a bad currency is reported first.
		int j = this.transferDialog.bankTypeSpinner.getSelectedItemPosition();
		String bank_no = "";
		// With a null or empty account list the currency check is skipped and bank_no stays empty,
		// and that empty value is later passed to setMoneyType.
		if (this.transferDialog.bankAccountList != null && this.transferDialog.bankAccountList.size() > 0) {
			// 货币
			int moneyTypeIndex = this.transferDialog.moneyTypeSpinner.getSelectedItemPosition();
			// Rejects both an unselected spinner and a position past the list's end (for example
			// index 3 with a three-entry list) before the get below could throw.
			if ((moneyTypeIndex == -1) || ((this.transferDialog.bankAccountList != null && moneyTypeIndex > this.transferDialog.bankAccountList
					.size() - 1))) {
				Toast.makeText(this.transferDialog.context, "币种选择错误！", Toast.LENGTH_SHORT).show();
				return;
			}
			bank_no = this.transferDialog.bankAccountList.get(moneyTypeIndex);
		}
		if (j == -1) {
			Toast.makeText(this.transferDialog.context, "银行选择错误！", Toast.LENGTH_SHORT).show();
		} else {
			// 银行代号

			ViewConfig bankInfo = this.transferDialog.bankInfos[j];

			// The bank's ViewConfig carries the bank code in its name and an optional fund account
			// in its tag; the stock branch also sends its format as the bank account.
			String bankCode = bankInfo.getName();
			String fundAccount = bankInfo.getTag();
			// Mode 2 requires the bank password, 1 the fund password, and 3 both, with
			// whitespace-only input counting as empty; any other mode requires neither. The same
			// mode later decides which passwords go into the packet, so the checks and the packet
			// filling must stay in step.
			if (this.transferDialog.isMixedAccount) {
				// 混合账户
				if (bankInfo.getLeftMode() == 2) {
					// 银行密码
					if (bank_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "银行密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (bankInfo.getLeftMode() == 1) {
					// 资金密码
					if (secur_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "资金密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (bankInfo.getLeftMode() == 3) {
					if (bank_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "银行密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					if (secur_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "资金密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			} else {
				if (bankInfo.getRightMode() == 2) {
					// 银行密码
					if (bank_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "银行密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (bankInfo.getRightMode() == 1) {
					// 资金密码
					if (secur_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "资金密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (bankInfo.getRightMode() == 3) {
					if (bank_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "银行密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					if (secur_pwd.trim().length() <= 0) {
						Toast.makeText(this.transferDialog.context, "资金密码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			String balance = this.transferDialog.balance.getText().toString();
			try {
				// An amount starting with "0", such as "0" or "00", is rejected outright. Anything
				// else must parse as a double, and an empty field throws NumberFormatException and
				// is reported the same way.
				if (balance.startsWith("0")) {
					CommonUtils.showToast(this.transferDialog.context, "转账金额不正确！");
					return;
				} else {
					// Parsed only to validate it: the original text, not the parsed value, is what
					// goes into the packet, so "100." is sent as typed.
					Double.parseDouble(balance);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Toast.makeText(this.transferDialog.context, "转账金额不正确！", Toast.LENGTH_SHORT).show();
				return;
			}

			// 账户类型：1 普通账户、3 信用账户、2 期货账户
			if (this.transferDialog.actype == 1) {
				// All three branches fill their packets the same way, except that only the stock
				// packet also sets the bank account. An actype other than 1, 2 or 3 sends nothing
				// after passing every check.
				TransferPacket packet = new TransferPacket();
				if (this.transferDialog.isMixedAccount) {
					// 混合账户
					if (bankInfo.getLeftMode() == 2) {
						packet.setBankPassword(bank_pwd);
					} else if (bankInfo.getLeftMode() == 1) {
						packet.setFundPassword(secur_pwd);
					} else if (bankInfo.getLeftMode() == 3) {
						packet.setBankPassword(bank_pwd);
						packet.setFundPassword(secur_pwd);
					}
				} else {
					if (bankInfo.getRightMode() == 2) {
						packet.setBankPassword(bank_pwd);
					} else if (bankInfo.getRightMode() == 1) {
						packet.setFundPassword(secur_pwd);
					} else if (bankInfo.getRightMode() == 3) {
						packet.setBankPassword(bank_pwd);
						packet.setFundPassword(secur_pwd);
					}
				}
				packet.setMoneyType(bank_no);
				packet.setBankNum(bankCode);
				packet.setOccurBalance(balance);
				packet.setBankAccount(bankInfo.getFormat());
				// A null or empty tag falls back to the fund account of the current session from
				// the application's service manager; the margin and futures branches repeat this
				// rule.
				if (fundAccount == null || "".equals(fundAccount))
					packet.setFundAccount(WinnerApplication.getInstance().getServiceManager().getCurrentSession().getFundAccount());
				else
					packet.setFundAccount(fundAccount);
				// Direction is "1" in mixed-account state and "2" otherwise, and the other two
				// branches repeat the same rule.
				packet.setTransferDirection(this.transferDialog.isMixedAccount ? "1" : "2");
				// The reply is delivered to the widget's handler, not to this listener.
				TradeRequests.sendTransfer(packet, this.transferDialog.handler);
			} else if (this.transferDialog.actype == 3) {
				MarginBankTransferPacket marginBankTransferPacket = new MarginBankTransferPacket();
				if (this.transferDialog.isMixedAccount) {// 混合账户
					if (bankInfo.getLeftMode() == 2) {
						marginBankTransferPacket.setBankPassword(bank_pwd);
					} else if (bankInfo.getLeftMode() == 1) {
						marginBankTransferPacket.setFundPassword(secur_pwd);
					} else if (bankInfo.getLeftMode() == 3) {
						marginBankTransferPacket.setBankPassword(bank_pwd);
						marginBankTransferPacket.setFundPassword(secur_pwd);
					}
				} else {
					if (bankInfo.getRightMode() == 2) {
						marginBankTransferPacket.setBankPassword(bank_pwd);
					} else if (bankInfo.getRightMode() == 1) {
						marginBankTransferPacket.setFundPassword(secur_pwd);
					} else if (bankInfo.getRightMode() == 3) {
						marginBankTransferPacket.setBankPassword(bank_pwd);
						marginBankTransferPacket.setFundPassword(secur_pwd);
					}
				}
				marginBankTransferPacket.setMoneyType(bank_no);
				marginBankTransferPacket.setBankNo(bankCode);
				marginBankTransferPacket.setOccurBalance(balance);

				if (fundAccount == null || "".equals(fundAccount))
					marginBankTransferPacket.setFundAccount(WinnerApplication.getInstance().getServiceManager()
							.getCurrentSession().getFundAccount());
				else
					marginBankTransferPacket.setFundAccount(fundAccount);
				marginBankTransferPacket.setTransferDirection(this.transferDialog.isMixedAccount ? "1" : "2");
				TradeRequests.sendMarginBankTransfer(marginBankTransferPacket, this.transferDialog.handler);

			} else if (this.transferDialog.actype == 2) {
				FutsBankFutuTransBillPacket futsBankFutuTransBillPacket = new FutsBankFutuTransBillPacket();
				if (this.transferDialog.isMixedAccount) {
					// 混合账户
					if (bankInfo.getLeftMode() == 2) {
						futsBankFutuTransBillPacket.setBankPassword(bank_pwd);
					} else if (bankInfo.getLeftMode() == 1) {
						futsBankFutuTransBillPacket.setFundPassword(secur_pwd);
					} else if (bankInfo.getLeftMode() == 3) {
						futsBankFutuTransBillPacket.setBankPassword(bank_pwd);
						futsBankFutuTransBillPacket.setFundPassword(secur_pwd);
					}
				} else {
					if (bankInfo.getRightMode() == 2) {
						futsBankFutuTransBillPacket.setBankPassword(bank_pwd);
					} else if (bankInfo.getRightMode() == 1) {
						futsBankFutuTransBillPacket.setFundPassword(secur_pwd);
					} else if (bankInfo.getRightMode() == 3) {
						futsBankFutuTransBillPacket.setBankPassword(bank_pwd);
						futsBankFutuTransBillPacket.setFundPassword(secur_pwd);
					}
				}
				futsBankFutuTransBillPacket.setMoneyType(bank_no);
				futsBankFutuTransBillPacket.setBankNo(bankCode);
				futsBankFutuTransBillPacket.setOccurBalance(balance);
				if (fundAccount == null || "".equals(fundAccount))
					futsBankFutuTransBillPacket.setFundAccount(WinnerApplication.getInstance().getServiceManager()
							.getCurrentSession().getFundAccount());
				else
					futsBankFutuTransBillPacket.setFundAccount(fundAccount);
				futsBankFutuTransBillPacket.setTransferDirection(this.transferDialog.isMixedAccount ? "1" : "2");
				TradeRequests.sendFutsBankTransBill(futsBankFutuTransBillPacket, this.transferDialog.handler);
			}
		}
	}
}
