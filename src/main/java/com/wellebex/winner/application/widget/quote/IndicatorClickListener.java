/*
 * Handles clicks on every period and indicator button in KlinePanel, moves the single highlight to
 * the clicked button, then changes either the period or the indicator.
 */
package com.wellebex.winner.application.widget.quote;

import android.graphics.Color;
import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.TradeColors;

class IndicatorClickListener implements View.OnClickListener {

	final KlinePanel panel;

	IndicatorClickListener(KlinePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		ToggleButton tb = (ToggleButton) v;
		if (this.panel.selectedButton != null) {
			if (this.panel.selectedButton.getId() != v.getId()) {
				this.panel.selectedButton.setChecked(false);
				this.panel.selectedButton.setTextColor(TradeColors.getColorById(R.color.KLINE_ZHIBIAO_TEXT_COLOR));
			} else {
				// Re-checks a repeated click on the selected button, because ToggleButton toggles
				// itself off before this listener runs.
				tb.setChecked(true);
			}
		}
		this.panel.selectedButton = tb;
		this.panel.selectedButton.setTextColor(Color.WHITE);

		// indicatorChanging marks a click made by selectIndicator, which forces setIndicator even
		// in period mode. It is cleared after every click.
		if (this.panel.periodMode && !this.panel.indicatorChanging) {
			this.panel.setPeriod(v.getId());
		} else {
			this.panel.setIndicator(v.getId());
		}
		this.panel.indicatorChanging = false;
	}

}
