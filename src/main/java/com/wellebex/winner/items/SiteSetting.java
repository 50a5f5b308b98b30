/*
 * Offers two choices for whether the site selection screen is shown. Both are initialised from the
 * application's "site_select_show" setting, so exactly one starts checked. Each button gets its
 * own listener, which is given this view and the application object. The layout is inflated from
 * site_setting and fills its parent.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 站点设置
 * 
 */
public class SiteSetting extends LinearLayout {
	/**
	 * 显示站点选择界面的按钮
	 */
	CommonSelectView showButton;

	/**
	 * 不显示站点选择界面的按钮
	 */
	CommonSelectView noShowButton;

	public SiteSetting(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.site_setting, this);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		initViews();
	}

	private void initViews() {
		showButton = (CommonSelectView) findViewById(R.id.show_btn);
		showButton.setTitle("显示站点选择界面");

		noShowButton = (CommonSelectView) findViewById(R.id.no_show_btn);
		noShowButton.setTitle("不显示站点选择界面");

		showButton.setBackgroundResource(R.drawable.trade_reset_btn_selector);
		noShowButton.setBackgroundResource(R.drawable.trade_reset_btn_selector);

		// The application context must be a WinnerApplication; otherwise this cast throws
		// ClassCastException.
		WinnerApplication app = (WinnerApplication) getContext()
				.getApplicationContext();
		boolean showOption = app.getSettings().getBoolean("site_select_show");
		showButton.setChecked(showOption);
		// The two states are opposite, so one of the buttons is always checked at start.
		noShowButton.setChecked(!showOption);

		showButton.setItemClickListener(new SiteShowListener(this, app));
		noShowButton.setItemClickListener(new SiteHideListener(this, app));
	}
}
