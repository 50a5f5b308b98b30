/*
 * Settings popup for the kline chart. preShow inflates the views, finds the buttons and spinners,
 * and attaches the shared listener objects. onShow then loads the stored moving-average periods
 * and builds the 12-entry indicator list and its adapter. calcCenter uses the spinners that
 * preShow finds, so preShow must run first. The listeners work directly on the package-visible
 * fields here (indexList, indexSpinner, indexSpinners and the parameter rows). Every outgoing
 * message is wrapped in a MessageHolder with id 546.
 */
package com.wellebex.winner.application.widget.quote;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.action.NumberSpinnerListener;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.cache.LocalConfigManager;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.KlineIndex;

import java.util.ArrayList;
import java.util.List;

public class KlineSettingPopup extends PopupWidget {

	
	/**
	 * One listener serves all four adjustment buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new KlineSettingClickListener(this);
	
	/**
	 * Six parameter spinners. Spinner i is bound to label i of the selected indicator.
	 */
	NumberSpinner[] indexSpinners;
	
	/**
	 * One listener is shared by the three MA spinners and the six parameter spinners. It chooses
	 * the settings key by view id.
	 */
	private NumberSpinnerListener spinnerListener = new SettingSpinnerListener(this);
	
	private AdapterView.OnItemSelectedListener itemSelectedListener = new IndexItemSelectedListener(this);
	
	/**
	 * Package-visible so the click listener can hand it to the DatePickerDialog it builds.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerListener(this);
	

	/**
	 * Row 1 is shown for one or more labels, and row 2 for four or more.
	 */
	LinearLayout ixParamLayout1;
	LinearLayout ixParamLayout2;


	/**
	 * Its position indexes indexList directly, because the adapter is built from indexList in the
	 * same order.
	 */
	Spinner indexSpinner;
	

	private NumberSpinner maFirstSpinner;
	private NumberSpinner maSecondSpinner;
	private NumberSpinner maThirdSpinner;
	
	/**
	 * Null until calcCenter runs. The listeners check for null before using it.
	 */
	List<KlineIndex> indexList;
	
	public KlineSettingPopup(Context context, View anchorView) {
		super(context, anchorView);
	}

	// type goes in arg1, the chosen date (yyyyMMdd) or 0 in arg2
	final void sendSettingMessage(int type , int date){
		// what 0 marks a setting change, and onAfterHide sends what 1 when the popup closes. arg1
		// is 0 for forward, 1 for back, 2 for a date mark and 3 for cancel.
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = type;
		msg.arg2 = date;
		dispatchMessage(new MessageHolder(546, msg));
	}
	
	/**
	 * Loads the three MA periods from fixed settings keys and rebuilds the indicator list and the
	 * spinner adapter each time the popup is shown.
	 */
	private void calcCenter() {
		LocalConfigManager settings = WinnerApplication.getInstance().getSettings();
		
		
		int ix1 = settings.getConfigInt("kline_set_ma1");
		maFirstSpinner.setValue(ix1);
		
		int ix2 = settings.getConfigInt("kline_set_ma2");
		maSecondSpinner.setValue(ix2);
		
		int ix3 = settings.getConfigInt("kline_set_ma3");
		maThirdSpinner.setValue(ix3);
		
		// indexList is assigned before the adapter is set, because the selection callbacks read
		// it.
		indexList = new ArrayList<KlineIndex>(12);
		indexList.add(KlineIndex.createIndex("MACD","MACD"));
		indexList.add(KlineIndex.createIndex("RSI","RSI"));
		indexList.add(KlineIndex.createIndex("WR","WR"));
		indexList.add(KlineIndex.createIndex("KDJ","KDJ"));
		indexList.add(KlineIndex.createIndex("PSY","PSY"));
		indexList.add(KlineIndex.createIndex("BIAS","BIAS"));
		indexList.add(KlineIndex.createIndex("BOLL","BOLL"));
		indexList.add(KlineIndex.createIndex("DMA","DMA"));
		indexList.add(KlineIndex.createIndex("VR","VR"));
		indexList.add(KlineIndex.createIndex("VOL","VOL"));
		indexList.add(KlineIndex.createIndex("DMI","DMI"));
		indexList.add(KlineIndex.createIndex("CCI","CCI"));
		
		
		// Indicator names become the adapter items in list order, which keeps spinner positions
		// and list indices the same.
		List<String> descList = new ArrayList<String>(indexList.size());
		for (KlineIndex index : indexList) {
			descList.add(index.getName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_mktbuy, descList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		indexSpinner.setAdapter(adapter);
	}
	
	@Override
	protected void onAfterHide() {
		// Tells the receiver that the popup has closed before the base hide handling runs.
		Message msg = new Message();
		msg.what = 1;
		dispatchMessage(new MessageHolder(546, msg));
		super.onAfterHide();
	}
	
	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.quote_kline_set_view);
	}

