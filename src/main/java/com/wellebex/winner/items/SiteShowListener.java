/*
 * The click handler for the show option checks the show button and unchecks the no-show button,
 * keeping the pair mutually exclusive. It stores "true" under site_select_show in settings.
 */
package com.wellebex.winner.items;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;

class SiteShowListener implements View.OnClickListener {
	final SiteSetting siteSetting;
	final WinnerApplication app;

	SiteShowListener(SiteSetting setting, WinnerApplication application) {
		siteSetting = setting;
		app = application;
	}

	@Override
	public void onClick(final View v) {
		siteSetting.showButton.setChecked(true);
		siteSetting.noShowButton.setChecked(false);
		app.getSettings().setValue("site_select_show", "true");
	}
}
