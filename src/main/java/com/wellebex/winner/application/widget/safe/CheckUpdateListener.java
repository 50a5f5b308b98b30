/*
 * Receives the scanner SDK's pattern update-check callbacks for SafeUpdateView and writes the
 * outcome into its texts and update button. onPrepareCheckUpdate records the installed pattern in
 * view.patternInfo. onCheckUpdateComplete then compares it by versionCode with the server's
 * pattern to decide whether to offer an upgrade.
 */
package com.wellebex.winner.application.widget.safe;

import android.view.View;
import android.widget.Toast;

import com.trendmicro.tmmssuite.sdk.PatternCheckUpdateListener;
import com.trendmicro.tmmssuite.sdk.PatternInfo;
import com.trendmicro.tmmssuite.sdk.PatternUpdateCancelledCode;

class CheckUpdateListener implements PatternCheckUpdateListener {

	final SafeUpdateView view;
	CheckUpdateListener(SafeUpdateView view) {
		this.view = view;
	}
	
	@Override
	public void onCheckUpdateCancelled(PatternUpdateCancelledCode code) {
        // Only the unknown-error cancel code shows a toast; other codes are ignored.
        if (code == PatternUpdateCancelledCode.ERR_UNKNOWN)
        	Toast.makeText(view.getContext(), "检查更新出错.", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCheckUpdateComplete(PatternInfo pattern) {
		// view.patternInfo is set by onPrepareCheckUpdate; without it, no server pattern, or one
		// that is not newer, hides the button.
		if (view.patternInfo == null) {
			view.updateButton.setVisibility(View.GONE);
			return;
		}
		// For example, installed versionCode 120 with a server 120 or a null server pattern
		// reports no upgrade needed. A server 121 shows the 升级 button and both version names.
		if (pattern == null || pattern.versionCode <= view.patternInfo.versionCode) {
			view.updateButton.setVisibility(View.GONE);
			view.tipsText.setText("您的特征码无需升级");
			view.codesText.setText("当前特征库版本号:"+view.patternInfo.getVersionName());
		} else {
			// Re-enabling and relabeling matter after an update, since UpdateListener disables the
			// button and changes its text.
			view.updateButton.setEnabled(true);
			view.updateButton.setText("升级");
			view.updateButton.setVisibility(View.VISIBLE);
			view.tipsText.setText("检测到新的安全特征码，是否需要升级?");
			view.codesText.setText("当前特征库版本号:"+view.patternInfo.getVersionName()+"\n最新特征库版本号:"+pattern.getVersionName());
		}
	}

	@Override
	public void onPrepareCheckUpdate(PatternInfo pattern) {
        // A null installed pattern leaves any earlier patternInfo in place.
        if (pattern!=null) {
        	view.patternInfo = pattern;
        	view.codesText.setText("当前特征库版本号:"+pattern.getVersionName());
        }
	}

	@Override
	public void onCheckUpdateEnd() {
	}

}
