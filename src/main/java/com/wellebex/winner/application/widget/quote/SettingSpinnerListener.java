/*
 * Saves a changed NumberSpinner value to the app settings. The key is chosen by the spinner's view
 * id. The three MA spinners use fixed keys. The six parameter spinners use the label at the same
 * position of the indicator currently selected in the popup, so values are stored per indicator.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.action.NumberSpinnerListener;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.List;

class SettingSpinnerListener implements NumberSpinnerListener {

	final KlineSettingPopup owner;
	
	SettingSpinnerListener(KlineSettingPopup owner){
		this.owner = owner;
	}
	
	@Override
	public void onSpinnerChanged(NumberSpinner nSpinner) {
		
		// labels stays null until the popup builds indexList, so parameter changes made before
		// then are not saved.
		List<String> labels = null;
		if(owner.indexList != null){
			labels = owner.indexList.get(owner.indexSpinner.getSelectedItemPosition()).getLabels();
		}
		
		String key = null;
		switch (nSpinner.getId()) {
		case R.id.kline_set_ma_first:
			key = "kline_set_ma1";
			break;
		case R.id.kline_set_ma_second:
			key = "kline_set_ma2";
			break;
		case R.id.kline_set_ma_third:
			key = "kline_set_ma3";
			break;
		case R.id.kline_set_ix_1:
			if(labels !=null){
				// Spinner ix_1 uses label 0, ix_2 uses label 1, and so on. This matches the order
				// in which IndexItemSelectedListener loads the values.
				key = labels.get(0);
			}
			break;
		case R.id.kline_set_ix_2:
			if(labels !=null){
				key = labels.get(1);
			}
			break;
		case R.id.kline_set_ix_3:
			if(labels !=null){
				key = labels.get(2);
			}
			break;
		case R.id.kline_set_ix_4:
			if(labels !=null){
				key = labels.get(3);
			}
			break;
		case R.id.kline_set_ix_5:
			if(labels !=null){
				key = labels.get(4);
			}
			break;
		case R.id.kline_set_ix_6:
			if(labels !=null){
				key = labels.get(5);
			}
			break;
		default:
			break;
		}
		
		// Any other id leaves key null, and nothing is saved.
		if(key != null){
			// The value is cast to int and stored as a string, so it can be read back with
			// getConfigInt.
			int value = (int) nSpinner.getValue();
			WinnerApplication.getInstance().getSettings().setConfig(key, String.valueOf(value));
		}
		
	}

}
