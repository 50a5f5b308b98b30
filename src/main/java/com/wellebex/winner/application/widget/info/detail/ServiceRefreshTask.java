/*
 * Runnable that empties the service list by clearing the adapter's groups and redrawing; it does
 * nothing before initList creates the adapter.
 */
package com.wellebex.winner.application.widget.info.detail;

class ServiceRefreshTask implements Runnable {
    final InfoServiceWidget owner;

    ServiceRefreshTask(InfoServiceWidget infoservicewidget) {
        owner = infoservicewidget;
    }

    @Override
    public void run() {
        if (owner.adapter != null) {
            owner.adapter.setGroups(null);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