	@Override
	protected void onShow() {
		// Spinner values and the indicator list are filled in before the base show runs.
		calcCenter();
		super.onShow();
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		
		setBackgroundRes(R.drawable.s_pop_down_bgd);
		
		findView(R.id.kline_set_xr_forward)
			.setOnClickListener(clickListener);
		
		findView(R.id.kline_set_xr_back)
			.setOnClickListener(clickListener);
		
		findView(R.id.kline_set_xr_mark)
			.setOnClickListener(clickListener);
		
		findView(R.id.kline_set_xr_cancel)
			.setOnClickListener(clickListener);
		
		maFirstSpinner = (NumberSpinner) findView(R.id.kline_set_ma_first);
		maFirstSpinner.setLabelRes(R.string.kline_set_ma_1);
		maFirstSpinner.setOnValueChangeListener(spinnerListener);
		
		maSecondSpinner = (NumberSpinner) findView(R.id.kline_set_ma_second);
		maSecondSpinner.setLabelRes(R.string.kline_set_ma_2);
		maSecondSpinner.setOnValueChangeListener(spinnerListener);
		
		maThirdSpinner = (NumberSpinner) findView(R.id.kline_set_ma_third);
		maThirdSpinner.setLabelRes(R.string.kline_set_ma_3);
		maThirdSpinner.setOnValueChangeListener(spinnerListener);
		
		
		indexSpinner = (Spinner) findView(R.id.kline_set_ix_spinner);
		indexSpinner.setOnItemSelectedListener(itemSelectedListener);

		// The six slots match the ix_1 to ix_6 ids, which SettingSpinnerListener maps to labels 0
		// to 5.
		indexSpinners = new NumberSpinner[6];
		indexSpinners[0] = (NumberSpinner) findView(R.id.kline_set_ix_1);
		indexSpinners[1] = (NumberSpinner) findView(R.id.kline_set_ix_2);
		indexSpinners[2] = (NumberSpinner) findView(R.id.kline_set_ix_3);
		indexSpinners[3] = (NumberSpinner) findView(R.id.kline_set_ix_4);
		indexSpinners[4] = (NumberSpinner) findView(R.id.kline_set_ix_5);
		indexSpinners[5] = (NumberSpinner) findView(R.id.kline_set_ix_6);
		
		indexSpinners[0].setOnValueChangeListener(spinnerListener);
		indexSpinners[1].setOnValueChangeListener(spinnerListener);
		indexSpinners[2].setOnValueChangeListener(spinnerListener);
		indexSpinners[3].setOnValueChangeListener(spinnerListener);
		indexSpinners[4].setOnValueChangeListener(spinnerListener);
		indexSpinners[5].setOnValueChangeListener(spinnerListener);
		
		ixParamLayout1 = (LinearLayout) findView(R.id.kline_set_ix_param_1);
		ixParamLayout2 = (LinearLayout) findView(R.id.kline_set_ix_param_2);
		
		setGravity(Gravity.CENTER);
		// The popup size comes from dimension resources and is used with centre gravity.
		int height = context.getResources().getDimensionPixelSize(R.dimen.kline_setting_height);
		int width = context.getResources().getDimensionPixelSize(R.dimen.kline_setting_width);
		int ph = context.getResources().getDimensionPixelSize(R.dimen.kline_setting_offset);
		setSize(width, height);
		
		int[] arrayOfInt = new int[2];
		this.anchorView.getLocationOnScreen(arrayOfInt);
		int x = arrayOfInt[0] - (width - this.anchorView.getWidth()) / 2;
		
		setOffset(0, 0);
	}

	
}
