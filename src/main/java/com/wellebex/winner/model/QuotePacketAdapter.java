/*
 * Extends the packet adapter for quote lists that draw from one of several packets or from a plain
 * code list. getPacket and getItem each pick the first non-null source in a fixed precedence, and
 * the row count comes from the code list or the stored code count.
 */
package com.wellebex.winner.model;

import android.content.Context;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.items.BaseListItemView;

import java.util.List;

public abstract class QuotePacketAdapter<Hs extends BaseListItemView> extends
		PacketListAdapter<Hs> {
	protected List<CodeInfo> codes;
	/** 传入的字段要求 */
	protected QuoteFieldsPacket fieldsPacket;
	/** 底层返回的数据包 */
	protected QuoteRtdAutoPacket rtdPacket;
	private int codeCount = 0;
	protected QuoteMacsSortPacket sortPacket;
	protected InfoForexQuery forexPacket;
	protected InfoGlobalStockIndexQuery globalIndexPacket;
	protected QuoteGeneralSortPacket generalSortPacket;
	protected QuoteSimpleAHPacket ahPacket;
	public QuoteRtdAutoPacket getRtdPacket() {
		return rtdPacket;
	}

	public void setRtdPacket(QuoteRtdAutoPacket rtdPacket) {
		this.rtdPacket = rtdPacket;
	}

	public void setFieldsPacket(QuoteFieldsPacket fieldsPacket) {
		this.fieldsPacket = fieldsPacket;
		// Changing the fields drops the realtime packet, so it must be set again for the new
		// fields.
		this.rtdPacket = null;
	}

	public void setFieldsAndCodes(QuoteFieldsPacket fields,
			List<CodeInfo> codes) {
		setFieldsPacket(fields);
		// codeCount follows the new codes when they are given, so getItem is bounded by their size.
		this.codes = codes;
		// When codes is null, codeCount keeps its earlier value: after a 20-code list,
		// setFieldsAndCodes(f, null) still gives getCount 20.
		if (codes != null) {
			codeCount = codes.size();
		}
	}

	public QuotePacketAdapter(Context context, Class<Hs> itemViewClass,
			QuoteFieldsPacket quoteFields, List<CodeInfo> codes) {
		super(context, itemViewClass);
		this.fieldsPacket = quoteFields;
		this.rtdPacket = null;
		this.codes = codes;
		if (codes == null) {
			codeCount = 0;
		} else {
			codeCount = this.codes.size();
		}
	}

	/**
	 * Precedence is global index, AH, forex, macs sort, fields, then general sort; the general
	 * sort packet is returned only when all others are null.
	 */
	public CommonBizPacket getPacket() {
		if (globalIndexPacket != null) {
			return globalIndexPacket;
		}
		if (ahPacket != null) {
			return ahPacket;
		}
		if (forexPacket != null) {
			return forexPacket;
		}
		return sortPacket != null ? sortPacket
				: (fieldsPacket != null ? fieldsPacket : generalSortPacket);
	}

	/**
	 * Returns the number of codes, or the initial code count if codes are null.
	 */
	@Override
	public int getCount() {
		return codes != null ? codes.size() : codeCount;
	}

	/**
	 * Returns the item at the position.
	 * 
	 * @return the positioned packet or a CodeInfo
	 */
	@Override
	public Object getItem(int position) {
		Object item = null;
		// Rows at or past codeCount give null. The order here differs from getPacket: general sort
		// is checked before the macs sort packet, the fields packet is never returned, and the
		// code list serves only when no packet is set; each packet branch moves that packet's
		// cursor to position.
		if (position < codeCount) {
			if (globalIndexPacket != null) {
				globalIndexPacket.setIndex(position);
				item = globalIndexPacket;
			}  else if (ahPacket != null) {
				ahPacket.setIndex(position);
				item = ahPacket;
			}else if (forexPacket != null) {
				forexPacket.setIndex(position);
				item = forexPacket;
			} else if (generalSortPacket != null) {
				generalSortPacket.setIndex(position);
				item = generalSortPacket;
			} else if (sortPacket != null) {
				sortPacket.setIndex(position);
				item = sortPacket;
			} else if (codes != null && position >= 0 && position < codes.size()) {
				item = codes.get(position);
			}
		}
		return item;
	}

}
