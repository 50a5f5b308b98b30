/*
 * Handles the site page buttons. The speed button starts measurement, and OK saves the chosen
 * sites to site_current after two checks. With no selection it only shows a toast. When the
 * session reports the site list as updated, it refuses and asks for a restart. Otherwise it merges
 * the selection into the stored list, resets the session and confirms with a toast.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.SessionManager;

import java.util.ArrayList;
import java.util.List;

class SiteSettingClickListener implements OnClickListener {

	final NewSiteSetting setting;

	SiteSettingClickListener(NewSiteSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == setting.velocimetryButton.getId()) {
			setting.measureSpeed();//开始测速
		} else if (v.getId() == setting.okButton.getId()) {// 确定
			if (setting.selectedSite == null) {//判断是否选中地址
				CommonUtils.showToast(setting.context, "请选择一个地址.");
			} else {
				if (SessionManager.getInstance().isSiteUpdated()) {
					CommonUtils.showToast(setting.context, "站点更新，请重启后修改");
				} else {
					String originalString = WinnerApplication.getInstance()
							.getSettings().getValue("site_current");
					// site_current is treated as a comma-separated list, and selectedSite may
					// itself hold several comma-separated entries.
					String[] originalArray = originalString.split(",");
					List<String> tempList = new ArrayList<String>();
					String[] copy = setting.selectedSite.split(",");
					for (String str : copy) {
						tempList.add(str);
					}
					// The new value puts the selected sites first and then appends each old entry
					// not among them, in the old order. Example: current "a,b,c" and selected
					// "c,a" build "c,a,b,", and the trailing comma is cut to give "c,a,b".
					String newSetString = setting.selectedSite + ",";
					for (int i = 0; i < originalArray.length; i++) {
						if (!tempList.contains(originalArray[i])) {
							newSetString += originalArray[i] + ",";
						}
					}
					NewSiteSetting.preferCurrentSite = true;
					SessionManager.getInstance().reset();
					WinnerApplication.getInstance().getSettings()
							.setValue("site_current",
									newSetString.substring(0,
											newSetString.length() - 1));
					CommonUtils.showToast(setting.context, "设置成功。");
				}
			}
		}// 判断是否点击确定按钮
	}

}
