/*
 * Fits the indicator-parameter part of the settings popup to the indicator chosen in its spinner.
 * It looks up the selected KlineIndex in the popup's shared indexList by spinner position. It
 * shows one or two parameter rows according to how many labels the indicator has. Each label is
 * used as a settings key, so every visible NumberSpinner gets the value stored under its label and
 * the title at the same position.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.cache.LocalConfigManager;
import com.wellebex.winner.model.KlineIndex;

import java.util.List;

class IndexItemSelectedListener implements AdapterView.OnItemSelectedListener{

	final KlineSettingPopup owner;

	IndexItemSelectedListener(KlineSettingPopup owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// indexList is null until the popup's calcCenter builds it, so a selection before then
		// changes nothing.
		if(owner.indexList == null || owner.indexList.size() == 0){
			return;
		}
		
		KlineIndex index = owner.indexList.get(position);
		
		List<String> labels = index.getLabels();
		List<String> titles = index.getTitles();
		
		if(labels == null || titles == null){
			return;
		}
		
		// Row rule: no labels hides both rows, 1 to 3 labels show only the first row, and 4 or
		// more show both. For example, 5 labels show both rows.
		if(labels.size() < 1){
			owner.ixParamLayout1.setVisibility(View.GONE);
			owner.ixParamLayout2.setVisibility(View.GONE);
			
		} else if(labels.size() < 4){
			owner.ixParamLayout1.setVisibility(View.VISIBLE);
			owner.ixParamLayout2.setVisibility(View.GONE);
			
		} else {
			owner.ixParamLayout1.setVisibility(View.VISIBLE);
			owner.ixParamLayout2.setVisibility(View.VISIBLE);
		}
		
		LocalConfigManager settings = WinnerApplication.getInstance().getSettings();
		
		// Spinner i shows label i, so titles must be at least as long as labels. Spinners past the
		// label count become INVISIBLE rather than GONE, so they keep their place in the layout.
		for (int i = 0; i< owner.indexSpinners.length; i++) {
			if(i < labels.size()){
				owner.indexSpinners[i].setVisibility(View.VISIBLE);
				owner.indexSpinners[i].setLabel(titles.get(i));
				
				// These are the same keys that SettingSpinnerListener writes, so the value shown
				// is the last one the user saved for this indicator.
				int sp = settings.getConfigInt(labels.get(i));
				
				owner.indexSpinners[i].setValue(sp);
			} else {
				owner.indexSpinners[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
