/*
 * Marks the start date field active (value 1) and opens the date picker each time that field is
 * clicked.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

class StartDateClickListener implements View.OnClickListener {
  final DateRangeQueryWidget owner;

  StartDateClickListener(DateRangeQueryWidget owner) {
    this.owner = owner;
  }

  public void onClick(View view) {
    owner.activeDateField = 1;
    owner.showDatePicker();
  }
}
