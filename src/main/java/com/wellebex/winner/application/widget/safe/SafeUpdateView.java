/*
 * Pattern-update screen. On creation it asks the SDK for update info through CheckUpdateListener,
 * which fills tipsText and codesText and shows updateButton when a newer pattern exists. The
 * button leads through UpdateClickListener to PatternUpdateAgent.updatePattern, and UpdateListener
 * reruns the check once the update completes.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.trendmicro.tmmssuite.sdk.PatternCheckUpdateListener;
import com.trendmicro.tmmssuite.sdk.PatternInfo;
import com.trendmicro.tmmssuite.sdk.PatternUpdateAgent;
import com.trendmicro.tmmssuite.sdk.PatternUpdateListener;

/**
 * 安全&杀毒升级界面类
 */
public class SafeUpdateView extends LinearLayout {

	TextView tipsText;
	TextView codesText;
	Button updateButton;
	/**
	 * Set true when an update is launched and false in UpdateListener.onUpdateEnd. It belongs to
	 * each instance, so it is still false in the constructor.
	 */
	boolean updating = false;
	
	public SafeUpdateView(Context context) {
		super(context);
		inflate(getContext(), R.layout.safe_update, this);
		this.tipsText = (TextView)this.findViewById(R.id.safe_update_tips);
		this.codesText = (TextView)this.findViewById(R.id.safe_update_codes);
		this.updateButton = (Button)this.findViewById(R.id.safe_update);
		this.updateButton.setOnClickListener(clickListener);
		// checkListener is initialized as a field, so it is already set here even though it is
		// declared below.
		if (!updating)
			PatternUpdateAgent.checkUpdateInfo(getContext(), checkListener);
	}
	
	private View.OnClickListener clickListener = new UpdateClickListener(this);
	/**
	 * The installed pattern, written by CheckUpdateListener.onPrepareCheckUpdate and read when
	 * comparing versions.
	 */
	PatternInfo patternInfo;
    PatternCheckUpdateListener checkListener = new CheckUpdateListener(this);
    PatternUpdateListener updateListener = new UpdateListener(this);
}
