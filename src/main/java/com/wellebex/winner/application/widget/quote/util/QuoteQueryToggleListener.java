/*
 * Handles a click on a QuoteQueryBase menu toggle button. The button's view id becomes the
 * selected index, and on a change (or with non-zero listMode) type, title and current code are
 * updated, data is re-requested and the highlight moves to the clicked button.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.tools.TradeColors;

/**
 * Toggle listener for QuoteQueryBase.
 * 
 *
 */
class QuoteQueryToggleListener implements View.OnClickListener {

    final QuoteQueryBase owner;
    
    QuoteQueryToggleListener(QuoteQueryBase owner){
          this.owner = owner;
    }
    
    @Override
    public void onClick(View button) {
        int tmp = owner.selectedIndex;
        // The view id is used directly as the index into typeData.codes, so button ids must match
        // positions in the configured code list.
        owner.selectedIndex = button.getId();
        if(owner.listMode != 0 || tmp != owner.selectedIndex) {
            //更新页面数据
            owner.setType(owner.getSelectedCode());
            //更新页面标题
            owner.setTitleText(owner.getSelectedName());
            ToggleButton oldCheck = (ToggleButton)button;
            oldCheck.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
            
            //更新当前代码
            owner.currentCode = new CodeInfo("",owner.typeData.codes[owner.selectedIndex]);
            
            // As in the confirm handler, only listMode 1 drops back to 0 and triggers a sector
            // board refresh.
            if(owner.listMode == 1) {
                owner.listMode = 0;
                // 更新板块
                ((QuoteListWidget)owner.widget).refreshSectorBoard();
            }
            //刷新报表
            owner.requestData();
            // The widget's reported button is reset to the plain look before the clicked one gets
            // the focus look, so if both are the same button, it ends up focused.
            ToggleButton aa = (ToggleButton) ((QuoteListWidget)owner.widget).getSelectedMenuButton();
            aa.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
            aa.setBackgroundResource(R.drawable.transparent);
            oldCheck.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
            oldCheck.setBackgroundResource(R.drawable.bottom_over);
            ((QuoteListWidget)owner.widget).setEditButton(button);
        }


    }

}
