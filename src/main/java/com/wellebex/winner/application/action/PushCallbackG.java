package com.wellebex.winner.application.action;

import com.wellebex.winner.application.listener.EventListener;

/**
 * Marker interface; adds no members to EventListener.
 */
public interface PushCallbackG extends EventListener {
}
