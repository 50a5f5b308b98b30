/*
 * Forwards clicks on the ok_button id to owner.queryAssure with the code/name input's current
 * text; any other view id falls to the default branch and is ignored.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 确定按钮点击处理。
 * 
 */
class OkClickListener implements View.OnClickListener {
    final MarginBaseView owner;
    
    OkClickListener(MarginBaseView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ok_button:
            owner.queryAssure(owner.codeNameInput.getText().toString());
            break;
        default:
            break;
        }
    }
}
