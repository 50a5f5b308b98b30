/*
 * Marks the end date field active (value 2) and opens the date picker each time that field is
 * clicked.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

class EndDateClickListener implements View.OnClickListener {
  final DateRangeQueryWidget owner;

  EndDateClickListener(DateRangeQueryWidget owner) {
    this.owner = owner;
  }

  public void onClick(View view) {
    owner.activeDateField = 2;
    owner.showDatePicker();
  }
}
