/*
 * Reflects pattern-update progress on SafeUpdateView's button: disabled with an in-progress label
 * at start, then labeled done with updating cleared at the end. On completion it reruns the update
 * check through checkListener, so the version texts and button state are recomputed from the newly
 * installed pattern.
 */
package com.wellebex.winner.application.widget.safe;

import com.trendmicro.tmmssuite.sdk.PatternUpdateAgent;
import com.trendmicro.tmmssuite.sdk.PatternUpdateCancelledCode;
import com.trendmicro.tmmssuite.sdk.PatternUpdateListener;
import com.trendmicro.tmmssuite.sdk.PatternUpdateResult;

class UpdateListener implements PatternUpdateListener {

	final SafeUpdateView view;
	UpdateListener(SafeUpdateView view) {
		this.view = view;
	}
	
	@Override
	public void onPrepareUpdate() {
	}

	@Override
	public void onUpdateStart() {
		view.updateButton.setText("升级中...");
		view.updateButton.setEnabled(false);
	}

	@Override
	public void onUpdateComplete(PatternUpdateResult result) {
		// If the recheck finds nothing newer, CheckUpdateListener hides the button.
		PatternUpdateAgent.checkUpdateInfo(view.getContext(), view.checkListener);
	}

	@Override
	public void onUpdateCancelled(PatternUpdateCancelledCode code) {
	}

	@Override
	public void onUpdateGoing(int progress) {
	}

	@Override
	public void onUpdateEnd() {
		view.updateButton.setText("升级完成");
		view.updating = false;
	}

}
