/*
 * Switches KlinePanel between its period and indicator tabs; each tab can be reached from a button
 * in either tab layout. Clicking the tab already shown does nothing. Switching flips periodMode,
 * empties both button rows, rebuilds the chosen one so that its checked button becomes
 * selectedButton, swaps the layout visibility and plays a 400 ms animation on the rebuilt row.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;

class TabSwitchListener implements View.OnClickListener {

	final KlinePanel panel;

	TabSwitchListener(KlinePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.period_inperiod:
		case R.id.period_inzhibiao:
			if (true != this.panel.periodMode) {
				this.panel.periodMode = true;
				// Both rows are cleared so that only the visible tab holds buttons. While this tab
				// is shown, that empty indicator row is what lets selectIndicator fall back to
				// calling setIndicator directly.
				this.panel.indicatorButtons.removeAllViews();
				this.panel.periodButtons.removeAllViews();
				this.panel.addPeriodButtons(this.panel.periodButtons);
				this.panel.periodSelectLayout.setVisibility(View.VISIBLE);
				this.panel.indicatorSelectLayout.setVisibility(View.GONE);

				LinearLayout rl = (LinearLayout) this.panel.findView(R.id.function_buttons_period);
				Animation animation = AnimationUtils.loadAnimation(this.panel.context, R.anim.kline_out);
				animation.setDuration(400l); // 动画持续时间为400毫秒
				animation.setRepeatCount(0); // 执行动画0次
				animation.start(); // 启动动画
				rl.setAnimation(animation); // 让LinearLayout执行该动画
			}
			break;
		case R.id.zhibiao_inperiod:
		case R.id.zhibiao_inzhibiao:
			if (true == this.panel.periodMode) {
				this.panel.periodMode = false;
				this.panel.periodSelectLayout.setVisibility(View.GONE);
				this.panel.indicatorSelectLayout.setVisibility(View.VISIBLE);
				this.panel.periodButtons.removeAllViews();
				this.panel.indicatorButtons.removeAllViews();
				this.panel.addIndicatorButtons(this.panel.indicatorButtons);

				LinearLayout rl = (LinearLayout) this.panel.findView(R.id.function_buttons_zhibiao);
				Animation animation = AnimationUtils.loadAnimation(this.panel.context, R.anim.kline_in);
				animation.setDuration(400l); // 动画持续时间为400毫秒
				animation.setRepeatCount(0); // 执行动画0次
				animation.start(); // 启动动画
				rl.setAnimation(animation); // 让LinearLayout执行该动画
			}
			break;
		}
	}

}
