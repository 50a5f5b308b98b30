/*
 * List adapter that binds one QuoteItem per index-stock code to IndexStockListItemView rows.
 * fillItem creates the item the first time a code is shown, fills name and prices from the fields
 * packet, and caches it in quoteByCode. Later real-time packets change only the cached item's new
 * price through updateQuote. Replacing the fields packet or the code list clears the cache so rows
 * are rebuilt from the new fields.
 */
package com.wellebex.winner.model;

import android.content.Context;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.items.IndexStockListItemView;

import java.util.HashMap;
import java.util.List;

public class IndexStockAdapter extends
        QuotePacketAdapter<IndexStockListItemView> {

    /**
     * Keyed by CodeInfo, so CodeInfo equality decides which rows share an item.
     */
    HashMap<CodeInfo, QuoteItem> quoteByCode = new HashMap<CodeInfo, QuoteItem>();

    public IndexStockAdapter(Context context,
            Class<IndexStockListItemView> itemClass, QuoteFieldsPacket fieldsPacket,
            List<CodeInfo> codes) {
        super(context, itemClass, fieldsPacket, codes);
    }

    /**
     * For a code not yet cached by fillItem, only the packet is stored. Nulling the change text
     * makes QuoteItem.getChangePercent recompute it from the new price.
     */
    public void updateQuote(QuoteRtdAutoPacket rtdPacket,
            CodeInfo codeInfo) {
        super.setRtdPacket(rtdPacket);
        // Reads the packet back from the base class rather than using the argument directly.
        QuoteRtdAutoPacket newRtdPacket = this.getRtdPacket();
        if (quoteByCode.containsKey(codeInfo)) {
            QuoteItem quote = quoteByCode.get(codeInfo);
            quote.setNewPrice(newRtdPacket.getNewPrice());
            quote.setChangePercentText(null);
        }
    }

    @Override
    public void setFieldsPacket(QuoteFieldsPacket fieldsPacket) {
        super.setFieldsPacket(fieldsPacket);
        // Cached items were filled from the old fields, so they are dropped to be refilled on the
        // next fillItem.
        this.quoteByCode.clear();
    }

    @Override
    public void setFieldsAndCodes(QuoteFieldsPacket fieldsPacket,
            List<CodeInfo> codes) {
        super.setFieldsAndCodes(fieldsPacket, codes);
        this.quoteByCode.clear();
    }

    @Override
    public void fillItem(BaseListItemView view, CommonBizPacket fieldsPacket,
            int position) {
        IndexStockListItemView realView = (IndexStockListItemView) view;

        // Positions beyond the code list leave the view unbound.
        if (this.codes == null || this.codes.size() <= position) {
            return;
        }
        CodeInfo codeInfo = this.codes.get(position);
        QuoteItem quote = this.quoteByCode.get(codeInfo);
        if (quote == null) {
            quote = new QuoteItem();
        }

        if (fieldsPacket instanceof QuoteFieldsPacket) {
            QuoteFieldsPacket quoteFields = (QuoteFieldsPacket) fieldsPacket;
            if (quoteFields.setAnsCodeInfo(codeInfo)) {
                // Only a new item is filled here; a cached one keeps its values, which only
                // updateQuote changes.
                if (!this.quoteByCode.containsKey(codeInfo)) {
                    quote.setNewPrice(quoteFields.getNewPrice());
                    quote.setPreClosePrice(quoteFields.getPreClosePrice());
                    quote.setChangePercentText(null);
                    quote.setName(quoteFields.getStockName());
                    quote.setCodeInfo(codeInfo);
                }
            }
        }

        // The item is cached even when the fields packet supplied no data, so it stays empty until
        // updateQuote or a cache clear.
        if (!this.quoteByCode.containsKey(codeInfo)) {
            this.quoteByCode.put(codeInfo, quote);
        }

        realView.bind(quote);
    }
}
