/*
 * Runs a bank-balance query screen for a trading account. preShow takes the account type from the
 * current session into businessType, wires the views, and calls loadBankAccounts, which fills the
 * bank spinner from bank records cached in the session or requests them when none are cached.
 * Network replies reach dispatchMessage, which picks a parser from businessType and the reply's
 * function id. Bank-list parsers build one ViewConfig per row, store the array with setSeats and
 * call loadBankAccounts again. Balance parsers either show the balance at once or save its serial
 * number and query by serial; the entrust-result parsers then look up that serialNo among the
 * returned rows.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.armo.sdk.common.busi.margin.MarginAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockBankAccoBalanceQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.model.ViewConfig;
import com.wellebex.winner.net.TradeRequests;

import java.util.List;

public class BankBalanceWidget extends Widget {
	/** 转账类型 1股票 2期货 **/
	protected int businessType;
	/**
	 * Both password fields are emptied after every result dialog, either directly or through
	 * clearInputs.
	 */
	EditText bankPwdEdit;
	EditText securitiesPwdEdit;
	private TableRow bankPwdRow;
	private TableRow securitiesPwdRow;
	private Button resetButton;
	private Button submitButton;
	Spinner moneyTypeSpinner;
	TableRow moneyTypeRow;
	View moneyTypeLine;
	List<String> bankNames = null;
	protected Spinner bankTypeSpinner;
	/**
	 * Set from a balance reply's serial number and later compared with each row's entrust_no in
	 * the entrust-result parsers; also shown to the user when no row matches.
	 */
	String serialNo;
	private View bankPwdLine;
	/**
	 * Holds one ViewConfig per bank row in reply order. updateBankPasswordVisibility indexes it by
	 * spinner position, so it relies on the adapter's items from getSeatNos() lining up with this
	 * array.
	 */
	protected ViewConfig[] bankInfos;
	protected boolean dataLoaded = false;

	public BankBalanceWidget(Context context, Widget parent, ViewGroup par1) {
		super(context, parent, par1);
	}

	/**
	 * Routes a network reply by account type first, then by function id. The same id maps to
	 * different parsers per type: 452 is a stock, futures or margin bank list depending on
	 * businessType, so businessType must be set before any request goes out (preShow does this).
	 * Replies with a null body, other ids, or a businessType outside 1 to 3 are ignored.
	 */
	void dispatchMessage(Message m) {
		if (m.obj != null && m.obj instanceof INetworkEvent) {
			INetworkEvent netEvent = (INetworkEvent) m.obj;
			int eid = netEvent.getFunctionId();
			byte[] byteArray = ((INetworkEvent) m.obj).getMessageBody();
			switch (businessType) {
			case 1:// 股票
				if (eid == 452) {
					if (byteArray != null) {
						handleQueryBankAccounts(byteArray);

					}
				} else if (eid == 9601) {
					if (byteArray != null) {
						handleMixAccountBankAccounts(byteArray);
					}
				} else if (eid == 502) {
					if (byteArray != null) {
						handleStockBankBalance(byteArray);
					}
				} else if (eid == 501) {
					if (byteArray != null) {
						handleStockEntrustResult(byteArray);
					}
				}
				break;
			case 2:// 期货
				if (eid == 452) {
					if (byteArray != null) {
						handleFuturesBankAccounts(byteArray);
					}
				} else if (eid == 1013) {
					if (byteArray != null) {
						handleFuturesBalance(byteArray);
					}
				} else if (eid == 1012) {
					if (byteArray != null) {
						handleTradeEntrustResult(byteArray);
					}
				}
				break;
			case 3:
				if (eid == 452) {
					if (byteArray != null) {
						handleMarginBankAccounts(byteArray);
					}
				} else if (eid == 502) {
					if (byteArray != null) {
						handleMarginBalance(byteArray);
					}
				} else if (eid == 501) {
					if (byteArray != null) {
						handleTradeEntrustResult(byteArray);
					}
				}
				break;
			}

		}
	}

	/**
	 * The reply comes back through handler and dispatchMessage like every other request from this
	 * widget.
	 */
	private void queryBalanceBySerial(String serialNo) {
		TradeRequests.queryStatement(serialNo, businessType, handler);
	}

	/**
	 * Reads only the first row. A non-blank bankbalance is shown directly, e.g. "1200.50" gives
	 * "银行余额为：1200.50". Otherwise a non-blank serial number triggers a follow-up query by serial.
	 * If the serial is also blank, the server's error text is shown, or a default message when
	 * that text is empty.
	 */
	private void handleMarginBalance(byte[] array) {
		MarginAccountBalanceQuery accountInfo = new MarginAccountBalanceQuery(array);
		if (accountInfo.getRowCount() > 0 && accountInfo != null && accountInfo.getAnsDataObj() != null) {
			// An error number of "0" marks success; any other value goes straight to the error
			// dialog.
			if (accountInfo.getErrorNo().equals("0")) {
				accountInfo.beforeFirst();

				// beforeFirst followed by one nextRow places the cursor on the first row.
				accountInfo.nextRow();
				// Unlike the stock and futures parsers, this one saves the serial number before
				// checking the balance, so serialNo is updated even when the balance is shown
				// inline.
				serialNo = accountInfo.getSerialNo();
				String bankBalance = accountInfo.getInfoByParam("bankbalance");
				if (bankBalance != null && !bankBalance.trim().equals("")) {
					String resultMsg = "银行余额为：" + bankBalance;
					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_menu_agenda)
							.setNegativeButton("关闭", null).setTitle("余额查询")

							.setMessage(resultMsg).show();
					securitiesPwdEdit.setText("");
					bankPwdEdit.setText("");
					return;
				} else {

					if (serialNo.trim().length() > 0) {
						queryBalanceBySerial(serialNo);
					} else {
						// TextUtils.isEmpty treats null and "" alike, so either one falls back to
						// the default failure text.
						String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
						new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage(errMsg).show();
						clearInputs();
					}

				}
			} else {

				String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();

				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(errMsg)
						.show();
				clearInputs();
			}
		} else {
			String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(errMsg)
					.show();
			clearInputs();
		}

	}

	/**
	 * Builds the margin-account bank list. Each row maps bank name to label, money type to unit,
	 * bank number to name, and bank account to format.
	 */
	private void handleMarginBankAccounts(byte[] array) {
		MarginBackAccountQuery bankInfo = new MarginBackAccountQuery(array);
		int rowCount = bankInfo.getRowCount();
		bankInfo.beforeFirst();
		// With no rows the dialog is shown and the session's cached list is left as it was, so
		// bankInfos is not replaced.
		if (bankInfo == null || bankInfo.getAnsDataObj() == null || rowCount == 0) {
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new DialogConfirmListener(this))
					.setTitle("银行余额").setMessage("您没有转账相关银行！请确认").show();
			return;
		}

		bankInfos = new ViewConfig[rowCount];
		for (int i = 0; i < rowCount; i++) {
			bankInfo.nextRow();
			bankInfos[i] = new ViewConfig();
			bankInfos[i].setLabel(bankInfo.getBankName());
			bankInfos[i].setUnit(bankInfo.getMoneyType());
			bankInfos[i].setName(bankInfo.getBankNo());
			bankInfos[i].setFormat(bankInfo.getBankAccount());

			String pwdRequire = bankInfo.getBankPasswordRequire();
			// When the bank password requirement is blank, the showpassword field is used instead
			// before parseSettings is called.
			if (pwdRequire == null || pwdRequire.trim().length() <= 0) {
				pwdRequire = bankInfo.getShowpassword();
			}

			bankInfos[i].parseSettings(pwdRequire);
		}
		// loadBankAccounts reloads bankInfos from the session, so the array must be stored first;
		// otherwise that call would find no list and send another bank-account request.
		getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);
		loadBankAccounts();

	}

	/**
	 * Scans the reply for the row whose entrust_no equals serialNo and shows that row's
	 * occur_balance as the bank balance. For example, with serialNo "7" and rows numbered "6" and
	 * "7", the second row's value is shown. No match, a non-zero error_no, or an empty reply all
	 * give the same "entrust succeeded" message with serialNo, so the user can check the transfer
	 * statement screen.
	 */
	private void handleTradeEntrustResult(byte[] array) {
		TradeQuery bankTransferSerial = new TradeQuery(array);
		int rowCount = bankTransferSerial.getRowCount();
		if (rowCount > 0 && bankTransferSerial != null && bankTransferSerial.getAnsDataObj() != null) {

			bankTransferSerial.beforeFirst();
			String errorNo = bankTransferSerial.getInfoByParam("error_no");
			if (errorNo.equals("0")) {
				boolean doFlag = false;
				for (int i = 0; i < rowCount; i++) {
					bankTransferSerial.nextRow();
					String serial = bankTransferSerial.getInfoByParam("entrust_no");
					// The comparison uses serialNo as saved by the most recent balance reply.
					if (serial.equals(serialNo)) {
						String resultMsg = "银行余额为：" + bankTransferSerial.getInfoByParam("occur_balance");
						new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage(resultMsg).show();
						doFlag = true;
						securitiesPwdEdit.setText("");
						bankPwdEdit.setText("");
						break;
					}
				}

				if (!doFlag) {

					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
							.setMessage("委托成功, 请到转账流水界面查询, 委托编号:" + serialNo).show();

					clearInputs();
				}

			} else {

				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
						.setMessage("委托成功, 请到转账流水界面查询, 委托编号:" + serialNo).show();

				clearInputs();
			}
		} else {

			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
					.setMessage("委托成功, 请到转账流水界面查询, 委托编号:" + serialNo).show();

			clearInputs();
		}

	}

	/**
	 * Same flow as the stock balance parser, but for futures replies (function id 1013). serialNo
	 * is taken only when no inline balance came back, so on the inline path it keeps its earlier
	 * value.
	 */
	private void handleFuturesBalance(byte[] array) {
		FutsAccountBalanceQuery accountInfo = new FutsAccountBalanceQuery(array);
		if (accountInfo.getRowCount() > 0 && accountInfo != null && accountInfo.getAnsDataObj() != null) {
			if (accountInfo.getErrorNum().equals("0")) {
				accountInfo.beforeFirst();

				accountInfo.nextRow();
				String bankBalance = accountInfo.getInfoByParam("bankbalance");
				if (bankBalance != null && !bankBalance.trim().equals("")) {
					String resultMsg = "银行余额为：" + bankBalance;
					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
							.setMessage(resultMsg).show();
					securitiesPwdEdit.setText("");
					bankPwdEdit.setText("");
					return;
				}

				serialNo = accountInfo.getSerialNo();

				if (serialNo.trim().length() > 0) {
					queryBalanceBySerial(serialNo);
				} else {
					String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
							.setMessage(errMsg).show();
					clearInputs();
				}

			} else {

				String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(errMsg)
						.show();
				clearInputs();
			}
		} else {
			String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(errMsg)
					.show();
			clearInputs();
		}
	}

	/**
	 * Futures bank list: unlike the stock and margin versions, it has no showpassword fallback and
	 * sets no fund-account tag. When the list is empty it shows a dialog closed through
	 * DialogOkListener.
	 */
	private void handleFuturesBankAccounts(byte[] array) {
		FutsBankAccountQuery bankInfo = new FutsBankAccountQuery(array);
		int rowCount = bankInfo.getRowCount();
		bankInfo.beforeFirst();
		if (bankInfo != null && bankInfo.getAnsDataObj() != null && rowCount != 0) {// 有银行账号
			bankInfos = new ViewConfig[rowCount];
			for (int i = 0; i < rowCount; i++) {
				bankInfo.nextRow();
				bankInfos[i] = new ViewConfig();
				bankInfos[i].setLabel(bankInfo.getBankName());
				bankInfos[i].setUnit(bankInfo.getMoneyType());
				bankInfos[i].setName(bankInfo.getBankNo());
				bankInfos[i].setFormat(bankInfo.getBankAccount());
				String pwdRequire = bankInfo.getBankPasswordRequire();

				bankInfos[i].parseSettings(pwdRequire);
			}

			getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);

			loadBankAccounts();
		} else {

			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new DialogOkListener(this)).setTitle("查询余额")
					.setMessage("您没有转账相关银行！请确认").show();
		}
	}

	/**
	 * Same logic as handleTradeEntrustResult, reached for stock accounts on function id 501.
	 */
	private void handleStockEntrustResult(byte[] array) {
		TradeQuery bankTransferSerial = new TradeQuery(array);
		int rowCount = bankTransferSerial.getRowCount();
		if (rowCount > 0 && bankTransferSerial != null && bankTransferSerial.getAnsDataObj() != null) {

			bankTransferSerial.beforeFirst();
			String errorNo = bankTransferSerial.getInfoByParam("error_no");
			if (errorNo.equals("0")) {
				boolean doFlag = false;
				for (int i = 0; i < rowCount; i++) {
					bankTransferSerial.nextRow();
					String serial = bankTransferSerial.getInfoByParam("entrust_no");
					if (serial.equals(serialNo)) {
						String resultMsg = "银行余额为：" + bankTransferSerial.getInfoByParam("occur_balance");
						new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage(resultMsg).show();
						doFlag = true;
						securitiesPwdEdit.setText("");
						bankPwdEdit.setText("");
						break;
					}
				}

				if (!doFlag) {

					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
							.setMessage("委托成功, 请到转账流水界面查询, 委托编号:" + serialNo).show();

					clearInputs();
				}

			} else {
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
						.setMessage("委托成功, 请到转账流水界面查询, 委托编号:" + serialNo).show();

				clearInputs();
			}
		} else {

			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
					.setMessage("委托成功, 请到转账流水界面查询, 委托编号:" + serialNo).show();

			clearInputs();
		}

	}

	/**
	 * Must run before loadBankAccounts, which sets the adapter on bankTypeSpinner; preShow keeps
	 * that order. The money-type row and its divider are always hidden here.
	 */
	private void initViews() {
		moneyTypeSpinner = (Spinner) findView(R.id.moneytypespinner);
		bankPwdEdit = (EditText) findView(R.id.bankpwd);
		securitiesPwdEdit = (EditText) findView(R.id.securitiespwd);
		bankPwdRow = (TableRow) findView(R.id.bankpwdRow);
		securitiesPwdRow = (TableRow) findView(R.id.securitiespwdRow);

		bankTypeSpinner = (Spinner) findView(R.id.bankTypeSpinner);

		moneyTypeRow = (TableRow) findView(R.id.moneyTypeRow);
		moneyTypeLine = findView(R.id.monty_line);
		bankPwdLine = findView(R.id.bankpwd_line);
		moneyTypeRow.setVisibility(View.GONE);
		moneyTypeLine.setVisibility(View.GONE);

		// Changing the bank selection goes through BankSelectedListener.
		bankTypeSpinner.setOnItemSelectedListener(new BankSelectedListener(this));
		submitButton = (Button) findView(R.id.submit_ok_button);
		resetButton = (Button) findView(R.id.bank_reset_button);
		resetButton.setOnClickListener(new QueryClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));

	}

	/**
	 * Stock balance parser for function id 502. It shows an inline bankbalance when present,
	 * otherwise queries by the returned serial number, and otherwise shows the error text.
	 */
	private void handleStockBankBalance(byte[] array) {
		StockBankAccoBalanceQuery accountInfo = new StockBankAccoBalanceQuery(array);
		if (accountInfo.getRowCount() > 0 && accountInfo != null && accountInfo.getAnsDataObj() != null) {
			if (accountInfo.getErrorNum().equals("0")) {
				accountInfo.beforeFirst();

				accountInfo.nextRow();
				String bankBalance = accountInfo.getInfoByParam("bankbalance");
				if (bankBalance != null && !bankBalance.trim().equals("")) {

					String resultMsg = "银行余额为：" + bankBalance;
					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")

							.setMessage(resultMsg).show();
					securitiesPwdEdit.setText("");
					bankPwdEdit.setText("");
					return;
				}

				serialNo = accountInfo.getSerialNo();

				if (serialNo.trim().length() > 0) {
					queryBalanceBySerial(serialNo);
				} else {
					String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
					new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
							.setMessage(errMsg).show();
					clearInputs();
				}

			} else {

				String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();

				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(errMsg)
						.show();
				clearInputs();
			}
		} else {
			String errMsg = TextUtils.isEmpty(accountInfo.getErrorInfo()) ? "获取银行余额失败!" : accountInfo.getErrorInfo();
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(errMsg)
					.show();
			clearInputs();
		}

	}

	/**
	 * Shows or hides the password rows from the selected bank's center mode: 2 shows only the bank
	 * password, 1 only the securities password, 3 both plus the divider line, and 4 neither. Any
	 * other mode leaves the rows as they were. It needs a selected item and a bankInfos array
	 * covering that position.
	 */
	final void updateBankPasswordVisibility() {
		int pos = bankTypeSpinner.getSelectedItemPosition();

		ViewConfig tmpCfg = bankInfos[pos];

		if (tmpCfg.getCenterMode() == 2) {
			bankPwdRow.setVisibility(View.VISIBLE);
			securitiesPwdRow.setVisibility(View.GONE);
			bankPwdLine.setVisibility(View.GONE);
		} else if (tmpCfg.getCenterMode() == 1) {
			bankPwdRow.setVisibility(View.GONE);
			securitiesPwdRow.setVisibility(View.VISIBLE);
			bankPwdLine.setVisibility(View.GONE);
		} else if (tmpCfg.getCenterMode() == 3) {
			bankPwdRow.setVisibility(View.VISIBLE);
			securitiesPwdRow.setVisibility(View.VISIBLE);
			bankPwdLine.setVisibility(View.VISIBLE);
		} else if (tmpCfg.getCenterMode() == 4) {
			bankPwdRow.setVisibility(View.GONE);
			securitiesPwdRow.setVisibility(View.GONE);
			bankPwdLine.setVisibility(View.GONE);
		}

	}

	/**
	 * Mixed-account bank list for function id 9601. Rows are read by index through setIndex, so no
	 * beforeFirst or nextRow is needed. No password settings are parsed for these rows, and the
	 * fund account goes into the tag.
	 */
	private void handleMixAccountBankAccounts(byte[] array) {
		MixAccoBankAccoQuery bankInfo = new MixAccoBankAccoQuery(array);
		int rowCount = bankInfo.getRowCount();
		if (bankInfo == null || bankInfo.getAnsDataObj() == null || rowCount == 0) {
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new DialogDismissListener(this))
					.setTitle("银行余额").setMessage("您没有转账相关银行！请确认").show();
			return;
		}

		bankInfos = new ViewConfig[rowCount];
		for (int i = 0; i < rowCount; i++) {
			bankInfo.setIndex(i);
			bankInfos[i] = new ViewConfig();

			bankInfos[i].setLabel(bankInfo.getInfoByParam("bank_name"));
			bankInfos[i].setUnit(bankInfo.getInfoByParam("money_type"));
			bankInfos[i].setName(bankInfo.getInfoByParam("bank_no"));
			bankInfos[i].setFormat(bankInfo.getInfoByParam("bank_account"));
			bankInfos[i].setTag(bankInfo.getInfoByParam("fund_account"));
		}
		// Stored as the list that loadBankAccounts reads.
		getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);

		loadBankAccounts();
	}

	/**
	 * Stock bank list for function id 452. It is the same mapping as the margin list plus the fund
	 * account as the tag, including the same showpassword fallback when the password requirement
	 * is blank.
	 */
	private void handleQueryBankAccounts(byte[] array) {
		com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket bankInfo = new com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket(
				array);
		int rowCount = bankInfo.getRowCount();
		bankInfo.beforeFirst();
		if (bankInfo == null || bankInfo.getAnsDataObj() == null || rowCount == 0) {
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new DialogOptionListener(this))
					.setTitle("银行余额").setMessage("您没有转账相关银行！请确认").show();
			return;
		}

		bankInfos = new ViewConfig[rowCount];
		for (int i = 0; i < rowCount; i++) {
			bankInfo.nextRow();
			bankInfos[i] = new ViewConfig();

			bankInfos[i].setLabel(bankInfo.getBankName());

			bankInfos[i].setUnit(bankInfo.getMoneyType());
			bankInfos[i].setName(bankInfo.getBankNum());
			bankInfos[i].setFormat(bankInfo.getBankAccount());
			bankInfos[i].setTag(bankInfo.getFundAccount());

			String pwdRequire = bankInfo.getBankPwdRequire();
			if (pwdRequire == null || pwdRequire.trim().length() <= 0) {
				pwdRequire = bankInfo.getShowpassword();
			}
			bankInfos[i].parseSettings(pwdRequire);
		}

		getWinnerApplication().getServiceManager().getCurrentSession().setSeats(bankInfos);

		loadBankAccounts();
	}

	/**
	 * Empties both password fields after a failed or fallback result.
	 */
	final void clearInputs() {
		bankPwdEdit.setText("");
		securitiesPwdEdit.setText("");
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_bank_balance_widget);
	}

	/**
	 * The handler is created before loadBankAccounts, because requests pass it as the reply
	 * target. businessType defaults to 1 (stock) when there is no session. Without a session
	 * nothing is loaded, so the spinner stays empty.
	 */
	@Override
	protected void preShow() {
		super.preShow();
		handler = new BalanceHandler(this);
		businessType = 1;
		if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
			businessType = WinnerApplication.getInstance().getServiceManager().getCurrentSession().getLevelInfo().getAccountType();
		}
		initViews();

		if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
			loadBankAccounts();
		}

	}

	/**
	 * Three outcomes. A null cached list sends a bank-account request, whose parser stores the
	 * list and calls back here. An empty array shows the no-bank dialog. Otherwise the spinner is
	 * filled from the session's getSeatNos().
	 */
	protected void loadBankAccounts() {
		bankInfos = getWinnerApplication().getServiceManager().getCurrentSession().getSeats();

		if (bankInfos == null) {
			TradeRequests.queryBankAccount(businessType, handler);
		} else {

			// An empty array differs from null: it does not trigger a new request, it only shows
			// the dialog.
			if (bankInfos.length == 0) {

				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new DialogCloseListener(this))
						.setTitle("查询余额").setMessage("您没有转账相关银行！请确认").show();
			} else {

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_mktbuy, getWinnerApplication().getServiceManager()
						.getCurrentSession().getSeatNos());

				// The closed spinner and its drop-down list use separate item layouts.
				adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
				bankTypeSpinner.setAdapter(adapter);
			}
		}

	}

}
