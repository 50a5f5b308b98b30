/*
 * When the end date field gains focus, marks it active (value 2) and opens the date picker; losing
 * focus does nothing.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

class EndDateFocusListener implements View.OnFocusChangeListener {
  final DateRangeQueryWidget owner;

  EndDateFocusListener(DateRangeQueryWidget owner) {
    this.owner = owner;
  }

  public void onFocusChange(View view, boolean focused) {
    if (focused) {
      owner.activeDateField = 2;
      owner.showDatePicker();
    }
  }
}
