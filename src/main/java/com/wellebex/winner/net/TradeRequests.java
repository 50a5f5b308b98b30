/*
 * Builds request packets for quote, market-info, push-message and trading services and hands each
 * one to NetworkSession together with the caller's Handler. Quote requests are wrapped in an
 * INetworkEvent, often as a QuoteComboPacket of several packed sub-packets, and subscribeQuote can
 * attach a push subscription to that event before postEvent is called. Info, macs and message
 * packets mostly go out directly through sendBizPacket. Trade TablePackets flow through
 * sendPacket, sendPacketWithPaging or sendPacketWithPagingTag, which first call fillCommonParams
 * to stamp the logged-in account's credentials and device details and, when paging, default
 * request_num and l_request_num to "1000". State is read rather than owned: the current account
 * from WinnerApplication's service manager, configuration from its data manager, and a MAC address
 * cached once at class load.
 */
package com.wellebex.winner.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.quote.util.MyStockCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundQueryAction;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSpecialBlockQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgCancelBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgContentQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgReceipt;
import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustAccountSubscribe;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchaseCancel;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundAllotPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.DerivativesContractAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionFundAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockBankAccoBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeDynSynchronizePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeLoginSmsGeneratePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeReservedEchoPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.fund.FundRiskController;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and no per-request state is kept between calls, so any screen holding a
 * Handler can call these methods directly. Each call builds a fresh packet and passes the Handler
 * on to NetworkSession. The int results are whatever NetworkSession returns, apart from the -1
 * early exits in the field-quote builders.
 */
public class TradeRequests {

    /**
     * Filled once by the static block below and stored without separators. The request builders
     * further down do not use it: each reads the MAC address from WifiManager again on every call
     * and sends it with its separators intact, or as an empty value when none is reported.
     */
    private static String cachedMacAddress;

    // MAC address without separators, read once when the class is loaded
    static {
        cachedMacAddress = "";
        // Runs while the class is being initialized, so WinnerApplication.getInstance() must
        // already return the running application before any method here is first touched. An
        // exception thrown here surfaces as an ExceptionInInitializerError at that first call and
        // leaves the class unusable for the rest of the process.
        String macAddress = ((WifiManager) WinnerApplication.getInstance()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
                .getMacAddress();
        // Dashes and colons are both stripped, so either separator style gives the same compact
        // form: aa:bb:cc:dd:ee:ff and aa-bb-cc-dd-ee-ff both become aabbccddeeff. A null address
        // is replaced by a fixed string of zeros instead.
        cachedMacAddress = macAddress != null ? macAddress.replace("-", "").replace(":", "") : "0000000000";
    }

    /**
     * Paged listing over the info channel: position and requestNum are turned into decimal
     * strings, so position 20 with requestNum 10 is sent as "20" and "10". The packet does not
     * pass through fillCommonParams, so no account or device fields are attached.
     */
    public static int queryFundCompanies(int position, int requestNum, Handler handler) {
        MacsFundCompnayQuery macsFundCompnayQuery = new MacsFundCompnayQuery();
        macsFundCompnayQuery.setPositionStr(String.valueOf(position));
        macsFundCompnayQuery.setRequestNum(String.valueOf(requestNum));
        return NetworkSession.sendBizPacket(macsFundCompnayQuery, handler);
    }

    /**
     * Sends one combo whose sub-packets are each packed before being added, in this order: K-line
     * data for codeInfo, then the real-time snapshot only when isStockIndex is true, then a field
     * query for the fixed tags 2 and 77. The type argument becomes the K-line period and begin the
     * start position, while the day count is fixed at 90. A non-null pushListener subscribes the
     * code on the same event before it is posted.
     */
    public static int requestKlineQuote(int begin, CodeInfo codeInfo, short type, NetworkListener pushListener, Handler handler, boolean isStockIndex) {
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();

        fieldPacket.addCodeInfo(codeInfo);
        fieldPacket.addField((byte) 2);
        fieldPacket.addField((byte) 77);

        fieldPacket.pack();

        QuoteRealTimePacket timePacket = new QuoteRealTimePacket();
        timePacket.setReqCodeInfo(codeInfo);
        // The real-time packet is built and packed on every call, but it reaches the combo only
        // when isStockIndex is true; otherwise it is simply dropped.
        timePacket.pack();

        QuoteKlinePacket netPacket;
        // Codes whose type CommonUtils.isSpecialMarket flags get QuoteBigKlinePacket, which the
        // assignment shows to be a QuoteKlinePacket, so the setters below apply unchanged to
        // either type.
        if (CommonUtils.isSpecialMarket(codeInfo.getCodeType())) {
            netPacket = new QuoteBigKlinePacket();
        } else {
            netPacket = new QuoteKlinePacket();
        }
        netPacket.setReqBeginPosition(begin);
        netPacket.setReqCodeInfo(codeInfo);
        netPacket.setReqDay((short) 90);
        netPacket.setReqPeriod(type);
        netPacket.pack();


        comboPacket.addReqPacket(netPacket);

        if (isStockIndex) {
            comboPacket.addReqPacket(timePacket);
        }

        comboPacket.addReqPacket(fieldPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);
        // The subscription is written onto the event before postEvent, so it travels with this
        // query instead of going out as a separate message. With a null listener the call is a
        // one-off fetch.
        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushListener);
        }
        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Parameter names do not match their targets: begin goes to setMarketType, request to
     * setBegin, blockType to setCount, sortId to the sequence id and asc to the order. Callers
     * must therefore pass the market type first, then the start, then the count. A null fields or
     * codeInfo leaves that part of the packet unset, and the event carries no quote subscription.
     */
    public static int requestMacsBlock(int begin, short request, short blockType, int sortId,
                                       byte asc, byte[] fields, CodeInfo codeInfo, Handler handler) {
        QuoteMacsBlockPacket macsBlockPacket = new QuoteMacsBlockPacket();
        macsBlockPacket.setMarketType(begin);
        macsBlockPacket.setBegin(request);
        macsBlockPacket.setCount(blockType);
        macsBlockPacket.setSequenceId(sortId);
        macsBlockPacket.setOrder(asc);
        if (fields != null) {
            macsBlockPacket.setFieldTagList(fields);
        }
        if (codeInfo != null) {
            macsBlockPacket.addRequestStock(codeInfo);
        }
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(macsBlockPacket);
        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Uses the same argument mapping as requestMacsBlock, with begin as the market type, request
     * as the start and blockType as the count. It takes a whole list of codes through
     * setStockList, and the packet is packed explicitly before it is posted.
     */
    public static int requestMacsSort(int begin, short request, short blockType, int sortId,
                                      byte asc, byte[] fields, ArrayList<CodeInfo> codeInfo, Handler handler) {
        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(begin);
        packet.setBegin(request);
        packet.setCount(blockType);
        packet.setSequenceId(sortId);
        packet.setOrder(asc);
        if (fields != null) {
            packet.setFieldTagList(fields);
        }
        if (codeInfo != null) {
            packet.setStockList(codeInfo);
        }
        packet.pack();
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Although this is a macs packet, it is sent through sendPacket. It therefore follows the
     * trade path: fillCommonParams adds session and device fields, and no paging defaults are
     * applied.
     */
    public static int queryBranch(long companyId, Handler handler) {
        MacsBranchPacket macsBranchPacket = new MacsBranchPacket();
        macsBranchPacket.setCompanyId(companyId);
        return sendPacket(macsBranchPacket, handler);
    }

    /**
     * begin becomes the position string by concatenation, so 0 is sent as "0", while request is
     * passed as a number.
     */
    public static int queryGlobalStockIndex(Handler handler, int begin, int request) {
        InfoGlobalStockIndexQuery infoGlobalStockIndexQuery = new InfoGlobalStockIndexQuery();
        infoGlobalStockIndexQuery.setPositionStr("" + begin);
        infoGlobalStockIndexQuery.setRequestNum(request);
        return NetworkSession.sendBizPacket(infoGlobalStockIndexQuery, handler);
    }

    /**
     * Forex list paged by begin and request. The four currency codes and names are copied as
     * given, nulls included, and the packet goes out directly without account fields.
     */
    public static int queryForex(Handler handler, int begin, int request, String baseCurrency, String baseCurrencyName, String localCurrency, String localCurrencyName) {
        InfoForexQuery infoForexQuery = new InfoForexQuery();
        infoForexQuery.setPositionStr("" + begin);
        infoForexQuery.setRequestNum(request);
        infoForexQuery.setBaseCurrency(baseCurrency);
        infoForexQuery.setBaseCurrencyName(baseCurrencyName);
        infoForexQuery.setLocalCurrency(localCurrency);
        infoForexQuery.setLocalCurrencyName(localCurrencyName);
        return NetworkSession.sendBizPacket(infoForexQuery, handler);
    }

    /**
     * count is written as the query type rather than a result limit, and stockCode is the code
     * being looked up.
     */
    public static int queryStockEx(Handler handler, int count, String stockCode) {
        MacsStockExQuery query = new MacsStockExQuery();
        query.setCode(stockCode);
        query.setType(count);
        return NetworkSession.sendBizPacket(query, handler);
    }

    /**
     * Same mapping as queryStockEx, but on the code query packet and with a long type.
     */
    public static int queryCode(Handler handler, long count, String stockCode) {
        MacsCodeQuery macsCodeQuery = new MacsCodeQuery();
        macsCodeQuery.setType(count);
        macsCodeQuery.setCode(stockCode);
        return NetworkSession.sendBizPacket(macsCodeQuery, handler);
    }

    /**
     * Sends a sellable packet that the caller has already filled; sendPacket adds the common
     * fields and applies no paging.
     */
    public static int sendSellable(Handler handler, SellablePacket sellablePacket) {
        return sendPacket(sellablePacket, handler);
    }

    /**
     * Builds the stockholder query by hand instead of through fillCommonParams. It copies the fund
     * account, password and branch, the SessionNo and client_id entries of the account's info map,
     * the configured securities entrust way, the client version, the raw MAC address and, when
     * configured, terminal_way. It then calls NetworkSession.sendQuery with paging off, so
     * request_num is never defaulted. accountInfo and its info map must be non-null.
     */
    public static int queryStockholder(Handler handler, AccountInfo accountInfo) {
        StockholderQuery stockholderQuery = new StockholderQuery();
        stockholderQuery.setInfoByParam("fund_account",
                accountInfo.getFundAccount());
        stockholderQuery.setInfoByParam("password",
                accountInfo.getPassword());
        stockholderQuery.setInfoByParam("branch_no",
                accountInfo.getBranchNo());
        // Info map values are cast to String, so a non-String value stored under SessionNo or
        // client_id would throw ClassCastException here.
        stockholderQuery.setInfoByParam("SessionNo",
                (String) accountInfo.getInfo().get("SessionNo"));
        stockholderQuery.setInfoByParam("client_id",
                (String) accountInfo.getInfo().get("client_id"));

        stockholderQuery.setInfoByParam("op_entrust_way",
                WinnerApplication.getInstance().getDataManager()
                        .getConfig("entrust_way_secu"));

        stockholderQuery.setInfoByParam("client_ver", "5.4.2.7");
        // Read fresh on each call, with separators kept, unlike the stripped value cached at class
        // load; a null address is sent as an empty string.
        String macAddress = ((WifiManager) WinnerApplication.getInstance()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
                .getMacAddress();
        stockholderQuery.setInfoByParam("mac_addr",
                macAddress == null ? "" : macAddress);

        String terminalWay = WinnerApplication.getInstance().getDataManager().getConfig("terminal_way");
        if (!TextUtils.isEmpty(terminalWay)) {
            stockholderQuery.setInfoByParam("terminal_way", terminalWay);
        }

        return NetworkSession.sendQuery(stockholderQuery, handler, false);
    }

    /**
     * The entrust way comes from the account's level label rather than from configuration. The
     * packet then goes through sendPacket, which layers the common session and device fields on
     * top of what is set here.
     */
    public static int queryCrossSysSeat(Handler handler, AccountInfo accountInfo,
                                        String exchangeType, String stockAccount) {
        MarginCorssSysSeatInfoPacket seatInfoPacket = new MarginCorssSysSeatInfoPacket();
        seatInfoPacket.setStockAccount(stockAccount);
        seatInfoPacket.setFundAccount(accountInfo.getFundAccount());
        seatInfoPacket.setPassword(accountInfo.getPassword());
        seatInfoPacket.setBranchNo(accountInfo.getBranchNo());
        seatInfoPacket.setExchangeType(exchangeType);
        seatInfoPacket.setOpEntrustWay(accountInfo.getLevelInfo().getLabel());
        seatInfoPacket.setClientId(accountInfo.getClientId());

        return sendPacket(seatInfoPacket, handler);
    }

    /**
     * Looks up ETF details through setStockCode3, whereas queryEtfCode below uses setStockCode.
     * stockCodeStr must be non-null because toString is called on it.
     */
    public static int queryEtfCodeInfo(Handler handler, CharSequence stockCodeStr) {
        EtfCodeInfoQuery etfCodeInfoQuery = new EtfCodeInfoQuery();
        etfCodeInfoQuery.setStockCode3(stockCodeStr.toString());
        return NetworkSession.sendBizPacket(etfCodeInfoQuery, handler);
    }

    /**
     * Uses subsystem 112 with paging on. A null stockCode leaves the code filter off, and
     * sendPacketWithPaging fills request_num and l_request_num with "1000".
     */
    public static int queryStockCodeTrade(Handler handler, String stockCode) {
        TradeQuery query = new TradeQuery(112, 403);
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }
        return sendPacketWithPaging(query, handler, true);
    }

    /**
     * Holding (403) of one code on one shareholder account; credit sessions ask subsystem 112.
     */
    public static int queryStockEntrust(Handler handler, String stockCode,
                                        String stockAccount, boolean isAuthorized, String exchangeType) {
        // isAuthorized picks the subsystem: true gives 112 and false gives 103. All three filters
        // are written even when their values are null.
        TradeQuery query = new TradeQuery(isAuthorized ? 112 : 103, 403);
        query.setInfoByParam("stock_code", stockCode);
        query.setInfoByParam("stock_account", stockAccount);
        query.setInfoByParam("exchange_type", exchangeType);
        return sendPacket(query, handler);
    }

    /**
     * Unlike the overload above, this one always uses subsystem 103 and fills the account and
     * device fields itself, but only when stockCode is non-null; with a null code the bare query
     * is sent. It calls NetworkSession.sendQuery directly with paging on, so fillCommonParams
     * never runs and request_num is not defaulted.
     */
    public static int queryStockEntrust(Handler handler, String stockCode,
                                        String stockAccount, AccountInfo accountInfo) {
        TradeQuery query = new TradeQuery(103, 403);
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
            query.setInfoByParam("stock_account", stockAccount);
            query.setInfoByParam("branch_no", accountInfo.getBranchNo());
            query.setInfoByParam("fund_account", accountInfo.getFundAccount());
            query.setInfoByParam("password", accountInfo.getPassword());
            query.setInfoByParam("op_entrust_way",
                    WinnerApplication.getInstance().getDataManager()
                            .getConfig("entrust_way_secu"));
            query.setInfoByParam("internal_ip", "");
            query.setInfoByParam("cpuid", "");
            query.setInfoByParam("safety_info", "");
            query.setInfoByParam("UserCode",
                    (String) accountInfo.getInfo().get("UserCode"));
            query.setInfoByParam("SessionNo",
                    (String) accountInfo.getInfo().get("SessionNo"));
            query.setInfoByParam("op_branch_no",
                    accountInfo.getOpBranchNo());
            query.setInfoByParam("client_id",
                    accountInfo.getClientId());
            query.setInfoByParam("op_station", WinnerApplication.getInstance().getSettings().getOpStation());
            String macAddress = ((WifiManager) WinnerApplication.getInstance().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            query.setInfoByParam("mac_addr", macAddress == null ? "" : macAddress);
            query.setInfoByParam("disk_serial_id", WinnerApplication.getInstance().getSettings().getDiskSerialId());

            query.setInfoByParam("client_ver", "5.4.2.7");
            // terminal_way is added only when the configured value is non-empty by
            // TextUtils.isEmpty, so a missing setting leaves the key off rather than sending an
            // empty value.
            String terminalWay = WinnerApplication.getInstance().getDataManager().getConfig("terminal_way");
            if (!TextUtils.isEmpty(terminalWay)) {
                query.setInfoByParam("terminal_way", terminalWay);
            }

        }
        return NetworkSession.sendQuery(query, handler, true);
    }

    /**
     * Uses a plain TablePacket rather than a TradeQuery, and isClose moves it from subsystem 103
     * to 112 after construction. Blank stockAccount or exchangeType values are skipped through
     * CommonUtils.isBlank, while stockCode is only checked for null, so an empty code is still
     * sent. entrust_prop "N" and entrust_bs "1" are fixed on every call.
     */
    public static int queryExchangeAccount(Handler handler, String stockCode,
                                           String stockAccount, boolean isClose, String exchangeType) {
        TablePacket query = new TablePacket(103, 403);
        if (isClose) {
            query.setSubSystemNo(112);
        }
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }
        if (!CommonUtils.isBlank(stockAccount)) {
            query.setInfoByParam("stock_account", stockAccount);
        }
        if (!CommonUtils.isBlank(exchangeType)) {
            query.setInfoByParam("exchange_type", exchangeType);
        }
        query.setInfoByParam("entrust_prop", "N");
        query.setInfoByParam("entrust_bs", "1");
        return sendPacket(query, handler);
    }

    public static int queryPositionByCode(Handler handler, String stockCode,
                                          boolean cancel) {
        TradeQuery query = new TradeQuery(103, 403);
        // When cancel is true the 103 query is swapped for a 112 one before any field is set, so
        // nothing written later is lost by the swap.
        if (cancel) {
            query = new TradeQuery(112, 403);
        }
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }
        // position_str is written as an empty value, and the paging defaults are then added by
        // sendPacketWithPaging.
        query.setInfoByParam("position_str", "");
        return sendPacketWithPaging(query, handler, true);
    }

