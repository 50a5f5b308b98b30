/*
 * Holds the third-market entrust flow shared by the buy and sell panels. preShow attaches
 * letter-rejecting watchers, labels the submit button, sets the direction and queries the money
 * type; subclasses then set entrustProp and orderType after calling it. isInputReady queries the
 * affordable amount in buy mode and the sellable amount otherwise, and onEntrustReady sends the
 * entrust. Replies return through onNetworkEvent, dispatched by function id.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.order2.StockEntrustWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * Base for third-market entrust panels (purchase or sale). Child classes
 * decide the title button text, the entrustProp value and whether they work
 * in buy or sell mode.
 */
public abstract class EntrustPanelBase extends StockEntrustWidget
        implements Event4099Callback {
    /**
     * Entrust property sent with the entrust and both amount queries; this class never assigns it,
     * so each subclass sets it in preShow.
     */
    protected String entrustProp;
    /**
     * Direction for the entrust: "1" in buy mode, "2" otherwise, set in preShow.
     */
    protected String entrustBs;
    /**
     * Only used to label the direction in the confirmation text; it must be set first, because
     * getOrderTypeLabel throws on null.
     */
    protected OrderType orderType;

    public EntrustPanelBase(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    /**
     * Fills amount and price from the first row of the quote.
     * 
     * @param data
     */
    private void fillFromQuote(ThirdMarketNewQuoteQuery data) {
        // A null or empty reply changes nothing; otherwise only the first row is read.
        if (null != data && 0 < data.getRowCount()) {
            data.beforeFirst();
            data.nextRow();
            String entrustAmount = data.getEntrustAmount();
            // A blank amount clears the field rather than leaving an old value; the price below
            // follows the same rule, trimming first.
            if (CommonUtils.isNotBlank(entrustAmount))
                amountEdit.setText(entrustAmount);
            else
                amountEdit.setText("");
            String entrustPrice = data.getEntrustPrice();
            if (null != entrustPrice && 0 < entrustPrice.trim().length()) {
                priceEdit.setText(entrustPrice);
            } else
                priceEdit.setText("");

            // The price is read back from the field, so any non-blank price runs isInputReady,
            // which sends the amount query for the current mode.
            String cv = priceEdit.getText().toString();
            if (CommonUtils.isNotBlank(cv)) {
                isInputReady();
            }
        }
    }

    /**
     * Queries the money type.
     */
    protected void isCodeValid() {
        // The reply goes to this panel's handler; preShow and applyStockInfo both call this.
        TradeRequests.queryMoneyType(0, this.handler);
    }

    /**
     * Gets the text to be displayed in the title button.
     * 
     * @return
     */
    protected abstract String getPriceValue();

    @Override
    protected void onEntrustReady() {
        // Built from the current fields. Exchange type 9 and market flag 1 are fixed, while
        // property and direction come from the values preShow set.
        ThirdMarketEntrustPacket request = new ThirdMarketEntrustPacket();
        request.setExchangeType("9");
        request.setStockCode(getCodeText());
        request.setEntrustAmount(this.getAmountText());
        request.setEntrustPrice(getPriceText());
        request.setEntrustProp(this.entrustProp);
        request.setEntrustBs(this.entrustBs);
        request.setMarketFlag("1");
        request.setStockAccount(getStockAccount());
        TradeRequests.sendPacket(request, this.handler);
    }

    /**
     * Builds the confirmation text of this entrust.
     */
    @Override
    protected String buildConfirmMessage() {
        // Lists account, code, price, amount and direction label, then a blank line and the
        // closing question; for example, order type OS shows 定价卖出.
        String s = "股东代码：" + getStockAccount() + "\n证券代码："
                + getCodeText() + "\n委托价格：" + getPriceText() + "\n委托数量：" + getAmountText()
                + "\n买卖方向：" + getOrderTypeLabel(orderType);
        s += "\n"
                + "\n" + "确定要发出该委托吗?";
        return s;
    }

    @Override
    protected boolean isInputReady() {
        // Buy mode needs the parent's checks to pass before querying the affordable amount; sell
        // mode only needs a non-blank code before querying the sellable amount.
        if (this.isBuyMode()) {
            if (!super.isInputReady())
                return false;
            sendBuyOrder(getStockAccount());
        } else {
            String stockCode = getCodeText();
            if (null == stockCode || stockCode.trim().equals(""))
                return false;
            sendSellOrder(getStockAccount());
        }

        // True means the checks passed; in buy mode an empty price field still sends nothing.
        return true;
    }

    /**
     * This function returns a text description of the OrderType.
     * 
     * @param type
     * @return
     */
    protected String getOrderTypeLabel(OrderType type) {
        String orderTypeStr = "";
        // A null type throws; constants with no case here, such as HC or IC, give an empty string.
        if (type.equals(OrderType.HB))
            orderTypeStr = "意向买入";
        else if (type.equals(OrderType.HS))
            orderTypeStr = "意向卖出";
        else if (type.equals(OrderType.OB))
            orderTypeStr = "定价买入";
        else if (type.equals(OrderType.OS))
            orderTypeStr = "定价卖出";
        else if (type.equals(OrderType.EB))
            orderTypeStr = "协议互报成交买入";
        else if (type.equals(OrderType.ES))
            orderTypeStr = "协议互报成交卖出";
        else if (type.equals(OrderType.IB))
            orderTypeStr = "协议定价成交买入";
        else if (type.equals(OrderType.IS))
            orderTypeStr = "协议定价成交卖出";
        else if (type.equals(OrderType.LB))
            orderTypeStr = "限价买入";
        else if (type.equals(OrderType.LS))
            orderTypeStr = "限价卖出";

        return orderTypeStr;
    }

    @Override
    protected void applyStockInfo(StockInfo info) {
        super.applyStockInfo(info);
        // Set after the parent applies the stock info, so exchange type 9 replaces whatever it
        // chose; the money type is then queried again.
        exchangeType = "9";
        this.isCodeValid();
    }

    /**
     * Hook for a row chosen from a third-market query; onEvent calls it with the row index already
     * set. Empty here.
     */
    protected void onTablePacket(TablePacket data) {
    }

    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        super.onNetworkEvent(event);
        // The parent sees every event first; this method then acts only on replies with a body.
        int functionId = event.getFunctionId();
        byte[] bytes = event.getMessageBody();
        if (null == bytes)
            return;

        // 393: quote reply, used to fill amount and price.
        if (393 == functionId) {
            ThirdMarketNewQuoteQuery data = new ThirdMarketNewQuoteQuery(bytes);
            this.fillFromQuote(data);
        } else if (405 == functionId) {
            TradeQuery data = new TradeQuery(bytes);
            // 405: no answer object or no rows shows a toast and --; otherwise the first row's
            // enable_balance becomes the available funds.
            if (null == data.getAnsDataObj() || data.getRowCount() == 0) {
                Toast.makeText(context, "无资金信息", Toast.LENGTH_SHORT).show();
                this.availableValue.setText("--");
            } else {
                if (data.getRowCount() > 0) {

                    data.setIndex(0);
                    availableValue.setText(data
                            .getInfoByParam("enable_balance"));
                } else
                    this.availableValue.setText("--");
            }
        } else if (332 == functionId) {
            String tips = "";
            // 332: a reply with at least one row shows its entrust number in a dialog whose button
            // resets the panel; an empty reply shows nothing.
            ThirdMarketEntrustPacket pct = new ThirdMarketEntrustPacket(bytes);
            if (null != pct && pct.getRowCount() > 0) {
                tips = "委托成功." + "\n委托编号：" + pct.getEntrustNo();
                new AlertDialog.Builder(context)
                        .setTitle(R.string.trade_dialog_title)
                        .setNegativeButton("确定",
                                new ResetDialogListener(this))
                        .setIcon(android.R.drawable.ic_menu_agenda)
                        .setMessage(tips)
                        .show();
            }
        } else if (300 == functionId) {
            // 300: parsed as the sellable packet that sendSellOrder sends; shows the first row's
            // enable amount, or -- when empty.
            SellablePacket pct = new SellablePacket(bytes);
            if (pct.getRowCount() > 0) {
                this.sellBuyValue.setText(pct.getEnableAmount());
            } else
                this.sellBuyValue.setText("--");
        } else if (301 == functionId) {
            // 301: parsed as the price packet that sendBuyOrder sends, and written into the same
            // sellBuyValue field.
            EntrustPricePacket pct = new EntrustPricePacket(bytes);
            if (pct.getRowCount() > 0) {
                this.sellBuyValue.setText(pct.getEnableAmount());
            } else
                this.sellBuyValue.setText("--");
        }
    }

    @Override
    public void onEvent(MessageHolder mh) {
        // Quote-row messages carry a table packet in obj and a row index in arg1; -1 means nothing
        // was picked and is ignored. Other messages go to the parent.
        if (mh.message.what == ThirdMarketQuery.messageWhat) {
            int idx = mh.message.arg1;
            if (-1 != idx) {
                TablePacket data = (TablePacket) mh.message.obj;
                // The shared packet is moved to the chosen row before the hook reads it.
                data.setIndex(idx);
                onTablePacket(data);
            }
        } else
            super.onEvent(mh);
    }

    /**
     * Queries the amount that can be bought at the entered price.
     * 
     * @param holderAccount 股东账户
     */
    protected void sendBuyOrder(String holderAccount) {
        String price = this.priceEdit.getText().toString();
        // Nothing is sent while the price field is empty.
        if (null != price && 0 != price.length()) {
            EntrustPricePacket packet = new EntrustPricePacket();
            packet.setStockAccount(holderAccount);
            packet.setExchangeType(exchangeType);
            packet.setStockCode(getCodeText());
            packet.setEntrustPrice(getPriceText());
            packet.setEntrustProp(entrustProp);
            // Direction is fixed at 1 here, independent of entrustBs.
            packet.setEntrustBs("1");
            TradeRequests.sendPacket((TablePacket) packet, (Handler) this.handler);
        }
    }

    /**
     * Queries the sellable amount.
     * 
     * @param holderAccount 股东账户
     */
    protected void sendSellOrder(String holderAccount) {
        // Carries no price, unlike the buy query.
        SellablePacket packet = new SellablePacket();
        packet.setStockAccount(holderAccount);
        packet.setExchangeType(exchangeType);
        packet.setStockCode(getCodeText());
        packet.setEtstProp(entrustProp);
        // Direction is fixed at 2.
        packet.setEtstBs("2");
        TradeRequests.sendPacket(packet, handler);
    }

    @Override
    protected void preShow() {
        super.preShow();

        priceEdit.addTextChangedListener(new PriceInputWatcher(this));
        amountEdit.addTextChangedListener(new AmountInputWatcher(this));

        okButton.setText(getPriceValue());
        // Sell mode swaps in the sale button background; buy mode keeps the default.
        if (!isBuyMode())
            okButton.setBackgroundResource(R.drawable.trade_sale_btn_selector);

        entrustPropRow.setVisibility(View.GONE);

        availableRow.setVisibility(View.VISIBLE);
        availableLabel.setText("可用资金");

        // set entrustBs
        if (isBuyMode()) {
            entrustBs = "1";
        } else
            entrustBs = "2";

        this.isCodeValid();
        exchangeType = "9";
    }

    /**
     * Clears only the available-funds value; subclasses extend it, and ResetDialogListener calls
     * it after a successful entrust.
     */
    protected void initData() {
        this.availableValue.setText("");
    }

    @Override
    protected void onRefresh() {
        // Drops the current quote item and clears the name, price, amounts and funds. It then
        // requests stock data with argument 4 for the code still in the code field.
        stockInfo = new QuoteItem();
        codeNameLabel.setText("");
        priceEdit.setText("");
        sellBuyValue.setText("");
        availableValue.setText("");
        amountEdit.setText("");

        TradeRequests.queryStockEx(this.handler, 4, getCodeText());
    }
}
