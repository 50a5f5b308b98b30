/*
 * Toggles one row's delete button in the my-stock edit list when the row's left icon is clicked.
 * Opening slides the button in, swaps the icon, hides the drag handle and stores true for the row
 * label in the owner's selectedMap. Closing reverses each step and stores false, so
 * StockListAdapter.getView can restore the state when rows are rebuilt.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

class ExpandDeleteClickListener implements android.view.View.OnClickListener {

	final StockListAdapter adapter;
	final ViewHolder holder;
	ExpandDeleteClickListener(StockListAdapter arg1, ViewHolder arg2) {
		super();
		adapter = arg1;
		holder = arg2;
	}

	@Override
	public void onClick(View v) {
		TextView btnDel = holder.deleteButton;
		if (btnDel != null) {
			// GONE is the closed state; any other visibility, INVISIBLE included, takes the
			// closing branch.
			if (btnDel.getVisibility() == View.GONE) {
				Animation exitAnim = AnimationUtils.loadAnimation(
						adapter.owner.context, R.anim.push_right_in);
				exitAnim.setDuration(300);
				btnDel.setAnimation(exitAnim);
				btnDel.setVisibility(View.VISIBLE);
				((ImageView) v)
						.setImageResource(R.drawable.mi_editselfselected_del2);
				holder.dragIcon.setVisibility(View.GONE);
				adapter.owner.selectedMap.put(holder.label.getText().toString(), true);
			} else {
				Animation exitAnim = AnimationUtils.loadAnimation(
						adapter.owner.context, R.anim.push_right_out);
				exitAnim.setDuration(300);
				btnDel.setAnimation(exitAnim);
				holder.dragIcon.setVisibility(View.VISIBLE);
				btnDel.setVisibility(View.GONE);
				((ImageView) v)
						.setImageResource(R.drawable.mi_editselfselected_del1);
				holder.dragIcon.setVisibility(View.VISIBLE);
				adapter.owner.selectedMap.put(holder.label.getText().toString(), false);
			}
		}

	}

}
