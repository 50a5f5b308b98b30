/*
 * Callback contract for passing one ActionType from a view to its listener.
 */
package com.wellebex.winner.application.widget.trade.items;

import com.wellebex.winner.model.ActionType;

public abstract interface ViewEventListener
{
  public abstract void onViewEvent(ActionType paramActionType);
}
