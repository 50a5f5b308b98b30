/*
 * Drives the buy form for these products. On construction it requests the product code list and
 * the available funds; it fills the product spinner and rate fields from the code answer and keeps
 * those fields in step when the spinner or a table row is picked. Submitting goes through dismiss,
 * which only asks for the account's agreement status. When that answer's status is 0 or 2,
 * submitBuy matches the entered component code to a code row and sends the buy packet. A
 * successful buy resets the form and re-requests funds and codes.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgBuy;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class BjhgBuyPresenter extends TradeEntrustHolder implements TradeResultView {

    /**
     * Parsed answer of the plain code query; null until that answer arrives, and the other methods
     * check it for null before use. Its row index is shared state: submitBuy, the spinner handler
     * and the table-row handler each move it with setIndex, so no method can rely on where another
     * left it.
     */
    private SZBjhgCodeQuery codeQuery;
    /**
     * Parsed answer of the paged copy of the code query; the spinner handler points it at the
     * spinner position and posts it in a 4100 message.
     */
    private TradeQuery tradeQuery;
    // Event ids tell apart the two answers to the same code query.
    private int tradeQueryEventId = -1;
    /**
     * Both ids start at -1 and are replaced on every queryCodes call, so an answer to an earlier
     * pair of requests stops matching once new ids are stored.
     */
    private int codeEventId = -1;

    public BjhgBuyPresenter(TradeEntrustWidget host) {
        super(host);
        // The two requests are independent; onNetworkEvent tells their answers apart by function
        // id and event id, so they may come back in either order.
        this.queryCodes();
        // Its 405 answer fills the available_funds field.
        TradeRequests.queryBankCapital(String.valueOf(0), this.getHandler());
    }

    private void queryCodes() {
        // One packet goes out twice, once plainly and once with paging; this local is not the
        // field, which is only set when the plain answer arrives.
        SZBjhgCodeQuery codeQuery = new SZBjhgCodeQuery();
        codeEventId = TradeRequests.sendPacket(codeQuery, this.getHandler());
        tradeQueryEventId = TradeRequests.sendPacketWithPaging(codeQuery, this.getHandler(), true);
    }

    /**
     * Takes the stock code from the codeQuery row whose component code matches the code field.
     * This loop moves the row index of codeQuery.
     */
    private void submitBuy() {
        String componentCode = getTradeInfo().getFieldValue(QueryField.code);
        String stockCode = null;
        // A blank code or a code answer not yet received leaves stockCode null, which ends in the
        // failure toast below instead of an order; a code with no matching row does the same.
        if (codeQuery != null && !CommonUtils.isBlank(componentCode)) {
            for (int i = 0; i < codeQuery.getRowCount(); i++) {
                codeQuery.setIndex(i);
                if (componentCode.equals(codeQuery.getComponentCode())) {
                    stockCode = codeQuery.getInfoByParam("stock_code");
                    break;
                }
            }
        }
        if (stockCode == null) {
            CommonUtils.toastOnMainThread(getContext(), "委托失败。未找到对应产品");
            return;
        }
        // Exchange type is fixed to "2"; the component code is read again from the form, and the
        // amount field is sent as the entrust balance. The answer comes back with function id
        // 28517.
        SZBjhgBuy bjhgBuy = new SZBjhgBuy();
        bjhgBuy.setExchangeType("2");
        bjhgBuy.setStockAccount(getTradeInfo().getSelectedText(QueryField.stockaccount));
        bjhgBuy.setStockCode(stockCode);
        bjhgBuy.setComponentCode(getTradeInfo().getFieldValue(QueryField.code));
        bjhgBuy.setEntrustBalance(getTradeInfo().getFieldValue(QueryField.amount));
        TradeRequests.sendPacket(bjhgBuy, this.getHandler());
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        // Buy answer. A blank error number or "0" counts as success; then funds and codes are
        // re-requested and the form is reset, so the spinner is refilled. Any other number shows
        // the server's error info in a failure toast.
        if (28517 == event.getFunctionId()) {
            SZBjhgBuy bjhgBuy = new SZBjhgBuy(event.getMessageBody());
            String num = bjhgBuy.getErrorNum();
            if (CommonUtils.isBlank(num) || "0".equals(num)) {
                CommonUtils.toastOnMainThread(getContext(),
                        "委托成功，委托编号：" + bjhgBuy.getEntrustNo() + "。到期日期:" + bjhgBuy.getEndDate());
                TradeRequests.queryBankCapital(String.valueOf(0), this.getHandler());
                getTradeInfo().reset();
                this.queryCodes();
            } else {
                CommonUtils.toastOnMainThread(getContext(), "委托失败。" + bjhgBuy.getErrorInfo());
            }
        } else if (this.codeEventId == event.getEventId() && 28516 == event.getFunctionId()) {
            this.codeQuery = new SZBjhgCodeQuery(event.getMessageBody());
            getTradeInfo().setTextOnUi(QueryField.name, codeQuery.getComponentName());
            getTradeInfo().setTextOnUi(QueryField.entrustunit, codeQuery.getBuyUnit());
            getTradeInfo().setTextOnUi(QueryField.limitunit, codeQuery.getLowBalance());
            getTradeInfo().setTextOnUi(QueryField.date, codeQuery.getBondTerm());
            getTradeInfo().setTextOnUi(QueryField.rate, codeQuery.getExpireYearRate() + "%");
            getTradeInfo().setTextOnUi(QueryField.rate_row, codeQuery.getPreendYearRate() + "%");
            String[] names = new String[codeQuery.getRowCount()];
            for (int i = 0; i < codeQuery.getRowCount(); i++) {
                codeQuery.setIndex(i);
                names[i] = codeQuery.getComponentName();
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),
                    R.layout.spinner_item_mktbuy, names);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getTradeInfo().setAdapter(QueryField.name, arrayAdapter);
        } else if (this.tradeQueryEventId == event.getEventId() && 28516 == event.getFunctionId()) {
            this.tradeQuery = new TradeQuery(event.getMessageBody());
        } else if (405 == event.getFunctionId()) {
            BankCapitalQuery bkcapt = new BankCapitalQuery(event.getMessageBody());
            getTradeInfo().setTextOnUi(QueryField.available_funds, bkcapt.getEnableBalance());
        } else if (28524 == event.getFunctionId()) {
            SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery(event.getMessageBody());
            String status = query.getAccountStatus();
            if (!"0".equals(status) && !"2".equals(status)) {
                new AlertDialog.Builder(getContext())
                        .setTitle("未签署协议")
                        .setMessage("请先签署相关协议")
                        .setPositiveButton("确定", new BuyRedirectListener(this))
                        .create().show();

            } else {
                this.submitBuy();
            }
        }
    }

    @Override
    public void onModelResult(MessageHolder holder) {
        // Reads the keys CodeQueryHandler puts into its 4104 message. The spinner is moved to the
        // code row with the same component code, if one exists. The fields are then written from
        // the message itself, so they are filled even when no row matches or codeQuery is still
        // null.
        if (holder.getType() == 4104) {
            String equalsCode = holder.message.getData().getString("component_code");
            if (!CommonUtils.isBlank(equalsCode) && codeQuery != null) {
                for (int i = 0; i < codeQuery.getRowCount(); i++) {
                    codeQuery.setIndex(i);
                    String code = codeQuery.getComponentCode();
                    if (equalsCode.equals(code)) {
                        getTradeInfo().setSelectionOnUi(QueryField.name, i);
                        break;
                    }
                }
            }

            getTradeInfo().setTextOnUi(QueryField.code, holder.message.getData().getString("component_code"));
            getTradeInfo().setTextOnUi(QueryField.entrustunit, holder.message.getData().getString("buy_unit"));
            getTradeInfo().setTextOnUi(QueryField.limitunit, holder.message.getData().getString("low_balance"));
            getTradeInfo().setTextOnUi(QueryField.date, holder.message.getData().getString("bond_term"));
            getTradeInfo().setTextOnUi(QueryField.rate, holder.message.getData().getString("expire_year_rate") + "%");
            getTradeInfo().setTextOnUi(QueryField.rate_row, holder.message.getData().getString("preend_year_rate") + "%");
        }
    }

    @Override
    public void onModelResult(ActionType action) {
        // The spinner position is used directly as the codeQuery row, which holds because the
        // spinner was filled in row order. Example: picking the third name sets row 2, and the
        // fields show that row's code, units, term and two rates, each rate with "%" appended.
        if (ActionType.SPINNER_SELECT == action && codeQuery != null) {
            codeQuery.setIndex(Integer.parseInt(getTradeInfo().getSelectedIndex(QueryField.name)));
            getTradeInfo().setTextOnUi(QueryField.code, codeQuery.getInfoByParam("component_code"));
            getTradeInfo().setTextOnUi(QueryField.entrustunit, codeQuery.getInfoByParam("buy_unit"));
            getTradeInfo().setTextOnUi(QueryField.limitunit, codeQuery.getInfoByParam("low_balance"));
            getTradeInfo().setTextOnUi(QueryField.date, codeQuery.getInfoByParam("bond_term"));
            getTradeInfo().setTextOnUi(QueryField.rate, codeQuery.getInfoByParam("expire_year_rate") + "%");
            getTradeInfo().setTextOnUi(QueryField.rate_row, codeQuery.getInfoByParam("preend_year_rate") + "%");

            // When the paged answer has rows, the same spinner position selects its row, and the
            // packet is posted as a 4100 message with what set to that position.
            if (this.tradeQuery != null && this.tradeQuery.getAnsDataObj() != null && this.tradeQuery.getRowCount() > 0) {
                int currentPos = Integer.parseInt(getTradeInfo().getSelectedIndex(QueryField.name));
                tradeQuery.setIndex(currentPos);

                Message message = new Message();
                message.what = currentPos;
                message.obj = tradeQuery;
                MessageHolder messageHolder = new MessageHolder(4100, message);
                getTradeInfo().postMessage(messageHolder);
            }

        }

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public TradeEntrustMainView getMainView() {
        // A new entry view is built on each call.
        return new BjhgBuyEntrustView(this.getContext());
    }

    @Override
    public String getTitle() {
        return "确定委托？";
    }

    @Override
    public void dismiss() {
        // dismiss sends no buy. It queries agreement type 702 for the selected account, and the
        // 28524 answer in onNetworkEvent decides whether submitBuy runs.
        SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery();
        query.setAgreementType("702");
        query.setStockAccount(getTradeInfo().getSelectedText(QueryField.stockaccount));
        TradeRequests.sendPacket(query, this.getHandler());
    }
}
