/*
 * Serializable quote row for a single code: name, latest and previous close prices, and a
 * change-percent string computed lazily. Equality and hashing rest on the CodeInfo alone, and
 * price text uses the decimal format QuoteSimpleInitPacket gives for that code.
 */
package com.wellebex.winner.model;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.tools.CommonUtils;

import java.io.Serializable;

public class QuoteItem implements Serializable {

    private CodeInfo codeInfo;
    private String name;
    private float newPrice;
    private float preClosePrice;
    /**
     * Starts as "0.00%", not null, so a fresh item reports zero until its text is set to null or
     * empty.
     */
    private String changePercentText = "0.00%";

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setPreClosePrice(float preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public void setChangePercentText(String changePercentText) {
        this.changePercentText = changePercentText;
    }

    public String getCode() {
        return codeInfo == null ? "" : codeInfo.getCode();
    }

    public int getCodeType() {
        return codeInfo == null ? -1 : codeInfo.getCodeType();
    }

    public float getPreClosePrice() {
        return this.preClosePrice;
    }

    /**
     * Two items with equal CodeInfo are equal whatever their prices, and two items without
     * CodeInfo are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o == null) {
            equals = false;
        } else if (this == o) {
            equals = true;
        } else if (getClass() != o.getClass()) {
            equals = false;
        } else {
            QuoteItem other = QuoteItem.class
                    .cast(o);

            if (this.codeInfo == null) {
                if (other.getCodeInfo() != null) {
                    equals = false;
                } else {
                    equals = true;
                }
            } else if (!this.codeInfo.equals(other.getCodeInfo())) {
                equals = false;
            } else {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return codeInfo == null ? 0 : codeInfo.hashCode();
    }

    public float getNewPrice() {
        return this.newPrice;
    }
    
    public String getFormattedPrice() {
    	return this.codeInfo == null ? "" : QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
    			.format(newPrice);
    }
    
    public String getChangeText() {
    	// !(newPrice > 0) also catches NaN; a zero or missing price shows "--".
    	if(this.codeInfo == null || !(newPrice > 0)) {
    		return "--";
    	}
    	return QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
    	.format(newPrice - preClosePrice);
    }
    
    /**
     * Recomputes when the text is null, or empty with a positive price, then caches it. Example:
     * newPrice 10.5 and preClosePrice 10 give 0.5 * 100 / 10 = 5, formatted by CommonUtils and
     * suffixed with "%". A zero previous close returns "0.00%" without caching, so the next call
     * tries again.
     */
    public String getChangePercent() {
    	if (changePercentText == null
        		|| (changePercentText.length() == 0 && newPrice > 0)) {
    		if(CommonUtils.isZeroFloat(preClosePrice)) {
        		return "0.00%";
        	}
    		changePercentText = CommonUtils.getDecimalFormat().format((newPrice - preClosePrice)
    		        * 100 / preClosePrice)
    		+ "%";
    	}
    	return changePercentText;
    }
}
