/*
 * Adapts one third-market quote reply to a list, with one view per row showing stock name, code
 * and agreement number. Every position shares the single query object: selectRow moves its row
 * index and returns that object, so a value from getItem must be read before another row is
 * selected. Each getView inflates a fresh row view.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

public class QuoteListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ThirdMarketNewQuoteQuery quoteQuery;

    public QuoteListAdapter(Context context, ThirdMarketNewQuoteQuery quoteQuery) {
        this.inflater = LayoutInflater.from(context);
        this.quoteQuery = quoteQuery;
    }

    /**
     * Returns the shared query, not a copy, positioned at the given row.
     */
    public ThirdMarketNewQuoteQuery selectRow(int position) {
        this.quoteQuery.setIndex(position);
        return this.quoteQuery;
    }

    /**
     * Gets the number of items shown in the quote table.
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return this.quoteQuery.getRowCount();
    }

    @Override
    public Object getItem(int position) {
        return this.selectRow(position);
    }

    /**
     * Always returns 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, and the row is inflated without a parent.
        View quoteRow = inflater.inflate(R.layout.trade_thrid_qd_dialog_item, null);

        TextView stockNameEdit = (TextView) quoteRow.findViewById(R.id.tmt_item_stock_name);
        TextView stockCodeEdit = (TextView) quoteRow.findViewById(R.id.tmt_item_stock_code);
        TextView agreementNo = (TextView) quoteRow.findViewById(R.id.tmt_item_agreement_no);

        // Moves the shared index to this row before reading its fields.
        ThirdMarketNewQuoteQuery data = this.selectRow(position);
        String code = data.getStockCode();
        String confNo = data.getConferNo();
        // Rows missing a code or agreement number are shown without a stock name.
        if (CommonUtils.isNotBlank(code) && CommonUtils.isNotBlank(confNo)) {
            code = data.getStockCode();
            // The name is looked up from the code through ThirdMarketEntrustBase.
            stockNameEdit.setText(ThirdMarketEntrustBase.getStockName(code));
            stockCodeEdit.setText(code);
            agreementNo.setText(data.getConferNo());
        } else {
            // The code and agreement number are shown as they are, possibly blank.
            stockCodeEdit.setText(code);
            agreementNo.setText(confNo);
        }

        return quoteRow;
    }
}
