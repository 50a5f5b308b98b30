/*
 * Abstract LinearLayout base for list item views, adding only a context constructor.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.widget.LinearLayout;

/**
 *
 * 扩展自LinearLayout的列表项视图基类
 *
 */
public abstract class BaseListItemView extends LinearLayout {

	public BaseListItemView(Context context) {
		super(context);
	}

}
