/*
 * Shows a HybridView inside a Widget and loads an address into it: either the one stored by setUrl
 * before showing, or one carried by a type-8 message while shown. preShow binds the HybridView
 * from the inflated layout before onShow runs. onShow then registers this widget as an event
 * listener and loads any stored url, so the view exists when loadUrl is called. onEvent loads each
 * non-empty string from a type-8 message and ignores other types. Hiding unregisters the listener
 * from onAfterHide and from onHidden.
 */
package com.wellebex.winner.application.widget.hybrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event8Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;

/**
 * 包含超文本（Hybrid）功能的窗口。
 *
 */
public class HybridPopupWidget extends Widget implements Event8Callback {

    private HybridView hybridView = null;

    private String url;

    public HybridPopupWidget(Context context, Widget parent, ViewGroup root) {
        super(context, parent, root);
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

    /**
     * Stores the address already rewritten, so onShow loads it as is; u must not be null because
     * startsWith is called on it.
     */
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (ViewGroup) inflater.inflate(R.layout.info_hybrid_main_widget, null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        this.addEventListener(this);// 注册
        if (null != url) {
            loadUrl(url);
        }
    }

    @Override
    protected void preShow() {
        super.preShow();
        hybridView = (HybridView) findView(R.id.gapview);
    }
}
