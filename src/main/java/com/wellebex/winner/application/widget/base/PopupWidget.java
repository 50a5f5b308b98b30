/*
 * Shows a widget's view in a PopupWindow instead of a parent container. doShow, reached from
 * Widget.show2, creates the window once and reapplies background, focus, touch and animation
 * settings on each show. It then places the window below the anchor, at a gravity-relative
 * position, or centred on the activity window when there is no anchor. Dismissal goes through
 * PopupDismissListener to hide(), whose onHide dismisses only a window that is still showing.
 */
package com.wellebex.winner.application.widget.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.wellebex.winner.tools.CommonUtils;

public abstract class PopupWidget extends Widget {
    /**
     * Only entries 0 and 4 are used, by animStyle.
     */
    private Integer animStyles[] = {android.R.style.Animation_Dialog, android.R.style.Animation_Toast,
            android.R.style.Animation_Translucent, android.R.style.Animation_Activity, android.R.style.Animation_InputMethod};
    /**
     * Integer.MIN_VALUE means no gravity was set, which selects a drop-down below the anchor.
     */
    protected int gravity = Integer.MIN_VALUE;
    protected boolean focusable = true;
    protected boolean outsideTouchable = true;
    protected int offsetX;
    protected int offsetY;
    /**
     * -1 keeps the window's default background.
     */
    private int backgroundRes = -1;
    /**
     * Release strings beginning with "1." get the dialog animation; all others get the
     * input-method one.
     */
    private int animStyle = Build.VERSION.RELEASE.startsWith("1.") ? animStyles[0] : animStyles[4];
    public PopupWindow popupWindow;
    public int height, width;
    protected View anchorView;
    /**
     * Top-left position that centres a popup of width by height on the default display.
     */
    public int centerX, centerY;
    DismissCallback dismissCallback;
    private View.OnTouchListener touchListener;

    public PopupWidget(Context context) {
        super(context);
        height = CommonUtils.dipToPx(context, 500.0F);
        width = CommonUtils.dipToPx(context, 600.0F);
        calcCenter();
    }

    public PopupWidget(Context context, View anchorView) {
        super(context);
        if (anchorView != null) {
            this.anchorView = anchorView;
            // Horizontal offset of half the anchor's width, read now, so it is 0 if the anchor has
            // not been laid out yet.
            this.setOffset(this.anchorView.getWidth() / 2, 0);
        }
        // Default size of 600 by 500 dip, converted to pixels.
        height = CommonUtils.dipToPx(context, 500.0F);
        width = CommonUtils.dipToPx(context, 600.0F);
        calcCenter();
    }

    public PopupWidget(Context context, Widget parentWidget) {
        super(context, parentWidget);
        calcCenter();
    }

    private void calcCenter() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // For a 1280 px wide display and a width of 900, centerX is (1280 - 900) / 2 = 190; a
        // popup wider than the display gives a negative value.
        centerX = (display.getWidth() - width) / 2;
        centerY = (display.getHeight() - height) / 2;
    }

    protected void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setBackgroundResource(int backgroundRes) {
        setBackgroundRes(backgroundRes);
    }

    /**
     * Only stores the size: unlike Widget.setSize it touches no layout params, and doShow applies
     * it through update().
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Replaces Widget.onHide, so a popup needs no parent widget and keeps its rootView for the
     * next show.
     */
    @Override
    protected void onHide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void doShow() {
        ViewGroup viewGroup = this.getView();
        // getView inflates the content on first use; HideRunnable may have set it to GONE on the
        // last hide.
        viewGroup.setVisibility(View.VISIBLE);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }

        try {
            if (backgroundRes != -1) {
                popupWindow.setBackgroundDrawable(context.getResources().getDrawable(backgroundRes));
            }
        } catch (Exception e) {
            // A background resource that fails to load leaves the window with no background
            // instead of failing the show.
            popupWindow.setBackgroundDrawable(null);
        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setContentView(viewGroup);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(focusable);
        popupWindow.setAnimationStyle(animStyle);
        popupWindow.setTouchInterceptor(touchListener);
        // A new dismiss listener is set on every show and replaces the previous one.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        if (anchorView != null) {
            if (gravity != Integer.MIN_VALUE) {
                /** 显示于屏幕固定位置 */
                popupWindow.showAtLocation(anchorView, gravity, offsetX, offsetY);
            } else {
                /** defaule display in the bottom of anchorView */
                popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
            }
            // Resizes after showing, so the stored width and height override the content's own
            // size.
            popupWindow.update(width, height);
        } else {/** 显示于屏幕水平居中 */
            // Recomputed because setSize may have changed width and height since construction.
            calcCenter();
            // Without an anchor the context must be an Activity; its decor view is used as the
            // parent for placing the window.
            View parent = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, centerX, centerY);
            popupWindow.update(centerX, centerY, width, height);
        }

    }

}
