/*
 * Top-bar widget that shows service groups in a horizontal scroll view. Callers set the services
 * and the selected index before showing. preShow finds the scroll view, and onShow hands it the
 * index, the list and an InfoDirectHandler, which forwards a picked group as an event.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoGroup;
import com.wellebex.winner.application.widget.info.item.InfoServiceHorizontalScrollView;

import java.util.ArrayList;

public class InfoDirectWidget extends com.wellebex.winner.application.widget.base.Widget {

    private InfoServiceHorizontalScrollView scrollView;
    private ArrayList<InfoGroup> services;
    private int selectedIndex = 0;
    /**
     * Created together with this widget, so the scroll view receives the same handler on every
     * show.
     */
    private Handler itemHandler = new InfoDirectHandler(this);

    public InfoDirectWidget(Context context, com.wellebex.winner.application.widget.base.Widget widget, ViewGroup viewgroup) {
        super(context, widget, viewgroup);
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    public void setServices(ArrayList<InfoGroup> arraylist) {
        services = arraylist;
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.info_direc_widget, null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Skipped while preShow has not found the scroll view.
        if (scrollView != null) {
            scrollView.setSelectedIndex(selectedIndex);
            scrollView.setItems(services);
            scrollView.setHandler(itemHandler);
        }
    }

    @Override
    protected void preShow() {
        super.preShow();
        scrollView = (InfoServiceHorizontalScrollView) findView(R.id.info_direc_service_view);
    }
}
