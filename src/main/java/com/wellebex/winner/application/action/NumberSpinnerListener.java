/*
 * Callback contract that receives the NumberSpinner whose numeric value has just changed.
 */
package com.wellebex.winner.application.action;

import com.wellebex.winner.application.widget.quote.NumberSpinner;

public interface NumberSpinnerListener {

	/**
	 * 数值变化监听器
	 */
	public void onSpinnerChanged(NumberSpinner spinner);
}
