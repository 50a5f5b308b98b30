/*
 * Chooses display colours for market and trade data. The price and profit helpers compare numbers
 * and return colour values resolved from resources: red for up, green for down, a neutral colour
 * otherwise. getTradeColor instead inspects fields of a TradeQuery row and returns a colour
 * resource ID. All methods share one Resources object obtained when the class is first
 * initialised.
 */
package com.wellebex.winner.tools;

import android.content.res.Resources;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 提供本地化的交易色彩值。
 */
public class TradeColors {

    /**
     * These three hold colour resource IDs, not resolved colour values; getTradeColor returns them
     * as they are, so callers must resolve them, for example with getColorById. They are public
     * and not final, so assigning one changes getTradeColor's results everywhere.
     */
    public static int redColor = R.color.TRADERED;//red
    public static int greenColor = R.color.TRADEGREEN;//green
    public static int fontColor = R.color.TRADEFONTCOLOR;

    /**
     * Fetched once during class initialisation from WinnerApplication.getInstance() and reused by
     * every method afterwards.
     */
    static Resources resources = WinnerApplication.getInstance().getResources();

    public static int getProfitColor(int count1, int count2, int count3, int count4, int count5, int countlossvalue1, int countlossvalue2, int countlossvalue3,
                                     int countlossvalue4, int countlossvalue5) {

        // Net result is the profit counts minus the loss counts. With profits 3,0,0,0,0 and losses
        // 1,1,0,0,0 it is 1, giving red; 0 gives white and a negative net gives green.
        int result = (0 + count1 + count2 + count3 + count4 + count5) - (0 + countlossvalue1 + countlossvalue2 + countlossvalue3 + countlossvalue4
                + countlossvalue5);
        int focusColor;
        if (result == 0) {
            focusColor = resources.getColor(R.color.COLOR_WHITE);
        } else if (result > 0) {
            focusColor = resources.getColor(R.color.COLOR_RED);
        } else {
            focusColor = resources.getColor(R.color.COLOR_GREEN);
        }

        return focusColor;
    }

    public static int getPriceColor(float price, float preclose) {
        int focusColor = 0;

        // A zero price is shown neutral whatever preclose is; -0.0 also matches this test.
        if (price == 0) {
            focusColor = resources.getColor(R.color.COLOR_WHITE);
        } else {
            // Float.compare gives the sign of price against preclose: 10.5 against 10.0 is
            // positive and yields red. It orders NaN above every number, so a NaN price also
            // yields red.
            int up_down = Float.compare(price, preclose);

            if (up_down > 0) {
                focusColor = resources.getColor(R.color.COLOR_RED);
            } else if (up_down == 0) {
                focusColor = resources.getColor(R.color.COLOR_WHITE);
            } else {
                focusColor = resources.getColor(R.color.COLOR_GREEN);
            }
        }
        return focusColor;
    }

    public static int getPriceColorNeutral(float price, float preclose) {
        int focusColor = 0;

        // Same rules as getPriceColor, with black as the neutral colour.
        if (price == 0) {
            focusColor = resources.getColor(R.color.COLOR_BLACK);
        } else {
            int up_down = Float.compare(price, preclose);

            if (up_down > 0) {
                focusColor = resources.getColor(R.color.COLOR_RED);
            } else if (up_down == 0) {
                focusColor = resources.getColor(R.color.COLOR_BLACK);
            } else {
                focusColor = resources.getColor(R.color.COLOR_GREEN);
            }
        }
        return focusColor;
    }

    public static int getPriceColorWithDefault(float price, float preclose,
                                               int defaultColor) {
        int focusColor = 0;

        if (price == 0) {
            // defaultColor is a colour resource ID, resolved here for both the zero-price case and
            // the unchanged case.
            focusColor = resources.getColor(defaultColor);
        } else {
            int up_down = Float.compare(price, preclose);

            if (up_down > 0) {
                focusColor = resources.getColor(R.color.COLOR_RED);
            } else if (up_down == 0) {
                focusColor = resources.getColor(defaultColor);
            } else {
                focusColor = resources.getColor(R.color.COLOR_GREEN);
            }
        }
        return focusColor;
    }

    public static int getColorById(int id) {
        return resources.getColor(id);
    }

    /**
     * 返回盈亏或买卖方向的色彩值。
     *
     * @param query 查询结果对象。
     * @param col   要匹配的列号。
     * @return 匹配颜色的返回值。
     */
    public static int getTradeColor(TradeQuery query, int col) {
        int color = fontColor;
        // Column 1 is coloured by the sign of a profit or loss amount.
        if (col == 1) {
            String balanceValue = query.getInfoByParam("income_balance");
            // An empty income_balance falls back to hold_profit; if both are empty, the font
            // colour stays.
            if (balanceValue.length() == 0) {
                balanceValue = query.getInfoByParam("hold_profit");
            }
            if (balanceValue.length() != 0) {
                try {
                    double balance = Double.parseDouble(balanceValue);
                    // Only a strictly positive amount is red, so "0" and "-3" give green and
                    // "12.5" gives red.
                    color = balance > 0 ? redColor : greenColor;
                } catch (NumberFormatException nfe) {
                    // Text that does not parse as a double is judged only by a leading minus sign:
                    // "-1,200" gives green and "1,200" gives red.
                    color = balanceValue.startsWith("-") ? greenColor : redColor;
                }
            }
        } else if (col == 0) {
            // Column 0 is coloured by buy or sell direction, preferring the entrust_bs code and
            // falling back to bs_name when it is empty.
            String bsValue = query.getInfoByParam("entrust_bs");
            if (CommonUtils.isEmptyString(bsValue)) {
                bsValue = query.getInfoByParam("bs_name");
            }
            if (!CommonUtils.isBlank(bsValue)) {
                // Buy matches code "1" or the buy captions, and sell matches code "2" or the sell
                // captions; any other value keeps the font colour.
                if ("1".equals(bsValue) ||
                        "买入".equals(bsValue) ||
                        "买".equals(bsValue)) {
                    color = redColor;
                } else if ("2".equals(bsValue) ||
                        "卖出".equals(bsValue) ||
                        "卖".equals(bsValue)) {
                    color = greenColor;
                }
            } else {
                // Only when both fields are blank is entrust_bs_name read, and it matches just the
                // full buy and sell captions.
                bsValue = query.getInfoByParam("entrust_bs_name");
                if (!CommonUtils.isBlank(bsValue)) {
                    if ("买入".equals(bsValue)) {
                        color = redColor;
                    } else if ("卖出".equals(bsValue)) {
                        color = greenColor;
                    }
                }
            }
        }
        // Columns other than 0 and 1 always get fontColor.
        return color;
    }

}
