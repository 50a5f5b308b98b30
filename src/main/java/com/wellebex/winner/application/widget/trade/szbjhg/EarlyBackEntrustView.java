/*
 * Entry form for early or booked buy-back of a product. Its fields are found in afterInflate,
 * which must run before the lookups, validation or reset are used. The form maps query fields to
 * its text boxes, labels, date row and check box so shared trade code can fill and read them. The
 * check box listener changes dateRow and both labels directly, which is why those three fields are
 * package-visible.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class EarlyBackEntrustView extends TradeEntrustMainView {
	private EditText orderBackBalance;
	private EditText enableBackBalance;
	private EditText orderDate;
	private EditText productCode, productName;
	private CheckBox orderCheckBox;
	/**
	 * Package-visible so EarlyBackCheckListener can show or hide it.
	 */
	TableRow dateRow;

	TextView enableLabel;
	TextView entrustLabel;

	public EarlyBackEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EarlyBackEntrustView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {

		return R.layout.early_back_entrust_view;
	}

	@Override
	public TextView findTextView(QueryField id) {
		TextView tv = null;
		if (QueryField.code == id) {
			tv = productCode;
		} else if (QueryField.name == id) {
			tv = productName;
		} else if (QueryField.enable_balance == id) {
			tv = enableBackBalance;
		} else if (QueryField.amount == id) {
			tv = orderBackBalance;
		} else if (QueryField.date == id) {
			tv = orderDate;
		}
		return tv;
	}

	@Override
	protected void afterInflate() {
		super.afterInflate();
		dateRow = (TableRow) findViewById(R.id.date_row);
		productCode = (EditText) findViewById(R.id.product_code);
		productName = (EditText) findViewById(R.id.product_name);
		enableBackBalance = (EditText) findViewById(R.id.enable_back_balance);
		orderBackBalance = (EditText) findViewById(R.id.order_back_balance);
		orderDate = (EditText) findViewById(R.id.order_date);
		enableLabel = (TextView) findViewById(R.id.enable_label);
		entrustLabel = (TextView) findViewById(R.id.entrust_label);
		// TYPE_NULL keeps the soft keyboard from opening, so the date is only set in code,
		// starting at tomorrow's date.
		orderDate.setInputType(InputType.TYPE_NULL);
		orderDate.setText(CommonUtils.getTomorrowDateString());
		orderCheckBox = (CheckBox) findViewById(R.id.isorder);
		// The listener is attached after the labels and date row are found, because it changes
		// them.
		orderCheckBox.setOnCheckedChangeListener(new EarlyBackCheckListener(this));
		// Only the amount box is registered with the base view; the other boxes are filled by
		// code.
		addEditText(orderBackBalance);
	}

	@Override
	public TableRow getRow(QueryField id) {
		if (QueryField.date == id) {
			return dateRow;
		} else {
			return super.getRow(id);
		}
	}

	@Override
	public boolean isValid() {
		// The checks run in order and stop at the first failure, showing one toast and returning
		// false. The superclass check runs only when both local checks pass.
		if (CommonUtils.isBlank(productCode.getText().toString())) {
			CommonUtils.showToast(getContext(), "产品信息不能为空");
		} else if (!isValidNumber(orderBackBalance)) {
			CommonUtils.showToast(getContext(), "委托金额错误，请检查");
		} else {
			return super.isValid();
		}
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		productCode.setText("");
		productName.setText("");
		enableBackBalance.setText("");
		orderDate.setText(CommonUtils.getTomorrowDateString());
		orderBackBalance.setText("");
	}

	@Override
	public TextView getTextView(QueryField id) {
		TextView v = null;
		if (QueryField.enable_balance == id) {
			v = enableLabel;
		} else if (QueryField.amount == id) {
			v = entrustLabel;
		} else {
			v = super.getTextView(id);
		}
		return v;
	}

	@Override
	public CheckBox getCheckBox(QueryField id){
		if (QueryField.flag == id) { 
			return orderCheckBox;
		} else {
			return super.getCheckBox(id);
		}
	}
}
