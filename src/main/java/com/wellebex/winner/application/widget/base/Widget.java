/*
 * Base for screen parts built from an inflated layout. getView creates the content lazily through
 * createContentView and attachView, which places it in an optional container and records its size.
 * show2 and hide drive a visible flag and call hooks in order: preShow (on the first show and
 * after each full hide), onShow, doShow, or onHidden, doHide, onAfterHide, onHide. By default
 * doShow and doHide post ShowRunnable and HideRunnable to the activity's UI thread. Listeners and
 * messages pass through WinnerApplication by way of many alias methods.
 */
package com.wellebex.winner.application.widget.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.listener.EventListener;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.NetworkEventHandler;

public abstract class Widget {
    public Context context;
    public Widget parentWidget;
    public ViewGroup rootView;
    /**
     * Optional container the content is placed into; the constructor hides it until the widget is
     * shown.
     */
    public ViewGroup parentView;
    /**
     * Set by show2 and cleared by hide, so repeated calls of either do nothing; attachView also
     * sets it when it adopts a container that is already visible.
     */
    protected boolean visible = false;
    /**
     * True means preShow still has to run on the next show2; preShow clears it and onAfterHide
     * sets it again.
     */
    protected boolean keyboardOnShow = true;
    public NetworkEventHandler handler;

    public Handler getHandler() {
        return handler;
    }

    /**
     * Bound to the looper of the thread that constructs the widget; used only for the delayed
     * click re-enable.
     */
    private Handler uiHandler = new Handler();
    /**
     * Makes attachView register the layout listener only once per widget, even when onHide clears
     * rootView and a new view is attached later.
     */
    private boolean listenerAdded = false;

    public Widget(Context context, Widget parent, ViewGroup view) {
        parentWidget = parent;
        this.context = context;
        parentView = view;
        if (parentView != null) {
            parentView.setVisibility(View.GONE);
        }
    }

    public Widget(Context context, Widget parent) {
        this(context, parent, null);
    }

    public Widget(Context context) {
        this(context, null, null);
    }

    protected ViewGroup inflateView(int layoutSpec, ViewGroup pView) {
        if (context == null) {
            throw new RuntimeException("no init error!");
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null pView the inflater attaches the layout to it and returns pView itself,
        // not the inflated root.
        return (ViewGroup) inflater.inflate(layoutSpec, pView);
    }

    protected ViewGroup attachView(ViewGroup view) {
        rootView = view;
        if (parentView != null) {
            // With no content view the container itself becomes the root, and the widget counts as
            // visible if the container already is.
            if (rootView == null) {
                rootView = parentView;
                if (rootView.getVisibility() == View.VISIBLE) {
                    visible = true;
                }
            } else if (parentView.getLayoutParams() != null) {
                // The container's own layout params are reused for the child.
                parentView.addView(rootView, parentView.getLayoutParams());
            } else {
                parentView.addView(rootView);
            }
        }
        // The listener removes itself after the first global layout; see LayoutChangeListener.
        if (!listenerAdded) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            listenerAdded = true;
        }

        // Before the first layout pass these are usually 0, and LayoutChangeListener replaces them
        // with measured sizes.
        widthValue = rootView.getWidth();
        heightValue = rootView.getHeight();
        return rootView;
    }

    public void disableClickTemporarily(final View v) {
        v.setClickable(false);
        // Two seconds later ClickEnableRunnable makes the view clickable again.
        uiHandler.postDelayed(new ClickEnableRunnable(this, v), 2000L);
    }

    /**
     * Registration and removal go through static WinnerApplication methods; every alias below
     * delegates to this method or to removeEventListener.
     */
    public void addEventListener(EventListener listener) {
        WinnerApplication.addListener(listener);
    }

    public void removeEventListener(EventListener listener) {
        WinnerApplication.removeListener(listener);
    }

    public void unregisterEvent(EventListener listener) {
        removeEventListener(listener);
    }

    public void addPushCallback(EventListener listener) {
        addEventListener(listener);
    }

    public void removePushCallback(EventListener listener) {
        removeEventListener(listener);
    }

    public void registerPushCallback(EventListener listener) {
        addEventListener(listener);
    }

    public void unregisterPushCallback(EventListener listener) {
        removeEventListener(listener);
    }

    public void setPushCallback(EventListener listener) {
        addEventListener(listener);
    }

    public void addMessageListener(EventListener listener) {
        addEventListener(listener);
    }

    public void removeMessageListener(EventListener listener) {
        removeEventListener(listener);
    }

    public void registerMessageListener(EventListener listener) {
        addEventListener(listener);
    }

    public void unregisterMessageListener(EventListener listener) {
        removeEventListener(listener);
    }

    public void addMessageCallback(EventListener listener) {
        addEventListener(listener);
    }

    public void removeMessageCallback(EventListener listener) {
        removeEventListener(listener);
    }

    public void addEventCallback(EventListener listener) {
        addEventListener(listener);
    }

    public void registerCallback(EventListener listener) {
        addEventListener(listener);
    }

    public void unregisterCallback(EventListener listener) {
        removeEventListener(listener);
    }

    public void registerListener(EventListener listener) {
        addEventListener(listener);
    }

    public void unregisterListener(EventListener listener) {
        removeEventListener(listener);
    }

    public void bindEventListener(EventListener listener) {
        addEventListener(listener);
    }

    public void addModelListener(EventListener listener) {
        addEventListener(listener);
    }

