/*
 * Hides the soft keyboard for the window holding the input view's OK button. It does nothing when
 * the input method manager is not active or the button is null.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTask implements Runnable {
  final StockCodeInputView owner;

  HideKeyboardTask(StockCodeInputView owner) {
    this.owner = owner;
  }
  public void run() {
    InputMethodManager inputManager = (InputMethodManager) owner.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputManager.isActive() && owner.okButton != null)
      inputManager.hideSoftInputFromWindow(
          owner.okButton.getApplicationWindowToken(), 0);
  }
}
