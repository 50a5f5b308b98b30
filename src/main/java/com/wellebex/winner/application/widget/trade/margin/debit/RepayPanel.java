/*
 * Drives the margin cash repayment screen. preShow creates a RepayHandler, binds the views and
 * asks for the debit summary (705), adding an account query when the session has no accounts.
 * Every reply comes back through handleResponse, which branches on function id: 705 fills the
 * summary, 707 reports a repayment, 407 loads stock accounts into the session and 720 fills the
 * contract list. When CommonUtils.isMarginPayBackWay(0) holds, contract mode shows a
 * repayment-type spinner and a contract spinner. RepayTypeListener, ContractSelectListener and
 * SelectContractRunnable then share contractPacket, contractAdapter and selectedSerialNo with this
 * class, while RepaySubmitListener sends the repayment.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class RepayPanel extends Widget {
	EditText amountEdit;
	TextView payableText;
	private TextView availableText;
	TextView financeAmountText;
	TextView chargeText;
	TextView rateText;
	private Button okButton;
	private Button resetButton;

	private TableRow repaymentRow;
	private Spinner repaymentSpinner;
	private TableRow contractRow;
	Spinner contractSpinner;
	private View chargeRow;
	private View rateRow;
	/**
	 * While false, addContract and requestContracts do nothing and isContractSelected returns
	 * false.
	 */
	private boolean contractMode;
	private ArrayAdapter<String> repaymentAdapter;
	ArrayAdapter<String> contractAdapter;
	private final View.OnClickListener resetListener = new RepayResetListener(this);
	/**
	 * Last 720 reply, whose row order matches the contractAdapter items; ContractSelectListener
	 * reads the chosen row from it.
	 */
	TablePacket contractPacket;
	/**
	 * Serial number of the contract last picked; it survives list reloads so onContractList can
	 * select it again.
	 */
	String selectedSerialNo;

	public RepayPanel(Context context, Widget parent, ViewGroup viewGroup) {
		super(context, parent, viewGroup);
	}

	/**
	 * resetSummary puts "--" in payable and available and requests 705 again, and that reply
	 * refills both fields.
	 */
	final void clearInputs() {
		resetSummary();
		financeAmountText.setText(R.string.rr_empty);
		chargeText.setText(R.string.rr_empty);
		rateText.setText(R.string.rr_empty);
		amountEdit.setText("");
	}

	void handleResponse(int functionId, byte[] data) {
		if (data != null) {
			if (functionId == 705) {
				MarginDebitSummaryQuery response = new MarginDebitSummaryQuery(
						data);
				if (response != null && response.getAnsDataObj() != null) {
					int code;
					boolean hasData = false;
					code = response.getRowCount();
					// With no rows, hasData stays false and the block below resets every field.
					if (code > 0) {
						String returnBalance = response
								.getEnableReturnBalance();
						String financeAmount = response.getFinanceDebit();
						String keyongText = response.getEnableBalance();
						if (!CommonUtils.isBlank(keyongText))
							availableText.setText(keyongText);
						// With a contract chosen, only the available balance is updated, so the
						// per-contract values from ContractSelectListener are not overwritten by
						// account totals.
						if (isContractSelected())
							return;
						String chargeText = "";
						// Fee and interest prefer the contract figures and fall back to the debit
						// figures when those are blank.
						if (CommonUtils.isBlank(response.getFinCompactFare()))
							chargeText = response.getFareDebit();
						else
							chargeText = response.getFinCompactFare();
						String rate = "";
						if (CommonUtils.isBlank(response
								.getFinCompactInterest()))
							rate = response.getInterestDebit();
						else
							rate = response.getFinCompactInterest();
						if (!CommonUtils.isBlank(returnBalance))
							payableText.setText(returnBalance);
						if (!CommonUtils.isBlank(financeAmount))
							financeAmountText.setText(financeAmount);
						if (!CommonUtils.isBlank(chargeText)) {
							chargeRow.setVisibility(View.VISIBLE);
							// Qualified because the local chargeText string hides the field of the
							// same name.
							RepayPanel.this.chargeText.setText(chargeText);
						}
						if (!CommonUtils.isBlank(rate)) {
							rateRow.setVisibility(View.VISIBLE);
							rateText.setText(rate);
						}
						hasData = true;
					}
					if (!hasData) {
						payableText.setText("--");
						availableText.setText("--");
						financeAmountText.setText(R.string.rr_empty);
						chargeText.setText(R.string.rr_empty);
						rateText.setText(R.string.rr_empty);
						amountEdit.setText("");
					}
				}
			} else if (functionId == 707) {
				MarginFinReturnPacket response = new MarginFinReturnPacket(data);
				if (response != null && response.getAnsDataObj() != null) {
					int code;
					code = response.getRowCount();
					// On success the message adds the serial and entrust numbers when they are not
					// blank; success and failure both clear the form and request the summary
					// again.
					if (code > 0) {
						String serialNo = response.getSerialNo();
						String message = "还款成功！";
						if (serialNo.trim().length() > 0)
							message += "流水号为：" + response.getSerialNo();
						String entrustNo = response.getEntrustNo();
						if (entrustNo.trim().length() > 0)
							message += "委托号为：" + response.getEntrustNo();
						new AlertDialog.Builder(context)
								.setTitle(R.string.trade_dialog_title)
								.setNegativeButton("确定", null)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage(message).show();
						resetAfterRepay();
					} else {
						new AlertDialog.Builder(context)
								.setTitle(R.string.trade_dialog_title)
								.setNegativeButton("确定", null)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage("还款失败！").show();
						resetAfterRepay();
					}
				}
			} else if (functionId == 407) {
				MarginStockAccountQuery stockAccountQuery = new MarginStockAccountQuery(
						data);
				if (stockAccountQuery != null
						&& stockAccountQuery.getAnsDataObj() != null) {
					// Only a reply with rows replaces the accounts held by the current session.
					if (stockAccountQuery.getRowCount() > 0)
						WinnerApplication.getInstance().getServiceManager()
								.getCurrentSession().loadFromAccountQuery(stockAccountQuery);
				}
			} else if (720 == functionId)
				onContractList(data);
		}
	}

	private void bindViews() {
		amountEdit = (EditText) findView(R.id.balance_et);
		payableText = (TextView) findView(R.id.yinhuan_tv);
		availableText = (TextView) findView(R.id.kehuan_tv);
		financeAmountText = (TextView) findView(R.id.rongzi_amount_tv);
		chargeText = (TextView) findView(R.id.rongzi_charge_tv);
		rateText = (TextView) findView(R.id.rongzi_rate_tv);
		okButton = (Button) findView(R.id.ok_button);
		resetButton = (Button) findView(R.id.reset_button);
		chargeRow = findView(R.id.rongzi_charge_row);
		rateRow = findView(R.id.rongzi_rate_row);
		CommonUtils.disableSoftInput(amountEdit);
		amountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
		repaymentRow = (TableRow) findView(R.id.repayment_row);
		repaymentSpinner = (Spinner) findView(R.id.repayment_sp);
		contractRow = (TableRow) findView(R.id.contract_no_row);
		contractSpinner = (Spinner) findView(R.id.contract_no_sp);
		contractSpinner.setPrompt("选择合约号");
		// setContractVisible(true) has to run before addContract, because it creates
		// repaymentAdapter, and addContract ignores items while contractMode is false or the
		// adapter is null.
		if (CommonUtils.isMarginPayBackWay(0)) {
			setContractVisible(true);
			addContract("系统自动顺序还款");
			addContract("指定合约还款");
		} else {
			setContractVisible(false);
		}
	}

	private void setupContractSpinner() {
		if (contractMode) {
			repaymentAdapter = new ArrayAdapter<String>(getContext(),
					R.layout.spinner_item_mktbuy);
			repaymentAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			repaymentSpinner.setAdapter(repaymentAdapter);
			repaymentSpinner
					.setOnItemSelectedListener(new RepayTypeListener(this));
		}
	}

	private void loadSummaryAndBind() {
		// Asks for accounts (type 3) only when the session has none, since RepaySubmitListener
		// reads the first account from those arrays.
		if (WinnerApplication.getInstance().getServiceManager().getCurrentSession().getAccountArrays() == null)
			TradeRequests.queryByType(handler, 3);
		MarginDebitSummaryQuery mdsq = new MarginDebitSummaryQuery();
		mdsq.setMoneyType("0");
		TradeRequests.sendMarginDebitSummary(mdsq, handler);
		okButton.setOnClickListener(new RepaySubmitListener(this));
		resetButton.setOnClickListener(resetListener);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_margin_cash_repay);
	}

	/**
	 * Returns true only for a non-empty string that Double.parseDouble accepts; e.g. "12.5"
	 * passes, while "abc" shows the numbers-only toast and returns false.
	 */
	final boolean validateAmount() {
		String amountStr;
		boolean validated = false;
		amountStr = amountEdit.getText().toString();
		if (CommonUtils.isEmptyString(amountStr))
			Toast.makeText(context, "还款金额不能为空", Toast.LENGTH_SHORT).show();
		else
			try {
				Double.parseDouble(amountStr);
				validated = true;
			} catch (Exception ex) {
				Toast.makeText(context, "还款金额只能是数字！", Toast.LENGTH_SHORT).show();
			}
		return validated;
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The handler must exist before loadSummaryAndBind, which sends the first requests with
		// it.
		handler = new RepayHandler(this);
		bindViews();
		TextView view = (TextView) findView(R.id.money_type);
		view.getPaint().setFakeBoldText(true);
		view = (TextView) findView(R.id.enable_money);
		view.getPaint().setFakeBoldText(true);
		view = (TextView) findView(R.id.rz_money);
		view.getPaint().setFakeBoldText(true);
		view = (TextView) findView(R.id.rz_charge);
		view.getPaint().setFakeBoldText(true);
		view = (TextView) findView(R.id.rz_rate);
		view.getPaint().setFakeBoldText(true);
		view = (TextView) findView(R.id.need_amount);
		view.getPaint().setFakeBoldText(true);
		view = (TextView) findView(R.id.back_money);
		view.getPaint().setFakeBoldText(true);
		loadSummaryAndBind();
	}

	final void resetSummary() {
		payableText.setText("--");
		availableText.setText("--");
		MarginDebitSummaryQuery mdsq = new MarginDebitSummaryQuery();
		mdsq.setMoneyType("0");
		TradeRequests.sendMarginDebitSummary(mdsq, handler);
	}

	public void addContract(String contract) {
		if (!contractMode || repaymentAdapter == null)
			return;
		repaymentAdapter.add(contract);
	}

	public void setContractVisible(boolean show) {
		contractMode = show;
		if (contractMode) {
			repaymentRow.setVisibility(View.VISIBLE);
			contractRow.setVisibility(View.VISIBLE);
			setupContractSpinner();
		} else {
			repaymentRow.setVisibility(View.GONE);
			contractRow.setVisibility(View.GONE);
		}
	}

	protected void onContractList(byte[] data) {
		contractPacket = new TablePacket(data);
		if (contractPacket.getRowCount() > 0) {
			contractAdapter = new ArrayAdapter<String>(getContext(),
					R.layout.spinner_item_mktbuy);
			contractAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Adds one item per row, each being the row's serial_no, so the spinner position
			// equals the packet row index.
			for (int i = 0; i < contractPacket.getRowCount(); i++) {
				contractPacket.setIndex(i);
				contractAdapter.add(contractPacket.getInfoByParam("serial_no"));
			}

			contractSpinner
					.setOnItemSelectedListener(new ContractSelectListener(this));
			contractSpinner.setAdapter(contractAdapter);
			// Selects again, on the UI thread, the contract picked before the reload; a serial no
			// longer in the list gives -1 and leaves the default selection.
			if (selectedSerialNo != null) {
				int position = contractAdapter.getPosition(selectedSerialNo);
				if (position >= 0) {
					runOnUiThread(new SelectContractRunnable(this, position));
				}
			}
		}
	}

	protected void requestContracts(String type) {
		if (contractMode) {
			TradeQuery query = new TradeQuery(112, 720);
			query.setInfoByParam("query_type", "0");
			TradeRequests.sendPacketWithPaging(query, handler, false);
		}
	}

	/**
	 * True only in contract mode while the contract spinner is on screen and enabled;
	 * RepayTypeListener enables it only for the specific-contract choice.
	 */
	public boolean isContractSelected() {
		return contractMode && contractSpinner.isShown()
				&& contractSpinner.isEnabled();
	}

	protected void resetAfterRepay() {
		amountEdit.setText("");
		// When a contract is chosen, its list is reloaded so the per-contract balances refresh,
		// and then the summary is requested.
		if (isContractSelected())
			requestContracts("0");
		resetSummary();
	}
}
