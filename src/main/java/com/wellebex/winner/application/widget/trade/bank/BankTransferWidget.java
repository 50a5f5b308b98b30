/*
 * Runs the bank–securities transfer screen. preShow reads the account type, wires the views and
 * loads the bank list, either from the session cache or through a network query whose reply
 * reaches handleResult. handleResult turns a bank-account reply into a ViewConfig array, caches it
 * on the session and calls refreshBankList again, which then finds the cache and fills the bank
 * spinner. Picking a bank runs BankSpinnerListener, which sets the currency row and calls
 * updateFieldVisibility. A transfer reply is reported in a dialog, and on success the inputs are
 * cleared.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.model.ViewConfig;
import com.wellebex.winner.net.TradeRequests;

import java.util.List;

/**
 * 银证转帐
 */
public class BankTransferWidget extends Widget {
	TableRow moneyTypeRow;
	Spinner moneyTypeSpinner;
	protected Spinner bankTypeSpinner;
	EditText balance;
	/**
	 * One entry per bank in spinner order. The label holds the bank name, the unit the currency,
	 * the name the bank number and the format the bank account. The tag holds the fund account,
	 * which is set only by the type 1 and 9601 branches.
	 */
	protected ViewConfig[] bankInfos;
	private Button submitButton;
	private Button resetButton;

	private TableRow bankPwdRow;
	private TableRow securitiesPwdRow;
	EditText bankPwd;
	EditText securitiesPwd;
	/**
	 * Each divider line is shown and hidden together with its row.
	 */
	View moneyTypeLine;
	private View bankPwdLine;
	private View securitiesPwdLine;

	/**
	 * Chooses which password mode of a bank entry drives the password rows: the left mode when
	 * true, the right mode otherwise.
	 */
	boolean isMixedAccount = false;
	/**
	 * Account type from the session's level info, or 1 when there is no session. Together with the
	 * function id, it picks the reply parser in handleResult.
	 */
	protected int actype;

	/**
	 * Raw currency units for the selected bank, rebuilt by BankSpinnerListener on each selection.
	 */
	List<String> bankAccountList = null;

	public BankTransferWidget(Context context, Widget parent,
			ViewGroup parentView, boolean isMixedAccount) {
		super(context, parent, parentView);
		this.isMixedAccount = isMixedAccount;
	}

