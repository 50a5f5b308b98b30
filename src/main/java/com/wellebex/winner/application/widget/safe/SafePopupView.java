/*
 * Popup that hosts the safety feature: a header with title, back and close controls above a
 * content area that holds one screen at a time. preShow finds the header views and wires them. It
 * also creates the main safety screen with a callback that swaps in scanner or update screens, and
 * the back listener swaps the main screen back in. The popup is neither focusable nor
 * outside-touchable, and the constructor installs an outside-touch listener.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.PopupWidget;

public class SafePopupView extends PopupWidget
{
    private View backLayout;
    private LinearLayout contentLayout;
    private View.OnClickListener clickListener;
    private ImageButton closeButton;
    private SafeViewCallback safeViewCallback;
    /**
     * Package-visible so the listener and callback classes can read and replace these screens.
     */
    SafeView safeView;
    SafeScannerView quickScannerView;
    SafeScannerView fullScannerView;
    View updateView;
    private TextView titleView;

    public SafePopupView(Context context)
    {
        super(context);
        clickListener = new PopupClickListener(this);
        safeViewCallback = new SafePopupCallback(this);
        setBackgroundRes( R.drawable.transparent);
        this.outsideTouchable = false;
        this.focusable = false;
        calcCenter();
    }

    private void calcCenter()
    {
        setTouchListener(new PopupOutsideTouchListener( this));
    }

    final void hideBackLayout()
    {
        backLayout.setVisibility(View.INVISIBLE);
    }

    final void showBackLayout()
    {
        backLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before preShow has found the content area. Otherwise it replaces whatever
     * screen is showing with the given view and title.
     */
    protected void setContent(View view, CharSequence charsequence)
    {
        if (contentLayout != null)
        {
            titleView.setText(charsequence);
            contentLayout.removeAllViews();
            contentLayout.addView(view);
        }
    }

    @Override
    public ViewGroup createContentView()
    {
        return inflateLayout(R.layout.popup);
    }

    @Override
    protected void preShow()
    {
        super.preShow();
        backLayout = findView(R.id.back_layout);
        findView(R.id.back).setOnClickListener(clickListener);
        titleView = (TextView)findView(R.id.title);
        titleView.setText(R.string.safe);
        closeButton = (ImageButton)findView(R.id.close);
        closeButton.setOnClickListener(clickListener);
        contentLayout = (LinearLayout)findView(R.id.content);
        safeView = new SafeView(context);
        safeView.setListener(safeViewCallback);
        // Only an empty content area gets the main screen, so reopening the popup keeps whichever
        // screen was shown last.
        if(contentLayout.getChildCount() == 0){
        	hideBackLayout();
        	setContent(safeView, context.getText(R.string.safe));
        }
    }
}
