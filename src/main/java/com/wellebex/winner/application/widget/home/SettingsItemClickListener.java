/*
 * Handles row clicks in the settings dialog, highlighting the chosen title and swapping the
 * right-hand pane to the view stored for that position.
 */
package com.wellebex.winner.application.widget.home;

import android.view.View;
import android.widget.AdapterView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsPopupWidget settingsWidget;

    SettingsItemClickListener(SettingsPopupWidget settingsWidget) {
        this.settingsWidget = settingsWidget;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Computed before the index changes; afterwards it would always match and the pane would
        // never refresh.
        boolean needRefresh = position != settingsWidget.adapter.getSelectedIndex();
        settingsWidget.adapter.setSelectedIndex(position);// 选中
        settingsWidget.adapter.notifyDataSetChanged();
        // Clicking the row that is already selected only redraws the list and leaves the pane
        // alone.
        if (needRefresh) {
            // 更新右边的内容
            settingsWidget.contentLayout.removeAllViews();
            // Positions match map keys because initItems adds titles and views in lockstep from 0;
            // without a view for the position the pane stays empty.
            View view2 = settingsWidget.views.get(position);
            if (view2 != null) {
                settingsWidget.contentLayout.addView(view2);
            }
        }
    }
}
