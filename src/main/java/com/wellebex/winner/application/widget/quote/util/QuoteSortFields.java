/*
 * Turns quote sort packets into rows of ColumnDef display cells for a quote table, and copies live
 * values from a real-time packet back into a sort packet. fillSortFields maps table column ids to
 * sort-field ids and stores prices multiplied by the price unit. buildSortFields reads the
 * packet's current record, derives prices, change, percentage and ratio values, and returns one
 * cell per requested column id, dividing prices back by the unit. sortedIndexes calls
 * buildSortFields once per record to get a float per record and sorts the record positions. The
 * static priceUnit and decimalFormat are written by fillSortFields and buildSortFields and read by
 * the scaling and formatting helpers, so those helpers only work after buildSortFields has set
 * decimalFormat.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.graphics.Color;
import android.view.Gravity;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ColumnDef;
import com.wellebex.winner.model.NameCount;
import com.wellebex.winner.model.QuoteTableAdapter;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.StockRatioUtil;
import com.wellebex.winner.tools.TradeColors;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 用于封装排序字段的填充逻辑,根据行情排序包构建各列的显示字段
 */
public class QuoteSortFields {
    /**
     * Price multiplier shared by all static methods: fillSortFields sets it from the stock's code
     * info, and buildSortFields may replace it from the security type, so the value left by the
     * last call is the one in use.
     */
    static int priceUnit;
    /**
     * Number format for the current packet's code info, assigned at the start of each
     * buildSortFields call; scaleValue, formatDifference and formatScaled format with it and fail
     * on null if called before any build.
     */
    static DecimalFormat decimalFormat;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static QuoteSortFields qsf = null;
    /**
     * Font sizes are resolved once, when the class is first loaded, and reused for every cell.
     */
    private static float largeFontSize = CommonUtils.getDimen(R.dimen.font_large_px);
    private static float smallerFontSize = CommonUtils.getDimen(R.dimen.font_smaller_px);
    /**
     * Text colours are also looked up once at class load; redColor and greenColor are used for
     * positive and negative values in createColoredSortField.
     */
    static int yellowColor = TradeColors.getColorById(R.color.yellow);
    static int redColor = TradeColors.getColorById(R.color.red);
    static int greenColor = TradeColors.getColorById(R.color.COLOR_GREEN);

    private int indexNumber = 0;

