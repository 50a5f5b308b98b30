package com.wellebex.winner.application.widget.hybrid;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event8Callback;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.message.MessageHolder;

/**
 * 包含超文本（Hybrid）功能的窗口。
 *
 */
public class HybridWidget extends PopupWidget implements Event8Callback {

    private HybridView hybridView = null;

    private String url;

    public HybridWidget(Context context, View anchor) {
        super(context, anchor);
        setBackgroundRes(R.drawable.transparent);
    }

    private void loadUrl(String u) {

        String targetUrl;

        if (u.startsWith("localhost://")) {
            targetUrl = u.replace("localhost://", "file:///android_asset/www/");
        } else {
            targetUrl = u;
        }

        hybridView.loadUrl(targetUrl);
    }

    @Override
    public void onEvent(MessageHolder holder) {
        switch (holder.getType()) {
            case 8: // 加载地址
                String u = (String) holder.message.obj;
                if (null != u && u.length() > 0) {
                    loadUrl(u);
                }
                break;
            default:
                break;
        }
    }

    public void setUrl(String u) {
        if (u.startsWith("localhost://")) {
            url = u.replace("localhost://", "file:///android_asset/www/");
        } else {
            url = u;
        }

    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        this.unregisterEvent(this);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.unregisterEvent(this);
    }

    @Override
    public ViewGroup createContentView() {
        // The layout must contain a HybridView with id gapview, which preShow looks up before any
        // page is loaded.
        return inflateLayout(R.layout.info_hybrid_main_widget);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Listener is added on every show so type-8 messages reach onEvent.
        this.addEventListener(this);// 注册
        if (null != url) {
            loadUrl(url);
        }

    }

    @Override
    protected void preShow() {
        super.preShow();
        hybridView = (HybridView) findView(R.id.gapview);

        setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Each offset is half the screen minus half the popup: on a 1080 by 1920 screen with width
        // 600 and height 400 this gives (540 - 300, 960 - 200) = (240, 760).
        setOffset(dm.widthPixels / 2 - width / 2, dm.heightPixels / 2 - height / 2);
        // The height is enlarged by 7, so a height of 400 is set as 407 while the width is kept.
        setSize(width, height + 7);
    }
}
