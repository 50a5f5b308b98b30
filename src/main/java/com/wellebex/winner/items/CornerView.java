/*
 * A vertical LinearLayout. Through addView(View), each child after the first is wrapped in a
 * CornerItemLayout, and getContentAt unwraps it so callers get back the view they added.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 有圆角背景的视图
 */
public class CornerView extends LinearLayout {

	public CornerView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	public CornerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Index follows the order of addView calls, since each wrapper holds one child.
	 */
	public View getContentAt(int index){
		View child=getChildAt(index);
		if (child instanceof CornerItemLayout){
			return ((CornerItemLayout)child).child;
		} else {
			return child;
		}
	}

	@Override
	public void addView(View child) {
		boolean needSeparator = getChildCount() == 0 ? false : true;
		if (needSeparator) {
			CornerItemLayout item = new CornerItemLayout(this, getContext());
			item.setChildView(child);
			child = item;
		}
		super.addView(child);
	}
}
