/*
 * Entry screen that inflates the main layout as its content and, whenever it is shown, hands
 * control to a MainWidget parented to itself.
 */
package com.wellebex.winner.application.widget.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.main.MainWidget;
import com.wellebex.winner.application.widget.base.Widget;

public class HomeWidget extends Widget {

    MainWidget mainWidget;

    public HomeWidget(Context context) {
        super(context);

    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
    }

    @Override
    public ViewGroup createContentView() {
        ViewGroup view = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.main, null);
        return view;
    }

    @Override
    protected void onShow() {
        // A fresh MainWidget is built on each show, so an earlier instance is only replaced in
        // this field, never reused.
        mainWidget = new MainWidget(context,this);
        mainWidget.show2();
    }

}
