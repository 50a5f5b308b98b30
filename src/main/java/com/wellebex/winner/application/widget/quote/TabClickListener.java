/*
 * Column-header click handler for a QuoteListWidget's quote table. A header whose index has a sort
 * field becomes the sort column. Reselecting the previous field flips the direction, while a new
 * field restarts at direction 1 from the current page's start. Either way the adapter gets the
 * flag and re-requests data, the old header's text is restored and the sort arrow is drawn on the
 * new header.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.widget.TextView;

class TabClickListener implements android.view.View.OnClickListener
{

    final QuoteListWidget owner;
    final String items[];

    TabClickListener(QuoteListWidget qlw, String as[])
    {
        owner = qlw;
        items = as;
    }

    @Override
    public void onClick(View view)
    {
        int sortOld = owner.sortFieldId;
        int sortColumnOld = owner.sortColumn;
        // Saves the model's scroll offset first, or 0 when no model exists.
        owner.selectedIndex = owner.quoteModel == null ? 0 : owner.quoteModel.getScrollOffset();
        if(view instanceof TextView)
        {
            // The header tag must be an Integer column index; indexes without a sort field id are
            // ignored.
            int index = ((Integer)view.getTag()).intValue();
            if(owner.sortFieldIds != null && index < owner.sortFieldIds.length && owner.sortFieldIds[index] != null)
            {
                owner.sortColumn = index;
                owner.quoteAdapter.setSortField(owner.sortFieldIds[owner.sortColumn]);
                owner.sortFieldId = owner.sortFieldIds[owner.sortColumn];
                if(sortOld == owner.sortFieldId)
                {
                    // XOR with 1 switches the direction between 0 and 1.
                    owner.sortDirection ^= 1;
                } else
                {
                    // Integer division rounds pageIndex down to the start of its page, e.g.
                    // pageIndex 25 with pageSize 10 gives 20.
                    int l = (owner.pageIndex / owner.pageSize) * owner.pageSize;
                    owner.quoteAdapter.setStartIndex((short)l);
                    owner.quoteAdapter.setPageOffset((short)l);
                    owner.sortDirection = 1;
                }
                owner.quoteAdapter.setQueryFlag(owner.sortDirection);
                owner.sortTitle = (String)owner.fieldNames.get(owner.sortFieldId);
                owner.quoteAdapter.requestData();
                ((TextView)owner.columnViews.get(sortColumnOld - 1)).setText(items[sortColumnOld - 1]);
                owner.appendSortArrow(index);
            }
        }
    }
}
