/*
 * Shows a horizontal strip of IndexStockView items in the inherited contentLayout, with no header
 * view. updateItem passes a realtime packet to the child at position i. setQuoteFields stores a
 * field packet and posts an IndexStockRefreshTask to this view's message queue.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

/**
 *
 * <p>
 * Description: 指数个股跑马灯
 * </p>
 *
 */

public class IndexMarketEditableHorizonScrollView extends EditableHorizonScrollView {
	QuoteFieldsPacket quoteFields;

	public IndexMarketEditableHorizonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexMarketEditableHorizonScrollView(Context context) {
		super(context);

	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	public void updateItem(QuoteRtdAutoPacket pk, int i) {
		IndexStockView view = (IndexStockView) this.contentLayout.getChildAt(i);
		view.updateRtd(pk);
	}

	public void setQuoteFields(QuoteFieldsPacket quoteFields) {
		this.quoteFields = quoteFields;
		this.post(new IndexStockRefreshTask(this));
	}

	@Override
	public void addView(View child) {
		// Before the new child is appended, the current last child shows its divider, so a divider
		// separates each existing item from the one added after it. Every child of contentLayout
		// must be an IndexStockView, because both this method and updateItem cast to that type.
		int index = contentLayout.getChildCount();
		index = index - 1;
		if (index >= 0) {
			IndexStockView view = (IndexStockView) contentLayout.getChildAt(index);
			view.showDivider();
		}

		super.addView(child);
	}
}
