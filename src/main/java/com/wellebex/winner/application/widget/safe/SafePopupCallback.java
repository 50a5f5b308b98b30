/*
 * Receives requests from the main safety screen and switches the popup content to the matching
 * screen. It shows the back control each time so the user can return. Scanner and update views are
 * created on first use and kept in the popup's fields, so later requests reuse the same instance.
 */
package com.wellebex.winner.application.widget.safe;

import com.wellebex.stockwinner.zxzqhd.R;

class SafePopupCallback implements SafeViewCallback
{
    final SafePopupView popup;

    SafePopupCallback(SafePopupView safepopupview)
    {
        popup = safepopupview;
    }

    public boolean isScanning(int i)
    {
        return SafeScanManager.getInstance(popup.context).isScanning(i);
    }

    public void showUpdate()
    {
        popup.showBackLayout();
        if (popup.updateView == null)
        {
            popup.updateView = new SafeUpdateView(popup.context);
        }
        popup.setContent(popup.updateView, popup.context.getText(R.string.safe_update));
    }

    public void startFullScan()
    {
        popup.showBackLayout();
        if (popup.fullScannerView == null)
        {
            popup.fullScannerView = new SafeScannerView(popup.context);
            // Type 1 marks the full scanner and the quick one uses 0, the same codes
            // SafeViewClickListener passes to isScanning.
            popup.fullScannerView.setScanType(1);
        }
        popup.setContent(popup.fullScannerView, popup.context.getText(R.string.safe_scanner_all));
        popup.fullScannerView.bindScanner();
    }

    public void startQuickScan()
    {
        popup.showBackLayout();
        if (popup.quickScannerView == null)
        {
            popup.quickScannerView = new SafeScannerView(popup.context);
            popup.quickScannerView.setScanType(0);
        }
        popup.setContent(popup.quickScannerView, popup.context.getText(R.string.safe_scanner_quick));
        popup.quickScannerView.bindScanner();
    }
}