	/**
	 * Dispatches a reply by function id and account type. Function 452 loads banks for types 1, 3
	 * and 2, and 9601 loads mixed-account banks. Function 500 (types 1 and 3) or 1011 (type 2)
	 * reports a transfer result.
	 */
	void handleResult(Message message) {
		// Messages that are not network events are ignored.
		if (message.obj == null || (!(message.obj instanceof INetworkEvent)))
			return;
		INetworkEvent event = (INetworkEvent) message.obj;
		int wFuncId = event.getFunctionId();
		byte[] data = event.getMessageBody();

		if (actype == 1 && wFuncId == 452) {
			// A null body returns without a dialog and leaves the bank list as it was.
			if (data == null) {
				return;
			}
			QueryBankAccountPacket pac = new QueryBankAccountPacket(data);
			int nRecordCount = pac.getRowCount();
			if (nRecordCount == 0 || pac == null || pac.getAnsDataObj() == null) {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new TransferDialogPositiveListener(this)).setTitle("银证转账")
						.setMessage("您没有银证转账相关银行！请确认").show();
				return;
			}
			// Rewinds the cursor so the first nextRow lands on the first record.
			pac.beforeFirst();

			// A fresh array sized to the row count replaces any earlier list.
			bankInfos = new ViewConfig[nRecordCount];
			for (int i = 0; i < nRecordCount; i++) {
				pac.nextRow();
				bankInfos[i] = new ViewConfig();
				bankInfos[i].setLabel(pac.getBankName());
				bankInfos[i].setUnit(pac.getMoneyType());
				bankInfos[i].setName(pac.getBankNum());
				bankInfos[i].setFormat(pac.getBankAccount());
				bankInfos[i].setTag(pac.getFundAccount());
				// A blank bank-password requirement falls back to the showpassword field, and
				// parseSettings reads the chosen text into the entry.
				String pwdRequires = pac.getBankPwdRequire();
				if (pwdRequires == null || pwdRequires.trim().length() <= 0) {
					pwdRequires = pac.getShowpassword();
				}
				bankInfos[i].parseSettings(pwdRequires);
			}
			// With the array cached first, the next refreshBankList finds a non-null list and
			// fills the spinner instead of querying again.
			getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);
			refreshBankList();
		} else if (wFuncId == 9601) {
			if (data == null) {
				return;
			}
			MixAccoBankAccoQuery pac = new MixAccoBankAccoQuery(data);
			int nRecordCount = pac.getRowCount();
			if (pac == null || pac.getAnsDataObj() == null
					|| nRecordCount == 0) {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new TransferDialogNegativeListener(this)).setTitle("银行余额")
						.setMessage("您没有转账相关银行！请确认").show();
				return;
			}

			bankInfos = new ViewConfig[nRecordCount];
			for (int i = 0; i < nRecordCount; i++) {
				// This reply is read by row index rather than by cursor, so no beforeFirst is
				// needed.
				pac.setIndex(i);
				bankInfos[i] = new ViewConfig();
				bankInfos[i].setLabel(pac
						.getInfoByParam("bank_name"));
				bankInfos[i].setUnit(pac
						.getInfoByParam("money_type"));
				bankInfos[i].setName(pac
						.getInfoByParam("bank_no"));
				bankInfos[i].setFormat(pac
						.getInfoByParam("bank_account"));
				String pwdRequires = pac
						.getInfoByParam("bank_password_require");
				if (pwdRequires == null || pwdRequires.trim().length() <= 0) {
					pwdRequires = pac
							.getInfoByParam("showpassword");
				}
				bankInfos[i].parseSettings(pwdRequires);
				bankInfos[i].setTag(pac
						.getInfoByParam("fund_account"));
			}
			// Stored as the list that refreshBankList reads.
			getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);
			refreshBankList();
		} else if (actype == 1 // 银证转帐
				&& wFuncId == 500) {
			TransferPacket pac = new TransferPacket(data);
			// An error number of "0" means success. The serial number falls back to entrust_no,
			// and the message gains it only when it is non-blank.
			if (pac.getErrorNum().equals("0")) {
				String message_text = "转账委托成功，请查询流水！";
				String serialNum = pac.getSerialNum();
				if (serialNum == null || serialNum.trim().length() <= 0) {
					serialNum = pac.getInfoByParam("entrust_no");
				}
				if (null != serialNum && serialNum.trim().length() > 0)
					message_text += "流水号：" + serialNum;
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_menu_agenda).setNegativeButton(
						"关闭", null).setTitle("银证转账").setMessage(message_text)
						.show();

				// Inputs are cleared only after a successful transfer; a failed one keeps what was
				// typed.
				securitiesPwd.setText("");
				bankPwd.setText("");
				balance.setText("");
			} else {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_menu_agenda).setNegativeButton(
						"关闭", null).setTitle("银证转账").setMessage("转账委托失败！")
						.show();
			}
		} else if (actype == 3 && wFuncId == 452) {
			if (data == null) {
				return;
			}
			// Entries from this reply get no tag, so no fund account is recorded for them.
			MarginBackAccountQuery pac = new MarginBackAccountQuery(data);
			int nRecordCount = pac.getRowCount();
			if (nRecordCount == 0 || pac == null || pac.getAnsDataObj() == null) {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new TransferErrorDialogListener(this)).setTitle("银证转账")
						.setMessage("您没有银证转账相关银行！请确认").show();
				return;
			}
			pac.beforeFirst();

			bankInfos = new ViewConfig[nRecordCount];
			for (int i = 0; i < nRecordCount; i++) {
				pac.nextRow();
				bankInfos[i] = new ViewConfig();
				bankInfos[i].setLabel(pac.getBankName());
				bankInfos[i].setUnit(pac.getMoneyType());
				bankInfos[i].setName(pac.getBankNo());
				bankInfos[i].setFormat(pac.getBankAccount());
				String pwdRequires = pac.getBankPasswordRequire();
				if (pwdRequires == null || pwdRequires.trim().length() <= 0) {
					pwdRequires = pac.getShowpassword();
				}
				bankInfos[i].parseSettings(pwdRequires);
			}
			getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);
			refreshBankList();
		} else if (actype == 3 && wFuncId == 500) {
			MarginBankTransferPacket pac = new MarginBankTransferPacket(data);
			if (pac.getErrorNo().equals("0")) {
				String message_text = pac.getEntrustNo();
				// For example, entrust number 123 gives the success text followed by 流水号：123,
				// while null or blank gives the success text alone.
				message_text = (null == message_text || message_text.trim()
						.length() <= 0) ? "转账委托成功，请查询流水！" : "转账委托成功，请查询流水！流水号："
						+ message_text;
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_menu_agenda).setNegativeButton(
						"关闭", null).setTitle("银证转账").setMessage(message_text)
						.show();

				securitiesPwd.setText("");
				bankPwd.setText("");
				balance.setText("");
			} else {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_menu_agenda).setNegativeButton(
						"关闭", null).setTitle("银证转账").setMessage("转账委托失败！")
						.show();
			}
		} else if (actype == 2 // 期货版银证转帐
				&& wFuncId == 452) {
			if (data == null) {
				return;
			}
			FutsBankAccountQuery pac = new FutsBankAccountQuery(data);
			int nRecordCount = pac.getRowCount();
			if (nRecordCount == 0 || pac == null || pac.getAnsDataObj() == null) {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new TransferInfoDialogListener(this)).setTitle("银证转账")
						.setMessage("您没有银证转账相关银行！请确认").show();
				return;
			}
			pac.beforeFirst();

			bankInfos = new ViewConfig[nRecordCount];

			for (int i = 0; i < nRecordCount; i++) {
				pac.nextRow();
				bankInfos[i] = new ViewConfig();
				bankInfos[i].setLabel(pac.getBankName());
				bankInfos[i].setUnit(pac.getMoneyType());
				bankInfos[i].setName(pac.getBankNo());
				bankInfos[i].setFormat(pac.getBankAccount());
				String pwdRequires = pac.getBankPasswordRequire();
				// Unlike the other bank-list branches, there is no fallback to showpassword here.
				bankInfos[i].parseSettings(pwdRequires);
			}
			getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);
			refreshBankList();
		} else if (actype == 2 // 期货版银证转帐
				&& wFuncId == 1011) {
			// Futures transfers report their result under function id 1011 rather than 500.
			FutsBankFutuTransBillPacket pac = new FutsBankFutuTransBillPacket(
					data);
			if (pac.getErrorNo().equals("0")) {
				String message_text = "转账委托成功，请查询流水！";
				String serialNum = pac.getSerialNo();
				if (serialNum == null || serialNum.trim().length() <= 0) {
					serialNum = pac.getInfoByParam("entrust_no");
				}
				if (null != serialNum && serialNum.trim().length() > 0)
					message_text += "流水号：" + serialNum;
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_menu_agenda).setNegativeButton(
						"关闭", null).setTitle("银证转账").setMessage(message_text)
						.show();

				securitiesPwd.setText("");
				bankPwd.setText("");
				balance.setText("");
			} else {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_menu_agenda).setNegativeButton(
						"关闭", null).setTitle("银证转账").setMessage("转账委托失败！")
						.show();
			}
		}
	}

	/**
	 * Finds every view and attaches the bank, reset and submit listeners. The currency row starts
	 * hidden until a bank with a usable currency is chosen. Must run before refreshBankList, which
	 * sets the adapter on bankTypeSpinner.
	 */
	private void initViews() {
		moneyTypeSpinner = (Spinner) findView(R.id.moneytypespinner);
		bankPwd = (EditText) findView(R.id.bankpwd);
		securitiesPwd = (EditText) findView(R.id.securitiespwd);

		bankPwdRow = (TableRow) findView(R.id.bankpwdRow);
		securitiesPwdRow = (TableRow) findView(R.id.securitiespwdRow);

		balance = (EditText) findView(R.id.balance);
		moneyTypeRow = (TableRow) findView(R.id.moneyTypeRow);
		bankTypeSpinner = (Spinner) findView(R.id.bankTypeSpinner);
		moneyTypeLine = findView(R.id.monty_line);
		bankPwdLine = findView(R.id.bankpwd_line);
		securitiesPwdLine = findView(R.id.securitypwd_line);

		moneyTypeRow.setVisibility(View.GONE);
		moneyTypeLine.setVisibility(View.GONE);
		bankTypeSpinner
				.setOnItemSelectedListener(new BankSpinnerListener(this));
		resetButton = (Button) findView(R.id.bank_reset_button);
		resetButton.setOnClickListener(new ResetClickListener(this));
		submitButton = (Button) findView(R.id.submit_ok_button);
		submitButton
				.setOnClickListener(new BankTransferClickListener(this));
	}

	/**
	 * Shows the bank password row only for mode 2, the securities password row only for mode 1,
	 * both for mode 3 and neither for mode 4. Any other mode leaves the rows as they were.
	 */
	final void updateFieldVisibility() {
		// The selected spinner position doubles as the index into bankInfos.
		int n = bankTypeSpinner.getSelectedItemPosition();
		ViewConfig info = bankInfos[n];
		if (isMixedAccount) {
			if (info.getLeftMode() == 2) {
				bankPwdRow.setVisibility(View.VISIBLE);
				bankPwdLine.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.GONE);
				securitiesPwdLine.setVisibility(View.GONE);
			} else if (info.getLeftMode() == 1) {
				bankPwdRow.setVisibility(View.GONE);
				bankPwdLine.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdLine.setVisibility(View.VISIBLE);
			} else if (info.getLeftMode() == 3) {
				bankPwdRow.setVisibility(View.VISIBLE);
				bankPwdLine.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdLine.setVisibility(View.VISIBLE);
			} else if (info.getLeftMode() == 4) {
				bankPwdRow.setVisibility(View.GONE);
				bankPwdLine.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.GONE);
				securitiesPwdLine.setVisibility(View.GONE);
			}
		} else {
			if (info.getRightMode() == 2) {
				bankPwdRow.setVisibility(View.VISIBLE);
				bankPwdLine.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.GONE);
				securitiesPwdLine.setVisibility(View.GONE);
			} else if (info.getRightMode() == 1) {
				bankPwdRow.setVisibility(View.GONE);
				bankPwdLine.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdLine.setVisibility(View.VISIBLE);
			} else if (info.getRightMode() == 3) {
				bankPwdRow.setVisibility(View.VISIBLE);
				bankPwdLine.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdLine.setVisibility(View.VISIBLE);
			} else if (info.getRightMode() == 4) {
				bankPwdRow.setVisibility(View.GONE);
				bankPwdLine.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.GONE);
				securitiesPwdLine.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Empties the amount and both password fields; the bank and currency choices stay as they are.
	 */
	final void clearInputs() {
		securitiesPwd.setText("");
		bankPwd.setText("");
		balance.setText("");
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_bank_transfer_widget);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// A new callback is made each time the widget is shown; refreshBankList passes it as the
		// reply handler.
		handler = new ResultCallback(this);
		// With no session, the default of 1 stays, and the bank list is not loaded below.
		actype = 1;
		if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
			actype = WinnerApplication.getInstance().getServiceManager().getCurrentSession()
					.getLevelInfo().getAccountType();
		}
		initViews();
		// refreshBankList reads the current session, so it runs only when one exists.
		if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
			refreshBankList();
		}
	}

	/**
	 * Takes the banks cached on the session. With none cached, it sends a query whose reply comes
	 * back through handler to handleResult, which caches the list and calls this method again.
	 */
	protected void refreshBankList() {
		bankInfos = getWinnerApplication().getServiceManager().getCurrentSession()
				.getSeats();
		if (bankInfos == null) {
			TradeRequests.queryBankAccount(actype, handler);
		} else {
			// An empty cached list shows a dialog and leaves the spinner without an adapter, so no
			// bank can be chosen.
			if (bankInfos.length == 0) {
				new AlertDialog.Builder(context).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new TransferDialogNeutralListener(this)).setTitle("银证转账")
						.setMessage("您没有银证转账相关银行！请确认").show();
				return;
			}
			// Spinner items come from the session's seat numbers, while BankSpinnerListener
			// compares each item's text with the label at its index.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					context,
					R.layout.spinner_item_mktbuy,
					getWinnerApplication().getServiceManager().getCurrentSession()
							.getSeatNos());
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			bankTypeSpinner.setAdapter(adapter);
		}
	}
}
