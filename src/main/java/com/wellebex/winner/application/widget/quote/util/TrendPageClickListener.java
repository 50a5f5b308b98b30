/*
 * Maps the history trend dialog's prev and next buttons to requestPage with -1 and 1; clicks from
 * any other view are ignored.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class TrendPageClickListener implements View.OnClickListener {
	final HistoryTrendDialog owner;

	TrendPageClickListener(HistoryTrendDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.histroy_trend_prev:
			owner.requestPage(-1);
			break;
		case R.id.histroy_trend_next:
			owner.requestPage(1);
			break;

		default:
			break;
		}
	}
}
