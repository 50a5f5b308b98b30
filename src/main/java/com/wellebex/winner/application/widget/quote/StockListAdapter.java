/*
 * ArrayAdapter that draws the rows of a QuoteListWidget's my-stock edit list. The constructor
 * hands its backing list to the owner as rowValues, so row deletions edit the list this adapter
 * displays. Each row's delete button and left icon get listeners that capture its holder and
 * position. The owner fills the label, and selectedMap decides whether the delete button or the
 * drag icon shows.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.ArrayList;

class StockListAdapter extends ArrayAdapter<String> {

	final QuoteListWidget owner;
	
	StockListAdapter(QuoteListWidget arg0,
			ArrayList<String> arg1) {
		super(arg0.context,R.layout.row, arg1);
		owner = arg0;
		owner.rowValues = arg1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder and row are made on every call and convertView is not used, so each
		// listener captures the position being drawn.
		final ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) owner.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row, parent, false);

		holder.label = (TextView) rowView.findViewById(R.id.label);
		holder.leftIcon = (ImageView) rowView.findViewById(R.id.left_id);
		holder.dragIcon = (ImageView) rowView.findViewById(R.id.dragId);
		holder.deleteButton = (TextView) rowView.findViewById(R.id.delBtn);
		holder.deleteButton.setOnClickListener(new DeleteStockClickListener(this,position, holder));
		holder.leftIcon
				.setOnClickListener(new ExpandDeleteClickListener(this,holder));

		owner.bindMenuLabel(holder, position);
		// A label mapped to true keeps its delete button open across redraws; a missing or false
		// entry shows the drag icon.
		if (owner.selectedMap.get(holder.label.getText().toString()) != null
				&& (Boolean) owner.selectedMap.get(holder.label.getText().toString())) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.dragIcon.setVisibility(View.GONE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
			holder.dragIcon.setVisibility(View.VISIBLE);
		}
		return rowView;
	}

}
