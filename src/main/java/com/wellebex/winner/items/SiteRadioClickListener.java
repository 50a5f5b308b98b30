/*
 * Makes the site rows act as one radio group. On a click it checks that row's radio button,
 * unchecks every other row's, and stores the checked button's tag string as selectedSite.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.wellebex.stockwinner.zxzqhd.R;

class SiteRadioClickListener implements OnClickListener {

	final NewSiteSetting setting;

	SiteRadioClickListener(NewSiteSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		RadioButton clickedBtn = (RadioButton) v
				.findViewById(R.id.site_radiobtn);
		// Each child of sitesList must contain a site_radiobtn; otherwise btn is null and the
		// equals call throws.
		for (int i = 0; i < setting.sitesList.getChildCount(); i++) {
			RadioButton btn = (RadioButton) setting.sitesList.getChildAt(i)
					.findViewById(R.id.site_radiobtn);
			if (btn.equals(clickedBtn)) {
				btn.setChecked(true);
				setting.selectedSite = btn.getTag().toString();

			} else {
				btn.setChecked(false);
			}
		}
	}

}