    public void setIndex(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Gets a sortable number for one column by building that single display cell and parsing its
     * text, so sorting follows exactly what the table shows. Columns whose text carries a
     * one-character suffix have it cut off before parsing; for example a column 4 text of "10.00%"
     * becomes "10.00", which is passed through CommonUtils.parseUnitValue.
     */
    private static float getSortFieldFloat(QuoteMacsSortPacket packet, byte index) {
        ColumnDef[] tmp = buildSortFields(packet, new byte[] {index});
        String title = tmp[0].getTitle();
        // Columns 4, 10, 12 and 14 drop their last character; columns 6, 7, 11, 13 and 17 are
        // passed to parseUnitValue whole; every other column is parsed as it stands.
        switch (index) {
            case 4:
                title = String.valueOf(CommonUtils.parseUnitValue(title.substring(0, title.length() - 1)));
                break;
            case 6:
            case 17:
                title = String.valueOf(CommonUtils.parseUnitValue(title));
                break;
            case 7:
                title = String.valueOf(CommonUtils.parseUnitValue(title));
                break;
            case 10:
            case 12:
                title = String.valueOf(CommonUtils.parseUnitValue(title.substring(0, title.length() - 1)));
                break;
            case 11:
                title = String.valueOf(CommonUtils.parseUnitValue(title));
                break;
            case 13:
                title = String.valueOf(CommonUtils.parseUnitValue(title));
                break;
            case 14:
                title = String.valueOf(CommonUtils.parseUnitValue(title.substring(0, title.length() - 1)));
                break;
            default:
                break;
        }
        // Placeholder texts and a null title become Float.MIN_VALUE instead of being parsed; any
        // other text that Float.parseFloat cannot read throws NumberFormatException out to
        // sortedIndexes.
        return title != null && !"--".equals(title) && !"-".equals(title) && !"--%".equals(title) ?
                Float.parseFloat(title) : Float.MIN_VALUE;
    }

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static QuoteSortFields getInstance() {
        if (qsf == null) {
            qsf = new QuoteSortFields();
        }
        return qsf;
    }

    /**
     * 用于同时显示2个字段的情况
     */
    private static ColumnDef createPairField(QuoteMacsSortPacket packet, byte sortIndex1, byte sortIndex2, float fontSize1, float fontSize2) {
        // The two bytes are handed to buildSortFields as column ids, not as sort-field ids, so the
        // pair shows two complete computed columns, each right-aligned with its own font size, as
        // children of one empty parent cell.
        ColumnDef textField = new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()));
        ColumnDef[] fields = buildSortFields(packet, new byte[] { sortIndex1, sortIndex2});
        fields[0].setTextSize(fontSize1);
        fields[1].setTextSize(fontSize2);
        fields[0].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        fields[1].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textField.setChildren(fields);
        return textField;
    }

    /**
     * Cell text is the packet's sort-field value as a string for the current record, and may be
     * null when the field is absent.
     */
    protected static ColumnDef createSortField(QuoteMacsSortPacket packet, byte index, float fontSize) {
        return new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()), packet.getSortFieldDataToStr(index), fontSize);
    }

    /**
     * The text colour is given to ColumnDef through setIndex; the other colour helpers in this
     * class do the same.
     */
    protected static ColumnDef createSortFieldWithColor(QuoteMacsSortPacket packet, byte index, float fontSize, int textcolor) {
        ColumnDef ret = createSortField(packet, index, fontSize);
        ret.setIndex(textcolor);
        return ret;
    }

    protected static ColumnDef createTextField(String msg) {
        return new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()), msg);
    }

    protected static ColumnDef createSizedTextField(String msg, float fontSize) {
        return new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()), msg, fontSize);
    }

    /**
     * Same colour hand-off as createSortFieldWithColor, but for a plain string.
     */
    private static ColumnDef createColoredTextField(String msg, float fontSize, int color) {
        ColumnDef textField = createSizedTextField(msg, fontSize);
        textField.setIndex(color);
        return textField;
    }

    /**
     * Percentage change of price1 against the reference price2. A zero price1 shows "--", and a
     * zero reference shows "0.00%" so the division is never reached.
     */
    private static String formatChangePercent(float price1, float price2) {
        if (CommonUtils.isZeroFloat(price1)) {
            return "--";
        }
        if (CommonUtils.isZeroFloat(price2)) {
            return "0.00%";
        }
        // Example: price1 11, price2 10 gives (11 - 10) * 100 / 10 = 10 and the text "10.00%";
        // getSortFieldFloat later removes the "%" again.
        String result = new DecimalFormat("#0.00").format((price1 - price2) * 100 / price2) + "%";
        return result;
    }

    /**
     * 填充列定义的数据
     *
     * @param packet   待输出对象
     * @param stock    来源对象
     * @param colDefs  所有的列
     */
    public static void fillSortFields(QuoteMacsSortPacket packet, QuoteRtdAutoPacket stock, byte[] colDefs) {

        // The stock's price unit is taken before the loop, because each price column below is
        // stored multiplied by it and buildSortFields divides by priceUnit again when displaying.
        priceUnit = (int)CommonUtils.getPriceUnit(stock.getCodeInfo());
        // Each table column id is rewritten to the sort-field id that buildSortFields reads. For
        // example column 2 writes the new price into field 49; with a new price of 10.5 and a unit
        // of 1000 the stored text is "10500.0".
        for (byte col : colDefs) {
            String value = null;
            // 将列编号换成排序字段编号,并写入对应的实时数据
            switch (col) {
                case 2:
                    value = String.valueOf(stock.getNewPrice() * priceUnit);
                    col = 49;
                    break;
                case 20:
                    value = String.valueOf(stock.getSettlementPrice() * priceUnit);
                    col = 78;
                    break;
                case 6:
                    value = stock.getTotalDealAmountStr();
                    col = 50;
                    break;
                case 7:
                    value = String.valueOf(stock.getTotalAmountOfMoney());
                    col = 51;
                    break;
                case 8:
                case 22:
                    value = String.valueOf(stock.getMaxDealPrice() * priceUnit);
                    col = 47;
                    break;
                case 9:
                case 23:
                    value = String.valueOf(stock.getMinDealPrice() * priceUnit);
                    col = 48;
                    break;
                // Column 14 writes the per-hand amount into field 72 and the five buy and five
                // sell counts into the odd fields 53 to 71 all together. value stays null, so the
                // shared write after the switch is skipped. buildSortFields relies on field 72
                // being present to know that all ten count fields are present as well.
                case 14:
                    col = 72;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getPerHandAmount()));

                    col = 53;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getBuyCount1()));

                    col = 55;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getBuyCount2()));

                    col = 57;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getBuyCount3()));

                    col = 59;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getBuyCount4()));

                    col = 61;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getBuyCount5()));

                    col = 63;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getSellCount1()));

                    col = 65;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getSellCount2()));

                    col = 67;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getSellCount3()));

                    col = 69;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getSellCount4()));

                    col = 71;
                    packet.setSortFieldData((byte) col, String.valueOf(stock.getSellCount5()));
                    break;
                case 19:
                    value = String.valueOf(stock.getChiCangLiang());
                    col = 98;
                    break;
                // Columns 18 and 37 both store the current value into field 99.
                case 18:
                    value = String.valueOf(stock.getCurrent());
                    col = 99;
                    break;
                case 37:
                    value = String.valueOf(stock.getCurrent());
                    col = 99;
                    break;

            }
            // Columns not handled above leave value null and write nothing to the packet.
            if (value != null) {
                packet.setSortFieldData(col, value);
            }
        }

    }

    /**
     * Divides a numeric cell text by the scale and reformats it with decimalFormat, leaving null,
     * empty and "--" texts as they are; for example "10500.0" with scale 1000 becomes 10.5 in the
     * code's format.
     */
    private static void scaleValue(ColumnDef field, int scale) {
        if (field.getTitle() != null && !field.getTitle().equals("--") && !CommonUtils.isEmptyString(field.getTitle())) {
            field.setTitle(decimalFormat.format(Float.valueOf(field.getTitle()) / scale));
        }
    }

    /**
     * True only for market 8192 with kind 0 or 1; column 16 leaves such codes blank.
     */
    private static boolean isIndexCode(CodeInfo ci) {
        return ((8192 == ci.getMarket()) && (ci.getKind() == 0 || 1 == ci.getKind()));
    }

    /**
     * Returns packet record positions ordered by each record's numeric value for sortFieldCol,
     * without reordering the packet itself. The result has one entry per record and is empty when
     * the packet has no data.
     */
    public static int[] sortedIndexes(QuoteMacsSortPacket packet, byte sortFieldCol, boolean ascending) {
        ArrayList<SortItem> sortedItems = new ArrayList<SortItem>();
        // The item created here is used as the comparator only when the packet has no records;
        // otherwise the last record's item is used.
        SortItem item = new SortItem(new QuoteSortFields());
        for (int i = 0; i < packet.getDataSize(); ++i) {
            // Moves the packet to record i before the value is built, because buildSortFields
            // reads the packet's current record.
            packet.setIndex(i);
            item = new SortItem(new QuoteSortFields(), i, QuoteSortFields.getSortFieldFloat(packet, sortFieldCol));
            sortedItems.add(item);
        }
        // SortItem acts as the Comparator, and the direction flag set on it decides the sort
        // order.
        item.setAscending(ascending);
        Collections.sort(sortedItems, item);

        // Copies the original record index from each sorted item, so ret[0] is the packet position
        // of the first row in the chosen order.
        int[] ret = new int[sortedItems.size()];
        for (int i = 0; i < ret.length; ++i) {
            ret[i] = sortedItems.get(i).index;
        }
        return ret;
    }

    /**
     * Builds one forex row of five cells: base currency name, base currency, price, a nested cell
     * holding the local currency name and value, and the date.
     */
    public static ColumnDef[] buildForexFields(InfoForexQuery forex) {
        ArrayList<ColumnDef> allFields = new ArrayList<ColumnDef>();
        allFields.add(createSizedTextField(forex.getBaseCurrencyName(), smallerFontSize));
        allFields.add(createSizedTextField(forex.getBaseCurrency(), smallerFontSize));
        allFields.add(createSizedTextField(forex.getNewPrice(), smallerFontSize));
        // The local currency cell has no text of its own; its two children carry the name and the
        // value.
        ColumnDef localCurrency = new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()));
        ColumnDef[] localCurrencyChildren = new ColumnDef[2];
        localCurrencyChildren[0] = createSizedTextField(forex.getLocalCurrencyName(), smallerFontSize);
        localCurrencyChildren[1] = createSizedTextField(forex.getLocalCurrency(), smallerFontSize);
        localCurrency.setChildren(localCurrencyChildren);
        allFields.add(localCurrency);
        allFields.add(createSizedTextField(forex.getOccurDate(), smallerFontSize));

        // The two leading identity cells are left-aligned. The alignment loop below applies
        // right-centre to children when a cell has them, because the nested cell's own gravity is
        // not what shows its texts.
        for (int i = 0; i < 2; ++i) {
            allFields.get(i).setGravity(Gravity.LEFT);
        }
        for (int i = 2; i < allFields.size(); ++i) {
            ColumnDef field = allFields.get(i);
            ColumnDef[] children = field.getChildren();
            if (children != null) {
                for (ColumnDef child : children) {
                    child.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            }
            else {
                field.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
        return allFields.toArray(new ColumnDef[0]);
    }

    /**
     * Builds one global index row of sixteen cells from the query's strings. Only the colours use
     * the parsed numbers; the texts are shown exactly as received.
     */
    public static ColumnDef[] buildGlobalIndexFields(InfoGlobalStockIndexQuery globalIndex) {
        ArrayList<ColumnDef> allFields = new ArrayList<ColumnDef>();
        int yellow = TradeColors.getColorById(R.color.yellow);
        float close = 0;
        float high = 0;
        float low = 0;
        int color = Color.WHITE;
        // Parsing stops at the first value that cannot be read, so later numbers keep 0 and the
        // colour stays white. For example, an unreadable close leaves high and low at 0, and the
        // growth colour is never computed.
        try {
            close = Float.valueOf(globalIndex.getEnClose());
            high = Float.valueOf(globalIndex.getEnMax());
            low = Float.valueOf(globalIndex.getEnMin());
            float growth = Float.valueOf(globalIndex.getEnPriceGrowth());
            color = TradeColors.getPriceColor(growth, 0);
        }
        catch (Exception e) {
            // 数据无法解析时保留默认值
        }
        // Close, change and growth share the growth-based colour, while base, balance, market
        // value and weighted average are always yellow.
        allFields.add(createSizedTextField(globalIndex.getSimpleName(), smallerFontSize));
        allFields.add(createSizedTextField(globalIndex.getCode(), smallerFontSize));
        allFields.add(createColoredTextField(globalIndex.getEnClose(), smallerFontSize, color));
        allFields.add(createColoredTextField(globalIndex.getEnPriceUp(), smallerFontSize, color));
        allFields.add(createColoredTextField(globalIndex.getEnPriceGrowth() + "%", smallerFontSize, color));
        allFields.add(createColoredTextField(globalIndex.getEnIndexbase(), smallerFontSize, yellow));
        allFields.add(createSizedTextField(globalIndex.getIndexbaseDate(), smallerFontSize));
        allFields.add(createColoredTextField(globalIndex.getEnBalance(), smallerFontSize, yellow));
        allFields.add(createSizedTextField(globalIndex.getEnOpen(), smallerFontSize));
        // High and low are coloured against the close; if close was not parsed, both are compared
        // with 0.
        allFields.add(createColoredTextField(globalIndex.getEnMax(), smallerFontSize, TradeColors.getPriceColor(high, close)));
        allFields.add(createColoredTextField(globalIndex.getEnMin(), smallerFontSize, TradeColors.getPriceColor(low, close)));
        allFields.add(createColoredTextField(globalIndex.getEnMarketValue(), smallerFontSize, yellow));
        allFields.add(createColoredTextField(globalIndex.getEnWeightedAverage(), smallerFontSize, yellow));
        allFields.add(createSizedTextField(globalIndex.getEndDate(), smallerFontSize));
        allFields.add(createSizedTextField(globalIndex.getSimplePinyin(), smallerFontSize));
        allFields.add(createSizedTextField(globalIndex.getRegion(), smallerFontSize));

        // Only name and code are left-aligned; all later cells are right-aligned and vertically
        // centred.
        for (int i = 0; i < 2; ++i) {
            allFields.get(i).setGravity(Gravity.LEFT);
        }
        for (int i = 2; i < allFields.size(); ++i) {
            ColumnDef field = allFields.get(i);
            field.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        return allFields.toArray(new ColumnDef[0]);
    }

    /**
     * 根据给定的列的定义,创建列对象,用于UI显示
     *
     * @param packet 待显示的数据
     * @param cols   需要的列字段
     */
    public static ColumnDef[] buildSortFields(QuoteMacsSortPacket packet, byte[] cols) {
        // A missing packet or column list returns null rather than an empty array, so callers must
        // check for null.
        if (packet == null || cols == null)
            return null;
        ArrayList<ColumnDef> allFields = new ArrayList<ColumnDef>();
        // Values read once from the packet's current record and shared by every column case below;
        // a field that is missing keeps its default.
        float current = 0;
        float old = 0;
        // 报价市场或特殊代码时用来代替old的参考价
        float offerMarketOld = 0;
        float max = 0;
        float min = 0;
        float dealAmount = 0;
        int perHand = 1;
        String perHandStr = null;
        double totalAmountOfMoney = 0;
        CodeInfo codeInfo = ((QuoteMacsSortPacket)packet).getCodeInfo();
        // Every read sits in one try block, so the first unparsable field stops all reads after
        // it. Later values keep their defaults and priceUnit keeps its previous value, while
        // decimalFormat has already been set.
        try {
            // Set first so that every column formatted afterwards, including the nested build done
            // by createPairField, uses this packet's format.
            decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
            String str = packet.getSortFieldDataToStr((byte) 49);
            if (str != null) {
                current = Float.valueOf(str);
            }
            str = packet.getSortFieldDataToStr((byte) 2);
            if (str != null) {
                old = Float.valueOf(str);
            }
            str = packet.getSortFieldDataToStr((byte) 77);
            if (str != null) {
                offerMarketOld = Float.valueOf(str);
            }
            if (packet.getSortFieldDataToStr((byte) 47) != null) {
                max = Float.valueOf(packet.getSortFieldDataToStr((byte) 47));
            }
            if (packet.getSortFieldDataToStr((byte) 48) != null) {
                min = Float.valueOf(packet.getSortFieldDataToStr((byte) 48));
            }
            String dealAmountStr = packet.getSortFieldDataToStr((byte) 50);
            try {
                Float.valueOf(packet.getSortFieldDataToStr((byte) 46));
            }
            catch (Exception ex) {
            }

            // Per-hand size only applies outside market 8192. A missing or non-positive value
            // gives 1, and kind 0 multiplies it by 100; for example field 72 holding 100 gives a
            // divisor of 10000.
            if (codeInfo.getMarket() != 8192) {
                perHandStr = packet.getSortFieldDataToStr((byte) 72);
                if (perHandStr != null) {
                    perHand = Integer.valueOf(perHandStr);
                    if (perHand <= 0) {
                        perHand = 1;
                    }
                    if (codeInfo.getKind() == 0) {
                        perHand = perHand * 100;
                    }
                }
            }

            // The same kind 0, non-8192 condition multiplies the deal amount by 100, so column 6
            // shows dealAmount / perHand in hands: 5000 becomes 500000, and with a perHand of
            // 10000 the column shows 50.
            if (dealAmountStr != null) {
                dealAmount = Float.valueOf(nullToZero(packet.getSortFieldDataToStr((byte) 50)));
                if (codeInfo.getKind() == 0) {
                    if (codeInfo.getMarket() != 8192) {
                        dealAmount *= 100;
                    }
                }
            }
            if (packet.getSortFieldDataToStr((byte) 51) != null) {
                totalAmountOfMoney = Double.valueOf(nullToZero(packet.getSortFieldDataToStr((byte) 51)));
            }
            // For offer markets and special code types, field 77 replaces field 2 as the reference
            // price that all change and colour computations use.
            if (CommonUtils.isOfferMarket(codeInfo) | CommonUtils.isSpecialCodeType(codeInfo)) {
                old = offerMarketOld;
            }
            // When the security type is known, its price unit replaces the one set by
            // fillSortFields.
            SimpleSecuType st = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());
            if (st != null) {
                priceUnit = st.priceUnit;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // 未匹配的列沿用上一列的字段对象
        ColumnDef field = null;
        // One cell is produced per entry in cols, in the same order, so the result array lines up
        // with the caller's column list.
        for (int i = 0; i < cols.length; ++i) {
            switch (cols[i]) {
                case -1:
                    field = new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()), ""); // 可用于填空占位
                    break;
                case 0:
                    // Column 0 shows sort field 1 in the large font and column 1 shows the code;
                    // these two are the only columns that keep left alignment at the end of the
                    // loop.
                    field = createSortField(packet, (byte) 1, largeFontSize);
                    field.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    field = createSizedTextField(packet.getCodeInfo().getCode(), smallerFontSize);
                    field.setGravity(Gravity.LEFT);
                    break;
                case 2:
                    // Price cells are coloured by comparing the raw stored values and are divided
                    // by priceUnit afterwards, so the colour does not depend on the scaling.
                    field = createSortFieldWithColor(packet, (byte) 49, smallerFontSize, TradeColors.getPriceColor(current, old));
                    scaleValue(field, priceUnit);
                    break;
                case 3:
                    // The difference is formatted first and then divided by priceUnit; for example
                    // 10500 against 10000 gives 500, which a unit of 1000 turns into 0.5. Zero on
                    // either side shows "--".
                    field = createColoredTextField(formatDifference(current, old), smallerFontSize, TradeColors.getPriceColor(current, old));
                    scaleValue(field, priceUnit);
                    break;
                case 4:
                    // Percentage change needs no unit scaling, because the unit cancels in the
                    // ratio.
                    field = createColoredTextField(formatChangePercent(current, old), smallerFontSize, TradeColors.getPriceColor(current, old));
                    break;
                case 5:
                    field = createSortField(packet, (byte) 2, smallerFontSize);
                    scaleValue(field, priceUnit);
                    break;
                case 6:
                    // Below 10000 the hand count is shown with 0 digits, otherwise with 2. The
                    // threshold checks dealAmount after the ×100 step, before dividing by perHand.
                    if (dealAmount < 10000) {
                        field = createColoredTextField(CommonUtils.formatNumberDigits(
                                "" + new BigDecimal(dealAmount / perHand), 0),
                                smallerFontSize,
                                yellowColor);
                    } else {
                        field = createColoredTextField(CommonUtils.formatNumberDigits("" + new BigDecimal(dealAmount / perHand), 2),
                                smallerFontSize,
                                yellowColor);
                    }
                    break;
                case 7:
                    // Turnover is formatted and then multiplied by 100 for special code types
                    // through formatScaled, so the text must be numeric.
                    field = createColoredTextField(decimalFormat.format(totalAmountOfMoney), smallerFontSize, yellowColor);
                    formatScaled(field, getPriceScale(((QuoteMacsSortPacket)packet).getCodeInfo()));
                    break;
                case 8:
                case 22:
                    // High and low are coloured against the reference price and then divided by
                    // priceUnit like the other prices.
                    field = createColoredTextField(String.valueOf(max), smallerFontSize, TradeColors.getPriceColor(max, old));
                    scaleValue(field, priceUnit);
                    break;
                case 9:
                case 23:
                    field = createColoredTextField(String.valueOf(min), smallerFontSize, TradeColors.getPriceColor(min, old));
                    scaleValue(field, priceUnit);
                    break;
                case 10:
                    // A zero current price shows "--"; the break inside the if leaves the switch,
                    // so the calculation below is skipped.
                    if (CommonUtils.isZeroFloat(current)) {
                        field = createTextField("--");
                        break;
                    }
                    float huanshoulv = StockRatioUtil.calcRisePercent(old, max, min);
                    field = createColoredTextField(CommonUtils.getDecimalFormat().format(huanshoulv) + "%",
                            smallerFontSize, yellowColor);
                    break;
                case 11:
                    field = createBlankField();
                    break;
                case 12:
                    String liachiangbi;
                    // Kind 2 takes its base value from sort field 12, and other kinds take it from
                    // field 14, with "0" when missing. The base is multiplied by 10000 before
                    // being compared with the deal amount. The NameCount supplies the text as name
                    // and the colour as count.
                    if (codeInfo.getKind() == 2) {
                        liachiangbi = packet.getSortFieldDataToStr((byte) 12);
                        liachiangbi = liachiangbi != null ? liachiangbi : "0";
                    } else {
                        liachiangbi = packet.getSortFieldDataToStr((byte) 14);
                        liachiangbi = liachiangbi != null ? liachiangbi : "0";
                    }
                    NameCount chiCangBi = StockRatioUtil.buildRatioItem(dealAmount, Float.valueOf(liachiangbi) * 10000);
                    field = createColoredTextField(chiCangBi.name, smallerFontSize, chiCangBi.count);
                    break;
                case 13:
                    // Missing fields 3 and 93 count as 0. The kind 0 flag is passed through so
                    // StockRatioUtil can treat that kind differently.
                    String jiefenStr = packet.getSortFieldDataToStr((byte) 3);
                    int volume2 = jiefenStr != null ? Integer.valueOf(jiefenStr) : 0;
                    String yishuStr = packet.getSortFieldDataToStr((byte) 93);
                    int ccl2 = yishuStr != null ? Integer.valueOf(yishuStr) : 0;
                    NameCount liangbi = StockRatioUtil.buildTurnoverItem(volume2, dealAmount, ccl2, codeInfo.getKind() == 0);
                    field = createColoredTextField(liangbi.name, smallerFontSize, liangbi.count);
                    break;
                case 14:
                    // Field 72 is written together with the ten count fields in fillSortFields, so
                    // its presence is what allows all ten fields to be parsed. The five buy counts
                    // are summed against the five sell counts.
                    if (packet.getSortFieldDataToStr((byte) 72) == null) {
                        field = createBlankField();
                    } else {
                        NameCount buyCountToSellCountRatio = StockRatioUtil.buildDiffRatioItem(
                                (Integer.parseInt(packet.getSortFieldDataToStr((byte) 53)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 55)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 57)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 59)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 61))),
                                (Integer.parseInt(packet.getSortFieldDataToStr((byte) 63)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 65)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 67)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 69)) +
                                        Integer.parseInt(packet.getSortFieldDataToStr((byte) 71)))
                        );
                        field = createColoredTextField(buyCountToSellCountRatio.name, smallerFontSize, buyCountToSellCountRatio.count);
                    }
                    break;
                case 15:
                    // Fields 40 and 7 must both be present and numeric. The current price is
                    // divided by priceUnit here before it is passed in.
                    float stockRatioMin = Float.parseFloat(packet.getSortFieldDataToStr((byte) 40));
                    float stockRatioMax = Float.parseFloat(packet.getSortFieldDataToStr((byte) 7));
                    NameCount amplitude = StockRatioUtil.buildAmplitudeItem(codeInfo, stockRatioMin, stockRatioMax, max, old, current / priceUnit);
                    field = createColoredTextField(amplitude.name, smallerFontSize, amplitude.count);
                    break;
                case 16:
                    String shyingli = packet.getSortFieldDataToStr((byte) 41);
                    float shouyinglv = Float.parseFloat(shyingli);
                    int sq = TradeColors.getPriceColor(max, old);
                    // The value is shown only outside the three market/kind groups checked here
                    // and when field 41 is non-zero. It is current / value / priceUnit; for
                    // example 10500 / 20 / 1000 gives 0.525 in the code's format. Its colour
                    // compares the high with the reference price.
                    if (!isMarket4096(codeInfo) && !isMarket16384(codeInfo) && !isIndexCode(codeInfo)
                            && shouyinglv != 0) {
                        field = createColoredTextField(QuoteSimpleInitPacket.getDecimalFormat(
                                ((QuoteMacsSortPacket)packet).getCodeInfo()).format(current / shouyinglv / priceUnit),
                                smallerFontSize, sq);
                    } else {
                        field = createBlankField();
                    }
                    break;
                case 17:
                    // Shows field 98 minus field 84 as whole numbers; for example 1200 against
                    // 1000 shows 200 through formatNumberDigits with 2 digits.
                    String chiCangliang = packet.getSortFieldDataToStr((byte) 98);
                    String pre_ccl = packet.getSortFieldDataToStr((byte) 84);
                    field = createColoredTextField(CommonUtils.formatNumberDigits(
                            String.valueOf(Integer.parseInt(chiCangliang) - Integer.parseInt(pre_ccl)), 2),
                            smallerFontSize, yellowColor);
                    break;
                case 18:
                    field = createSortFieldWithColor(packet, (byte) 99, smallerFontSize, yellowColor);
                    break;
                case 19:
                    field = createSortFieldWithColor(packet, (byte) 98, smallerFontSize, yellowColor);
                    break;
                case 20:
                    field = createSortFieldWithColor(packet, (byte) 78, smallerFontSize, yellowColor);
                    scaleValue(field, priceUnit);
                    break;
                case 21:
                    // Field 46 must be numeric here, because it is parsed outside the earlier try
                    // block.
                    float cur = Float.valueOf(packet.getSortFieldDataToStr((byte) 46));
                    int color = TradeColors.getPriceColor(cur, old);
                    field = createSortFieldWithColor(packet, (byte) 46, smallerFontSize, color);
                    scaleValue(field, priceUnit);
                    break;
                case 24:
                    field = createSortField(packet, (byte) 77, smallerFontSize);
                    scaleValue(field, priceUnit);
                    break;
                case 34:
                    field = createSortFieldWithColor(packet, (byte) 101, smallerFontSize, yellowColor);
                    formatScaled(field, getPriceScale(((QuoteMacsSortPacket)packet).getCodeInfo()));
                    break;
                case 35:
                    field = createSortFieldWithColor(packet, (byte) 100, smallerFontSize, yellowColor);
                    formatScaled(field, getPriceScale(((QuoteMacsSortPacket)packet).getCodeInfo()));
                    break;
                case 36:
                    field = createSortField(packet, (byte) 14, smallerFontSize);

                    formatScaled(field, getPriceScale(((QuoteMacsSortPacket)packet).getCodeInfo()));
                    field.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;
                case 37:
                    field = createSortFieldWithColor(packet, (byte) 99, smallerFontSize, yellowColor);
                    formatScaled(field, getPriceScale(((QuoteMacsSortPacket)packet).getCodeInfo()));
                    break;
                case 40:
                    field = createBlankField();
                    break;
                case 41:
                    field = createBlankField();
                    break;
                case 42:
                    field = createBlankField();
                    break;
                case 43:
                    field = createBlankField();
                    break;
                case 44:
                    field = createSortFieldWithColor(packet, (byte) 94, smallerFontSize, redColor);
                    break;
                case 45:
                    field = createSortFieldWithColor(packet, (byte) 95, smallerFontSize, greenColor);
                    break;
                case 46:
                    // The colour follows the sign of field 112. The text is multiplied by 100 and
                    // given a "%", so 0.0123 becomes "1.23%"; a missing field leaves the title
                    // null and skips the formatting.
                    field = createColoredSortField(packet, (byte) 112, smallerFontSize);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    if (field.getTitle() != null) {
                        field.setTitle(df.format(Float.parseFloat(field.getTitle()) * 100) + "%");
                    }
                    break;
                case 47:
                    field = createSortField(packet, (byte) 113, largeFontSize);
                    field.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;
                case 48:
                    field = createSortField(packet, (byte) 114, smallerFontSize);
                    field.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;
                case 49:
                    field = createSortFieldWithColor(packet, (byte) 110, smallerFontSize, redColor);
                    String zdf = field.getTitle();
                    df = new DecimalFormat("#0.00");
                    // Fields 110 and 111 are whole numbers in tenths of a percent: 125 becomes
                    // "12.50%". Both must be present, because Long.parseLong is applied directly.
                    field.setTitle(df.format(Long.parseLong(zdf) / 10.0f) + "%");
                    break;
                case 50:
                    field = createSortFieldWithColor(packet, (byte) 111, smallerFontSize, greenColor);
                    String zdf2 = field.getTitle();
                    df = new DecimalFormat("#0.00");
                    field.setTitle(df.format(Long.parseLong(zdf2) / 10.0f) + "%");
                    break;
                case 51:
                    // Field 108 holds a CodeInfo object rather than text, so its code is shown.
                    field = createCodeField(packet, (byte) 108, smallerFontSize);
                    break;
                case 52:
                    field = createSortField(packet, (byte) 116, smallerFontSize);
                    break;
                case 53:
                    // Column 53 nests column 52 in the large font and column 51 in the small font
                    // by calling buildSortFields again for the same packet and record.
                    field = createPairField(packet, (byte) 52
                            , (byte) 51, largeFontSize, smallerFontSize);
                    break;
                case 57:
                    field = createSortField(packet, (byte) 8, smallerFontSize);
                    formatScaled(field, getPriceScale(((QuoteMacsSortPacket)packet).getCodeInfo()));
                    field.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;

            }

            // Only when no earlier column has produced a cell does an unmatched column fall back
            // to a "--" blank.
            if (field == null) {
                field = createBlankField();
            }
            if (field != null) {
                // Columns 0 and 1 keep left alignment; every other column ends right-aligned and
                // vertically centred.
                if (cols[i] != 1 && cols[i] != 0) {
                    field.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                allFields.add(field);
            }
        }
        return allFields.toArray(new ColumnDef[0]);
    }

    /**
     * True only for market 4096 with kind 0; column 16 leaves these blank.
     */
    private static boolean isMarket4096(CodeInfo ci) {
        return 4096 == ci.getMarket() && 0 == ci.getKind();
    }

    /**
     * The placeholder cell used for missing or non-applicable values: white "--" in the smaller
     * font.
     */
    private static ColumnDef createBlankField() {
        return createColoredTextField("--", smallerFontSize, TradeColors.getColorById(R.color.COLOR_WHITE));
    }

    /**
     * The field at index must hold a CodeInfo; the cell shows that code.
     */
    protected static ColumnDef createCodeField(QuoteMacsSortPacket packet, byte index, float fontSize) {
        return new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()), ((CodeInfo)packet.getSortFieldData(index)).getCode(), fontSize);
    }

    /**
     * True for market 16384 with kind 1 or 4; also excluded from column 16.
     */
    private static boolean isMarket16384(CodeInfo ci) {
        return (16384 == ci.getMarket()) && (1 == ci.getKind() || 4 == ci.getKind());
    }

    /**
     * A missing value counts as 0 for the colour: white for zero, red for positive, green for
     * negative. The cell text itself still comes from the packet and may be null.
     */
    protected static ColumnDef createColoredSortField(QuoteMacsSortPacket packet, byte index, float fontSize) {
        String sIndex = packet.getSortFieldDataToStr(index);
        Float data = Float.parseFloat(sIndex == null ? "0" : sIndex);
        int zero = TradeColors.getColorById(R.color.COLOR_WHITE);
        int color = CommonUtils.isZeroFloat(data) ? zero : data > 0 ? redColor : greenColor;
        return new ColumnDef(new QuoteTableAdapter(WinnerApplication.getInstance()), packet.getSortFieldDataToStr(index), fontSize, color);
    }

    /**
     * Special code types scale by 100 and all others by 1; formatScaled multiplies by this value.
     */
    private static int getPriceScale(CodeInfo ci) {
        return CommonUtils.isSpecialCodeType(ci) ? 100 : 1;
    }

    /**
     * Shows "--" when either price is zero; otherwise the raw difference is formatted, and the
     * callers divide it by priceUnit.
     */
    private static String formatDifference(float current, float old) {
        if (CommonUtils.isZeroFloat(old) || CommonUtils.isZeroFloat(current)) {
            return "--";
        }
        return decimalFormat.format(current - old);
    }

    /**
     * Missing numeric fields parse as zero.
     */
    private static String nullToZero(String str) {
        return str == null ? "0.0" : str;
    }

    /**
     * Multiplies the numeric title by the scale, formats it with decimalFormat, then applies
     * formatNumberDigits with 2 digits; the title must be parseable, unlike scaleValue, which
     * skips placeholders.
     */
    private static void formatScaled(ColumnDef field, int scale) {
        field.setTitle(CommonUtils.formatNumberDigits(decimalFormat.format(Float.valueOf(field.getTitle()) * scale), 2));
    }
}
