/*
 * Base table widget with a start/end date search row. initExtra fills both fields with yyyyMMdd
 * defaults. Tapping or focusing a field records which one is active in activeDateField and opens a
 * DatePickerDialog, and the chosen date is written back through year, month and day. The search
 * button clears paging and calls initData, which rejects an end date earlier than the start date
 * and then hands off to the subclass's queryData.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;
import java.util.Date;

public abstract class DateRangeQueryWidget extends TradeTableBase implements
		View.OnClickListener {
	public EditText startDateEdit;
	public EditText endDateEdit;
	private Button searchButton;

	/**
	 * 1 selects the start field and 2 the end field; any other value makes showDatePicker and
	 * updateDateText do nothing.
	 */
	int activeDateField;
	int year;
	/**
	 * Kept as 1 to 12, unlike Calendar and DatePicker, which both count months from 0.
	 */
	int month;
	int day;

	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	public DateRangeQueryWidget(Context context, Widget parent, ViewGroup container) {
		super(context, parent, container);
	}

	/**
	 * Pads month and day to two digits and appends them to the year, so month 3 and day 7 become
	 * "03" and "07" after the four-digit year, giving yyyyMMdd.
	 */
	void updateDateText() {
		String monthStr = month < 10 ? "0" + month : "" + month;
		String dateStr = day < 10 ? "0" + day : "" + day;
		// yyyyMMdd
		if (activeDateField == 1) {
			startDateEdit.setText(year + monthStr + dateStr);
		} else if (activeDateField == 2) {
			endDateEdit.setText(year + monthStr + dateStr);
		}
	}

	/**
	 * When the active field holds exactly eight characters, it is parsed back into year, month and
	 * day so the picker opens on the shown date. With any other length, the last stored values are
	 * used.
	 */
	final void showDatePicker() {
		EditText dateText = null;
		if (activeDateField == 1) {
			dateText = startDateEdit;
		} else if (activeDateField == 2) {
			dateText = endDateEdit;
		}
		if (dateText != null) {
			String s = dateText.getText().toString();
			if (s.length() == 8) {
				try {
					// yyyyMMdd
					year = Integer.parseInt(s.substring(0, 4));
					month = Integer.parseInt(s.substring(4, 6));
					day = Integer.parseInt(s.substring(6));
				} catch (Exception e) {
					year = 0;
				}
			}
			// DatePickerDialog takes a zero-based month, hence month - 1.
			DatePickerDialog sl = new DatePickerDialog(context, dateSetListener,
					year, month - 1, day);
			sl.show();
		}
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_his_table_base_widget);
	}

	@Override
	protected void preShow() {
		super.preShow();
	}

	@Override
	protected void initExtra() {
		super.initExtra();

		searchButton = (Button) findView(R.id.his_search_btn);
		searchButton.setOnClickListener(this);
		startDateEdit = (EditText) findView(R.id.his_start_date_edt);
		endDateEdit = (EditText) findView(R.id.his_end_date_edt);

		// If the data manager's "trade_history_query_time_type" setting is "0", one day in
		// milliseconds is subtracted, so the default end date is the previous day.
		long cTime = System.currentTimeMillis();

		String type = WinnerApplication.getInstance().getDataManager()
				.getString("trade_history_query_time_type");
		if (type != null && type.equals("0")) {
			cTime -= 1000 * 60 * 60 * 24;
		}

		// 结束日期 - 当前时间
		Date endDate = new Date(cTime);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(endDate);
		// Calendar.MONTH is zero-based, so 1 is added; month and day below 10 get a leading zero
		// to keep the string eight characters long.
		String endDateString = String.valueOf(calendar.get(Calendar.YEAR))
				+ ((calendar.get(Calendar.MONTH) + 1) > 9 ? String
						.valueOf((calendar.get(Calendar.MONTH) + 1))
						: "0" + (calendar.get(Calendar.MONTH) + 1))
				+ (calendar.get(Calendar.DATE) > 9 ? String.valueOf(calendar
						.get(Calendar.DATE)) : "0"
						+ String.valueOf(calendar.get(Calendar.DATE)));
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DATE) + 1;

		// 起始日期 - 从此天向前推得到起始时间（7 days）
		endDate = new Date(cTime - 1000 * 60 * 60 * 24 * 7);
		calendar.setTime(endDate);
		String startTimeString = String.valueOf(calendar.get(Calendar.YEAR))
				+ ((calendar.get(Calendar.MONTH) + 1) > 9 ? String
						.valueOf((calendar.get(Calendar.MONTH) + 1))
						: "0" + (calendar.get(Calendar.MONTH) + 1))
				+ (calendar.get(Calendar.DATE) > 9 ? String.valueOf(calendar
						.get(Calendar.DATE)) : "0"
						+ String.valueOf(calendar.get(Calendar.DATE)));

		// 设置默认值
		startDateEdit.setText(startTimeString);
		endDateEdit.setText(endDateString);
		// TYPE_NULL keeps the soft keyboard from editing the fields, so their text changes through
		// the date picker.
		startDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setInputType(InputType.TYPE_NULL);

		// Both focus and click open the picker: focus covers the tap that first moves focus into a
		// field, and click covers later taps while it is already focused.
		startDateEdit.setOnFocusChangeListener(new StartDateFocusListener(
				this));
		startDateEdit.setOnClickListener(new StartDateClickListener(this));
		endDateEdit.setOnFocusChangeListener(new EndDateFocusListener(
				this));
		endDateEdit.setOnClickListener(new EndDateClickListener(this));
	}
	
	@Override
	protected void initData() {
		String sDate = startDateEdit.getText().toString();
		String eDate = endDateEdit.getText().toString();
		// The check runs only when both fields are non-blank. yyyyMMdd texts compared as integers
		// keep calendar order, because year digits come before month and month before day.
		if (sDate.trim().length() > 0 && eDate.trim().length() > 0) {
			int start = Integer.parseInt(sDate);
			int end = Integer.parseInt(eDate);
			if (end < start) {
				CommonUtils.showToast(context, "终止时间不能早于起始时间！");
				return;
			}
		}
		// The current query is cleared before the subclass queries again; exceptions from
		// queryData are printed and go no further.
		setQuery((TradeQuery) null);
		try {
			queryData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void queryData();

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.his_search_btn:
			// Paging is cleared before initData, so the new search does not carry over the
			// previous paging state.
			clearPaging();
			initData();
			break;
		default:
			break;
		}
	}

	/**
	 * Only hides the row; the date fields keep their text, and initData still validates it.
	 */
	public void hideSearchRow() {
		ViewGroup search_row = (ViewGroup) findView(R.id.search_row);
		search_row.setVisibility(View.GONE);
	}
}
