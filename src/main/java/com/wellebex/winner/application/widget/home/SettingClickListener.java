/*
 * Opens a new settings dialog anchored to the bar's root view on each click of the setting icon.
 */
package com.wellebex.winner.application.widget.home;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final HomeFunctionBar owner;

    SettingClickListener(HomeFunctionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SettingsPopupWidget settingsWidget = new SettingsPopupWidget(owner.context, owner.rootView);
        settingsWidget.show2();
    }

}
