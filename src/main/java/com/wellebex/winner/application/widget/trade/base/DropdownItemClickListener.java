/*
 * Applies the dropdown entry the user tapped. It moves the owner's query to the clicked position,
 * then hands that query to the owner's applyQuery, so the index must be set before the call.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements AdapterView.OnItemClickListener
{
  final StockCodeInputView owner;

  DropdownItemClickListener(StockCodeInputView paramStockCodeInputView)
  {
    this.owner = paramStockCodeInputView;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.owner.query.setIndex(paramInt);
    this.owner.applyQuery(this.owner.query);
  }
}
