/*
 * When the start date field gains focus, marks it active (value 1) and opens the date picker;
 * losing focus does nothing.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

class StartDateFocusListener implements View.OnFocusChangeListener {
  final DateRangeQueryWidget owner;

  StartDateFocusListener(DateRangeQueryWidget owner) {
    this.owner = owner;
  }

  public void onFocusChange(View view, boolean focused) {
    if (focused) {
      owner.activeDateField = 1;
      owner.showDatePicker();
    }
  }
}
