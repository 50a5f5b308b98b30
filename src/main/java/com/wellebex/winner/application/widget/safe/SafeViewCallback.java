/*
 * Operations the main safety screen calls to query scan state and to open other screens.
 */
package com.wellebex.winner.application.widget.safe;

interface SafeViewCallback
{
    public abstract boolean isScanning(int i);

    public abstract void showUpdate();

    public abstract void startFullScan();

    public abstract void startQuickScan();
}
