/*
 * Reconfigures the verification input when a safety type is picked. The picked position indexes
 * the widget's safetyTypes list of TradeOption entries. The option's value chooses the hint and
 * whether typed text is masked, and its label becomes the password row caption. A blank value
 * hides both safety rows, and any nonblank value is passed to updateSafetyType.
 */
package com.wellebex.winner.application.widget.trade;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.zxzqhd.R;

class SafetyModeSelectListener implements AdapterView.OnItemSelectedListener {
	final TradeLoginWidget loginView;

	SafetyModeSelectListener(TradeLoginWidget loginWidget) {
		this.loginView = loginWidget;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The typed code is cleared on every selection, even when nothing else changes.
		this.loginView.validateEditText.setText("");

		// With no safety types there is nothing to index, so position is never read.
		if ((this.loginView.safetyTypes == null)
				|| (this.loginView.safetyTypes.size() == 0))
			return;
		TradeOption option = (TradeOption) this.loginView.safetyTypes.get(position);
		if (option == null)
			return;
		String value = option.getValue();
		String label = option.getLabel();

		// The input type is read before the transformation changes and set back afterwards, so the
		// field keeps its original input type.
		int inputType = this.loginView.validateEditText.getInputType();
		if (TextUtils.isEmpty(value)) {
			this.loginView.safetyTypeRow.setVisibility(View.GONE);
			this.loginView.safetyPwdRow.setVisibility(View.GONE);
		} else {
			// "1" leaves the code visible, while "2", "3" and "6" mask it. Any other nonblank
			// value keeps the previous hint, caption and masking but still reaches
			// updateSafetyType.
			if (value.equals("1")) {
				this.loginView.validateEditText.setHint(R.string.login_safety_verify_hint);
				this.loginView.safetyPwdLabel.setText(label);
				this.loginView.validateEditText
						.setTransformationMethod(SingleLineTransformationMethod
								.getInstance());
			} else if (value.equals("2")) {
				this.loginView.validateEditText.setHint(R.string.login_safety_comm_hint);
				this.loginView.safetyPwdLabel.setText(label);
				this.loginView.validateEditText
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else if (value.equals("3")) {
				this.loginView.validateEditText.setHint(R.string.login_safety_dyn_hint);
				this.loginView.safetyPwdLabel.setText(label);
				this.loginView.validateEditText
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else if (value.equals("6")) {
				this.loginView.validateEditText.setHint(R.string.login_safety_sms_hint);
				this.loginView.safetyPwdLabel.setText(label);
				this.loginView.validateEditText
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			this.loginView.validateEditText.setInputType(inputType);
			this.loginView.updateSafetyType(value);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
