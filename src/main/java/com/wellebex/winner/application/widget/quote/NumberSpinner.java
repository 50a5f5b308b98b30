/*
 * Provides a labelled number field with delete and add buttons. Both buttons share one click
 * listener, and a text watcher follows edits to the field. The value is always read back from the
 * EditText text. setValue and addValue format through the "0" pattern, so fractions are rounded
 * before they are shown. When the label is not set in code, the constructor that takes attributes
 * reads it from the first attribute of StyleIds.groupThree.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.StyleIds;
import com.wellebex.winner.application.action.NumberSpinnerListener;

import java.text.DecimalFormat;

/**
 * Numeric input with a label and add/delete buttons.
 */
public class NumberSpinner extends LinearLayout {

	private TextView label;
	private EditText input;

	/**
	 * Set to 1 in initViews.
	 */
	float step;

	private DecimalFormat format;

	/**
	 * Field initialisers run before the constructor body, so the listener and the watcher exist by
	 * the time initViews attaches them.
	 */
	private OnClickListener clickListener = new SpinnerButtonClickListener(this);

	private TextWatcher textWatcher = new SpinnerTextWatcher(
			this);

	public NumberSpinner(Context context) {
		super(context);
		initViews(context);
	}

	public NumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

		TypedArray arr = context.obtainStyledAttributes(attrs,
				StyleIds.groupThree);
		CharSequence text = arr.getText(0);
		label.setText(text);
		arr.recycle();
	}

	private void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.winner_number_spinner_view, this);

		view.findViewById(R.id.number_spinner_delete).setOnClickListener(
				clickListener);
		view.findViewById(R.id.number_spinner_add)
				.setOnClickListener(clickListener);
		input = (EditText) view.findViewById(R.id.number_spinner_value);
		label = (TextView) view.findViewById(R.id.number_spinner_text);

		step = 1;
		// The "0" pattern shows whole numbers only; setValue(2.6f), for example, displays "3".
		format = new DecimalFormat("0");
		input.addTextChangedListener(textWatcher);
	}

	/**
	 * Example: with the field showing "4", addValue(-1) sets the text to "3".
	 */
	final void addValue(float value) {
		float newValue = getValue() + value;
		input.setText(format.format(newValue));
	}

	public float getValue() {
		String text = input.getText().toString();
		if (text == null) {
			text = "0";
		}
		float value = 0;
		// Text that cannot be parsed, such as an empty field, gives 0.
		try {
			value = Float.parseFloat(text);
		} catch (Exception ignored) {
		}
		return value;
	}

	public void setValue(float value) {
		input.setText(format.format(value));
	}

	public void setLabelRes(int resId) {
		label.setText(resId);
	}

	/**
	 * Only stores the listener; null until this method is called.
	 */
	public void setOnValueChangeListener(NumberSpinnerListener listener) {
		this.listener = listener;
	}

	NumberSpinnerListener listener;

	public void setLabel(CharSequence text) {
		label.setText(text);
	}

}
