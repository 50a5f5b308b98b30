/*
 * Runnable for the UI thread that empties the serials list by removing the title adapter's packet
 * and redrawing the list.
 */
package com.wellebex.winner.application.widget.info.detail;

import com.wellebex.armo.sdk.common.busi.TablePacket;

class ClearAdapterTask implements Runnable{
    final InfoSerialsWidget widget;
    @Override
    public void run() {
        widget.titleAdapter.setPacket((TablePacket)null);
        widget.titleAdapter.notifyDataSetChanged();
    }
    
    ClearAdapterTask(InfoSerialsWidget widget) {
        super();
        this.widget = widget;
    }
    }
