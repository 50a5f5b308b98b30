/*
 * Shows two checkboxes, one for notices and one for showing quotes on the home page, each set from
 * a boolean settings key. Both share the same change listener, which gets this view.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

public class HomeNoticeSetView extends LinearLayout {

    private CompoundButton.OnCheckedChangeListener checkedListener = new NoticeSwitchListener(this);

    public HomeNoticeSetView(Context context) {
        super(context);

        inflate(context, R.layout.message_set, this);

        CheckBox sw = (CheckBox) findViewById(R.id.message_set_checkbox);
        // The saved state is applied before the listener is attached a few lines below, so this
        // initial setChecked does not fire it.
        sw.setChecked(WinnerApplication.getInstance().getSettings().getBoolean("is_common_notice_switch_open"));

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        sw.setOnCheckedChangeListener(checkedListener);

        TextView txt = (TextView) findViewById(R.id.title);
        txt.setText("是否开启公告");

        // sw is reused for the second checkbox; its state likewise comes from settings before the
        // listener is attached.
        sw = (CheckBox) findViewById(R.id.index_quote_checkbox);
        sw.setChecked(WinnerApplication.getInstance().getSettings().getBoolean("index_quote_switch"));

        // Sets the same full-size parameters as the earlier call, so the layout is unchanged.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        sw.setOnCheckedChangeListener(checkedListener);

        txt = (TextView) findViewById(R.id.index_quote_title);
        txt.setText("默认首页显示行情");
    }
}
