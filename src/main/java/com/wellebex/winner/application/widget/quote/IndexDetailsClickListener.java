/*
 * Click listener attached to the index details view; its onClick is empty, so taps there have no
 * effect.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

/**
 * 指数面板点击事件
 *
 */
class IndexDetailsClickListener implements View.OnClickListener {

	private final IndexDetailsPanel panel;

	IndexDetailsClickListener(IndexDetailsPanel idxDetailsPanel) {
		panel = idxDetailsPanel;
	}

	@Override
	public void onClick(View v) {
		// 点击不做处理
	}
}
