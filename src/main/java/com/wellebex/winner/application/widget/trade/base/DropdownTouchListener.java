/*
 * When a touch is released over the owner's input while it holds a six-character code and a query
 * result, it reopens the dropdown for two or three rows or asks the owner to refresh for more than
 * four.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.MotionEvent;
import android.view.View;

class DropdownTouchListener
  implements View.OnTouchListener
{
  final StockCodeInputView owner;

  DropdownTouchListener(StockCodeInputView paramStockCodeInputView)
  {
    this.owner = paramStockCodeInputView;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    // Action 1 is MotionEvent.ACTION_UP. A result with zero, one or exactly four rows does nothing
    // here.
    if ((i == 1) && (this.owner.codeNameInput.getText().toString().length() == 6) && (this.owner.query != null))
    {
      int j = this.owner.query.getRowCount();
      if ((j > 1) && (j < 4))
        this.owner.codeNameInput.showDropDown();
      else if (j > 4)
        this.owner.onRefresh();
    }
    // Returning false leaves the touch to the view's own handling, so the input still gets focus
    // and cursor placement.
    return false;
  }
}
