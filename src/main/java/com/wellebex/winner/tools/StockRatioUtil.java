/*
 * Static helpers that turn quote figures into NameCount display items, each holding formatted text
 * in name and a color value in count, plus a rise-percentage calculation. Zero divisors are caught
 * before dividing and shown as "--" or 0 instead.
 */
package com.wellebex.winner.tools;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.NameCount;

public class StockRatioUtil {

    /**
     * 计算个股涨幅
     * */
    public static float calcRisePercent(float basePrice, float stockPrice, float prevPrice) {

        // Returns 0 for a zero base, or when the price fell below prevPrice; otherwise the rise as
        // a percent of basePrice. Example: base 10, stock 11 and prev 10.5 give 100 * 0.5 / 10 =
        // 5.
        if (basePrice == 0) {
            return 0;
        }
        float diff = stockPrice - prevPrice;
        if(diff<0){
            return 0;
        }
        return 100 * diff / basePrice;
    }

    /**
     * 构造以百分比为单位的比例显示信息
     * */
    public static NameCount buildRatioItem(float baseNum, float amuont) {

        NameCount nameCount = new NameCount();
        if (0 == amuont) {
            nameCount.name = "--";
        } else {
            // Example: baseNum 25 and amuont 200 give 100 * 25 / 200 = 12.5 before formatting,
            // then "%" is appended.
            nameCount.name = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(100 * baseNum / amuont) + "%";
        }
        nameCount.count = TradeColors.getColorById(R.color.COLOR_YELLOW);
        return nameCount;
    }

    /**
     * 构造成交额或成交量信息
     * */
    public static NameCount buildTurnoverItem(float circulateCapital, float turnOverVolume,
                                              int timeNodeType, boolean isQuantity) {
        NameCount nameCount = new NameCount();
        float curr = 0;
        // Either input being 0 leaves curr at 0. Otherwise the volume is scaled by 241, divided by
        // timeNodeType when that is non-zero, then by circulateCapital, and the non-quantity case
        // divides by a further 100. Example: quantity, volume 1000, capital 241000 and type 0 give
        // 1000 * 241 / 241000 = 1.
        if (0 != turnOverVolume && 0 != circulateCapital) {
            if (!isQuantity) {
                if (timeNodeType == 0) {
                    curr = turnOverVolume * 241 / circulateCapital / 100;
                } else {
                    curr = turnOverVolume * 241 / timeNodeType / circulateCapital / 100;
                }
            } else {
                if (timeNodeType == 0) {
                    curr = turnOverVolume * 241 / circulateCapital;
                } else {
                    curr = turnOverVolume * 241 / timeNodeType / circulateCapital;
                }
            }
        }
        nameCount.name = String.valueOf(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(curr));
        nameCount.count = TradeColors.getColorById(R.color.COLOR_YELLOW);
        return nameCount;
    }

    /**
     * 构造涨跌家数比信息
     * */
    public static NameCount buildDiffRatioItem(int upCount, int downCount) {
        NameCount nameCount = new NameCount();
        String item = "--";
        if (0 != upCount + downCount) {
            // Example: 30 up and 10 down give (30 - 10) / 40 * 100 = 50; the cast to float avoids
            // integer division.
            item = QuoteSimpleInitPacket.DECIMALFORMAT_2.format((float) (upCount - downCount) / (upCount + downCount) * 100f);
        }
        int color;
        int diff = upCount - downCount;
        // Color follows the sign of up minus down: white when even, red when more rose, green when
        // more fell.
        if (diff == 0) {
            color = TradeColors.getColorById(R.color.COLOR_WHITE);
        } else if (diff > 0) {
            color = TradeColors.getColorById(R.color.COLOR_RED);
        } else {
            color = TradeColors.getColorById(R.color.COLOR_GREEN);
        }
        // "%" is appended even to the placeholder, giving "--%" when both counts are 0.
        nameCount.name = item + "%";
        nameCount.count = color;
        return nameCount;
    }

    /**
     * 构造振幅项数据
     * 市场为4096且类别为3，或divisor与multiplier乘积为0时显示"--"
     * */
    public static NameCount buildAmplitudeItem(CodeInfo codeInfo, float divisor, float multiplier,
                                               float currPrice, float lastPrice, float amplitude) {
        NameCount nameCount = new NameCount();
        if ((codeInfo.getMarket() == 4096 && codeInfo.getKind() == 3)|| 0 == divisor * multiplier) {

            nameCount.count = TradeColors.getColorById(R.color.COLOR_YELLOW);
            nameCount.name =  "--";
        } else {
            nameCount.count = TradeColors.getPriceColor(currPrice, lastPrice);
            // Example: amplitude 80, divisor 10 and multiplier 1 give 80 / 10 * 1 / 4 = 2,
            // formatted with the code's own decimal format; the color compares the current and
            // last price.
            nameCount.name = QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
                    .format(amplitude / divisor * multiplier / 4f);
        }
        return nameCount;
    }


}
