/*
 * Marker interface extending EventListener that adds no members of its own.
 */
package com.wellebex.winner.application.event.action;

import com.wellebex.winner.application.listener.EventListener;

public interface Event4105Callback extends EventListener {
}
