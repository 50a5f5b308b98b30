/*
 * Click handler that empties the owning PasswordWidget's old, new and confirm password fields,
 * reaching them through the widget's package-private fields.
 */
package com.wellebex.winner.application.widget.trade.password;

import android.view.View;

class ClearClickListener
  implements View.OnClickListener
{
  final PasswordWidget owner;

  ClearClickListener(PasswordWidget paramPasswordWidget)
  {
    this.owner = paramPasswordWidget;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.oldPwdField.setText("");
    this.owner.newPwdField.setText("");
    this.owner.confirmPwdField.setText("");
  }
}
