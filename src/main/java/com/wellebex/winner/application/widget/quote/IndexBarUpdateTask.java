/*
 * Applies one auto-push packet to an IndexBarMarqueen. For each code the packet accepts, it
 * updates the price, change and colour of the item at the same index against that item's stored
 * previous close, then redraws and invalidates the bar.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * 更新自动推送数据
 *
 */
class IndexBarUpdateTask implements Runnable {

	final IndexBarMarqueen bar;
	final QuoteRtdAutoPacket packet;
	
	IndexBarUpdateTask(IndexBarMarqueen idxBar, QuoteRtdAutoPacket quotePacket){
		bar = idxBar;
		packet = quotePacket;
	}

	@Override
	public void run() {
		for(int i = 0 ; i < bar.codeInfos.size() ;i++){
			CodeInfo temp = (CodeInfo) bar.codeInfos.get(i);    		
			if (true == packet.setAnsCodeInfo(temp)) {
				// A position without a matching item is skipped, e.g. index 3 when only 3 items
				// exist.
				if(null != bar.indexQuotes && bar.indexQuotes.size() > i) {
					IndexBarItem idxBarItem = (IndexBarItem) bar.indexQuotes.get(i);
					idxBarItem.priceText = packet.getNewPriceStr();
					idxBarItem.changeText = bar.formatPercent(packet.getNewPrice(), idxBarItem.preClose);
					int color = -1;
					idxBarItem.color = bar.getColorFor(color, packet.getNewPrice(), idxBarItem.preClose);
				}
			} 
		}
		//更新到widget 界面上
		bar.updateViews();
		bar.invalidate();
	}
}
