/*
 * Holds the four views of one my-stock edit row, filled in StockListAdapter.getView and read by
 * that row's click listeners.
 */
package com.wellebex.winner.application.widget.quote;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView label;
	ImageView leftIcon;
	ImageView dragIcon;
	TextView deleteButton;
}
