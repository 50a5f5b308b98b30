/*
 * Hands each successful network message to PasswordWidget.handleResult; onFinished does nothing,
 * so completion alone leaves the widget unchanged.
 */
package com.wellebex.winner.application.widget.trade.password;

import android.os.Message;

import com.wellebex.winner.tools.NetworkEventHandler;

class PasswordMessageHandler extends NetworkEventHandler
{
  final PasswordWidget owner;

  PasswordMessageHandler(PasswordWidget owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFinished()
  {
  }

  @Override
  public void onSuccess(Message msg)
  {
    this.owner.handleResult(msg);
  }
}