    public void runOnUiThread2(Runnable r) {
        // A context that is not an Activity has no UI-thread runner here, so the runnable is not
        // run at all; the four runOnUi variants all behave this way. On the UI thread
        // Activity.runOnUiThread runs it at once, otherwise it is posted.
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(r);
        }
    }

    public void runOnUiThread(Runnable r) {
        runOnUiThread2(r);
    }

    public void runOnUi(Runnable r) {
        runOnUiThread2(r);
    }

    public void postToUiThread(Runnable r) {
        runOnUiThread2(r);
    }

    /**
     * Reached only from hide(), not from hideWithoutCallback(), so only a full hide makes the next
     * show run preShow again.
     */
    protected void onAfterHide() {
        keyboardOnShow = true;
        onHide();
    }

    public abstract ViewGroup createContentView();

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    protected ViewGroup inflate(int layoutSpec) {
        return inflateLayout(layoutSpec);
    }

    protected ViewGroup inflateContent(int layoutSpec) {
        return inflateLayout(layoutSpec);
    }

    protected void onShow() {
        doShow();
    }

    protected ViewGroup inflateLayout(int layoutSpec) {
        if (context == null) {
            throw new RuntimeException("no init error!");
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The throwaway LinearLayout lets the inflater resolve the layout's root layout params,
        // while attachToRoot false keeps the view unattached until attachView places it.
        LinearLayout root = new LinearLayout(context);
        return (ViewGroup) inflater.inflate(layoutSpec, root, false);
    }

    protected void preShow() {
        keyboardOnShow = false;
        // Forces lazy creation of the content view before the keyboard check.
        getView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the content view's window token, which may be null while
        // the view is not yet in a window.
        if (imm.isActive() && getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * Needs a parent widget even when parentView is set. Clearing rootView makes the next
     * getView() inflate a new view into the same container.
     */
    protected void onHide() {
        if (parentWidget == null) {
            throw new RuntimeException("this widget has no parent widget!");
        }
        // The view is removed from wherever it was placed: the container if one was given,
        // otherwise the parent widget's root, where ShowRunnable adds it.
        if (null != parentView) {
            parentView.removeView(getView());
        } else {
            parentWidget.getView().removeView(getView());
        }
        rootView = null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Creates and attaches the content on the first call and after onHide has cleared rootView;
     * later calls return the same view.
     */
    public ViewGroup getView() {
        return rootView == null ? attachView(createContentView()) : rootView;
    }

    /**
     * Created with the widget, so it exists before attachView registers it.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this);
    /**
     * Width and height in pixels, from attachView, the first global layout, or setSize.
     */
    int widthValue;
    int heightValue;

    protected void doHide() {
        runOnUiThread2(new HideRunnable(this));

    }

    /**
     * Runs asynchronously off the UI thread; visible is already true before the view actually
     * appears.
     */
    protected void doShow() {
        runOnUiThread2(new ShowRunnable(this));
    }

    protected void onHidden() {
        doHide();
    }

    public int getWidthValue() {
        return widthValue;
    }

    public int getHeightValue() {
        return heightValue;
    }

    protected void applySize() {
        // Requires an attached rootView that already has layout params; they are changed in place
        // and a new layout is requested.
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.width = widthValue;
        lp.height = heightValue;
        rootView.requestLayout();
    }

    public void setSize(int width, int height) {
        widthValue = width;
        heightValue = height;
        applySize();
    }

    public boolean isVisibleNow() {
        return visible;
    }

    public void showWidget() {
        show2();
    }

    public void show() {
        show2();
    }

    /**
     * Example: the first show2 runs preShow and then doShow; a second show2 while visible does
     * neither, because preShow cleared keyboardOnShow and visible is true.
     */
    public void show2() {
        if (keyboardOnShow) {
            preShow();
        }
        if (!visible) {
            visible = true;
            onShow();
        }

    }

    /**
     * onHidden (doHide) runs first; onAfterHide then resets keyboardOnShow and calls onHide, which
     * in this class detaches the view and requires a parent widget.
     */
    public void hide() {
        if (visible) {
            visible = false;
            onHidden();
            onAfterHide();
        }
    }

    /**
     * Skips onAfterHide, so the view stays attached, rootView is kept, and the next show2 does not
     * run preShow.
     */
    public void hideWithoutCallback() {
        if (visible) {
            visible = false;
            onHidden();
        }
    }

    /**
     * The application context must be a WinnerApplication, otherwise the cast throws.
     */
    public WinnerApplication getWinnerApplication() {
        return (WinnerApplication) context.getApplicationContext();

    }

    public void sendMessage(MessageHolder messageHolder) {
        // The extra is the runtime subclass's simple name; a subclass named QuotePopup tags its
        // messages QuotePopup.
        messageHolder.setExtra(this.getClass().getSimpleName());
        WinnerApplication.enqueueEvent(messageHolder);
    }

    public void postMessage(MessageHolder messageHolder) {
        sendMessage(messageHolder);
    }

    public void postEvent(MessageHolder messageHolder) {
        sendMessage(messageHolder);
    }

    public void sendEvent(MessageHolder messageHolder) {
        sendMessage(messageHolder);
    }

    public void dispatchMessage(MessageHolder messageHolder) {
        sendMessage(messageHolder);
    }

    public void dispatchEvent(MessageHolder messageHolder) {
        sendMessage(messageHolder);
    }

    public void registerEvent(MessageHolder messageHolder) {
        sendMessage(messageHolder);
    }

    public void registerEvent(EventListener listener) {
        addEventListener(listener);
    }
}
