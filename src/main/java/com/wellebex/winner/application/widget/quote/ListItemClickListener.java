/*
 * Handles a tap on a quote list row, acting only when the row's model item is a sort packet.
 * Packets with function id 5011 open either a sector sort or the sector's stock list, chosen by
 * sort field 115. Any other row selects the code at the same position in the widget's code list
 * and broadcasts it, or, with no code list, only updates the list header.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.winner.application.widget.quote.util.QuoteQueryBase;
import com.wellebex.winner.message.MessageHolder;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final QuoteListWidget panel;
	
	ListItemClickListener(QuoteListWidget rhs) { panel = rhs; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (panel.quoteModel.getItem(position)instanceof QuoteMacsSortPacket) {
			QuoteMacsSortPacket qInfo = (QuoteMacsSortPacket) panel.quoteModel.getItem(position);
			if (qInfo.getFunctionId() == 5011) {
				// Takes the code string from sort field 114 but keeps the packet's own code type,
				// and gives it to the adapter before either branch below runs.
				CodeInfo tCode = new CodeInfo(qInfo.getSortFieldDataToStr((byte) 114),
						qInfo.getCodeInfo().getCodeType());
				((QuoteQueryBase) panel.quoteAdapter).setCodeInfo(tCode);
				if (qInfo.getSortFieldDataToStr((byte) 115) != null) {
					int tree = Integer.parseInt(qInfo.getSortFieldDataToStr((byte) 115));
					// Only the value 1 returns early with the sort view; a missing field or any
					// other number falls through to the stock list and the extra event.
					if (tree == 1) {
						panel.showSectorSort(qInfo);
						return;
					}
				}

				panel.showSectorStocks(qInfo);
				Message localMessage = new Message();

				localMessage.what = 533;
				panel.registerEvent(new MessageHolder(513, localMessage));
				return;
			}
			CodeInfo tCode = null;
			try {
				
				// codeList is assumed to be indexed like the list rows; an out-of-range position
				// is caught and logged below instead of crashing the tap.
				if (panel.codeList != null&&panel.codeList.size()>0) {
					tCode = ((CodeInfo) panel.codeList
							.get(position));
					panel.selectedCode=tCode;
				}
				if (tCode != null) {
					panel.setSelectedCode(tCode);
					Message localMessage = new Message();
					localMessage.obj = tCode;
					panel.registerEvent(new MessageHolder(2, localMessage));
				} else {
					panel.quoteListView.updateHeaderText(panel.quoteListView
							.getItemCode(position));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
