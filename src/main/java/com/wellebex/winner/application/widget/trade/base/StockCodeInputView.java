/*
 * Abstract Widget base for trade screens with a stock code input, a name label, OK/reset buttons
 * and a stockholder-account spinner. preShow finds and wires these views, then either requests the
 * session's account arrays or fills the spinner from them. onEvent copies codes from type 4099
 * messages into the input. applyQuery feeds applyStockInfo, which keeps the chosen stock in
 * stockInfo. Subclasses fill in the click and refresh hooks.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.StockCodeTipAdapter;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.HashMap;

public abstract class StockCodeInputView extends Widget implements
		View.OnClickListener, Event4099Callback {

	boolean hasPendingSelection;

	public Button okButton;
	protected Button resetButton;

	// 股东账号spinner
	public Spinner stockAccountSpinner;
	public QuoteItem stockInfo;
	public String exchangeType;
	public MacsStockExQuery query;
	public int mode;
	/**
	 * Stays "0" until a 4099 event is handled; after that it is null if the message bundle lacks
	 * enable_amount.
	 */
	protected String enableAmount = "0";

	public TextView codeNameLabel;
	public AutoCompleteTextView codeNameInput;
	public boolean isAuthorized;

	protected String pendingCode = null;
	protected boolean autoFocus = false;
	protected boolean focusOnInit = true;

	/**
	 * Field initialisers run after the Widget constructor returns, so these listeners are still
	 * null during super(...).
	 */
	protected View.OnFocusChangeListener firstFocusListener = new CodeFirstFocusListener(
			this);
	protected View.OnFocusChangeListener secondFocusListener = new CodeSecondFocusListener(
			this);

	public StockCodeInputView(Context context, Widget parent,
			ViewGroup outlayer) {
		super(context, parent, outlayer);
	}

	/**
	 * 获取股东账号
	 */
	public String getStockAccount() {
		if (stockAccountSpinner == null) {
			return "";
		}
		// Row 0 holds values matched against exchangeType and row 1 holds the account strings;
		// spinner position i means column i in both rows.
		CharSequence[][] accounts = WinnerApplication.getInstance()
				.getServiceManager().getCurrentSession().getAccountArrays();
		// For example, row 1 {"A1","B2"} with position 1 selected yields "B2".
		if (accounts == null || accounts.length <= 0 || accounts[0].length == 0) {
			return "";
		} else {
			return accounts[1][stockAccountSpinner
					.getSelectedItemPosition()].toString();
		}
	}

	Handler codeQueryHandler = new StockQueryHandler(this);
	int selectedIndex = -1;

	void handleData(byte[] data) {
	}

	protected void bindHandler(Handler handler) {
	}

	protected boolean fromFocusEvent = false;

	@Override
	protected void onShow() {
		// Messages are received while shown; onAfterHide unregisters again.
		registerEvent(this);
		super.onShow();
	}

	@Override
	protected void onAfterHide() {
		// unregisterEvent runs last, so events still arrive during super.onAfterHide().
		runOnUiThread2(new HideKeyboardTask(this));
		super.onAfterHide();
		unregisterEvent(this);
	}

	protected void onNetworkEvent(INetworkEvent event) {
	}

	protected void applyStockInfo(StockInfo info) {
		// Uses exchangeType as it currently stands, so callers must set it first, as applyQuery
		// does.
		if (stockAccountSpinner != null) {
			selectStockAccount();
		}
		// Both rejection branches reset stockInfo to null, so a bad code never leaves the previous
		// stock selected.
		stockInfo = new QuoteItem();
		if (info == null) {
			Toast.makeText(context, "代码错误,请重新输入!", Toast.LENGTH_SHORT).show();
			stockInfo = null;
		} else if (CommonUtils.isSpecialMarket(info.getCodeType())) {
			Toast.makeText(context, "指数不能进行买卖,请重新输入!", Toast.LENGTH_SHORT).show();
			stockInfo = null;
		} else {
			stockInfo.setCodeInfo(info);
			stockInfo.setName(info.getStockName());
			if (codeNameLabel != null && info != null
					&& info.getStockName() != null) {
				codeNameLabel.setText(info.getStockName());
			}
		}
	}

	protected void applyQuery(MacsStockExQuery query) {
		// Built from the query's current row; the stock type is narrowed to short, which keeps its
		// low 16 bits.
		StockInfo info = new StockInfo(query.getStockCode(),
				(short) (int) query.getStockType());
		info.setStockName(query.getStockName());
		exchangeType = query.getExchangeType();
		// Either field is enough: an empty name with a non-blank exchange type is still applied,
		// while both blank leaves stockInfo untouched.
		if (query.getStockName().trim().length() > 0
				|| exchangeType.trim().length() > 0) {
			applyStockInfo(info);
		}
	}

	@Override
	public void onEvent(MessageHolder holder) {
		if (holder.getType() == 4099) {
			// When there are no cached account arrays, a message whose arg1 is R.id.fenshi_add is
			// parked in pendingObject with fromFocusEvent set, instead of filling the input.
			if (holder.message.arg1 == R.id.fenshi_add
					&& WinnerApplication.getInstance().getServiceManager()
							.getCurrentSession().getAccountArrays() == null) {
				fromFocusEvent = true;
				pendingObject = (String) holder.message.obj;
			} else {
				// Setting the text also fires the CodeTextWatcher that preShow adds.
				String code = (String) holder.message.obj;
				enableAmount = holder.message.getData().getString("enable_amount");
				if (codeNameInput != null) {
					codeNameInput.setText(code);
				}
				fromFocusEvent = false;
			}
		}
	}

	public void setOkEnabled(boolean enable) {
		// Requires preShow to have found ok_btn.
		okButton.setEnabled(enable);
	}

	protected void onOtherClick(View v) {
	};

	public void showSuggestions(MacsStockExQuery query) {
		// Keyed by code, so a duplicate code keeps only its last StockInfo, while the display
		// array keeps both rows.
		HashMap<String, StockInfo> sis = new HashMap<String, StockInfo>(
				query.getRowCount());
		String[] values = new String[query.getRowCount()];
		StockInfo info;
		// Rewinds so every row is read; rows with a null or empty name are skipped, and j counts
		// only the kept rows.
		query.beforeFirst();
		int j = 0;
		while (query.nextRow()) {
			info = new StockInfo(query.getStockCode(),
					(short) (int) query.getStockType());
			if (query.getStockName() == null
					|| "".equals(query.getStockName())) {
				continue;
			}
			info.setStockName(query.getStockName());
			sis.put(info.getCode(), info);
			values[j] = query.getStockCode() + "-" + query.getStockName();
			j++;
		}

		StockCodeTipAdapter adapter = new StockCodeTipAdapter(getContext(), sis,
				values);
		// Filters by the current input text before the adapter is attached; any exception from
		// showDropDown is swallowed.
		adapter.getFilter().filter(codeNameInput.getText());
		codeNameInput.setAdapter(adapter);
		try {
			codeNameInput.showDropDown();
		} catch (Exception ignore) {
		}
	}

	protected void dispatchEvent(INetworkEvent event) {
		runOnUiThread2(new NetworkErrorToast(this, event));
	}

	@Override
	protected void preShow() {
		super.preShow();

		if (WinnerApplication.getInstance().getServiceManager()
				.getCurrentSession().isCreditAccount()) {
			isAuthorized = true;
		} else {
			isAuthorized = false;
		}

		okButton = (Button) findView(R.id.ok_btn);
		resetButton = (Button) findView(R.id.reset_btn);
		if (okButton != null) {
			okButton.setOnClickListener(this);
			okButton.setText("确定");
		}
		if (resetButton != null) {
			resetButton.setOnClickListener(this);
			resetButton.setText("重置");
		}
		codeNameInput = (AutoCompleteTextView) findView(R.id.code_name_et);
		codeNameLabel = (TextView) findView(R.id.code_name);
		if (codeNameInput != null) {
			if (focusOnInit) {
				CommonUtils.disableSoftInput(codeNameInput);
			}
			codeNameInput.setOnFocusChangeListener(firstFocusListener);
			// Suggestions start after one typed character; the drop-down is capped at 250 pixels.
			codeNameInput.setThreshold(1);
			codeNameInput.setDropDownHeight(250);
			codeNameInput
					.setOnItemClickListener(new DropdownItemClickListener(this));
			codeNameInput
					.setOnTouchListener(new DropdownTouchListener(this));
			codeNameInput.addTextChangedListener(new CodeTextWatcher(this));
		}
		// Must be assigned before the account requests below, because they are given this handler.
		handler = new QueryResultHandler(this);

		stockAccountSpinner = (Spinner) findView(R.id.BUY_stockAccount_SP);
		if (stockAccountSpinner != null) {
			// With no cached arrays, credit sessions request through queryByType(handler, 3) and
			// all others through queryStockholderAccount.
			if (WinnerApplication.getInstance().getServiceManager()
					.getCurrentSession().getAccountArrays() == null) {
				if (isAuthorized) {
					TradeRequests.queryByType(handler, 3);
				} else {
					TradeRequests.queryStockholderAccount(handler);
				}
			} else {
				fillStockAccountSpinner();
			}
		}

		if (codeNameInput != null && Build.VERSION.SDK_INT < 15) {
			codeNameInput.requestFocus();
		}
	}

	// spinner刷新股东帐号
	public void selectStockAccount() {

		// Selects the first column whose row 0 entry equals exchangeType; no match, or no arrays,
		// leaves the selection unchanged. Needs a non-null spinner.
		CharSequence[][] accounts = WinnerApplication.getInstance()
				.getServiceManager().getCurrentSession().getAccountArrays();
		if (accounts != null) {
			for (int i = 0; i < accounts[0].length; i++) {
				if (accounts[0][i].equals(exchangeType)) {
					stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	protected void onOkClick() {
	};

	@Override
	public void onClick(View v) {
		// Reset and OK return after calling their hook; every other id goes to onOtherClick.
		switch (v.getId()) {
		case R.id.reset_btn:
			onResetClick();
			return;
		case R.id.ok_btn:
			onOkClick();
			return;
		default:
			onOtherClick(v);
			break;

		}
	}

	protected void onResetClick() {
		pendingCode = null;
	};

	protected String pendingObject = null;

	protected void onRefresh() {
	};

	protected int getSelectedIndex() {
		return selectedIndex;
	}

	protected void fillStockAccountSpinner() {
		CharSequence[][] accounts = WinnerApplication.getInstance()
				.getServiceManager().getCurrentSession().getAccountArrays();
		// Item i reads "market name-account" from column i; for example, market name "X" and
		// account "A1" give "X-A1". An empty row 0 leaves the adapter unchanged.
		if (accounts != null && accounts[0].length != 0) {
			int count = accounts[0].length;
			CharSequence[] stockAccounts = new CharSequence[count];
			for (int i = 0; i < count; i++) {
				stockAccounts[i] = CommonUtils.getMarketName(
						accounts[0][i]).toString()
						+ "-"
						+ accounts[1][i];
			}
			ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(context,
					R.layout.spinner_item_mktbuy, stockAccounts);
			arrayAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(arrayAdapter);
		}
	}

	public String getCodeText() {
		// Requires preShow to have found code_name_et.
		return codeNameInput.getText().toString();
	}
}
