/*
 * Applies the wheel item confirmed by the user to a QuoteQueryBase. When the item differs from the
 * previous selection, or listMode is non-zero, it resets type, title and current code, refreshes
 * the sector board when leaving listMode 1, moves the menu highlight and re-requests data.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;

/**
 * Confirm listener for QuoteQueryBase.
 * 
 *
 */
class QuoteQueryConfirmListener implements View.OnClickListener {
    final QuoteQueryBase owner;
    
    QuoteQueryConfirmListener(QuoteQueryBase owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        int tmp = owner.selectedIndex;
        owner.selectedIndex = owner.wheelHolder.wheelView.getCurrentItem();
        // A non-zero listMode forces the update even when the same item is confirmed again.
        if((owner.listMode != 0 || tmp != owner.selectedIndex)) {
            //更新页面数据
            owner.setType(owner.getSelectedCode());
            //更新页面标题
            owner.setTitleText(owner.getSelectedName());
            //更新当前代码
            owner.currentCode = new CodeInfo("",owner.typeData.codes[owner.selectedIndex]);
            
            // Only listMode 1 is reset here; any other non-zero value keeps forcing updates on
            // later confirms.
            if(owner.listMode == 1) {
                owner.listMode = 0;
                // 更新板块
                ((QuoteListWidget)owner.widget).refreshSectorBoard();
            }
            //刷新菜单状态
            ((QuoteListWidget)owner.widget).selectMenuButton(owner.selectedIndex);
            //刷新报表
            owner.requestData();
        }

    }
    
}
