/*
 * Shows a single settings row whose checkbox reflects the "disable_message_service" flag from the
 * application settings. The constructor hides the home-notice row, sets the title and then
 * attaches the change listener. The listener, the Runnable and the Handler are separate classes,
 * each constructed with this view.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

public class MessageSetView extends LinearLayout {

    Context context;

    TextView titleView;

    CheckBox checkBox;

    public MessageSetView(Context context) {
        super(context);
        inflate(context, R.layout.message_set, this);
        this.context = context;
        checkBox = (CheckBox) findViewById(R.id.message_set_checkbox);
        boolean isCheck = WinnerApplication.getInstance().getSettings().getBoolean("disable_message_service");
        // The saved state is applied before the listener is attached at the end of the
        // constructor, so this initial setChecked does not reach MessageSwitchListener.
        checkBox.setChecked(isCheck);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        titleView = (TextView) findViewById(R.id.title);
        View row = findViewById(R.id.home_notice_row);
        row.setVisibility(GONE);
        titleView.setText("关闭消息中心主推");
        checkBox.setOnCheckedChangeListener(checkListener);
    }

    /**
     * Instance initializers run after super() and before the rest of the constructor body, so
     * checkListener is already set when the constructor registers it.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new MessageSwitchListener(this);


    Runnable refreshTask = new MessageCloseCheckTask(this);
    Handler handler = new MessageHandler(this);

}
