/*
 * Shows an EditText whose long-press context-menu hook does nothing, so no menu items are offered
 * from it.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.EditText;

public class HsEditText extends EditText{

	/**
	 * There is no single-argument constructor, so this view is created with attributes, usually
	 * from XML.
	 */
	public HsEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public HsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
        // 重写函数，实现长按不在弹出ContextMenu达到Disable长按复制的功能
	}

}