    /**
     * awh becomes the packet's begin value and adh its count. The packet is sent directly, with no
     * subscription and no account fields.
     */
    public static int querySimpleAh(Handler handler, short awh, short adh) {
        QuoteSimpleAHPacket qs = new QuoteSimpleAHPacket();
        qs.setBegin(awh);
        qs.setCount(adh);
        return NetworkSession.sendBizPacket(qs, handler);
    }

    /**
     * Unlike the combo builders, the listener and the code string are handed straight to
     * NetworkSession.sendBizPacketWithListener rather than written onto an event through
     * subscribeQuote. count is passed as the requested count.
     */
    public static int requestLimitTick(CodeInfo codeInfo, int count, NetworkListener pushListener, Handler handler) {
        QuoteLimitTickPacket limitTickPacket = new QuoteLimitTickPacket();
        limitTickPacket.setReqCodeInfo(codeInfo);
        limitTickPacket.setReqCount(count);
        return NetworkSession.sendBizPacketWithListener(limitTickPacket, pushListener, MarketCovertUtils.codeInfoToStr(codeInfo), handler);
    }

    /**
     * The combo holds a field query for tags 2 and 77, followed by the trend packet; both are
     * packed before being added. A non-null listener subscribes the code on the same event.
     */
    public static int requestTrendQuote(CodeInfo codeInfo, NetworkListener pushListener,
                                        Handler handler) {
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();

        fieldPacket.addCodeInfo(codeInfo);
        fieldPacket.addField((byte) 2);
        fieldPacket.addField((byte) 77);
        fieldPacket.pack();

        QuoteTrendPacket trendPacket = new QuoteTrendPacket();
        trendPacket.setReqCodeInfo(codeInfo);
        trendPacket.pack();
        comboPacket.addReqPacket(fieldPacket);
        comboPacket.addReqPacket(trendPacket);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushListener);
        }

        return NetworkSession.postEvent(event, handler);
    }

    /**
     * When fields is non-null, a field packet comes first, holding the fixed tags 2, 77, 82 and 83
     * followed by the caller's tags. An empty list still adds that packet with only the four fixed
     * tags, while null skips it entirely. The real-time packet is always added, so the combo holds
     * one or two sub-packets.
     */
    public static int requestRealtimeQuote(CodeInfo codeInfo, List<Byte> fields,
                                           NetworkListener pushListener, Handler handler) {
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        if (fields != null) {

            QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
            fieldPacket.addCodeInfo(codeInfo);
            fieldPacket.addField((byte) 2);
            fieldPacket.addField((byte) 77);
            fieldPacket.addField((byte) 82);
            fieldPacket.addField((byte) 83);

            // The Byte list is unboxed in order, so [5, 9] becomes {5, 9}; a null element would
            // throw NullPointerException on byteValue.
            byte[] fieldTags = new byte[fields.size()];
            for (int i = 0; i < fieldTags.length; i++) {
                fieldTags[i] = fields.get(i).byteValue();
            }
            fieldPacket.addFields(fieldTags);
            fieldPacket.pack();
            comboPacket.addReqPacket(fieldPacket);
        }


        QuoteRealTimePacket timePacket = new QuoteRealTimePacket();
        timePacket.setReqCodeInfo(codeInfo);
        timePacket.pack();
        comboPacket.addReqPacket(timePacket);


        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushListener);
        }

        return NetworkSession.postEvent(event, handler);
    }

    public static int requestFieldsQuote(CodeInfo codeInfo, byte[] tags,
                                         NetworkListener pushListener, Handler handler) {
        // A null codeInfo, or a null or empty tag array, returns -1 before any event is created,
        // so nothing is posted and no subscription is registered.
        if ((codeInfo == null) || (tags == null) || (tags.length == 0)) {
            return -1;
        }
        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
        fieldPacket.addCodeInfo(codeInfo);
        fieldPacket.addFields(tags);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldPacket);
        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushListener);
        }
        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Entry point for the single-shot trade senders in this class. Paging is off, so request_num
     * is not defaulted, but fillCommonParams still stamps the session and device fields.
     */
    public static int sendPacket(TablePacket query, Handler handler) {
        return sendPacketWithPaging(query, handler, false);
    }

    /**
     * Each trade request routed here first gets the session and device fields from
     * fillCommonParams. When needPaging is true, request_num and l_request_num each default to
     * "1000" only if the caller left them blank, so an explicit value survives. For example,
     * queryEntrustList7450 sets request_num itself, so only l_request_num is filled here.
     * needPaging is then passed on to NetworkSession.sendQuery.
     */
    public static int sendPacketWithPaging(TablePacket tablePacket,
                                           Handler handler, boolean needPaging) {
        fillCommonParams(tablePacket);

        if (needPaging
                && tablePacket != null
                && CommonUtils.isBlank(tablePacket
                .getInfoByParam("request_num"))) {
            tablePacket.setInfoByParam("request_num",
                    "1000");
        }
        if (needPaging
                && tablePacket != null
                && CommonUtils.isBlank(tablePacket
                .getInfoByParam("l_request_num"))) {
            tablePacket.setInfoByParam("l_request_num",
                    "1000");
        }

        return NetworkSession.sendQuery(tablePacket, handler, needPaging);
    }

    /**
     * Applies the same filling and the same paging defaults as sendPacketWithPaging, but sends
     * through NetworkSession.sendQueryWithSubFunction with the caller's tag attached. A change to
     * the defaults has to be made in both methods to keep them in step.
     */
    public static int sendPacketWithPagingTag(TablePacket tablePacket,
                                              Handler handler, boolean needPaging, String tag) {
        fillCommonParams(tablePacket);

        if (needPaging
                && tablePacket != null
                && CommonUtils.isBlank(tablePacket
                .getInfoByParam("request_num"))) {
            tablePacket.setInfoByParam("request_num",
                    "1000");
        }
        if (needPaging
                && tablePacket != null
                && CommonUtils.isBlank(tablePacket
                .getInfoByParam("l_request_num"))) {
            tablePacket.setInfoByParam("l_request_num",
                    "1000");
        }


        return NetworkSession.sendQueryWithSubFunction(tablePacket, handler, needPaging, tag);
    }

    public static int sendMarginBuyable(MarginBuyableQuery marginBuyableQuery,
                                        Handler handler) {
        return sendPacket(marginBuyableQuery, handler);
    }

    public static int sendMarginDebitSummary(MarginDebitSummaryQuery marginDebitSummaryQuery,
                                             Handler handler) {
        return sendPacket(marginDebitSummaryQuery, handler);
    }

    public static int sendMarginEntrust(MarginEntrustPacket marginEntrustPacket,
                                        Handler handler) {
        return sendPacket(marginEntrustPacket, handler);
    }

    public static int sendMarginFinReturn(MarginFinReturnPacket marginFinReturnPacket,
                                          Handler handler) {
        return sendPacket(marginFinReturnPacket, handler);
    }

    /**
     * fillCommonParams skips the session block for MarginLoginPacket by type, so no credentials of
     * an existing login are written onto this packet; only the device fields such as version,
     * station, MAC address and disk serial are added.
     */
    public static int sendMarginLogin(MarginLoginPacket marginLoginPacket,
                                      Handler handler) {
        return sendPacket(marginLoginPacket, handler);
    }

    public static int sendMarginSecuAssure(MarginSecuAssureInfoQuery marginSecuAssureInfoQuery,
                                           Handler handler) {
        return sendPacket(marginSecuAssureInfoQuery, handler);
    }

    public static int sendMarginSloEntrustCode(MarginSloEntrustCodePacket marginSloEntrustCodePacket,
                                               Handler handler) {
        return sendPacket(marginSloEntrustCodePacket, handler);
    }

    public static int sendMarginSloReturn(MarginSloReturnPacket marginSloReturnPacket,
                                          Handler handler) {
        return sendPacket(marginSloReturnPacket, handler);
    }

    public static int sendMarginSloSellable(MarginSloSellableQuery marginSloSellableQuery,
                                            Handler handler) {
        return sendPacket(marginSloSellableQuery, handler);
    }

    /**
     * As with sendMarginLogin, the futures login packet is excluded from the session block in
     * fillCommonParams and receives only the device fields.
     */
    public static int sendFutsLogin(FutsLoginPacket futsLoginPacket,
                                    Handler handler) {
        return sendPacket(futsLoginPacket, handler);
    }

    /**
     * The securities login packet is the third type excluded in fillCommonParams, so it also
     * carries only the device fields next to what the caller set.
     */
    public static int sendSecuLogin(SecuLoginPacket securityLoginPacket,
                                    Handler handler) {
        return sendPacket(securityLoginPacket, handler);
    }

    /**
     * Uses subsystem 103 with paging on. NetworkEventHandler is passed where sendPacketWithPaging
     * expects a Handler, so it must be a Handler subtype.
     */
    public static int queryTrade7700(NetworkEventHandler handler) {
        TradeQuery query = new TradeQuery(103,
                7700);
        return sendPacketWithPaging(query, handler, true);
    }

    /**
     * Argument-order overload that forwards to queryEtfCode(CharSequence, Handler).
     */
    public static int queryEtfCode(Handler handler, CharSequence stockCodeStr) {
        return queryEtfCode(stockCodeStr, handler);
    }

    /**
     * Uses setStockCode, unlike queryEtfCodeInfo's setStockCode3, and stockCodeStr must not be
     * null.
     */
    public static int queryEtfCode(CharSequence stockCodeStr, Handler handler) {
        EtfCodeInfoQuery etfCodeInfoQuery = new EtfCodeInfoQuery();
        etfCodeInfoQuery.setStockCode(stockCodeStr.toString());
        return NetworkSession.sendBizPacket(etfCodeInfoQuery, handler);
    }

    /**
     * Lists one push user's messages from start, up to limit, without account fields.
     * queryUnreadMsgs sends the same query with a receipt-status filter added.
     */
    public static int queryMsgList(String pushUserId, int start, int limit,
                                   Handler handler) {
        MsgListQuery msgListQuery = new MsgListQuery();
        msgListQuery.setPushUserId(pushUserId);
        msgListQuery.setStart(start);
        msgListQuery.setLimit(limit);
        return NetworkSession.sendBizPacket(msgListQuery, handler);
    }

    /**
     * A null fundCode sends no code filter. With needPaging false the request carries no
     * request_num at all, since nothing here sets one.
     */
    public static int queryFundCode(String fundCode, Handler handler,
                                    boolean needPaging) {
        TradeQuery query = new TradeQuery(103,
                7413);
        if (fundCode != null) {
            query.setInfoByParam("fund_code", fundCode);
        }
        return sendPacketWithPaging(query, handler, needPaging);
    }

    /**
     * Serial numbers for a service, paged by the caller's own position string and count.
     */
    public static int querySerialNo(String serviceNo, String positionStr,
                                    int requestNum, Handler handler) {
        InfoGetSerialNoPacket infoGetSerialNoPacket = new InfoGetSerialNoPacket();
        infoGetSerialNoPacket.setServiceNo(serviceNo);
        infoGetSerialNoPacket.setPositionStr(positionStr);
        infoGetSerialNoPacket.setRequestNum(requestNum);
        return NetworkSession.sendBizPacket(infoGetSerialNoPacket, handler);
    }

    /**
     * The code, file path, length and offset are copied unchanged into the packet and sent
     * directly, without account fields.
     */
    public static int queryF10File(String code, String filepath, long length,
                                   long offset, Handler handler) {
        MacsInfoF10Packet infoF10MacsPacket = new MacsInfoF10Packet();
        infoF10MacsPacket.setCode(code);
        infoF10MacsPacket.setFilepath(filepath);
        infoF10MacsPacket.setLength(length);
        infoF10MacsPacket.setOffset(offset);
        return NetworkSession.sendBizPacket(infoF10MacsPacket, handler);
    }

    /**
     * The macs fund action packet is a TablePacket, so it takes the trade path and receives the
     * common fields. fundState is always written, even when null, while fundCode is only written
     * when non-null.
     */
    public static int queryFundAction(String fundCode, String fundState,
                                      Handler handler, boolean needPaging) {
        MacsFundQueryAction fundQueryAction = new MacsFundQueryAction();
        if (fundCode != null) {
            fundQueryAction.setFundCode(fundCode);
        }
        fundQueryAction.setFundStatus(fundState);
        return sendPacketWithPaging(fundQueryAction, handler, needPaging);
    }

    /**
     * Exchange type and code are written as given, nulls included, and the query is sent without
     * paging.
     */
    public static int queryExchangeStock(String stockCode, String exchangeType,
                                         NetworkEventHandler handler) {
        TradeQuery query = new TradeQuery(103, 7701);
        query.setInfoByParam("exchange_type", exchangeType);
        query.setInfoByParam("stock_code", stockCode);
        return sendPacketWithPaging(query, handler, false);
    }

    /**
     * Carries occurBalance in moneyType from fundAccountOut to fundAccountIn. It goes through
     * sendPacket, so the common fields are added and no paging is applied.
     */
    public static int allotMixFund(String fundAccountOut, String fundAccountIn,
                                   String occurBalance, String moneyType, NetworkEventHandler handler) {
        MixAccoFundAllotPacket packet = new MixAccoFundAllotPacket();
        packet.setOccurBalance(occurBalance);
        packet.setMoneyType(moneyType);
        packet.setFundAccountOut(fundAccountOut);
        packet.setFundAccountIn(fundAccountIn);
        return sendPacket(packet, handler);
    }

    /**
     * Copies the account content, token id, both dynamic password values, input content and
     * content type into the packet, and returns sendPacket's result.
     */
    public static int synchronizeDynamic(String accountContent,
                                         String inputContent, String contentType, String tokenId, String dynPwd1,
                                         String dynPwd2, Handler handler) {
        TradeDynSynchronizePacket packet = new TradeDynSynchronizePacket();
        packet.setAccountContent(accountContent);
        packet.setTokenId(tokenId);
        packet.setDynPwd1(dynPwd1);
        packet.setDynPwd2(dynPwd2);
        packet.setInputContent(inputContent);
        packet.setContentType(contentType);
        return sendPacket(packet, handler);
    }

    /**
     * MyStockCovertUtils flattens the code list into one code string, which is tied to customerNo;
     * downloadMyStock is the matching request that fetches by the same customer number.
     */
    public static int uploadMyStock(List<CodeInfo> myStocks,
                                    String customerNo, Handler handler) {
        MacsUploadMyStockPacket packet = new MacsUploadMyStockPacket();
        packet.setCode(MyStockCovertUtils.getMyStockCodeStrs(myStocks));
        packet.setCustomerNo(customerNo);
        return NetworkSession.sendBizPacket(packet, handler);
    }

    /**
     * Batch form of requestFieldsQuote. It returns -1 without sending when the list or the tag
     * array is null or empty. Every code goes into one packet, and a requested subscription covers
     * all codes as one string joined by codeInfosToStr.
     */
    public static int requestFieldsQuoteList(List<CodeInfo> codeList,
                                             byte[] tags, NetworkListener pushListener, Handler handler) {
        if ((codeList == null) || (codeList.size() == 0) || (tags == null)
                || (tags.length == 0)) {
            return -1;
        }

        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
        for (CodeInfo codeInfo : codeList) {
            fieldPacket.addCodeInfo(codeInfo);
        }
        fieldPacket.addFields(tags);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldPacket);
        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfosToStr(codeList
                    .toArray(new CodeInfo[0])), pushListener);
        }

        return NetworkSession.postEvent(event, handler);
    }

    /**
     * The current account's level picks the subsystem: level 3 gives 112 and any other level gives
     * 103. money_type is the decimal text of moneyType, so 2 becomes "2". sendPacketWithPaging's
     * result is dropped, and the current account must be non-null.
     */
    public static void queryMoneyType(int moneyType, Handler handler) {
        TradeQuery query;
        if (WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
                .getLevelInfo().getLevel() == 3) {
            query = new TradeQuery(112, 405);
        } else {
            query = new TradeQuery(103, 405);
        }
        query.setInfoByParam("money_type", Integer.toString(moneyType));
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * Uses subsystem 112 and function 705 whatever the account level, and sends on the tagged
     * path. queryTrade705 sends the same query untagged.
     */
    public static void queryMoneyTypeTag(int mcyType, Handler handler, String tag) {
        TradeQuery tradeQuery = new TradeQuery(112, 705);
        tradeQuery.setInfoByParam("money_type", Integer.toString(mcyType));
        sendPacketWithPagingTag(tradeQuery, handler, true, tag);
    }

    /**
     * Uses subsystem 104 with paging off, so only the common fields are added.
     */
    public static void queryTrade653(Handler handler) {
        TradeQuery tablePacket = new TradeQuery(104, 653);
        sendPacketWithPaging(tablePacket, handler, false);
    }

    /**
     * accountType 1 sends a stockholder query and 3 a margin stock account query. Any other value
     * sends nothing and reports nothing.
     */
    public static void queryByType(Handler handler, int accountType) {
        if (accountType == 1) {
            sendPacket(new StockholderQuery(), handler);
        } else if (accountType == 3) {
            sendPacket(new MarginStockAccountQuery(), handler);
        }
    }

    /**
     * A tag that CommonUtils.isEmptyString treats as empty falls back to the untagged path; paging
     * is on either way.
     */
    public static void queryWithTag(Handler handler, TradeQuery query, String tag) {
        if (!CommonUtils.isEmptyString(tag)) {
            sendPacketWithPagingTag(query, handler, true, tag);
        } else {
            sendPacketWithPaging(query, handler, true);
        }
    }

    /**
     * Each filter is added only when non-null, so an empty string is still sent as a value.
     * queryStockAccountTrade builds the same three filters on a plain 112/28036 query.
     */
    public static void queryCrossSysStocks(Handler handler,
                                           String exchangeType, String stockAccount, String stockCode, boolean needPaging) {
        MarginCorssSysStocksQuery query = new MarginCorssSysStocksQuery();
        if (exchangeType != null) {
            query.setInfoByParam("exchange_type", exchangeType);
        }
        if (stockAccount != null) {
            query.setInfoByParam("stock_account", stockAccount);
        }
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }

        sendPacketWithPaging(query, handler, needPaging);
    }

    /**
     * action_in starts as "0" and becomes "1" when needChecked is true. request_num is preset to
     * "1000", so paging only fills l_request_num. queryDirection(handler, true) therefore sends
     * the same parameters as queryTrade7410.
     */
    public static void queryDirection(Handler handler, boolean needChecked) {
        TradeQuery tradeQuery = new TradeQuery(103, 7410);
        tradeQuery.setInfoByParam("query_direction", "1");
        tradeQuery.setInfoByParam("action_in", "0");
        tradeQuery.setInfoByParam("request_num", "1000");
        if (needChecked) {
            tradeQuery.setInfoByParam("action_in", "1");
        }
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    /**
     * For any packet other than the three login types, and only while a session is logged in with
     * a non-null info map, this writes fund_account (only when absent), password, UserCode,
     * SessionNo, both branch numbers, client id, the three UserParam entries and entrust_safety.
     * It then writes one entrust-way key chosen by account level. The device fields that follow
     * are set on every packet, login or not. Keys other than fund_account are overwritten, so a
     * caller needing its own value must set it after this call, as changePassword does.
     */
    public static void fillCommonParams(TablePacket tablePacket) {
        AccountInfo loginAccountInfo = WinnerApplication.getInstance()
                .getServiceManager().getCurrentAccount();
        // login packets carry their own credentials
        if (!(tablePacket instanceof SecuLoginPacket) &&
                !(tablePacket instanceof FutsLoginPacket) &&
                !(tablePacket instanceof MarginLoginPacket)) {
            if (WinnerApplication.getInstance().getServiceManager()
                    .isLoggedIn() && loginAccountInfo.getInfo() != null) {
                String fundAccount = tablePacket.getInfoByParam("fund_account");
                // A fund_account already on the packet wins over the session's, so a caller can
                // address another fund account; null or empty counts as absent.
                if (fundAccount == null || fundAccount.length() == 0) {
                    tablePacket.setInfoByParam("fund_account", loginAccountInfo.getFundAccount());
                }
                tablePacket.setInfoByParam("password", loginAccountInfo.getPassword());
                tablePacket.setInfoByParam("UserCode", (String) loginAccountInfo.getInfo().get("UserCode"));
                tablePacket.setInfoByParam("SessionNo", (String) loginAccountInfo.getInfo().get("SessionNo"));
                tablePacket.setInfoByParam("branch_no", loginAccountInfo.getBranchNo());
                tablePacket.setInfoByParam("op_branch_no", loginAccountInfo.getOpBranchNo());
                tablePacket.setInfoByParam("client_id", loginAccountInfo.getClientId());

                tablePacket.setInfoByParam("UserParam1", (String) loginAccountInfo.getInfo().get("UserParam1"));
                tablePacket.setInfoByParam("UserParam2", (String) loginAccountInfo.getInfo().get("UserParam2"));
                tablePacket.setInfoByParam("UserParam3", (String) loginAccountInfo.getInfo().get("UserParam3"));
            }
            if (WinnerApplication.getInstance().getServiceManager().isLoggedIn() && loginAccountInfo.getInfo() != null) {
                tablePacket.setInfoByParam("entrust_safety", (String) loginAccountInfo.getInfo().get("entrust_safety"));
            }
            // Only one entrust-way key is written. Level one uses op_entrust_way with the
            // securities setting, level two writes entrust_way with the futures setting, and level
            // three uses op_entrust_way with the margin setting. A level matching none of these
            // adds neither key.
            if (WinnerApplication.getInstance().getServiceManager().isLoggedIn() && loginAccountInfo.isLevelOne()) {
                tablePacket.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getDataManager().getConfig("entrust_way_secu"));
            } else if (WinnerApplication.getInstance().getServiceManager().isLoggedIn() && loginAccountInfo.isLevelTwo()) {
                tablePacket.setInfoByParam("entrust_way", WinnerApplication.getInstance().getDataManager().getConfig("entrust_way_futs"));
            } else if (WinnerApplication.getInstance().getServiceManager().isLoggedIn() && loginAccountInfo.isLevelThree()) {
                tablePacket.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getDataManager().getConfig("entrust_way_margin"));
            }
        }
        // From here on the fields apply to every packet, login packets included, whether or not a
        // session exists; the client version literal here also appears in queryStockholder,
        // queryStockEntrust and updateParam.
        tablePacket.setInfoByParam("client_ver", "5.4.2.7");
        tablePacket.setInfoByParam("internal_ip", "000000000000");
        tablePacket.setInfoByParam("cpuid", "");
        tablePacket.setInfoByParam("safety_info", "");
        tablePacket.setInfoByParam("op_station", WinnerApplication.getInstance().getSettings().getOpStation());
        // Read fresh with its separators, as in the other builders; a null address is sent as an
        // empty value.
        String macAddress = ((WifiManager) WinnerApplication.getInstance().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        tablePacket.setInfoByParam("mac_addr", macAddress == null ? "" : macAddress);
        tablePacket.setInfoByParam("disk_serial_id", WinnerApplication.getInstance().getSettings().getDiskSerialId());
        String terminalWay = WinnerApplication.getInstance().getDataManager().getConfig("terminal_way");
        if (!TextUtils.isEmpty(terminalWay)) {
            tablePacket.setInfoByParam("terminal_way", terminalWay);
        }
    }

    /**
     * Tagged send with paging forced on, so request_num and l_request_num get their "1000"
     * defaults, unlike sendPacket.
     */
    public static void sendPacketTag(TablePacket query, Handler handler, String tag) {
        sendPacketWithPagingTag(query, handler, true, tag);
    }

    /**
     * These margin wrappers send without paging and discard the int that sendPacket returns.
     */
    public static void sendMarginBankTransfer(MarginBankTransferPacket marginBankTransferPacket,
                                              Handler handler) {
        sendPacket(marginBankTransferPacket, handler);
    }

    public static void sendMarginCancelEntrust(MarginCancelEntrustPacket marginCancelEntrustPacket,
                                               Handler handler) {
        sendPacket(marginCancelEntrustPacket, handler);
    }

    public static void sendMarginEnabledAmount(MarginEnabledAmountQuery marginEnabledAmountQuery,
                                               Handler handler) {
        sendPacket(marginEnabledAmountQuery, handler);
    }

    public static void sendMarginEntrustConfirm(MarginEntrustConfirmPacket marginEntrustConfirmPacket,
                                                Handler handler) {
        sendPacket(marginEntrustConfirmPacket, handler);
    }

    /**
     * The two-argument forms always page. The three-argument overload below lets the caller turn
     * paging off and returns the result.
     */
    public static void sendQuery(TradeQuery query, Handler handler) {
        sendPacketWithPaging(query, handler, true);
    }

    public static void sendQuery(Handler handler, TradeQuery query) {
        sendQuery(query, handler);
    }

    public static int sendQuery(TradeQuery query, Handler handler, boolean needPaging) {
        return sendPacketWithPaging(query, handler, needPaging);
    }

    /**
     * Same empty-tag fallback as queryWithTag, with paging on in both branches.
     */
    public static void sendQueryWithTag(TradeQuery query, Handler handler, String tag) {
        if (!CommonUtils.isEmptyString(tag)) {
            sendPacketWithPagingTag(query, handler, true, tag);
        } else {
            sendPacketWithPaging(query, handler, true);
        }
    }

    public static void sendFundDividendSet(FundDividendSetPacket fundDividendSetPacket, Handler handler) {
        sendPacket(fundDividendSetPacket, handler);
    }

    public static void sendFundOpenAccount(FundOpenAccountPakcet fundOpenAccountPakcet, Handler handler) {
        sendPacket(fundOpenAccountPakcet, handler);
    }

    public static void sendFutsBankTransBill(FutsBankFutuTransBillPacket futsBankFutuTransBillPacket, Handler handler) {
        sendPacket(futsBankFutuTransBillPacket, handler);
    }

    /**
     * Takes a NetworkEventHandler and sends without paging.
     */
    public static void sendMixAccoBankAccount(MixAccoBankAccoQuery query, NetworkEventHandler handler) {
        sendPacket(query, handler);
    }

    public static void sendEntrustConfirm(EntrustConfirmPacket entrustConfirmPacket, Handler handler) {
        sendPacket(entrustConfirmPacket, handler);
    }

    public static void sendEntrustPrice(EntrustPricePacket entrustPricePacket, Handler handler) {
        sendPacket(entrustPricePacket, handler);
    }

    public static void sendEntrustWithdraw(EntrustWithDrawPacket packet, Handler handler) {
        sendPacket(packet, handler);
    }

    public static void sendTransfer(TransferPacket packet, Handler handler) {
        sendPacket(packet, handler);
    }

    /**
     * Marks the event with subscribe type "101" and the joined code string, then registers
     * pushListener with NetworkSession. Every caller in this class does this before postEvent, so
     * the subscription is part of the posted event.
     */
    public static void subscribeQuote(INetworkEvent event, String codes,
                                      NetworkListener pushListener) {
        event.setQuoteSubscribe("101", codes);
        NetworkSession.setPushListener(pushListener);
    }

    public static void queryWithCallback(NetworkEventHandler handler, TradeQuery query) {
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * accountType 1 uses function 501 on 103, 2 uses 1012 on 111 and 3 uses 501 on 112; any other
     * value leaves the packet null and nothing is sent. start_date and end_date are both today's
     * date formatted by CommonUtils.formatDateMillis, and the serial number goes into serial_no.
     */
    public static void queryTransferBySerialNo(String serialNo, int accountType,
                                               Handler handler) {
        TradeQuery tablePacket = null;
        switch (accountType) {
            case 1:
                tablePacket = new TradeQuery(103, 501);
                break;
            case 2:
                tablePacket = new TradeQuery(111, 1012);
                break;
            case 3:
                tablePacket = new TradeQuery(112, 501);
                break;
        }

        if (tablePacket != null) {
            tablePacket.setInfoByParam("start_date",
                    CommonUtils.formatDateMillis(System.currentTimeMillis()));
            tablePacket.setInfoByParam("end_date",
                    CommonUtils.formatDateMillis(System.currentTimeMillis()));
            tablePacket.setInfoByParam("serial_no",
                    serialNo);
            sendPacketWithPaging(tablePacket, handler, true);
        }

    }

    /**
     * Today's transfer records that a bank balance answered with a serial number is looked up in:
     * 501 on subsystem 103 (type 1) or 112 (type 3), 1012 on 111 for futures (type 2).
     */
    public static void queryStatement(String serialNo, int businessType, Handler handler) {
        // Differs from queryTransferBySerialNo in two ways. Any businessType other than 2 or 3
        // falls back to 103, so 5 sends a 103/501 query instead of nothing. The serial number goes
        // into entrust_no rather than serial_no.
        TradeQuery query = businessType == 2 ? new TradeQuery(111, 1012)
                : new TradeQuery(businessType == 3 ? 112 : 103, 501);
        // Today's date is computed once and used for both bounds, so the range is exactly one day.
        String today = CommonUtils.formatDateMillis(System.currentTimeMillis());
        query.setInfoByParam("start_date", today);
        query.setInfoByParam("end_date", today);
        query.setInfoByParam("entrust_no", serialNo);
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * Same 7413 query as queryFundCode, but sent without paging, so request_num is not defaulted.
     */
    public static void queryStatement(String fundCode, Handler handler) {
        TradeQuery tablePacket = new TradeQuery(103, 7413);
        if (fundCode != null) {
            tablePacket.setInfoByParam("fund_code",
                    fundCode);
        }
        sendPacket(tablePacket, handler);
    }

    /**
     * Both dates are passed verbatim under start_date and end_date, in whatever format the caller
     * supplies; the 7450 and 7452 queries use begin_date instead.
     */
    public static void queryByDate(String startDate, String endDate,
                                   Handler handler) {
        TradeQuery query = new TradeQuery(103, 7453);
        query.setInfoByParam("start_date", startDate);
        query.setInfoByParam("end_date", endDate);
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * passwordType 1 builds the securities packet, 2 the futures packet and 3 the margin packet,
     * each with the new password, its confirmation, the old password and the kind; any other value
     * sends nothing. The request bypasses sendPacket and goes straight to NetworkSession.sendQuery
     * with paging off.
     */
    public static void changePassword(String confirmPwd, String oldPwd,
                                      String newPwd, int passwordType, String passwordKind, Handler handler) {
        TablePacket tablePacket = null;
        if (passwordType == 1) {
            ModifyPacket packet = new ModifyPacket();
            packet.setNewPwd(newPwd);
            packet.setNewPwdCheck(confirmPwd);
            packet.setOldPwd(oldPwd);
            packet.setPwdType(passwordKind);
            tablePacket = packet;
        } else if (passwordType == 2) {
            FutsModifyClientPasswdPacket packet = new FutsModifyClientPasswdPacket();
            packet.setNewPassword(newPwd);
            packet.setNewPasswordCheck(confirmPwd);
            packet.setOldPassword(oldPwd);
            packet.setPasswordType(passwordKind);
            tablePacket = packet;
        } else if (passwordType == 3) {
            MarginChangeUserPwdPacket packet = new MarginChangeUserPwdPacket();
            // The margin packet receives oldPwd through both setPassword and setOldPassword.
            packet.setPassword(oldPwd);
            packet.setNewPassword(newPwd);
            packet.setNewPasswordCheck(confirmPwd);
            packet.setPasswordType(passwordKind);
            packet.setOldPassword(oldPwd);
            tablePacket = packet;
        }

        if (tablePacket != null) {
            fillCommonParams(tablePacket);
            // Has to follow fillCommonParams, because that call overwrites password with the
            // stored session password; in the other order the old password typed by the user would
            // be lost.
            tablePacket.setInfoByParam("password", oldPwd);
            NetworkSession.sendQuery(tablePacket, handler, false);
        }

    }

    /**
     * Uses 7437 on 103 without paging. queryAll becomes ofcash_status and sign_risk_notice is
     * fixed at "1"; queryFundSubscribeNotice sends the same function without ofcash_status.
     */
    public static void queryFundCodeCompany(String fundCode, String fundCompany,
                                            String queryAll, Handler handler) {
        TablePacket tablePacket = new TablePacket(103, 7437);
        tablePacket.setInfoByParam("fund_code", fundCode);
        tablePacket.setInfoByParam("fund_company", fundCompany);
        tablePacket.setInfoByParam("ofcash_status", queryAll);
        tablePacket.setInfoByParam("sign_risk_notice", "1");
        sendPacketWithPaging(tablePacket, handler, false);
    }

    /**
     * accountType picks the packet: 1 for the stock bank balance, 2 for futures and 3 for margin;
     * any other value sends nothing. A null or empty fundAccount is replaced by the current
     * account's fund account, so "" queries the logged-in account. All three go through sendPacket
     * without paging.
     */
    public static void queryBankBalance(String bankNo,
                                        String bankPassword, String fundPassword, String moneyType,
                                        int accountType, Handler handler, int passwordMode, String bankAccount, String fundAccount) {

        switch (accountType) {
            case 1:
                StockBankAccoBalanceQuery stockBankAccoBalanceQuery = new StockBankAccoBalanceQuery();
                stockBankAccoBalanceQuery.setBankNo(bankNo);
                // For the stock packet, passwordMode 2 sends only the bank password, 1 only the
                // fund password and 3 both; any other mode sends neither. The margin branch below
                // follows the same rule.
                if (passwordMode == 2) {
                    stockBankAccoBalanceQuery.setBankPasswd(bankPassword);
                } else if (passwordMode == 1) {
                    stockBankAccoBalanceQuery.setFundPasswd(fundPassword);
                } else if (passwordMode == 3) {
                    stockBankAccoBalanceQuery.setBankPasswd(bankPassword);
                    stockBankAccoBalanceQuery.setFundPasswd(fundPassword);
                }
                stockBankAccoBalanceQuery.setMoneyType(moneyType);
                if (fundAccount != null && !"".equals(fundAccount)) {
                    stockBankAccoBalanceQuery.setFundAccount(fundAccount);
                } else {
                    stockBankAccoBalanceQuery.setFundAccount(WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getFundAccount());
                }
                stockBankAccoBalanceQuery.setBankAccount(bankAccount);
                sendPacket(stockBankAccoBalanceQuery, handler);
                break;

            case 2:
                FutsAccountBalanceQuery futureAccountBalanceQuery = new FutsAccountBalanceQuery();
                futureAccountBalanceQuery.setBankNo(bankNo);
                if (passwordMode == 2) {
                    futureAccountBalanceQuery.setBankPassword(bankPassword);
                } else if (passwordMode == 1) {
                    futureAccountBalanceQuery.setBankPassword(fundPassword);
                } else if (passwordMode == 3) {
                    futureAccountBalanceQuery.setBankPassword(bankPassword);
                    futureAccountBalanceQuery.setBankPassword(fundPassword);
                }
                futureAccountBalanceQuery.setMoneyType(moneyType);
                if (fundAccount != null && !"".equals(fundAccount)) {
                    futureAccountBalanceQuery.setFundAccount(fundAccount);
                } else {
                    futureAccountBalanceQuery.setFundAccount(WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getFundAccount());
                }
                futureAccountBalanceQuery.setBankAccount(bankAccount);
                sendPacket(futureAccountBalanceQuery, handler);
                break;

            case 3:
                MarginAccountBalanceQuery marginAccountBalanceQuery = new MarginAccountBalanceQuery();
                marginAccountBalanceQuery.setBankNo(bankNo);
                if (passwordMode == 2) {
                    marginAccountBalanceQuery.setBankPassword(bankPassword);
                } else if (passwordMode == 1) {
                    marginAccountBalanceQuery.setFundPassword(fundPassword);
                } else if (passwordMode == 3) {
                    marginAccountBalanceQuery.setBankPassword(bankPassword);
                    marginAccountBalanceQuery.setFundPassword(fundPassword);
                }
                marginAccountBalanceQuery.setMoneyType(moneyType);
                if (fundAccount != null && !"".equals(fundAccount)) {
                    marginAccountBalanceQuery.setFundAccount(fundAccount);
                } else {
                    marginAccountBalanceQuery.setFundAccount(WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getFundAccount());
                }

                marginAccountBalanceQuery.setBankAccount(bankAccount);
                sendPacket(marginAccountBalanceQuery, handler);

                break;

        }
    }

    /**
     * The entrust number is set through the packet's setter, while fund company, fund code and
     * amount are written under their raw keys.
     */
    public static void cancelFundEntrust(String fundCompany, String entrustNo,
                                         String fundCode, String amount, Handler handler) {
        FundCancelEntrustPacket fundCancelEntrustPacket = new FundCancelEntrustPacket();
        fundCancelEntrustPacket.setEntrustNo(entrustNo);
        fundCancelEntrustPacket.setInfoByParam("fund_company", fundCompany);
        fundCancelEntrustPacket.setInfoByParam("fund_code", fundCode);
        fundCancelEntrustPacket.setInfoByParam("amount", amount);
        sendPacket(fundCancelEntrustPacket, handler);
    }

    /**
     * Copies the five order fields and sends them with the common fields and no paging.
     */
    public static void confirmEntrust(String stockCode,
                                      String exchangeType, String stockAccount, String entrustProp,
                                      String entrustAmount, Handler handler) {
        EntrustConfirmPacket entrustConfirmPacket = new EntrustConfirmPacket();
        entrustConfirmPacket.setStockCode(stockCode);
        entrustConfirmPacket.setStockAccount(stockAccount);
        entrustConfirmPacket.setExchangeType(exchangeType);
        entrustConfirmPacket.setEntrustAmount(entrustAmount);
        entrustConfirmPacket.setEntrustProp(entrustProp);
        sendPacket(entrustConfirmPacket, handler);
    }

    /**
     * dividendFlag is only written when non-null. The client risk level from
     * FundRiskController.getRiskStatus and the fund risk level are attached only when the
     * connection manager reports support for the given feature key; otherwise fundRiskLevel is
     * ignored.
     */
    public static void purchaseFund(String fundCode, String fundCompany,
                                    String balance, String fundRiskLevel, String chargeType,
                                    String riskFlag, String dividendFlag, Handler handler) {
        FundPurchasePacket packet = new FundPurchasePacket();
        if (dividendFlag != null) {
            packet.setDividendFlag(dividendFlag);
        }
        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompany);
        packet.setBalance(balance);
        packet.setChargeType(chargeType);
        packet.setRiskFlag(riskFlag);
        if (WinnerApplication.getInstance().getConnectionManager().isSupported("1-21-5-13")) {
            packet.setInfoByParam("client_risklevel", FundRiskController.getRiskStatus());
            packet.setInfoByParam("fund_risklevel", fundRiskLevel);
        }
        sendPacket(packet, handler);
    }

    /**
     * Every option order field is copied verbatim and sent with the common fields and no paging.
     */
    public static void entrustOption(String exchangeType,
                                     String optionAccount, String optionCode,
                                     String entrustAmount, String entrustPrice, String entrustBs,
                                     String entrustOc, String coveredFlag, String entrustProp, Handler handler) {
        OptionEntrustPacket packet = new OptionEntrustPacket();
        packet.setExchangeType(exchangeType);
        packet.setOptionAccount(optionAccount);
        packet.setOptionCode(optionCode);
        packet.setEntrustAmount(entrustAmount);
        packet.setEntrustPrice(entrustPrice);
        packet.setEntrustBs(entrustBs);
        packet.setEntrustOc(entrustOc);
        packet.setCoveredFlag(coveredFlag);
        packet.setEntrustProp(entrustProp);
        sendPacket(packet, handler);
    }

    /**
     * There are no input checks: the code list and tags go to the packet as given, and postEvent's
     * result is discarded. With a listener, all codes are subscribed as one joined string.
     */
    public static void requestHsFields(ArrayList<CodeInfo> codeList, byte[] tags, Handler handler, NetworkListener pushListener) {
        QuoteHsFieldsPacket packet = new QuoteHsFieldsPacket();
        packet.setReqStockList(codeList);
        packet.setFieldTagList(tags);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfosToStr(codeList), pushListener);
        }

        NetworkSession.postEvent(event, handler);
    }

    /**
     * A null or empty market list returns without sending anything; otherwise each market type is
     * added in list order.
     */
    public static void requestSimpleInit(List<Short> marketType, Handler handler) {
        if ((marketType == null) || (marketType.size() == 0)) {
            return;
        }
        QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket();
        for (Short marketTypeItem : marketType) {
            packet.addMarketType(marketTypeItem);
        }
        NetworkSession.sendBizPacket(packet, handler);
    }

    /**
     * Reads five values from the map by key, so a missing key passes null to its setter.
     */
    public static void redeemFund(Map<String, String> param, Handler handler) {
        FundRedemptionPacket fundRedemptionPacket = new FundRedemptionPacket();
        fundRedemptionPacket.setFundCode(param.get("fund_code"));
        fundRedemptionPacket.setFundCompany(param.get("fund_company"));
        fundRedemptionPacket.setAmount(param.get("amount"));
        fundRedemptionPacket.setChargeType(param.get("charge_type"));
        fundRedemptionPacket.setExceedflag(param.get("exceedflag"));
        sendPacket(fundRedemptionPacket, handler);
    }

    /**
     * Uses subsystem 103 and leaves paging to the caller.
     */
    public static void queryFundCompanyList(boolean needPaging, Handler handler) {
        TradeQuery query = new TradeQuery(103, 7439);
        sendPacketWithPaging(query, handler, needPaging);
    }

    /**
     * Uses the same argument mapping as requestMacsSort, with begin as the market type, request as
     * the start and blockType as the count, but adds a single code through addRequestStock.
     */
    public static int requestMacsSortSingle(int begin, short request, short blockType, int sortId, byte asc, byte[] fields, CodeInfo codeInfo, Handler handler) {
        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(begin);
        packet.setBegin(request);
        packet.setCount(blockType);
        packet.setSequenceId(sortId);
        packet.setOrder(asc);
        packet.addRequestStock(codeInfo);
        if (fields != null) {
            packet.setFieldTagList(fields);
        }
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Uses subsystem 103 with paging on; requestRenewalList forwards here.
     */
    public static int queryTrade7727(Handler handler) {
        TablePacket tablePacket = new TablePacket(103, 7727);
        return sendPacketWithPaging(tablePacket, handler, true);
    }

    /**
     * Same layout as requestTrendQuote, with the lead trend packet as the second sub-packet.
     */
    public static int requestLeadTrend(CodeInfo codeInfo, NetworkListener pushListener, Handler handler) {
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();

        fieldPacket.addCodeInfo(codeInfo);
        fieldPacket.addField((byte) 2);
        fieldPacket.addField((byte) 77);
        fieldPacket.pack();

        QuoteLeadTrendPacket leadTrendPacket = new QuoteLeadTrendPacket();
        leadTrendPacket.setReqCodeInfo(codeInfo);
        leadTrendPacket.pack();

        comboPacket.addReqPacket(fieldPacket);
        comboPacket.addReqPacket(leadTrendPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushListener);
        }
        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Same structure as requestRealtimeQuote, with a DDX query for the same code appended last, so
     * the combo holds two or three sub-packets depending on whether fields is null.
     */
    public static int requestRealtimeDdx(CodeInfo codeInfo, List<Byte> fields, NetworkListener pushListener, Handler handler) {
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        if (fields != null) {

            QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
            fieldPacket.addCodeInfo(codeInfo);
            fieldPacket.addField((byte) 2);
            fieldPacket.addField((byte) 77);
            fieldPacket.addField((byte) 82);
            fieldPacket.addField((byte) 83);

            byte[] fieldTags = new byte[fields.size()];
            for (int i = 0; i < fieldTags.length; i++) {
                fieldTags[i] = fields.get(i).byteValue();
            }
            fieldPacket.addFields(fieldTags);
            fieldPacket.pack();
            comboPacket.addReqPacket(fieldPacket);
        }


        QuoteRealTimePacket timePacket = new QuoteRealTimePacket();
        timePacket.setReqCodeInfo(codeInfo);
        timePacket.pack();
        comboPacket.addReqPacket(timePacket);

        // DDX data for the same code
        QuoteDDXQueryPacket ddxQueryPacket = new QuoteDDXQueryPacket();
        ddxQueryPacket.addCodeInfo(codeInfo);
        ddxQueryPacket.pack();
        comboPacket.addReqPacket(ddxQueryPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if (pushListener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushListener);
        }

        return NetworkSession.postEvent(event, handler);
    }

    /**
     * Same as queryMsgList, with push receipt status "0" added as a filter.
     */
    public static int queryUnreadMsgs(String pushUserId, int start, int limit,
                                      Handler handler) {
        MsgListQuery msgListQuery = new MsgListQuery();
        msgListQuery.setPushUserId(pushUserId);
        msgListQuery.setPushReceiptStatus("0");
        msgListQuery.setStart(start);
        msgListQuery.setLimit(limit);
        return NetworkSession.sendBizPacket(msgListQuery, handler);
    }


    /**
     * Copies the code and requestNum and sends directly, without account fields.
     */
    public static int queryStockIndexF10(String code, int requestNum, Handler handler) {
        MacsStockInfoIndexPacket indexPacket = new MacsStockInfoIndexPacket();
        indexPacket.setCode(code);
        indexPacket.setRequestNum(requestNum);
        return NetworkSession.sendBizPacket(indexPacket, handler);

    }

    /**
     * Returns the packet after sendPacketWithPaging has filled it, so the caller sees the common
     * and paging fields that were added. A null secuCode sends no product filter.
     */
    public static TablePacket queryFinanceSecuCode(String secuCode, Handler handler, boolean needPaging) {
        FinanceSecuCodeQuery financeSecuCodeQuery = new FinanceSecuCodeQuery();
        if (secuCode != null) {
            financeSecuCodeQuery.setProdCode(secuCode);
        }
        sendPacketWithPaging(financeSecuCodeQuery, handler, needPaging);
        return financeSecuCodeQuery;
    }

    /**
     * type 1 sends the stock bank account query, 2 the futures one and 3 the margin one, each with
     * bank number and money type set empty; any other value does nothing.
     */
    public static void queryBankAccount(int type, Handler handler) {

        switch (type) {
            case 1:
                QueryBankAccountPacket queryBankAccountPacket = new QueryBankAccountPacket();
                queryBankAccountPacket.setBankNum("");
                queryBankAccountPacket.setMoneyType("");
                sendPacket(queryBankAccountPacket, handler);
                break;
            case 2:
                FutsBankAccountQuery futsBankAccountQuery = new FutsBankAccountQuery();
                futsBankAccountQuery.setBankNo("");
                futsBankAccountQuery.setMoneyType("");
                sendPacket(futsBankAccountQuery, handler);
                break;

            case 3:
                MarginBackAccountQuery marginBackAccountQuery = new MarginBackAccountQuery();
                marginBackAccountQuery.setBankNo("");
                marginBackAccountQuery.setMoneyType("");
                sendPacket(marginBackAccountQuery, handler);
                break;
        }

    }

    /**
     * action_in is fixed at "1", and the ETF code type filter is only written when non-null.
     */
    public static void queryEtfEntrust(Handler handler, String etfCodeTag) {
        ShEtfEntrustQuery tablePacket = new ShEtfEntrustQuery();
        if (etfCodeTag != null) {
            tablePacket.setEtfcodeType(etfCodeTag);
        }
        tablePacket.setActionIn("1");
        sendPacketWithPaging(tablePacket, handler, true);
    }

    public static void sendTradeQuery(TradeQuery query, Handler handler) {
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * The subsystem comes from CommonUtils.getAccountTypeCode() rather than a fixed number, so it
     * follows the current account kind.
     */
    public static void queryTrade9602(NetworkEventHandler handler) {
        TradeQuery query = new TradeQuery(CommonUtils.getAccountTypeCode(),
                9602);
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * fundCode is written even when null.
     */
    public static void queryTrade7411(String fundCode, Handler handler) {
        TradeQuery tablePacket = new TradeQuery(103, 7411);
        tablePacket.setInfoByParam("fund_code", fundCode);
        sendPacketWithPaging(tablePacket, handler, true);
    }

    /**
     * Same as queryFundCodeCompany without the ofcash_status field, and also sent without paging.
     */
    public static void queryFundSubscribeNotice(String fundCode,
                                                String fundCompany, Handler handler) {
        TablePacket tablePacket = new TablePacket(103, 7437);
        tablePacket.setInfoByParam("fund_code", fundCode);
        tablePacket.setInfoByParam("fund_company", fundCompany);
        tablePacket.setInfoByParam("sign_risk_notice", "1");
        sendPacketWithPaging(tablePacket, handler, false);
    }

    /**
     * Exchange type is fixed at "9", while transType and the paging choice come from the caller.
     */
    public static void queryThirdMarketQuote(String stockCodeStr,
                                             String transType, Handler handler, boolean needPaging) {
        ThirdMarketNewQuoteQuery query = new ThirdMarketNewQuoteQuery();
        query.setStockCode(stockCodeStr);
        query.setTransType(transType);
        query.setExchangeType("9");
        sendPacketWithPaging(query, handler, needPaging);
    }

    /**
     * Sends a FinanceSecuSubscription filled with prodCode, prodtaNo and entrustBalance, without
     * paging.
     */
    public static void subscribeFinanceSecu(String prodCode, String prodtaNo,
                                            String entrustBalance, Handler handler) {
        FinanceSecuSubscription financeSecuPurchase = new FinanceSecuSubscription();
        financeSecuPurchase.setProdtaNo(prodtaNo);
        financeSecuPurchase.setProdCode(prodCode);
        financeSecuPurchase.setEntrustBalance(entrustBalance);
        sendPacket(financeSecuPurchase, handler);
    }

    /**
     * Builds the sellable packet from four values here; sendSellable sends one that the caller has
     * already built.
     */
    public static void querySellable(String stockCode, String exchangeType,
                                     String stockAccount, String entrustProp, Handler handler) {
        SellablePacket sellablePacket = new SellablePacket();
        sellablePacket.setStockCode(stockCode);
        sellablePacket.setExgType(exchangeType);
        sellablePacket.setStockAccount(stockAccount);
        sellablePacket.setEtstProp(entrustProp);
        sendPacket(sellablePacket, handler);
    }

    /**
     * Copies six product and contact fields and sends them without paging.
     */
    public static void priceConfirmFinanceSecu(String prodCode, String prodtaNo,
                                               String prodProp, String relationName, String relationTel,
                                               String secumAccount, Handler handler) {
        FinanceSecuPriceConfirm financeSecuPriceConfirm = new FinanceSecuPriceConfirm();
        financeSecuPriceConfirm.setProdCode(prodCode);
        financeSecuPriceConfirm.setProdProp(prodProp);
        financeSecuPriceConfirm.setProdtaNo(prodtaNo);
        financeSecuPriceConfirm.setRelationName(relationName);
        financeSecuPriceConfirm.setRelationTel(relationTel);
        financeSecuPriceConfirm.setSecumAccount(secumAccount);
        sendPacket(financeSecuPriceConfirm, handler);
    }

    /**
     * Same steps as purchaseFund, but on the subscribe packet.
     */
    public static void subscribeFund(String fundCode, String fundCompany,
                                     String balance, String fundRiskLevel, String chargeType,
                                     String riskFlag, String dividendFlag, Handler handler) {
        FundSubscribePacket packet = new FundSubscribePacket();
        if (dividendFlag != null) {
            packet.setDividendFlag(dividendFlag);
        }
        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompany);
        packet.setBalance(balance);
        packet.setChargeType(chargeType);
        if (WinnerApplication.getInstance().getConnectionManager().isSupported("1-21-5-13")) {
            packet.setInfoByParam("client_risklevel", FundRiskController.getRiskStatus());
            packet.setInfoByParam("fund_risklevel", fundRiskLevel);
        }
        packet.setRiskFlag(riskFlag);

        sendPacket(packet, handler);
    }

    public static void queryFundCompanyBatch(boolean needPaging, Handler handler) {
        FundCompanyQuery query = new FundCompanyQuery();
        sendPacketWithPaging(query, handler, needPaging);
    }

    /**
     * Copies the identity, phone, account, password and input values as given and returns
     * sendPacket's result.
     */
    public static int verifySpecialUser(String idNo, String idKind,
                                        String mobileTelephone, String accountContent, String password,
                                        String inputContent, String contentType, Handler handler) {
        TradeSpecialUserVerifyPacket packet = new TradeSpecialUserVerifyPacket();
        packet.setIdNo(idNo);
        packet.setIdKind(idKind);
        packet.setMobiletelephone(mobileTelephone);
        packet.setAccountContent(accountContent);
        packet.setPassword(password);
        packet.setInputContent(inputContent);
        packet.setContentType(contentType);
        return sendPacket(packet, handler);
    }

    /**
     * Returns the packet after sending, like queryFinanceSecuCode; a null prodCode sends no
     * filter.
     */
    public static TablePacket queryTrustCode(String prodCode, Handler handler, boolean needPaging) {
        TrustCodeInfoQuery trustCodeInfoQuery = new TrustCodeInfoQuery();
        if (prodCode != null) {
            trustCodeInfoQuery.setProdCode(prodCode);
        }
        sendPacketWithPaging(trustCodeInfoQuery, handler, needPaging);
        return trustCodeInfoQuery;
    }

    /**
     * Untagged counterpart of queryMoneyTypeTag on subsystem 112.
     */
    public static void queryTrade705(int moneyType, Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(112, 705);
        tradeQuery.setInfoByParam("money_type", Integer.toString(moneyType));
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    /**
     * Only levels 1 and 3 are served, using 103 and 112 respectively, both with action_in "1". Any
     * other level sends nothing, whereas queryEntrust401 falls back to 103.
     */
    public static void queryCancelEntrust401(Handler handler) {
        int accountType = WinnerApplication.getInstance().getServiceManager()
                .getCurrentAccount().getLevelInfo().getLevel();
        TradeQuery tablePacket = null;
        if (accountType == 1) {
            tablePacket = new TradeQuery(103, 401);
            tablePacket.setInfoByParam("action_in", "1");
        } else if (accountType == 3) {
            tablePacket = new TradeQuery(112, 401);
            tablePacket.setInfoByParam("action_in", "1");
        }
        if (tablePacket != null) {
            sendPacketWithPaging(tablePacket, handler, true);
        }
    }

    /**
     * The ETF code type filter is optional; paging is on.
     */
    public static void queryEtfSharePurchase(Handler handler, String etfCodeTag) {
        EtfSharePurchaseQuery etfSharePurchaseQuery = new EtfSharePurchaseQuery();
        if (etfCodeTag != null) {
            etfSharePurchaseQuery.setEtfcodeType(etfCodeTag);
        }
        sendPacketWithPaging(etfSharePurchaseQuery, handler, true);
    }

    public static void sendTradeQueryAsync(TradeQuery query, Handler handler) {
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * Like queryTrade9602, the subsystem follows CommonUtils.getAccountTypeCode().
     */
    public static void queryTrade9604(NetworkEventHandler handler) {
        TradeQuery query = new TradeQuery(CommonUtils.getAccountTypeCode(), 9604);
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * organ_flag is fixed at "0" next to the caller's client type, and the query is sent without
     * paging.
     */
    public static void queryFundRisk(String clientType, Handler handler) {
        FundRiskQuery fundQuery = new FundRiskQuery();
        fundQuery.setInfoByParam("organ_flag", "0");
        fundQuery.setClientType(clientType);
        sendPacket(fundQuery, handler);
    }

    /**
     * Level 3 uses subsystem 112 and any other level 103. Blank filters are omitted, and the query
     * is sent without paging.
     */
    public static void queryExchangeEntrust(String stockAccount,
                                            String exchangeType, Handler handler) {
        int subSystemNo = WinnerApplication.getInstance()
                .getServiceManager().getCurrentAccount().getLevelInfo().getLevel() == 3 ? 112 : 103;

        TradeQuery tablePacket = new TradeQuery(subSystemNo, 28525);
        if (!CommonUtils.isBlank(exchangeType)) {
            tablePacket.setInfoByParam("exchange_type", exchangeType);
        }
        if (!CommonUtils.isBlank(stockAccount)) {
            tablePacket.setInfoByParam("stock_account", stockAccount);
        }
        sendPacket(tablePacket, handler);
    }

    public static void purchaseFinanceSecu(String prodCode, String prodtaNo,
                                           String entrustBalance, Handler handler) {
        FinanceSecuPurchase financeSecuPurchase = new FinanceSecuPurchase();
        financeSecuPurchase.setProdtaNo(prodtaNo);
        financeSecuPurchase.setProdCode(prodCode);
        financeSecuPurchase.setEntrustBalance(entrustBalance);
        sendPacket(financeSecuPurchase, handler);
    }

    /**
     * clientVersion is parsed as a long. If parsing fails, as with null, "abc" or "1.2", the stack
     * trace is printed and 0 is sent, while "42" sends 42. Client type is fixed at 6, group at 0,
     * and the app version is the same literal used elsewhere in this class.
     */
    public static void updateParam(String clientVersion, String clientReqVersion, final String clientSysVersion, String marketType, Handler handler) {
        long clientVersionLong = 0;
        try {
            clientVersionLong = Long.parseLong(clientVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MacsParamUpdatePacket macsMenuSyncPacket = new MacsParamUpdatePacket();
        macsMenuSyncPacket.setClientType(6L);
        macsMenuSyncPacket.setClientVersion(clientVersionLong);
        macsMenuSyncPacket.setClientReqVersion(clientReqVersion);
        macsMenuSyncPacket.setClientSysVersion(clientSysVersion);
        macsMenuSyncPacket.setClientAppVersion("5.4.2.7");
        macsMenuSyncPacket.setMarketType(marketType);
        macsMenuSyncPacket.setGroup(0L);
        NetworkSession.sendBizPacket(macsMenuSyncPacket, handler);
    }

    /**
     * Copies six option fields and sends them with the common fields.
     */
    public static void entrustOptionAmount(String optionCode,
                                           String entrustPrice, String entrustProp, String entrustOc,
                                           String coveredFlag, String entrustBs, Handler handler) {
        OptionEntrustAmountPacket packet = new OptionEntrustAmountPacket();
        packet.setOptionCode(optionCode);
        packet.setEntrustPrice(entrustPrice);
        packet.setEntrustProp(entrustProp);
        packet.setEntrustOc(entrustOc);
        packet.setCoveredFlag(coveredFlag);
        packet.setEntrustBs(entrustBs);
        sendPacket(packet, handler);
    }

    /**
     * Copies the identity, phone, auth code type, entrust safety, fund account and client id, and
     * returns sendPacket's result.
     */
    public static int sendLoginSms(String idNo, String idKind,
                                   String mobileTelephone, String authCodeType, String entrustSafety,
                                   String fundAccount, String clientId, Handler handler) {
        TradeLoginSmsGeneratePacket packet = new TradeLoginSmsGeneratePacket();
        packet.setIdNo(idNo);
        packet.setIdKind(idKind);
        packet.setMobiletelephone(mobileTelephone);
        packet.setAuthCodeType(authCodeType);
        packet.setEntrustSafety(entrustSafety);
        packet.setFundAccount(fundAccount);
        packet.setClientId(clientId);
        return sendPacket(packet, handler);
    }

    /**
     * Returns the sent packet; a null financeCode sends no product filter.
     */
    public static TablePacket queryFinanceBankCode(String financeCode, Handler handler, boolean needPaging) {
        FinanceBankCodeQuery financeBankCodeQuery = new FinanceBankCodeQuery();
        if (financeCode != null) {
            financeBankCodeQuery.setProdCode(financeCode);
        }
        sendPacketWithPaging(financeBankCodeQuery, handler, needPaging);
        return financeBankCodeQuery;
    }

    /**
     * Level 3 uses 112 and any other level 103, with no money_type filter, unlike queryMoneyType.
     */
    public static void queryEntrust405(Handler handler) {

        TradeQuery tablePacket = null;
        int accountType = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getLevelInfo().getLevel();

        if (accountType == 3) {
            tablePacket = new TradeQuery(112, 405);

        } else {
            tablePacket = new TradeQuery(103, 405);
        }
        sendPacketWithPaging(tablePacket, handler, true);
    }

    public static void queryEtfCashPurchase(Handler handler, String etfCodeTag) {
        EtfCashPurchaseQuery cashQuery = new EtfCashPurchaseQuery();
        if (etfCodeTag != null) {
            cashQuery.setEtfcodeType(etfCodeTag);
        }
        sendPacketWithPaging(cashQuery, handler, true);
    }

    public static void sendQueryDirect(TradeQuery tradeQuery, Handler handler) {
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    /**
     * organ_flag "0" and the caller's batch string under CommBatchEntrustInfo, sent without
     * paging.
     */
    public static void setFundRisk(String batchEntrustInfo, Handler handler) {
        FundSetRiskPacket fundQuery = new FundSetRiskPacket();
        fundQuery.setInfoByParam("organ_flag", "0");
        fundQuery.setInfoByParam("CommBatchEntrustInfo",
                batchEntrustInfo);
        sendPacket(fundQuery, handler);
    }

    /**
     * Uses the begin_date and end_date keys. request_num is preset, so paging only defaults
     * l_request_num.
     */
    public static void queryEntrustList7450(String beginDate,
                                            String endDate, Handler handler) {
        TablePacket tablePacket = new TradeQuery(103, 7450);
        tablePacket.setInfoByParam("begin_date", beginDate);
        tablePacket.setInfoByParam("end_date", endDate);
        tablePacket.setInfoByParam("request_num",
                "1000");
        sendPacketWithPaging(tablePacket, handler, true);
    }

    public static void redeemFinanceSecu(String prodCode, String prodtaNo,
                                         String amount, Handler handler) {
        FinanceSecuRedeem financeSecuRedeem = new FinanceSecuRedeem();
        financeSecuRedeem.setProdtaNo(prodtaNo);
        financeSecuRedeem.setProdCode(prodCode);
        financeSecuRedeem.setAmount(amount);
        sendPacket(financeSecuRedeem, handler);
    }

    public static void redeemFinanceBank(String prodCode, String prodtaNo,
                                         String allotNo, String amount, Handler handler) {
        FinanceBankRedeem financeBankRedeem = new FinanceBankRedeem();
        financeBankRedeem.setProdtaNo(prodtaNo);
        financeBankRedeem.setProdCode(prodCode);
        financeBankRedeem.setAmount(amount);
        financeBankRedeem.setAllotNo(allotNo);
        sendPacket(financeBankRedeem, handler);
    }

    public static void transferOptionAmount(String fundAccountComm,
                                            String fundAccountOpt, String stockCode, String entrustBs,
                                            String exchangeType, String optionAccount, Handler handler) {
        OptionTranferAmountPacket packet = new OptionTranferAmountPacket();
        packet.setFundAccountComm(fundAccountComm);
        packet.setFundAccountOpt(fundAccountOpt);
        packet.setStockCode(stockCode);
        packet.setEntrustBs(entrustBs);
        packet.setExchangeType(exchangeType);
        packet.setOptionAccount(optionAccount);
        sendPacket(packet, handler);
    }

    /**
     * Goes out through NetworkSession.sendBizPacketAsync rather than sendBizPacket, and returns
     * its result.
     */
    public static int queryBlock(Handler handler, String name) {
        MacsSpecialBlockQuery specialBlockQuery = new MacsSpecialBlockQuery();
        specialBlockQuery.setBlockName(name);
        return NetworkSession.sendBizPacketAsync(specialBlockQuery, handler);
    }

    /**
     * Level 3 uses 112 and any other level 103, with no action_in, and paging on.
     */
    public static void queryEntrust401(Handler handler) {

        TradeQuery query = null;
        int accountType = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getLevelInfo().getLevel();

        if (accountType == 3) {
            query = new TradeQuery(112, 401);

        } else {
            query = new TradeQuery(103, 401);
        }

        sendPacketWithPaging(query, handler, true);
    }

    public static void sendQueryForce(TradeQuery queryById, Handler handler) {
        sendPacketWithPaging(queryById, handler, true);
    }

    /**
     * Fetches the list stored for customerNo by uploadMyStock, without account fields.
     */
    public static void downloadMyStock(String customerNo, Handler handler) {
        MacsDownloadMyStockPacket macsDownloadMyStockPacket = new MacsDownloadMyStockPacket();
        macsDownloadMyStockPacket.setCustomerNo(customerNo);
        NetworkSession.sendBizPacket(macsDownloadMyStockPacket, handler);
    }

    /**
     * Same shape as queryEntrustList7450, but on function 7452.
     */
    public static void queryEntrust7452(String beginDate, String endDate,
                                        Handler handler) {
        TablePacket tablePacket = new TradeQuery(103, 7452);
        tablePacket.setInfoByParam("begin_date", beginDate);
        tablePacket.setInfoByParam("end_date", endDate);
        tablePacket.setInfoByParam("request_num",
                "1000");
        sendPacketWithPaging(tablePacket, handler, true);
    }

    public static void withdrawFinanceSecu(String prodCode, String prodtaNo,
                                           String allotNo, Handler handler) {
        FinanceSecuWithdraw financeSecuWithdraw = new FinanceSecuWithdraw();
        financeSecuWithdraw.setProdtaNo(prodtaNo);
        financeSecuWithdraw.setProdCode(prodCode);
        financeSecuWithdraw.setAllotNo(allotNo);
        sendPacket(financeSecuWithdraw, handler);
    }

    /**
     * Copies both fund accounts, the option account, code, exchange, direction and amount, and
     * sends them without paging.
     */
    public static void transferOption(String fundAccountComm, String fundAccountOpt,
                                      String optionAccount, String stockCode, String exchangeType,
                                      String entrustBs, String entrustAmount, Handler handler) {
        OptionTranferPacket packet = new OptionTranferPacket();
        packet.setFundAccountComm(fundAccountComm);
        packet.setFundAccountOpt(fundAccountOpt);
        packet.setOptionAccount(optionAccount);
        packet.setStockCode(stockCode);
        packet.setExchangeType(exchangeType);
        packet.setEntrustBs(entrustBs);
        packet.setEntrustAmount(entrustAmount);
        sendPacket(packet, handler);
    }

    public static int queryServiceNo(Handler handler, String serviceSite) {
        InfoServiceNoQuery packet = new InfoServiceNoQuery();
        packet.setServiceSite(serviceSite);
        return NetworkSession.sendBizPacket(packet, handler);
    }

    /**
     * Push channel type is "Apd" and terminal id is empty; cancelBinding and sendReceipt use the
     * same two values.
     */
    public static int bindMessage(String pushUserId, String deviceToken,
                                  Handler handler) {
        MsgBinding packet = new MsgBinding();
        packet.setPushCtype("Apd");
        packet.setPushUserId(pushUserId);
        packet.setDeviceToken(deviceToken);
        packet.setTerminalId("");
        return NetworkSession.sendBizPacket(packet, handler);
    }

    public static void queryStockholderAccount(Handler handler) {
        queryByType(handler, 1);
    }

    public static void sendQueryAlt(TradeQuery query, Handler handler) {
        sendPacketWithPaging(query, handler, true);
    }

    /**
     * Same as queryThirdMarketQuote, with an empty transType and paging forced on.
     */
    public static void queryThirdMarketNew(String stockCodeStr, Handler handler) {
        ThirdMarketNewQuoteQuery query = new ThirdMarketNewQuoteQuery();
        query.setStockCode(stockCodeStr);
        query.setTransType("");
        query.setExchangeType("9");
        sendPacketWithPaging(query, handler, true);
    }

    public static void buyableFinanceSecu(String prodCode, String prodtaNo,
                                          String prodProp, Handler handler) {
        FinanceSecuBuyable financeSecuBuyable = new FinanceSecuBuyable();
        financeSecuBuyable.setProdCode(prodCode);
        financeSecuBuyable.setProdtaNo(prodtaNo);
        financeSecuBuyable.setProdProp(prodProp);
        sendPacket(financeSecuBuyable, handler);
    }

    /**
     * eventStr must be non-null. Exactly "trade", matched case-sensitively, takes the trade path
     * with the common fields; any other string sends a plain biz packet without account fields.
     */
    public static int querySiteInfo(Handler handler, String eventStr) {
        MacsSiteInfoePacket query = new MacsSiteInfoePacket();
        if (eventStr.equals("trade")) {
            return sendPacket(query, handler);
        } else {
            return NetworkSession.sendBizPacket(query, handler);
        }
    }

    public static int cancelBinding(String pushUserId, String deviceToken,
                                    Handler handler) {
        MsgCancelBinding packet = new MsgCancelBinding();
        packet.setPushCtype("Apd");
        packet.setPushUserId(pushUserId);
        packet.setDeviceToken(deviceToken);
        packet.setTerminalId("");
        return NetworkSession.sendBizPacket(packet, handler);
    }


    /**
     * ofund_type is fixed at "m", and the query is sent without paging.
     */
    public static void queryFundQuote(Handler handler) {
        FundQuoteQuery quoteQuery = new FundQuoteQuery();
        quoteQuery.setInfoByParam("ofund_type", "m");
        sendPacket(quoteQuery, handler);
    }

    /**
     * Mutates the caller's query by setting query_direction "1" before sending, so the value stays
     * on the object if it is reused.
     */
    public static void queryDirectionSend(TradeQuery query, Handler handler) {
        query.setInfoByParam("query_direction", "1");
        sendPacketWithPaging(query, handler, true);
    }

    public static void downloadFile(String fileName, Handler handler) {
        MacsFileDownPacket macsFileDownPacket = new MacsFileDownPacket();
        macsFileDownPacket.setFileName(fileName);
        NetworkSession.sendBizPacket(macsFileDownPacket, handler);
    }

    public static void purchaseTrustReserved(String prodCode, String prodtaNo,
                                             String entrustBalance, Handler handler) {
        TrustReservedPurchase trustReservedPurchase = new TrustReservedPurchase();
        trustReservedPurchase.setProdtaNo(prodtaNo);
        trustReservedPurchase.setProdCode(prodCode);
        trustReservedPurchase.setEntrustBalance(entrustBalance);
        sendPacket(trustReservedPurchase, handler);
    }

    public static int queryInfoIndexF10(String code, Handler handler) {
        MacsInfoIndexF10Packet macsInfoIndexF10Packet = new MacsInfoIndexF10Packet();
        macsInfoIndexF10Packet.setCode(code);
        return NetworkSession.sendBizPacket(macsInfoIndexF10Packet, handler);
    }

    public static int sendReceipt(String pushUserId, String pushMsgId,
                                  Handler handler) {
        MsgReceipt packet = new MsgReceipt();
        packet.setPushUserId(pushUserId);
        packet.setPushCtype("Apd");
        packet.setTerminalId("");
        packet.setPushMsgId(pushMsgId);
        return NetworkSession.sendBizPacket(packet, handler);
    }

    /**
     * Matches queryDirection(handler, true): direction "1", action_in "1" and request_num "1000".
     */
    public static void queryTrade7410(Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(103, 7410);
        tradeQuery.setInfoByParam("query_direction", "1");
        tradeQuery.setInfoByParam("action_in", "1");
        tradeQuery.setInfoByParam("request_num", "1000");
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    public static void sendQueryHelper(TradeQuery query, Handler handler) {
        sendPacketWithPaging(query, handler, true);
    }

    public static void cancelTrustReserved(String prodCode, String prodtaNo,
                                           String allotNo, Handler handler) {
        TrustReservedPurchaseCancel cancel = new TrustReservedPurchaseCancel();
        cancel.setProdtaNo(prodtaNo);
        cancel.setProdCode(prodCode);
        cancel.setAllotNo(allotNo);
        sendPacket(cancel, handler);
    }

    public static int queryFundInCompany(String fundInCompany, Handler handler) {
        MacsFundInCompanyQuery macsFundInCompanyQuery = new MacsFundInCompanyQuery();
        macsFundInCompanyQuery.setFundCompany(fundInCompany);
        return NetworkSession.sendBizPacket(macsFundInCompanyQuery, handler);
    }

    public static void queryTrade7414(Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(103, 7414);
        sendPacketWithPaging(tradeQuery, handler, true);

    }

    /**
     * Both codes are copied as given and the query is sent paged.
     */
    public static void queryOptionCode(String stockCode,
                                       String optionCode, Handler handler) {
        OptionCodeInfoQuery optionCodeQuery = new OptionCodeInfoQuery();
        optionCodeQuery.setStockCode(stockCode);
        optionCodeQuery.setOptionCode(optionCode);
        sendPacketWithPaging(optionCodeQuery, handler, true);
    }

    public static void subscribeFinanceBank(String prodCode, String prodtaNo,
                                            String entrustBalance, Handler handler) {
        FinanceBankSubscription financeBankSubscription = new FinanceBankSubscription();
        financeBankSubscription.setProdtaNo(prodtaNo);
        financeBankSubscription.setProdCode(prodCode);
        financeBankSubscription.setEntrustBalance(entrustBalance);
        sendPacket(financeBankSubscription, handler);
    }

    public static int querySerialContent(String serialNo, Handler handler) {
        InfoSerialsNoContentPacket infoSerialsNoContentPacket = new InfoSerialsNoContentPacket();
        infoSerialsNoContentPacket.setSerialNo(serialNo);
        return NetworkSession.sendBizPacket(infoSerialsNoContentPacket, handler);
    }

    public static void queryUserInfo(Handler handler) {
        QueryUserInfo queryUserInfo = new QueryUserInfo();
        sendPacket(queryUserInfo, handler);
    }

    public static void queryOptionQuote(String exchangeType,
                                        String optionCode, Handler handler) {
        OptionQuoteQuery optionQuoteQuery = new OptionQuoteQuery();
        optionQuoteQuery.setExchangeType(exchangeType);
        optionQuoteQuery.setOptionCode(optionCode);
        sendPacket(optionQuoteQuery, handler);
    }

    public static void withdrawFinanceBank(String prodCode, String prodtaNo,
                                           String allotNo, Handler handler) {
        FinanceBankWithdraw financeBankWithdraw = new FinanceBankWithdraw();
        financeBankWithdraw.setProdtaNo(prodtaNo);
        financeBankWithdraw.setProdCode(prodCode);
        financeBankWithdraw.setAllotNo(allotNo);
        sendPacket(financeBankWithdraw, handler);
    }

    public static int queryMsgContent(String pushMsgId, Handler handler) {
        MsgContentQuery msgContentQuery = new MsgContentQuery();
        msgContentQuery.setPushMsgId(pushMsgId);
        return NetworkSession.sendBizPacket(msgContentQuery, handler);
    }

    public static void queryMarginCustomer(Handler handler) {
        MarginCustomerInfoQuery marginCustomerInfoQuery = new MarginCustomerInfoQuery();
        sendPacket(marginCustomerInfoQuery, handler);
    }

    /**
     * action is fixed at "1" and extInfo is sent as the reserve message.
     */
    public static int echoTradeReserved(String extInfo, Handler handler) {
        TradeReservedEchoPacket packet = new TradeReservedEchoPacket();
        packet.setAction("1");
        packet.setReserveMesg(extInfo);
        return sendPacket(packet, handler);
    }

    public static void queryFundCompanyAlt(Handler handler) {
        FundCompanyQuery query = new FundCompanyQuery();
        sendPacket(query, handler);
    }

    public static void queryTrade730(Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(112, 730);
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    public static void openFinanceSecuAccount(String prodtaNo,
                                              Handler handler) {
        FinanceSecuAccountOpen financeSecuAccountOpen = new FinanceSecuAccountOpen();
        financeSecuAccountOpen.setProdtaNo(prodtaNo);
        sendPacket(financeSecuAccountOpen, handler);
    }

    public static void queryTrade28501(Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(112, 28501);
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    public static void queryBankCapital(String moneyType, Handler handler) {
        BankCapitalQuery capitalCheck = new BankCapitalQuery();
        capitalCheck.setMoneyType(moneyType);
        sendPacket(capitalCheck, handler);
    }

    /**
     * money_type_key is fixed at "0" on subsystem 112, with paging on.
     */
    public static void queryMoneyTypeKey(Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(112, 28325);
        tradeQuery.setInfoByParam("money_type_key", "0");
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    public static void queryFinanceSecuLot(String prodCode, Handler handler) {
        FinanceSecuLotQuery financeSecuLotQuery = new FinanceSecuLotQuery();
        financeSecuLotQuery.setProdCode(prodCode);
        sendPacket(financeSecuLotQuery, handler);
    }

    public static void queryTrade713(Handler handler) {
        TradeQuery tradeQuery = new TradeQuery(112, 713);
        sendPacketWithPaging(tradeQuery, handler, true);
    }

    public static void subscribeTrust(String prodtaNo, Handler handler) {
        TrustAccountSubscribe trustAccountSubscribe = new TrustAccountSubscribe();
        trustAccountSubscribe.setProdtaNo(prodtaNo);
        sendPacket(trustAccountSubscribe, handler);
    }

    /**
     * Posts a bare event with no biz packet: subsystem 109, function 0xa01 (2561 in decimal), and
     * subscribe type "100" with an empty code string. It does not touch the push listener.
     */
    public static void subscribeQuoteInit(Handler handler) {
        INetworkEvent networkEvent = EventFactory.getEvent();
        networkEvent.setSubSystemNo(109);
        networkEvent.setFunctionId(0xa01);
        networkEvent.setQuoteSubscribe("100", "");
        NetworkSession.postEvent(networkEvent, handler);
    }

    public static void openFinanceBankAccount(String prodtaNo, Handler handler) {
        FinanceBankAccountOpen financeBankAccountOpen = new FinanceBankAccountOpen();
        financeBankAccountOpen.setProdtaNo(prodtaNo);
        sendPacket(financeBankAccountOpen, handler);
    }

    public static void queryDerivatives(Handler handler) {
        DerivativesContractAccountQuery derivativesAccountQuery = new DerivativesContractAccountQuery();
        sendPacket(derivativesAccountQuery, handler);
    }

    public static void queryFinanceBankLot(String prodCode, Handler handler) {
        FinanceBankLotQuery financeBankLotQuery = new FinanceBankLotQuery();
        financeBankLotQuery.setProdCode(prodCode);
        sendPacketWithPaging(financeBankLotQuery, handler, true);

    }

    public static void queryOptionFund(Handler handler) {
        OptionFundAccountQuery optionFundAccountQuery = new OptionFundAccountQuery();
        sendPacket(optionFundAccountQuery, handler);
    }

    public static void queryOptionAssets(String moneyType, Handler handler) {
        OptionAssetsQuery assetsQuery = new OptionAssetsQuery();
        assetsQuery.setMoneyType(moneyType);
        sendPacket(assetsQuery, handler);
    }

    public static void queryOptionHold(Handler handler) {
        OptionHoldQuery assetsQuery = new OptionHoldQuery();
        sendPacketWithPaging(assetsQuery, handler, true);
    }

    public static void withdrawOption(String entrustNo, Handler handler) {
        OptionWithdrawPacket packet = new OptionWithdrawPacket();
        packet.setEntrustNo(entrustNo);
        sendPacket(packet, handler);
    }

    /**
     * This and the aliases down to sendCashProductWithdraw are identical to sendPacket: common
     * fields, no paging.
     */
    public static int sendTradePacket(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int sendRequest(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int sendEntrustStock(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int submitEtfPurchase(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int sendMarginSloDebit(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int sendMarginFinEntrustCode(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int sendAssureInfoQuery(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    public static int sendCashProductWithdraw(TablePacket packet, Handler handler) {
        return sendPacket(packet, handler);
    }

    /**
     * This and the next two aliases send with paging forced on.
     */
    public static int queryCashProductWithdraw(TablePacket packet, Handler handler) {
        return sendPacketWithPaging(packet, handler, true);
    }

    public static int queryFundAccountInfo(TablePacket packet, Handler handler) {
        return sendPacketWithPaging(packet, handler, true);
    }

    public static int queryStockPosition(TablePacket packet, Handler handler) {
        return sendPacketWithPaging(packet, handler, true);
    }

    /**
     * These aliases leave the paging choice to the caller and return sendPacketWithPaging's
     * result.
     */
    public static int queryCashProductReg(TablePacket packet, Handler handler, boolean needPaging) {
        return sendPacketWithPaging(packet, handler, needPaging);
    }

    public static int sendQueryPaging(TablePacket packet, Handler handler, boolean needPaging) {
        return sendPacketWithPaging(packet, handler, needPaging);
    }

    public static int sendQueryWithPaging(TablePacket packet, Handler handler, boolean needPaging) {
        return sendPacketWithPaging(packet, handler, needPaging);
    }

    public static int sendQueryWithPagingTag(TablePacket packet, Handler handler,
                                             boolean needPaging, String tag) {
        return sendPacketWithPagingTag(packet, handler, needPaging, tag);
    }

    /**
     * Adds exactly what fillCommonParams adds; nothing specific to credit accounts is written
     * here.
     */
    public static void fillCreditCommonInfo(TablePacket packet) {
        fillCommonParams(packet);
    }

    /**
     * The credit position of one stock (all when stockCode is null).
     */
    public static int queryStockByCode(Handler handler, String stockCode, boolean credit) {
        // With credit false the position query uses subsystem 103 instead.
        return queryPositionByCode(handler, stockCode, credit);
    }

    /**
     * Credit stock account query (28036); null arguments are left out.
     */
    public static int queryStockAccountTrade(Handler handler, String exchangeType,
                                             String stockAccount, String stockCode, boolean needPaging) {
        TradeQuery query = new TradeQuery(112, 28036);
        if (exchangeType != null) {
            query.setInfoByParam("exchange_type", exchangeType);
        }
        if (stockAccount != null) {
            query.setInfoByParam("stock_account", stockAccount);
        }
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }
        return sendPacketWithPaging(query, handler, needPaging);
    }

    public static int requestRenewalList(Handler handler) {
        return queryTrade7727(handler);
    }

    public static int requestRepurchaseStocks(NetworkEventHandler handler) {
        return queryTrade7700(handler);
    }

    /**
     * begin is narrowed to short, so values outside -32768..32767 wrap: 40000 becomes 40000 -
     * 65536 = -25536.
     */
    public static int queryQuoteSimpleAh(Handler handler, int begin, short count) {
        return querySimpleAh(handler, (short) begin, count);
    }
}
