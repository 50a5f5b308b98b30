/*
 * Trade history table limited to a date range. Two read-only date fields open a date picker when
 * tapped, and the search button re-runs the query. createPacket checks the range against itself
 * and today, hands the table a null query and asks the TradeQueryProvider set through setDelegate
 * for the packet, passing the yyyyMMdd texts unchanged. A failed check shows a toast and yields no
 * packet, so nothing is sent.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

public class TradeHistoryWidget extends TradeTableWidget {
    private View.OnClickListener clickListener;

    private TradeQueryProvider queryProvider;

    private EditText startEdit;

    private EditText endEdit;

    /**
     * Seeds the picker with the field's current yyyyMMdd value, or with today when the field is
     * null, not eight characters, not numeric or has year 0; HistoryDatePickerListener writes the
     * picked date back.
     */
    void showDatePicker(EditText date) {
        int year = 0;
        int month = 0;
        int day = 0;
        if (date != null) {
            String dateStr = date.getText().toString();
            if (dateStr.length() == 8) {
                try {
                    year = Integer.parseInt(dateStr.substring(0, 4));
                    // Calendar months are zero-based, so "03" becomes index 2.
                    month = Integer.parseInt(dateStr.substring(4, 6)) - 1;
                    day = Integer.parseInt(dateStr.substring(6));
                } catch (Exception e) {
                    // not a valid yyyyMMdd date: fall back to today below
                    year = 0;
                    day = 0;
                }
            }
        }
        // Year 0 marks every fallback case and replaces month and day too, so a month left over
        // from a partial parse is not used.
        if (year == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog.OnDateSetListener listener = new HistoryDatePickerListener(this, date);
        DatePickerDialog dpd = new DatePickerDialog(getContext(), listener,
                year, month, day);
        dpd.show();
    }

    public TradeHistoryWidget(Context context, Widget parent, ViewGroup group) {
        super(context, parent, group);
        clickListener = new TradeHistoryClickListener(this);
    }

    protected TablePacket buildPacket(String dateFrom, String dateTo) {
        if (queryProvider != null) {
            return queryProvider.queryPacket(dateFrom, dateTo);
        }
        return null;
    }

    @Override
    public void setDelegate(TradeViewHelper dataProvider) {
        // Only a TradeQueryProvider is kept and super is not called, so the inherited data
        // provider stays unset and no network event or row selection is forwarded to it.
        if (dataProvider != null && dataProvider instanceof TradeQueryProvider) {
            this.queryProvider = (TradeQueryProvider) dataProvider;
        }
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.winner_trade_histroy_widget, null);
    }

    @Override
    protected void preShow() {
        super.preShow();
        startEdit = (EditText) findView(R.id.trade_histroy_start);
        endEdit = (EditText) findView(R.id.trade_histroy_end);
        // TYPE_NULL and no focus keep the soft keyboard away, so a tap reaches the click listener
        // and opens the picker instead of editing.
        startEdit.setInputType(InputType.TYPE_NULL);
        startEdit.setOnClickListener(clickListener);
        startEdit.setFocusable(false);
        endEdit.setInputType(InputType.TYPE_NULL);
        endEdit.setOnClickListener(clickListener);
        endEdit.setFocusable(false);

        findView(R.id.trade_histroy_search).setOnClickListener(clickListener);

        // The executeQuery inside super.preShow ran before startEdit was found, so on the first
        // show it built no packet; this call sends the first query once the default dates are
        // filled in.
        CommonUtils.setDefaultQueryDates(startEdit, endEdit);
        executeQuery();
    }

    @Override
    protected final TablePacket createPacket() {
        if (startEdit != null && endEdit != null) {
            String start = startEdit.getText().toString();
            String end = endEdit.getText().toString();
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                // yyyyMMdd runs from year to day, so comparing the texts as numbers compares the
                // dates; a non-numeric text would throw NumberFormatException here.
                int dateStart = Integer.parseInt(start);
                int dateEnd = Integer.parseInt(end);
                Calendar calendar = Calendar.getInstance();
                // Today's date as a number, taken from CommonUtils.formatCalendarDate.
                int dateCurrent = Integer.parseInt(CommonUtils
                        .formatCalendarDate(calendar));
                // The checks run in this order and the first failure wins: end before start, start
                // after today, then end after today.
                if (dateEnd < dateStart) {
                    CommonUtils.showToast(getContext(), "截止时间不能早于起始时间！");
                    return null;
                }
                if (dateCurrent < dateStart) {
                    CommonUtils.showToast(getContext(), "起始时间不能晚于当前时间！");
                    return null;
                }
                if (dateCurrent < dateEnd) {
                    CommonUtils.showToast(getContext(), "截止时间不能晚于当前时间！");
                    return null;
                }
                refreshTable((TradeQuery) null);
                return buildPacket(start, end);
            }
        }
        return null;
    }

}
