/*
 * Reacts to a choice in the option spinner by reconfiguring the safety password field. The item at
 * the selected position in owner.safetyItems decides whether the field is hidden or shown, which
 * label it gets, and whether its text is masked.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.tools.CommonUtils;

/**
 * 选项切换时设置输入框的标签与显示方式。
 * 
 */
class ContractSelectListener implements AdapterView.OnItemSelectedListener {
    final MarginBaseView owner;
    
    ContractSelectListener(MarginBaseView view) {
        this.owner = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // The field is cleared first, even when the method returns early, so text typed for a
        // previous option never carries over.
        owner.safetyPassword.setText("");
        if (owner.safetyItems == null || owner.safetyItems.size() == 0) {
            return;
        }
        // position indexes owner.safetyItems directly, so the list must be in the same order as
        // the spinner's adapter.
        ContractItem item = (ContractItem) owner.safetyItems.get(position);
        if (item == null) {
            return;
        }

        String value = item.getValue();
        String label = item.getLabel();
        owner.safetyPassword.getInputType();
        // An item with no value hides the field. An item with a value shows it again.
        if (TextUtils.isEmpty(value)) {
            owner.safetyPassword.setVisibility(View.GONE);
            return;
        }
        owner.safetyPassword.setVisibility(View.VISIBLE);
        // Values 1 and 3 show the typed text plainly and 2 masks it; any other non-empty value
        // leaves the label and masking as they were.
        if (value.equals("1")) {
            owner.safetyPwdLabel.setText(label);
            owner.safetyPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else if (value.equals("2")) {
            owner.safetyPwdLabel.setText(label);
            owner.safetyPassword.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else if (value.equals("3")) {
            owner.safetyPwdLabel.setText(label);
            owner.safetyPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
        CommonUtils.disableSoftInput(owner.safetyPassword);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
