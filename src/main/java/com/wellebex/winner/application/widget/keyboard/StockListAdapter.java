/*
 * Feeds the keyboard's result list from maps that hold an "exist" status and a "codeAndName"
 * display text. setStocks does not swap the data itself. It hands a ListUpdateRunnable to the
 * owner's runOnUiThread2, and that runnable assigns the list and calls notifyDataSetChanged.
 * getView reuses rows through a ResultHolder tag and picks the label and icon from the status
 * prefix. Each icon gets a StockSelectListener with the row's data and the matching
 * owner.stockArray entry, if there is one.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.zxzqhd.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter for the stock search result list in the keyboard.
 */
class StockListAdapter extends BaseAdapter {
    /**
     * May be null; getCount and getItem then act as if the list were empty.
     */
    ArrayList<Map<String, String>> stocks;
    /**
     * Text shown in the second field of rows whose status begins with "true".
     */
    public String addedLabel;
    final SearchKeyboard owner;
    private LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public StockListAdapter(SearchKeyboard keyboard, Context context, ArrayList stockList) {
        super();
        addedLabel = "已加自选"; // Label for already-added stocks
        owner = keyboard;
        stocks = stockList;
        inflater = LayoutInflater.from(context);
    }

    public void setStocks(ArrayList<Map<String, String>> stockList) {
        // The new list takes effect only when the runnable runs, so getCount keeps returning the
        // old size until then.
        owner.runOnUiThread2(new ListUpdateRunnable(this, stockList));
    }

    public int getCount() {
        if (stocks == null) {
            return 0;
        } else {
            return stocks.size();
        }
    }

    public Object getItem(int position) {
        if (stocks == null) {
            return null;
        } else {
            // The position must be from 0 to getCount() - 1; ArrayList.get throws for anything
            // else.
            return stocks.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        StockInfo info = null;

        // No row is built for a missing list, a position past its end or an entry without "exist";
        // null is returned in those cases.
        if ((stocks == null) || (position >= stocks.size())) {
            return view;
        }

        Map<String, String> stock = stocks.get(position);
        String status = stock.get("exist");
        String codeAndName = stock.get("codeAndName");
        if (status == null) {
            return view;
        }

        ResultHolder resHolder = null;
        // A new row is inflated only when there is nothing to recycle. Recycled rows carry their
        // ResultHolder as the tag, so convertView must come from this adapter's own layout.
        if (convertView == null) {
            view = inflater.inflate(R.layout.keyboard_list_item, null);
            resHolder = new ResultHolder();
            resHolder.icon = (ImageView) view.findViewById(R.id.add_mystock_btn);
            resHolder.nameView = (TextView) view.findViewById(R.id.stock_tv);
            resHolder.codeView = (TextView) view.findViewById(R.id.exist_mystock);
            view.setTag(resHolder);
        } else {
            resHolder = (ResultHolder) convertView.getTag();
            view = convertView;
        }

        // Matching is by prefix. "true..." shows the added label with no icon, "kuaijie..." shows
        // neither, and any other status shows the icon. Because rows are reused, each branch sets
        // both the text and the visibility.
        if (status.startsWith("true")) { // 已经是自选
            resHolder.codeView.setText(addedLabel);
            resHolder.icon.setVisibility(View.GONE);
        } else if (status.startsWith("kuaijie")) { // 快捷报价结果
            resHolder.codeView.setText("");
            resHolder.icon.setVisibility(View.GONE); // Quick quote doesn't need add-to-watchlist button
        } else {
            resHolder.codeView.setText("");
            resHolder.icon.setVisibility(View.VISIBLE);
        }

        resHolder.nameView.setText(codeAndName);
        // info stays null when the owner has no stockArray or the array is shorter than the list.
        // A position is used only if it is a valid index there.
        if (owner.stockArray != null && position >= 0 && position < owner.stockArray.length) {
            info = owner.stockArray[position];
        }
        // A new listener is attached on every bind, because a recycled row must not keep the
        // previous row's status and position.
        resHolder.icon.setOnClickListener(new StockSelectListener(this, status, codeAndName, position, info, resHolder));

        return view;
    }
}
