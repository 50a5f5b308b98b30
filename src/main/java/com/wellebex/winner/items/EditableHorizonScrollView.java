/*
 * Inflates winner_hscrollview and routes content into its inner layout. addView(View) is
 * overridden so children land in contentLayout with wrap-content params. An optional header from
 * createHeaderView goes into hscrollLayout. The content helpers address contentLayout only, so
 * removeAllChildren leaves the header in place.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 一个可编辑的滚动视图，用于列表编辑（删除/排序等等）。抽象方法createHeaderView()
 * 是该视图的默认头，如果该方法返回null，则没有头视图。
 * addView()将子视图添加到内容布局中。
 */
public abstract class EditableHorizonScrollView extends LinearLayout {

	protected Context context;
	protected LinearLayout hscrollLayout;
	protected LinearLayout contentLayout;
	/** 列表头视图 */
	private View headerView;

	public EditableHorizonScrollView(Context context) {
		super(context);
		this.context = context;
		inflate(context, R.layout.winner_hscrollview, this);
		hscrollLayout = (LinearLayout) findViewById(R.id.hscroll_layout);
		contentLayout = (LinearLayout) findViewById(R.id.hscroll_content_layout);
		// This runs inside the superclass constructor, before subclass fields are initialized, so
		// implementations must not rely on them.
		headerView=createHeaderView();
		if (headerView!=null)
			hscrollLayout.addView(headerView);
	}

	public EditableHorizonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.winner_hscrollview, this);
		hscrollLayout = (LinearLayout) findViewById(R.id.hscroll_layout);
		contentLayout = (LinearLayout) findViewById(R.id.hscroll_content_layout);
		headerView=createHeaderView();
		if (headerView!=null)
			hscrollLayout.addView(headerView);
	}

	/**
	 * 回调函数，创建列表头视图
	 * @return 如果不需要列表头视图，请返回null，否则就返回相应的列表头视图
	 */
	protected abstract View createHeaderView();

	public View getContentChildAt(int index) {
		return contentLayout.getChildAt(index);
	}

	@Override
	public void addView(View child) {
		// Only this overload is redirected; the inherited overloads taking an index or params
		// still add to the outer layout.
		contentLayout.addView(child,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	}

	public int getContentChildCount() {
		return contentLayout.getChildCount();
	}

	public void removeAllChildren() {
		contentLayout.removeAllViews();
	}

}
