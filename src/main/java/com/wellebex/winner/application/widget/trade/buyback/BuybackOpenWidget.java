/*
 * Form for opening a buyback entrust: the user picks a shareholder account and a product code,
 * sees the product's terms and available money, enters an amount and confirms a 7702 packet.
 * preShow installs a BuybackHandler, reads the entrust mode, binds views, fills the account
 * spinner and requests the code list; the handler's 7700 reply then fills the code spinner through
 * loadCodes. Selecting a code points codeQuery's row index at it, and showCodeDetail,
 * submitEntrust and the listeners all read that current row. The listener classes in this package
 * hold the widget and use its package-private fields.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.stockwinner.zxzqhd.R;

import java.util.Calendar;

public class BuybackOpenWidget extends Widget implements Event4099Callback{

	private Spinner accountSpinner;
	/**
	 * Item 0 is the prompt text, so spinner position p shows codeQuery row p - 1, e.g. position 1
	 * is row 0.
	 */
	Spinner codeSpinner;
	private TextView nameView;
	private TextView unitView;
	private TextView deadlineView;
	private CheckBox continueBox;
	private TextView deadlineRateView;
	private TextView aheadRateView;
	private TextView usableMoneyView;
	private EditText amountEdit;
	private Button submitButton;
	private Button resetButton;
	private TextView continueView;
	TableRow endDateRow;
	EditText endDateEdit;
	/**
	 * Latest code reply, assigned by BuybackHandler; null until the first 7700 reply arrives. Its
	 * current row index is shared state: selection moves it, and detail display, submit and
	 * ContinueCheckListener read whichever row it points at.
	 */
	TradeQuery codeQuery;
	/**
	 * Values other than 0 and 1 leave the amount label at its layout text and put neither amount
	 * key into the packet.
	 */
	private int entrustMode = 0;// 0-按金额委托,1-按数量委托

	/**
	 * Package-private so EndDatePickerListener can hand it to the date picker dialog it opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener= new DateSetListener(this);

	private AdapterView.OnItemSelectedListener itemSelectedListener = new CodeSelectListener(this);

	private View.OnClickListener clickListener = new ButtonClickListener(this);

	public BuybackOpenWidget(Context context, Widget parent, ViewGroup parentView) {
		super(context, parent, parentView);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_buyback_new_open_widget);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		// Recreated on every show, and it must exist before queryBuybackCodes passes it to the
		// request.
		handler = new BuybackHandler(this);
		entrustMode = WinnerApplication.getInstance().getDataManager().getConfigInt("trade_bjhg_entrust_mode");

		//注册事件回调
		addEventCallback(this);

		// Must precede loadAccounts and any reply handling, which use the spinner and text fields
		// it assigns.
		bindViews();
		((TextView) findView(R.id.stock_account)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.stock_code)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.stock_name)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.bjhg_unit)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.bjhg_deadline)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.is_continue)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.deadline_rate)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.ahead_rate)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.enable_money)).getPaint().setFakeBoldText(true);
		TextView amount= (TextView) findView(R.id.amount);
		// Mode 0 labels the amount as a balance and mode 1 as a quantity, matching the packet key
		// that submitEntrust fills for each mode.
		if(entrustMode == 0){
			amount.setText(R.string.bjhg_amouunt_balance);
		}else if(entrustMode == 1){
			amount.setText(R.string.bjhg_amouunt_amount);
		}
		amount.getPaint().setFakeBoldText(true);

		loadAccounts();
		
		queryBuybackCodes();
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterEvent(this);
	}
	
	/**
	 * 股东帐号
	 */
	private String selectedAccount(String sh) {
		// Items have the form market name, dash, account, as built in loadAccounts, so the text
		// after the first dash is returned; e.g. item "Mkt-A001" gives "A001". Text with no dash
		// makes indexOf return -1, and the whole text is returned.
		String zq = accountSpinner.getSelectedItem().toString();
		if (!TextUtils.isEmpty(zq)) {
			return zq.substring(zq.indexOf("-") + 1);
		}
		return null;
	}

	/**
	 * 显示可用资金
	 */
	void showEnableBalance(TablePacket packet) {
		// Only the first row's enable_balance is shown. A packet without answer data or with zero
		// rows toasts that there is no fund info and shows "--".
		if (packet.getAnsDataObj() != null && packet.getRowCount() != 0) {
			if (packet.getRowCount() > 0) {
				packet.setIndex(0);
				usableMoneyView.setText(packet.getInfoByParam("enable_balance"));
			} else {
				usableMoneyView.setText("--");
			}
		} else {
			Toast.makeText(context, "无资金信息", Toast.LENGTH_SHORT).show();
			usableMoneyView.setText("--");
		}
	}

	final void loadCodes() {
		// An empty reply keeps the current adapter. codes[0] is the prompt, so n rows give n + 1
		// items, e.g. 3 codes give 4 entries. The loop leaves codeQuery's index on the last row
		// until a selection moves it.
		if (codeQuery.getRowCount() > 0) {
			String codes[] = new String[codeQuery.getRowCount() + 1];
			codes[0] = "请选择品种";
			for (int i = 0; i < codeQuery.getRowCount(); i++) {
				codeQuery.setIndex(i);
				codes[i + 1] = codeQuery.getInfoByParam("stock_code");
			}
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.trade_mktbuy_item, codes);
			arrayAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			codeSpinner.setAdapter(arrayAdapter);
		}
	}

	final void clearInputs() {
		// Empties the amount and the five detail fields; submitEntrust rejects a submit while any
		// detail field is empty, so a code must be chosen again first.
		amountEdit.setText("");
		nameView.setText("");
		unitView.setText("");
		deadlineView.setText("");
		deadlineRateView.setText("");
		aheadRateView.setText("");
	}

	private void bindViews() {
		accountSpinner = (Spinner) findView(R.id.bjhg_shareholder_sp);
		codeSpinner = (Spinner) findView(R.id.bjhg_pinzhong_code_sp);
		nameView = (TextView) findView(R.id.bjhg_pinzhong_name_tv);
		unitView = (TextView) findView(R.id.bjhg_trade_unit_tv);
		deadlineView = (TextView) findView(R.id.bjhg_deadline_tv);
		continueBox = (CheckBox) findView(R.id.bjhg_continue_btn);
		deadlineRateView = (TextView) findView(R.id.bjhg_deadline_rate_tv);
		aheadRateView = (TextView) findView(R.id.bjhg_ahead_rate_tv);
		usableMoneyView = (TextView) findView(R.id.bjhg_usable_money_tv);
		amountEdit = (EditText) findView(R.id.bjhg_amouunt_money_tv);
		submitButton = (Button) findView(R.id.submit_button);
		submitButton.setOnClickListener(clickListener);
		resetButton = (Button) findView(R.id.reset_button);
		resetButton.setOnClickListener(clickListener);

		continueView = (TextView) findView(R.id.bjhg_continue_tv);
		endDateRow = (TableRow) findView(R.id.is_endDate_tablerow);
		endDateEdit = (EditText) findView(R.id.end_date_et);

		codeSpinner.setOnItemSelectedListener(itemSelectedListener);
		// The amount field gets no soft keyboard; its focus changes are reported as event 4098 by
		// AmountFocusListener.
		CommonUtils.disableSoftInput(amountEdit);

		amountEdit.setOnFocusChangeListener(new AmountFocusListener(this));

		// Not typable or focusable, so the end date changes only through the picker that
		// EndDatePickerListener opens and DateSetListener writes back as yyyyMMdd.
		endDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setFocusable(false);
        endDateEdit.setText(CommonUtils.formatCalendarDateNextYear(Calendar.getInstance()));
		endDateEdit.setOnClickListener(new EndDatePickerListener(this));

		// Hidden until showCodeDetail applies a product's flags through applyContinueState.
		continueBox.setVisibility(View.GONE);
		continueBox.setOnCheckedChangeListener(new ContinueCheckListener(this));
	}

	private void loadAccounts() {
		// Parallel arrays: row 0 holds exchange types, which are mapped to market names here and
		// matched in selectExchange, and row 1 holds the account at the same index.
		CharSequence[][] shareHolderList = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getAccountArrays();
		if (shareHolderList == null || shareHolderList[0].length == 0) {
			Toast.makeText(context, "股东代码不存在!", Toast.LENGTH_SHORT).show();
		} else {
			// One item per exchange, e.g. an exchange whose market name is M with account A1 gives
			// the item "M-A1", which selectedAccount splits back to "A1".
			CharSequence[] accounts = new CharSequence[shareHolderList[0].length];
			for (int i = 0; i < accounts.length; i++) {
				accounts[i] = CommonUtils.getMarketName(shareHolderList[0][i]).toString() + "-" + shareHolderList[1][i];
			}
			ArrayAdapter<CharSequence> accountAdapter = new ArrayAdapter<CharSequence>(context, R.layout.trade_mktbuy_item, accounts);
			accountAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			accountSpinner.setAdapter(accountAdapter);
		}
	}
	
	private void queryBuybackCodes() {
		BjhgCodeQuery bjhgCodeQuery = new BjhgCodeQuery();
		bjhgCodeQuery.setRequestNum("1000");
		TradeRequests.sendPacketWithPaging(bjhgCodeQuery, handler, true);
	}

	final void showCodeDetail() {
		// Drops any amount typed for the previously selected code.
		amountEdit.setText("");
		nameView.setText(codeQuery.getInfoByParam("stock_name"));
		unitView.setText(codeQuery.getInfoByParam("buy_unit"));
		deadlineView.setText(codeQuery.getInfoByParam("bond_term"));
		deadlineRateView.setText(codeQuery.getInfoByParam("expire_year_rate"));
		aheadRateView.setText(codeQuery.getInfoByParam("preend_year_rate"));

		String postponeFlag = codeQuery.getInfoByParam("code_postpone_flag");
		String endDateFlag = codeQuery.getInfoByParam("end_date_flag");
		// Missing flags count as 0, which applyContinueState maps to a fixed no-continue choice
		// with the end date row hidden.
		if (TextUtils.isEmpty(postponeFlag)) {
			postponeFlag = "0";
		}
		if (TextUtils.isEmpty(endDateFlag)) {
			endDateFlag = "0";
		}
		applyContinueState(postponeFlag, endDateFlag);

		// Moves the account spinner to the code's exchange, so the stock_account submitted later
		// belongs to the code's market; if nothing matches, the spinner stays where it was.
		selectExchange(codeQuery.getInfoByParam("exchange_type"));

		TradeRequests.queryExchangeStock(codeQuery.getInfoByParam("stock_code")
				, codeQuery.getInfoByParam("exchange_type")
				, handler);
	}

	@Override
	public void onEvent(final MessageHolder msg) {
		if (msg.getType() == 4099) {
			String code = (String) msg.message.obj;
			// The bound getCount() - 1 equals the code row count because of the prompt item. A
			// match selects position row + 1, which runs CodeSelectListener like a user choice; an
			// unknown code changes nothing.
			for (int i = 0; i < codeSpinner.getCount() - 1; i++) {
				codeQuery.setIndex(i);
				if (codeQuery.getInfoByParam("stock_code").equals(code)) {
					codeSpinner.setSelection(i + 1);
					break;
				}
			}
		}
	}
	

	/**
	 * 选择一个市场
	 */
	private void selectExchange(String exchange) {
		CharSequence[][] shareHolderList = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getAccountArrays();
		if (shareHolderList == null) {
			return;
		} else {
			// loadAccounts built the spinner from the same row in the same order, so index i here
			// is spinner position i; the first match wins.
			for (int i = 0; i < shareHolderList[0].length; i++) {
				if (shareHolderList[0][i].equals(exchange)) {
					accountSpinner.setSelection(i);
					return;
				}
			}
		}
	}
	
	/**
	 * 根据品种的延期标志和合同到期日标志设置续做选项及到期日的显示
	 * 
	 * @param postponeFlag 品种延期标志
	 * @param endDateFlag 合同到期日标志
	 */
	private void applyContinueState(String postponeFlag, String endDateFlag) {
		// Flags 0 and 2 fix the choice, showing 否 or 是 (no or yes) as text with the box hidden and
		// disabled; 1 and 3 let the user toggle the box, starting unchecked or checked. setChecked
		// runs first because it fires ContinueCheckListener, which may change the end date row, so
		// the visibility set after it is what stays. E.g. with flag 2 and end_date_flag 1, the
		// listener shows the row and the next lines hide it.
		if ("0".equals(postponeFlag)) {
			continueBox.setChecked(false);
			continueBox.setEnabled(false);
			continueBox.setVisibility(View.GONE);
			continueView.setVisibility(View.VISIBLE);
			continueView.setText("否");
			endDateRow.setVisibility(View.GONE);
		} else if ("1".equals(postponeFlag)) {
			continueBox.setChecked(false);
			continueBox.setEnabled(true);
			continueBox.setVisibility(View.VISIBLE);
			continueView.setVisibility(View.GONE);
			endDateRow.setVisibility(View.GONE);
		} else if ("2".equals(postponeFlag)) {
			continueBox.setChecked(true);
			continueBox.setEnabled(false);
			continueBox.setVisibility(View.GONE);
			continueView.setVisibility(View.VISIBLE);
			continueView.setText("是");
			endDateRow.setVisibility(View.GONE);
		} else if("3".equals(postponeFlag)){
			continueBox.setChecked(true);
			continueBox.setEnabled(true);
			continueBox.setVisibility(View.VISIBLE);
			continueView.setVisibility(View.GONE);
			if ("0".equals(endDateFlag)) {
				endDateRow.setVisibility(View.GONE);
			} else if("1".equals(endDateFlag)){
				endDateRow.setVisibility(View.VISIBLE);
			}
		}else{
			// Any other flag value checks and enables the box but leaves every visibility as it
			// was.
			continueBox.setChecked(true);
			continueBox.setEnabled(true);
		}
	}

	/**
	 * Validates the form, builds a 7702 packet from codeQuery's current row and shows a confirm
	 * dialog; the packet is sent only when the user taps the positive button, through
	 * ConfirmClickListener. Any exception along the way, including a non-numeric amount, ends in
	 * the generic incorrect-amount toast.
	 */
	final void submitEntrust() {
		String amountText = getContext().getString(entrustMode == 1
				? R.string.bjhg_amouunt_amount : R.string.bjhg_amouunt_balance);
		try {
			String name = nameView.getText().toString();
			String unit = unitView.getText().toString();
			String deadline = deadlineView.getText().toString();
			String deadlineRate = deadlineRateView.getText().toString();
			String aheadRate = aheadRateView.getText().toString();
			// An empty detail field means no code is shown, since clearInputs empties these fields
			// and showCodeDetail fills them.
			if(TextUtils.isEmpty(name) || TextUtils.isEmpty(unit)
					|| TextUtils.isEmpty(deadline) || TextUtils.isEmpty(deadlineRate)
					|| TextUtils.isEmpty(aheadRate)){
				Toast.makeText(context, "请输入完整信息", Toast.LENGTH_SHORT).show();
				return;
			}
			String amount = amountEdit.getText().toString();
			// Checks run in this order: leading zero, empty, letters, missing code list. A leading
			// zero rejects inputs such as "0.5" or "0100".
			if(amount.startsWith("0")){
				CommonUtils.showToast(context, amountText + "不正确");
				return;
			}else 
			if (TextUtils.isEmpty(amount)) {
				Toast.makeText(context, amountText + "不能为空", Toast.LENGTH_SHORT).show();
				return;
			}else if(CommonUtils.containsLetter(amount)){
				Toast.makeText(context, amountText + "格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}else if (codeQuery == null) {
				Toast.makeText(context, "品种不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}

			// 校验数值格式，格式错误时由下面的 catch 提示
			Double.valueOf(Double.parseDouble(amount));
			String exchange = codeQuery.getInfoByParam("exchange_type");
			String code = codeQuery.getInfoByParam("stock_code");
			String shareholder = selectedAccount(exchange);
			// This is the user's choice, 1 when the box is checked and 0 otherwise, not the
			// product's code_postpone_flag.
			String postponeFlag = "0";
			if (continueBox.isChecked()) {
				postponeFlag = "1";
			}
			String endDateFlag = codeQuery.getInfoByParam("end_date_flag");  // 合同到期日规则
			
			TablePacket packet = new TablePacket(103, 7702);
			packet.setInfoByParam("exchange_type", exchange);
			packet.setInfoByParam("stock_account", shareholder);
			packet.setInfoByParam("stock_code", code);
			// The amount text is sent as typed, under entrust_amount in mode 1 or entrust_balance
			// in mode 0.
			if(entrustMode == 1){
				packet.setInfoByParam("entrust_amount", amount);
			}else if(entrustMode == 0){
				packet.setInfoByParam("entrust_balance", amount);
			}
			packet.setInfoByParam("postpone_flag", postponeFlag);
			
			
			boolean isRenewal = "2".equals(postponeFlag);
			if (isRenewal) {
				//续做合同，如果合同日期规则是0，则写死默认合同到期日
				if ("0".equals(endDateFlag)) {
					packet.setInfoByParam("end_date", "22001231");
				}else if ("1".equals(endDateFlag)) {
					packet.setInfoByParam("end_date", endDateEdit.getText().toString());
				}
			} else if ("1".equals(postponeFlag) || "3".equals(postponeFlag)) {
				// end_date is added only while the box is checked: end_date_flag 0 sends the fixed
				// default date, 1 sends the picker's text, and any other value sends no end_date.
				if(continueBox.isChecked()){
					if ("0".equals(endDateFlag)) {
						packet.setInfoByParam("end_date", "22001231");
					}else if ("1".equals(endDateFlag)) {
						packet.setInfoByParam("end_date", endDateEdit.getText().toString());
					}
				}
			}
			// ConfirmClickListener sends exactly this packet object, so form edits made while the
			// dialog is open don't change what is sent.
			final TablePacket packetfinall = packet;
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setTitle(R.string.tradeconfirm_dialog_title)
					.setPositiveButton("确定", new ConfirmClickListener(this, packetfinall))
					.setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda);

			// The summary repeats the code, name, account and the amount under the current mode's
			// label.
			String confirm = "品种代码：" + code;
			confirm = confirm + "\n品种名称：" + codeQuery.getInfoByParam("stock_name");
			confirm = confirm + "\n股东账号：" + shareholder;
			confirm = confirm + "\n"+amountText+"：" + amount;
			confirm += "\n";
			confirm += "\n确定要发出该委托吗?";
			
			LinearLayout linearLayout = new LinearLayout(context);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
			linearParams.setMargins(5, 5, 5, 5);
			linearLayout.setLayoutParams(linearParams);
			linearLayout.setOrientation(1);
			
			TextView textView = new TextView(context);
			textView.setText(confirm);
			textView.setPadding(20, 10, 10, 0);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			textView.setTextColor(-460552);
			linearLayout.addView(textView);
			
			TextView noticeTv = new TextView(context);
			noticeTv.setText("尊敬的投资者，报价回购业务的约定利率可能与其他市场利率存在偏差，请注意其中的风险。");
			noticeTv.setPadding(20, 0, 10, 0);
			noticeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			noticeTv.setTextColor(Color.RED);
			linearLayout.addView(noticeTv);

			builder.setView(linearLayout);
			builder.show();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(context, amountText + "不正确！", Toast.LENGTH_SHORT).show();
		}
	}

}
