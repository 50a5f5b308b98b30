/*
 * Callback contract for app events; dispatchEvent also filters listeners by their callback
 * interfaces.
 */
package com.wellebex.winner.application.listener;

import com.wellebex.winner.message.MessageHolder;

public abstract interface EventListener
{
  public abstract void onEvent(MessageHolder event);
}
