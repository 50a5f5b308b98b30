/*
 * An entrust form for signing an agreement. It has a stock account spinner filled from the
 * session's accounts under exchange key "2", an agreement checkbox, and a modify section with old
 * and new amounts. It also has one row with a read button for each agreement listed in the
 * ttlc_agreement_url config value. afterInflate looks up the views and creates the listeners, then
 * builds the agreement rows. The base TradeEntrustMainView reaches these widgets through
 * findTextView, getSpinner, getCheckBox and getLayout, keyed by QueryField. isValid blocks
 * submission until the agreement box is ticked and any enabled new amount is a valid number.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreementSignEntrustView extends TradeEntrustMainView {
	private TableLayout agreementTable;
	private CheckBox agreementCheckBox;
	private Spinner accountSpinner;
	private TableLayout modifyRow;
	private EditText oldMoneyEdit;
	private CheckBox modifyCheckBox;
	/**
	 * Each entry holds the split fields of one accepted config item, and its list index equals the
	 * id of that item's read button.
	 */
	List<String[]> agreementItems;

	/**
	 * Created in afterInflate before initLayout runs, and then shared by every read button.
	 */
	private View.OnClickListener agreeClickListener;

	public AgreementSignEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AgreementSignEntrustView(Context context) {
		super(context);
	}

	/**
	 * Shows the page at url in a dialog. Because the dialog is not cancelable, the back key cannot
	 * close it, and its only button is handled by DismissOnceListener.
	 */
	@SuppressLint("NewApi")
	void showAgreementDialog(String title, String url) {
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getContext());
		builder2.setTitle(title).setCancelable(false)
				.setPositiveButton("确定", new DismissOnceListener(this));
		AlertDialog dialog = builder2.create();

		WebView webView = new WebView(this.getContext());
		webView.setWebViewClient(new AgreementWebViewClient(this));
		// 加载需要显示的网页
		webView.loadUrl(url);
		// 设置Web视图
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		dialog.setView(webView);
		dialog.show();
	}

	private void initLayout() {
		// The value is a list of items separated by ';', and each item is split on '|'. For
		// example, "A|u1;;B" gives one row, named A, with button id 0. The empty item is skipped,
		// and B is dropped because it has fewer than two fields.
		String urlStr = WinnerApplication.getInstance().getDataManager()
				.getConfigValue("ttlc_agreement_url");
		// With no config value, agreementItems stays null and no rows are added.
		if (!TextUtils.isEmpty(urlStr)) {
			agreementItems = new ArrayList<String[]>();
			String[] urlItems = urlStr.split(";");
			// i counts only accepted items, so button ids stay dense (0, 1, 2, …) and match
			// agreementItems indexes even when items are skipped.
			int i = 0;
			for (String item : urlItems) {
				if (!TextUtils.isEmpty(item)) {
					String[] tmp = item.split("\\|");
					if (tmp != null && tmp.length >= 2) {
						TableRow tmpRow = new TableRow(getContext());
						TextView nameTextView = new TextView(getContext());

						nameTextView.setText(tmp[0]);
						nameTextView.setTextColor(getContext().getResources().getColor(
								R.color.TRADE_TEXT_COLOR));
						nameTextView.setTextAppearance(getContext(),
								R.style.trade_label);
						tmpRow.addView(nameTextView);

						Button readingTextView = new Button(getContext());
						readingTextView.setText("阅读");
						readingTextView
								.setBackgroundResource(R.drawable.trade_operate_button);
						readingTextView.setTextColor(Color.WHITE);
						// The button id is the lookup key that the shared click listener can use
						// to find its agreement.
						readingTextView.setId(i);
						readingTextView.setOnClickListener(agreeClickListener);
						tmpRow.addView(readingTextView);

						agreementTable.addView(tmpRow);
						agreementItems.add(tmp);
						++i;
					}
				}
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.szbjhg_agreement_sign;
	}

	EditText newMoneyEdit;

	@Override
	public TextView findTextView(QueryField field) {
		// balance maps to the new amount and amount maps to the old amount. Any other field falls
		// back to the base lookup.
		if (QueryField.balance == field)
			return newMoneyEdit;
		else if (QueryField.amount == field)
			return oldMoneyEdit;
		return super.findTextView(field);
	}

	@Override
	public Spinner getSpinner(QueryField field) {
		if (field == QueryField.stockaccount) {
			return accountSpinner;
		}
		return super.getSpinner(field);
	}

	@Override
	public CheckBox getCheckBox(QueryField checkbox) {
		// flag maps to the agreement box and type maps to the modify box. Other fields fall back
		// to the base.
		if (checkbox == QueryField.flag) {
			return agreementCheckBox;
		} else if (QueryField.type == checkbox) {
			return modifyCheckBox;
		}
		return super.getCheckBox(checkbox);
	}

	@Override
	protected void afterInflate() {
		super.afterInflate();
		accountSpinner = (Spinner) findViewById(R.id.agreement_account);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);

		modifyRow = (TableLayout) findViewById(R.id.modify_row);
		oldMoneyEdit = (EditText) findViewById(R.id.old_money);
		newMoneyEdit = (EditText) findViewById(R.id.new_money);
		modifyCheckBox = (CheckBox) findViewById(R.id.ismodify);

		List<String> list = (List<String>) WinnerApplication.getInstance().getServiceManager().getCurrentSession()
				.getAccountsByExchange().get("2");
		// The account strings are copied into an array in their original order. An empty list
		// gives an empty spinner.
		String[] items = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
			items[i] = list.get(i);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
				R.layout.spinner_item_mktbuy, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);
		agreementTable = (TableLayout) findViewById(R.id.agreement_tb);

		// This must exist before initLayout runs, because each read button takes the listener when
		// it is created.
		agreeClickListener = new AgreementSignClickListener(
				this);
		accountSpinner.setOnItemSelectedListener(new BjhgSpinnerListener(
				this));

		// Only the new amount is registered with addEditText; the old amount is not.
		this.addEditText(newMoneyEdit);

		modifyCheckBox.setOnCheckedChangeListener(new AgreementSignCheckListener(
				this));

		initLayout();
	}

	@Override
	public boolean isValid() {
		if (!agreementCheckBox.isChecked()) {
			CommonUtils.showToast(getContext(), "请先勾选同意协议");
			return false;
		}
		// When the new amount field is disabled, the number check is skipped and only the checkbox
		// rule applies.
		if (newMoneyEdit.isEnabled() && !isValidNumber(newMoneyEdit)) {
			CommonUtils.showToast(getContext(), "请输入正确的金额");
			return false;
		}
		return super.isValid();
	}

	@Override
	public void reset() {
		super.reset();
		// ENTRUST_RESET fires only if isValid passes. When it fails, isValid has already shown its
		// toast.
		if (isValid()) {
			fireEvent(ActionType.ENTRUST_RESET);
		}
	}

	@Override
	public LinearLayout getLayout(QueryField field) {
		// enable_row maps to the modify section. Any other field goes to the base.
		if (QueryField.enable_row == field)
			return modifyRow;
		else
			return super.getLayout(field);
	}
}
