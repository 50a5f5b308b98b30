/*
 * The click handler for the hide option unchecks the show button and checks the no-show button,
 * keeping the pair mutually exclusive. It stores "false" under site_select_show in settings.
 */
package com.wellebex.winner.items;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;

class SiteHideListener implements View.OnClickListener {
	final SiteSetting siteSetting;
	final WinnerApplication app;

	SiteHideListener(SiteSetting setting, WinnerApplication application) {
		siteSetting = setting;
		app = application;
	}

	@Override
	public void onClick(final View v) {
		siteSetting.showButton.setChecked(false);
		siteSetting.noShowButton.setChecked(true);
		app.getSettings().setValue("site_select_show", "false");
	}
}
