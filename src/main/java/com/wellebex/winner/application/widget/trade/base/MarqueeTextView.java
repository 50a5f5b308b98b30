/*
 * Single-line TextView that scrolls overflowing text as an endless marquee. Because it always
 * reports itself focused, the marquee keeps running even when another view holds focus.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView
{
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    protected void init()
    {
        // A repeat limit of -1 means the marquee repeats indefinitely.
        setMarqueeRepeatLimit(-1);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public boolean isFocused()
    {
        // TextView only animates a marquee while it is focused or selected, so returning true
        // keeps it scrolling.
        return true;
    }
}
