/*
 * Forwards a spinner selection to its owning TradeEntrustMainView, passing on the adapter view and
 * position and dropping the row view and row id.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.view.View;
import android.widget.AdapterView;

class TradeEntrustSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final TradeEntrustMainView owner;

  TradeEntrustSpinnerListener(TradeEntrustMainView paramTradeEntrustMainView)
  {
    this.owner = paramTradeEntrustMainView;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.owner.onItemSelected(paramAdapterView, paramInt);
  }

  /**
   * A cleared selection is ignored, so the owner is told of nothing until another item is chosen.
   */
  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
