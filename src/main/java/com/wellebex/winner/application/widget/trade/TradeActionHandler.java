/*
 * Default per-row action for a TradeActionWidget table. It supplies the action column text for
 * each row and, on a click, runs the widget's performAction for that row either at once or after
 * OK is pressed in a confirm dialog.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;

class TradeActionHandler implements TableItemCallback {
    final TradeActionWidget owner;

    TradeActionHandler(TradeActionWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public String getColumnText(int index) {
        String action = null;
        // queryAt moves the widget's shared query to this row, so the flag reads below see this
        // row's values.
        TradeQuery query = owner.queryAt(index);
        String status;
        status = query.getInfoByParam("cancel_flag");
        // The "撤单" label shows only when neither cancel_flag nor withdraw_flag is "0", an empty
        // flag counting as not "0"; cancel_flag "1" with withdraw_flag "" gives the label,
        // cancel_flag "0" gives null.
        if (TextUtils.isEmpty(status) || !"0".equals(status)) {
            status = query.getInfoByParam("withdraw_flag");
            if (TextUtils.isEmpty(status) || !"0".equals(status)) {
                action = "撤单";
            }
        }
        return action;
    }

    @Override
    public void onItemClick(View view, int index) {
        String confirmMessage = owner.getConfirmMessage();
        // TradeActionWidget's own getConfirmMessage falls back to a default text and never returns
        // null, so for that widget the dialog path is taken.
        if (confirmMessage == null) {
            owner.performAction(index);
        } else {
            // The listener keeps the row index so the action runs for the row that was clicked,
            // not whatever row the shared query points at later.
            DialogInterface.OnClickListener listener = new ConfirmActionListener(this,
                    index);
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    owner.getContext())
                    .setIcon(android.R.drawable.ic_menu_agenda)
                    .setTitle(R.string.tradeconfirm_dialog_title)
                    .setMessage(confirmMessage)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
    }

}
