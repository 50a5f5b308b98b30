/*
 * A click on a view whose tag is null does nothing; otherwise the tag's string form is parsed as a
 * URI and started as an ACTION_VIEW activity from the view's own context.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the contract address held in the clicked view's tag.
 */
class ContractClickListener implements View.OnClickListener {
	final FundSignWidget owner;

	ContractClickListener(FundSignWidget widget) {
		this.owner = widget;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(v.getTag().toString()));
			v.getContext().startActivity(intent);
		}
	}
}
