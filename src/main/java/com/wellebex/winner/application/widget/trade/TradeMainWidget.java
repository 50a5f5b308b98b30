/*
 * Runs the trade screen. It has a menu list, a money summary strip, a keyboard area, and a content
 * region that is rebuilt each time a menu id is selected. showMenu maps the id to one entry or
 * query widget and places it in one of two spots: the full query area, or the bottom-centre slot
 * under centre and bottom-left slots that loadPanel fills for a numeric status. switchTo tracks
 * one current content widget and hides the old one before showing the new one. preShow must find
 * the containers and default the id before onShow builds the fixed side widgets and calls
 * showMenu; event 4097 then delivers later ids. Some widgets receive values through extras put on
 * the IndexActivity intent before they are built.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event4097Callback;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.bank.BalanceQueryView;
import com.wellebex.winner.application.widget.trade.bank.BankBalanceWidget;
import com.wellebex.winner.application.widget.trade.bank.BankTransferWidget;
import com.wellebex.winner.application.widget.trade.bank.DateRangeQueryView;
import com.wellebex.winner.application.widget.trade.base.GeneralQueryWidget;
import com.wellebex.winner.application.widget.trade.base.TradeInfoWidget;
import com.wellebex.winner.application.widget.trade.buyback.BjhgBaseView;
import com.wellebex.winner.application.widget.trade.buyback.BjhgDateRangeQueryView;
import com.wellebex.winner.application.widget.trade.buyback.BjhgImmediateRepurchaseView;
import com.wellebex.winner.application.widget.trade.buyback.BjhgQueryHolder;
import com.wellebex.winner.application.widget.trade.buyback.BjhgRepurchaseView;
import com.wellebex.winner.application.widget.trade.buyback.BuybackCodeWidget;
import com.wellebex.winner.application.widget.trade.buyback.BuybackOpenWidget;
import com.wellebex.winner.application.widget.trade.buyback.BuybackQueryWidget;
import com.wellebex.winner.application.widget.trade.buyback.CancelReservationView;
import com.wellebex.winner.application.widget.trade.buyback.BuybackDateQueryWidget;
import com.wellebex.winner.application.widget.trade.buyback.RepurchaseRenewal;
import com.wellebex.winner.application.widget.trade.buyback.RepurchaseRenewalBase;
import com.wellebex.winner.application.widget.trade.cashproduct.CashHisProfitWidget;
import com.wellebex.winner.application.widget.trade.cashproduct.CashProductListView;
import com.wellebex.winner.application.widget.trade.cashproduct.CashProductQueryView;
import com.wellebex.winner.application.widget.trade.cashproduct.CashProtectAgreementPage;
import com.wellebex.winner.application.widget.trade.cashproduct.CashRedeemView;
import com.wellebex.winner.application.widget.trade.cashproduct.CashRegisterView;
import com.wellebex.winner.application.widget.trade.cashproduct.FundQuoteView;
import com.wellebex.winner.application.widget.trade.cashproduct.FundsQueryWidget;
import com.wellebex.winner.application.widget.trade.cashproduct.FundsReserveSetWidget;
import com.wellebex.winner.application.widget.trade.cashproduct.ReserveWithdrawWidget;
import com.wellebex.winner.application.widget.trade.etf.CancelFundRedemptionWidget;
import com.wellebex.winner.application.widget.trade.etf.CancelOrderWidget;
import com.wellebex.winner.application.widget.trade.etf.CashPurchaseWidget;
import com.wellebex.winner.application.widget.trade.etf.EntrustQueryWidget;
import com.wellebex.winner.application.widget.trade.etf.EtfCodeQueryWidget;
import com.wellebex.winner.application.widget.trade.etf.EtfDealWidget;
import com.wellebex.winner.application.widget.trade.etf.EtfPurchaseWidget;
import com.wellebex.winner.application.widget.trade.etf.EtfCashPurchaseWidget;
import com.wellebex.winner.application.widget.trade.etf.EtfRedemptionWidget;
import com.wellebex.winner.application.widget.trade.etf.CurrencyRedemptionWidget;
import com.wellebex.winner.application.widget.trade.etf.EtfSharePurchaseWidget;
import com.wellebex.winner.application.widget.trade.etf.FundMonetaryHistoryProvider;
import com.wellebex.winner.application.widget.trade.etf.FundMonetaryRedQueryProvider;
import com.wellebex.winner.application.widget.trade.etf.FundMonetaryReturnsProvider;
import com.wellebex.winner.application.widget.trade.etf.FundSubscribeWidget;
import com.wellebex.winner.application.widget.trade.etf.ShEtfHisEntrustProvider;
import com.wellebex.winner.application.widget.trade.financebank.CancelEntrustPresenter;
import com.wellebex.winner.application.widget.trade.financebank.CodeQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.DeliveryHistoryQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.EntrustQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.FundRedeemPresenter;
import com.wellebex.winner.application.widget.trade.financebank.HistoryDealQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.HistoryEntrustQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.HistoryTradeEntrustQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.LotQueryPresenter;
import com.wellebex.winner.application.widget.trade.financebank.OpenAccountPresenter;
import com.wellebex.winner.application.widget.trade.financebank.PurchasePresenter;
import com.wellebex.winner.application.widget.trade.financebank.RedeemPresenter;
import com.wellebex.winner.application.widget.trade.financebank.SubscriptionPresenter;
import com.wellebex.winner.application.widget.trade.financebank.TradeEntrustQueryPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.CancelEntrustController;
import com.wellebex.winner.application.widget.trade.entrustpanel.EntrustListPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceAccountOpenPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceCodeQueryPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceDeliveryQueryPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceEntrustCancelPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceEntrustQueryPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceHistoryDealQuery;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceHistoryEntrustPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceHistoryEntrustQuery;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceLotQueryPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinancePartRedeemPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceRedeemController;
import com.wellebex.winner.application.widget.trade.entrustpanel.ThirdMarketBuyEntrustPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceSubscribeController;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceTradeDealQuery;
import com.wellebex.winner.application.widget.trade.entrustpanel.FinanceTradeEntrustQuery;
import com.wellebex.winner.application.widget.trade.entrustpanel.ThirdMarketBuyPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.ThirdMarketDefiniteBuyPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.ThirdMarketDefiniteSalePresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.ThirdMarketSaleEntrustPresenter;
import com.wellebex.winner.application.widget.trade.entrustpanel.ThirdMarketSalePresenter;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustCancelPage;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustCodeInfoPage;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustAccountSubscribePage;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustEntrustPage;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustDeliveryPage;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustHistoryEntrustPage;
import com.wellebex.winner.application.widget.trade.otc.trust.FundOtcPage;
import com.wellebex.winner.application.widget.trade.otc.trust.TrustSharePage;
import com.wellebex.winner.application.widget.trade.fund.CashReserveWidget;
import com.wellebex.winner.application.widget.trade.fund.FundAmountWidget;
import com.wellebex.winner.application.widget.trade.fund.FundCancelWidget;
import com.wellebex.winner.application.widget.trade.fund.FundContractCancelWidget;
import com.wellebex.winner.application.widget.trade.fund.FundCodeQuery;
import com.wellebex.winner.application.widget.trade.fund.FundDividend;
import com.wellebex.winner.application.widget.trade.fund.FundExchangeWidget;
import com.wellebex.winner.application.widget.trade.fund.FundSubscribe;
import com.wellebex.winner.application.widget.trade.fund.FundOpenAccount;
import com.wellebex.winner.application.widget.trade.fund.FundPurchase;
import com.wellebex.winner.application.widget.trade.fund.FundPurchaseLite;
import com.wellebex.winner.application.widget.trade.fund.FundPushWidget;
import com.wellebex.winner.application.widget.trade.fund.FundQueryWidget;
import com.wellebex.winner.application.widget.trade.fund.FundCompanyQueryWidget;
import com.wellebex.winner.application.widget.trade.fund.FundRedeem;
import com.wellebex.winner.application.widget.trade.fund.FundRedemptionDialog;
import com.wellebex.winner.application.widget.trade.fund.FundRiskQuestionActivity;
import com.wellebex.winner.application.widget.trade.fund.FundSelectWidget;
import com.wellebex.winner.application.widget.trade.fund.FundSignWidget;
import com.wellebex.winner.application.widget.trade.fund.FundSubscribeEntrust;
import com.wellebex.winner.application.widget.trade.convention.ConventionContractQueryTask;
import com.wellebex.winner.application.widget.trade.convention.ConventionCurrentAmountQuery;
import com.wellebex.winner.application.widget.trade.convention.ConventionEntrustQuery;
import com.wellebex.winner.application.widget.trade.convention.ConventionExchangeTask;
import com.wellebex.winner.application.widget.trade.convention.ConventionHisContractQueryTask;
import com.wellebex.winner.application.widget.trade.convention.ConventionHisEntrustQueryTask;
import com.wellebex.winner.application.widget.trade.convention.ConventionReferTask;
import com.wellebex.winner.application.widget.trade.convention.ConventionReturnTask;
import com.wellebex.winner.application.widget.trade.convention.ConventionRqPage;
import com.wellebex.winner.application.widget.trade.convention.ConventionRzPage;
import com.wellebex.winner.application.widget.trade.convention.ConventionWithdrawPage;
import com.wellebex.winner.application.widget.trade.margin.query.ConventionMoneyView;
import com.wellebex.winner.application.widget.trade.margin.query.ConventionStockView;
import com.wellebex.winner.application.widget.trade.margin.query.MarginBuyableView;
import com.wellebex.winner.application.widget.trade.margin.query.SloSellableView;
import com.wellebex.winner.application.widget.trade.loan.refinance.ContractQueryTable;
import com.wellebex.winner.application.widget.trade.loan.refinance.EntrustQueryTable;
import com.wellebex.winner.application.widget.trade.loan.refinance.HisContractQueryTable;
import com.wellebex.winner.application.widget.trade.loan.refinance.HisDealQueryTable;
import com.wellebex.winner.application.widget.trade.loan.refinance.HisEntrustQueryTable;
import com.wellebex.winner.application.widget.trade.loan.refinance.RefinanceLoanAgreeEntrust;
import com.wellebex.winner.application.widget.trade.loan.refinance.RefinanceLoanAheadReturnEntrust;
import com.wellebex.winner.application.widget.trade.loan.refinance.RefinanceLoanEntrust;
import com.wellebex.winner.application.widget.trade.loan.refinance.RefinanceLoanWithdrawEntrust;
import com.wellebex.winner.application.widget.trade.loan.refinance.TodayDealQueryTable;
import com.wellebex.winner.application.widget.trade.loan.refinance.UserQueryTable;
import com.wellebex.winner.application.widget.trade.margin.cancel.CancelEntrustPanel;
import com.wellebex.winner.application.widget.trade.margin.cancel.CollateralQueryView;
import com.wellebex.winner.application.widget.trade.margin.cancel.CollateralReturnView;
import com.wellebex.winner.application.widget.trade.margin.cancel.CollateralSubmitDialogView;
import com.wellebex.winner.application.widget.trade.margin.cancel.CollateralSubmitView;
import com.wellebex.winner.application.widget.trade.margin.cancel.PositionQueryView;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginBuyPanel;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginDebitDetailView;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginDebitSummaryView;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginFundRecordView;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginRepaymentRecordView;
import com.wellebex.winner.application.widget.trade.margin.debit.MarginSellRepaymentView;
import com.wellebex.winner.application.widget.trade.margin.debit.RepayPanel;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginContractDateQuery;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginContractQuery28502;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginContractQuery407;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginContractQuery722;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginContractQuery729;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginCreditQueryType01;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginCreditQueryType02;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginCreditQueryType03;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginCreditQueryType05;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginDebtHistoryOptionalQuery;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginDebtHistoryQuery;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginFinishContractQuery;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginFundsQuery28325;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginFundsQuery28501;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginRepaymentQuery;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginTodayQuery;
import com.wellebex.winner.application.widget.trade.margin.query2.MarginTypedQuery28501;
import com.wellebex.winner.application.widget.trade.margin.slo.BuyRepayWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.MarginContractQueryWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.MarginDebitDetailWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.MarginFundDetailWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.MarginSellWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.MarginStockDebitWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.SpotRepayWidget;
import com.wellebex.winner.application.widget.trade.margin.slo.TransferReturnQueryWidget;
import com.wellebex.winner.application.widget.trade.multibank.BankAccountSelector;
import com.wellebex.winner.application.widget.trade.multibank.FastTransferWidget;
import com.wellebex.winner.application.widget.trade.multibank.MasterSlaveTransferWidget;
import com.wellebex.winner.application.widget.trade.multibank.MultiBankHistoryPage;
import com.wellebex.winner.application.widget.trade.multibank.MultiBankQueryWidget;
import com.wellebex.winner.application.widget.trade.multibank.MultiBankSubmitPage;
import com.wellebex.winner.application.widget.trade.multibank.MultiBankAccountPage;
import com.wellebex.winner.application.widget.trade.option.OptionAssetsQueryPage;
import com.wellebex.winner.application.widget.trade.option.OptionCodeInfoHandler;
import com.wellebex.winner.application.widget.trade.option.OptionEntrustPresenter;
import com.wellebex.winner.application.widget.trade.option.OptionCoveredPresenter;
import com.wellebex.winner.application.widget.trade.option.OptionExerciseController;
import com.wellebex.winner.application.widget.trade.option.OptionHoldHandler;
import com.wellebex.winner.application.widget.trade.option.OptionPriceRefresher;
import com.wellebex.winner.application.widget.trade.option.OptionTransferAmountHandler;
import com.wellebex.winner.application.widget.trade.password.PasswordWidget;
import com.wellebex.winner.application.widget.trade.safety.DynSynchroView;
import com.wellebex.winner.application.widget.trade.safety.ModifyReserveView;
import com.wellebex.winner.application.widget.trade.safety.SafetyLastReserveView;
import com.wellebex.winner.application.widget.trade.sharetranfer.ThirdMarketShareTransfer;
import com.wellebex.winner.application.widget.trade.suitability.AdequacyInfoPage;
import com.wellebex.winner.application.widget.trade.suitability.AdequacyQuestionPage;
import com.wellebex.winner.application.widget.trade.order2.BuyPanel;
import com.wellebex.winner.application.widget.trade.order2.DealListWidget;
import com.wellebex.winner.application.widget.trade.order2.EntrustListWidget;
import com.wellebex.winner.application.widget.trade.order2.FixedPriceBuyPanel;
import com.wellebex.winner.application.widget.trade.order2.EntrustPriceWidget;
import com.wellebex.winner.application.widget.trade.order2.FundMergePanel;
import com.wellebex.winner.application.widget.trade.order2.FundPartitionPanel;
import com.wellebex.winner.application.widget.trade.order2.FundPurchasePanel;
import com.wellebex.winner.application.widget.trade.order2.FundRedeemPanel;
import com.wellebex.winner.application.widget.trade.order2.HistoryDealQuery;
import com.wellebex.winner.application.widget.trade.order2.HistoryEntrustQuery;
import com.wellebex.winner.application.widget.trade.order2.HistoryEntrustWidget;
import com.wellebex.winner.application.widget.trade.order2.HistoryTradeQueryPanel;
import com.wellebex.winner.application.widget.trade.order2.HistoryOrderQueryPanel;
import com.wellebex.winner.application.widget.trade.order2.HoldingQuery;
import com.wellebex.winner.application.widget.trade.order2.SellEntrustWidget;
import com.wellebex.winner.application.widget.trade.order2.HistoryDealWidget;
import com.wellebex.winner.application.widget.trade.order2.MarginSellPanel;
import com.wellebex.winner.application.widget.trade.order2.WithdrawWidget;
import com.wellebex.winner.application.widget.trade.order2.StockRationWidget;
import com.wellebex.winner.application.widget.trade.szbjhg.Agreement701QueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.Agreement702QueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.AgreementSignHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.BjhgBuyPresenter;
import com.wellebex.winner.application.widget.trade.szbjhg.BjhgSignAgreementPresenter;
import com.wellebex.winner.application.widget.trade.szbjhg.CashOrderCancelHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.CashOrderPresenter;
import com.wellebex.winner.application.widget.trade.szbjhg.CashOrderQueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.CodeQueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.EarlyBackCancelController;
import com.wellebex.winner.application.widget.trade.szbjhg.EarlyBackEntrustController;
import com.wellebex.winner.application.widget.trade.szbjhg.EntrustCancelHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.EntrustQueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.HisCodeQueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.HisEntrustQueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.UnfinishQueryHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.UnfinishedOrderListHandler;
import com.wellebex.winner.application.widget.trade.szbjhg.UnfinishedOrderQueryHandler;
import com.wellebex.winner.application.widget.trade.order.AgreementBuyPanel;
import com.wellebex.winner.application.widget.trade.order.AgreementSellPanel;
import com.wellebex.winner.application.widget.trade.order.EntrustQueryPanel;
import com.wellebex.winner.application.widget.trade.order.LimitBuy;
import com.wellebex.winner.application.widget.trade.order.LimitSell;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketBuy;
import com.wellebex.winner.application.widget.trade.order.IntentionBuy;
import com.wellebex.winner.application.widget.trade.order.IntentSellPanel;
import com.wellebex.winner.application.widget.trade.order.SellPanel;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketCancel;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketQuery;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketSell;
import com.wellebex.winner.trade.menu.FunctionConfigItem;
import com.wellebex.winner.message.MessageHolder;

import java.util.ArrayList;

/**
 * Takes menu-change messages through onEvent from Event4097Callback. Widget supplies the context,
 * the view lookup (findView, inflateLayout) and the show and hide hooks that this class overrides.
 */
public class TradeMainWidget extends Widget implements Event4097Callback {

    /**
     * Content widget installed by the last switchTo call. It is hidden before a replacement is
     * shown, and again by hide(). Widgets that loadPanel places in the centre are not stored here.
     */
    private Widget currentWidget;
    /**
     * Money summary widget in topMoneyLayout. onShow builds a fresh one each time. showMenu reuses
     * the existing instance and creates one only while this field is still null.
     */
    private MoneyShowWidget topMoneyWidget;
    /**
     * Menu list placed in the R.id.trade_list view by onShow. refreshList passes a menu id to it
     * so that its selection can follow ids arriving through onEvent.
     */
    private TradeMenuWidget tradeListWidget;
    /**
     * Quote widget that loadPanel puts bottom-left for trading statuses, each time with quote type
     * 1. Only the latest instance is kept, so hide() reaches only that one, and earlier ones are
     * replaced without a hide call.
     */
    private TradeQuoteBuySellWidget bottomLeftWidget;
    /**
     * Keyboard widget in bottomRightLayout, built once per onShow. loadPanel and showMenu only
     * change the visibility of its container; they do not rebuild it.
     */
    private TradeKeyboardWidget bottomRightWidget;
    /**
     * Placeholder info widget that fills bottomLeftLayout when a status puts nothing else there.
     * It is reassigned on every fill, so the field always holds the most recent instance only.
     */
    private TradeInfoWidget emptyStateWidget;
    /**
     * Set only by showMenu branches that build a TradeEntrustWidget with a controller. showMenu
     * clears it at its start, so after a call it is non-null only if that same call built one. The
     * keyboard check at the end of showMenu reads isInputBound() on it. Unlike the other widget
     * fields it is package-private.
     */
    TradeEntrustWidget detailWidget;
    /**
     * Currently selected menu id. It stays null until setMenuId or preShow fills it. onEvent
     * compares incoming ids against it, so the same id selected twice in a row is ignored.
     */
    private String menuId = null;
    /**
     * Wrapper around the centre and bottom row. showBottomPanel and showTabBarPanel make it
     * visible; showQueryPanel hides it.
     */
    private LinearLayout centerBottomLayout;
    /**
     * Bottom-left slot. loadPanel empties it first and then makes sure a widget is added to it
     * before returning.
     */
    private LinearLayout bottomLeftLayout;

    /**
     * Bottom-centre slot that receives the entry form for bottom-mode menus. showBottomPanel and
     * showTabBarPanel empty it before each new form is built. It is package-private.
     */
    LinearLayout bottomCenterLayout;
    /**
     * Holds the keyboard widget. loadPanel resets its visibility, and the check at the end of
     * showMenu then sets the final state.
     */
    private LinearLayout bottomRightLayout;

    /**
     * Top strip holding the money summary. It is emptied and refilled at the end of each showMenu
     * call that does not return early.
     */
    private LinearLayout topMoneyLayout;
    /**
     * Full-area container for query-style menus. showQueryPanel empties and shows it; the other
     * two panel modes hide it without emptying it.
     */
    private LinearLayout queryLayout;
    /**
     * Centre slot above the bottom row. loadPanel empties it and puts the status-specific list,
     * table or nothing there.
     */
    private LinearLayout centerLayout;
    /**
     * Tab strip that loadPanel fills for statuses 12 and 13. Every loadPanel call empties it, and
     * only showTabBarPanel makes it visible.
     */
    private LinearLayout topTabBarLayout;

    /**
     * Only passes the arguments on to Widget. The layout fields stay null until preShow looks them
     * up, so the panel methods below cannot run before that.
     */
    public TradeMainWidget(Context context, Widget parent, ViewGroup container) {
        super(context, parent, container);
    }

    /**
     * Replaces the tracked content widget. A null argument changes nothing and leaves the old
     * widget shown. The old widget is hidden before the field is reassigned; swapping those two
     * steps would hide the new widget and leave the old one showing.
     */
    void switchTo(Widget newWidget) {
        if (newWidget != null) {
            if (currentWidget != null) {
                currentWidget.hide();
            }
            currentWidget = newWidget;
            // The new widget is shown only after the previous one was hidden, so this method never
            // leaves two tracked content widgets shown together. Each widget passed in was already
            // built with its target container.
            currentWidget.show2();
        }
    }

    /**
     * Rebuilds the centre and bottom-left slots for a numeric layout status chosen by showMenu. It
     * empties the centre, bottom-left and tab-strip containers, makes the keyboard area visible,
     * then builds a centre widget and, for trading statuses, a type-1 quote widget bottom-left.
     * Centre widgets are kept only in locals. A status not listed here builds nothing in the
     * centre, but the fallback at the end still adds a placeholder bottom-left.
     */
    public void loadPanel(int status) {

        // Emptying the three containers first means that calling loadPanel again with another
        // status replaces the previous status's views instead of adding to them.
        centerLayout.removeAllViews();
        bottomLeftLayout.removeAllViews();
        topTabBarLayout.removeAllViews();
        // Reset to visible on every call; statuses 1, 51 and 15 hide it again below. When
        // loadPanel runs inside showMenu, this choice is overridden by the visibility check at the
        // end of showMenu.
        bottomRightLayout.setVisibility(View.VISIBLE);
        // Status 0 is the default trading layout: holdings in the centre and a quote widget
        // bottom-left. showMenu uses it for most buy, sell and fund entry forms. Statuses 2 and 16
        // to 19 build the same pair.
        if (status == 0) {
            Widget w = new HoldingQuery(this.context, this, centerLayout);
            w.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            // Quote type 1 is set before show2 in every branch that builds this widget. No other
            // type is used in this class.
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 1) {
            // Status 1 hides the keyboard area and puts FundPushWidget in the centre with a
            // placeholder bottom-left. showMenu requests it for 1-21-5-3 and 1-21-5-4.
            bottomRightLayout.setVisibility(View.INVISIBLE);
            Widget w = new FundPushWidget(this.context, this, centerLayout);
            w.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 51) {
            // Status 51 builds the same layout as status 1. Only 1-21-5-12 requests it.
            bottomRightLayout.setVisibility(View.INVISIBLE);
            Widget w = new FundPushWidget(this.context, this, centerLayout);
            w.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 2) {
            Widget w = new HoldingQuery(this.context, this, centerLayout);
            w.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 26) {
            // Status 26 puts a ThirdMarketQuery with setCheckEnabled(false) in the centre.
            // showMenu uses it for the intention-buy and third-market buy and sell forms; the
            // other sell forms in the 1-21-8 group use status 2 and get holdings instead.
            ThirdMarketQuery tq = new ThirdMarketQuery(this.context, this, centerLayout);
            tq.setCheckEnabled(false);
            tq.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 3) {
            // Status 3 pairs the buyback code list with a placeholder. It is requested only by
            // 1-21-11-1, beside the open form.
            Widget w = new BuybackCodeWidget(this.context, this, centerLayout);
            w.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 4) {
            // Status 4 shows margin fund records with a placeholder. Status 9 below shows the same
            // records with a quote widget instead.
            MarginFundRecordView marginFundRecordWidget = new MarginFundRecordView(context, this, centerLayout);
            marginFundRecordWidget.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 5) {
            MarginContractQueryWidget marginContractQueryWidget= new MarginContractQueryWidget(context, this, centerLayout);
            marginContractQueryWidget.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 6) {
            // Status 6 shows margin debit details with a placeholder. It is requested by
            // 1-21-9-2-3 under the repay panel.
            MarginDebitDetailView marginDebitDetailWidget = new MarginDebitDetailView(this.context, this, centerLayout);
            marginDebitDetailWidget.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 7) {
            // Status 7 shows the stock-debit list with a quote widget bottom-left.
            MarginStockDebitWidget marginStockDebitWidget = new MarginStockDebitWidget(this.context, this, centerLayout);
            marginStockDebitWidget.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 14) {
            // Status 14 shows collateral submission with a quote widget. It is requested by
            // 1-21-9-4-1 under the collateral dialog view.
            CollateralSubmitView collateralSubmitWidget = new CollateralSubmitView(this.context, this, centerLayout);
            collateralSubmitWidget.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 11) {
            // Status 11 shows the cash product query with a placeholder. Four cash-product forms
            // share it: 1-21-17-4, -6, -7 and -9.
            CashProductQueryView view = new CashProductQueryView(this.context, this, centerLayout);
            view.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 15) {
            // Status 15 hides the keyboard area and puts a fund selector in the centre. For the
            // fund partition and merge menus, the check at the end of showMenu makes the keyboard
            // visible again.
            bottomRightLayout.setVisibility(View.INVISIBLE);
            FundSelectWidget view = new FundSelectWidget(this.context, this, centerLayout);
            // The fund code comes from the fund_status extra on the IndexActivity intent, so
            // callers must put that extra before calling loadPanel(15). showMenu writes "0" or "1"
            // just before each such call. Intent extras stay until overwritten, so this reads the
            // last value written by any branch.
            view.setFundCode(IndexActivity.getInstance().getIntent().getStringExtra("fund_status"));
            view.show2();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (status == 9) {
            // Status 9 shows margin fund records with a quote widget. It is used by 1-21-9-2-1 and
            // reused by 1-21-22-3-1.
            MarginFundRecordView marginFundRecordWidget = new MarginFundRecordView(context, this, centerLayout);
            marginFundRecordWidget.show2();

            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 10) {
            // The config value margin_security_sale_list_type selects the centre list. Exactly "0"
            // gives MarginContractQueryWidget; any other value, for example "1", gives
            // MarginDebitDetailWidget. Either way a quote widget follows bottom-left.
            String type = getWinnerApplication().getDataManager().getConfigValue("margin_security_sale_list_type");
            if (type.equals("0")) {
                MarginContractQueryWidget marginContractQueryWidget= new MarginContractQueryWidget(context, this, centerLayout);
                marginContractQueryWidget.show2();
            } else {
                MarginDebitDetailWidget marginDebitDetailWidget = new MarginDebitDetailWidget(context, this, centerLayout);
                marginDebitDetailWidget.show2();
            }

            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 12) {
            // Builds a two-tab bar in the tab strip. Tab 0 is holdings and tab 1 is the financing
            // debt detail, and both tabs target centerLayout. The strip is visible only when the
            // caller used showTabBarPanel, which 1-21-9-2-2 does.
            TradeButtonBar buttonBar = new TradeButtonBar(context, this, topTabBarLayout);
            ArrayList<TradeTab> tabs = new ArrayList<>();
            tabs.add(new TradeTab(buttonBar, "持仓", HoldingQuery.class, this, centerLayout));
            tabs.add(new TradeTab(buttonBar, "融资负债订单明细", MarginDebitDetailView.class, this, centerLayout));
            buttonBar.setTabs(tabs);
            buttonBar.show2();
            // clickTab(0) is called after setTabs and show2, so the tab list is installed and
            // shown before the first tab is selected.
            buttonBar.clickTab(0);

            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();

        } else if (status == 13) {
            // Same structure as status 12, but the second tab is the securities-lending debt list,
            // MarginStockDebitWidget. 1-21-9-3-2 uses it under showTabBarPanel; 1-21-9-3-3 uses it
            // under showBottomPanel, where the strip stays hidden.
            TradeButtonBar buttonBar = new TradeButtonBar(context, this, topTabBarLayout);
            ArrayList<TradeTab> tabs = new ArrayList<>();
            tabs.add(new TradeTab(buttonBar, "持仓", HoldingQuery.class, this, centerLayout));
            tabs.add(new TradeTab(buttonBar, "融券负债订单明细", MarginStockDebitWidget.class, this, centerLayout));
            buttonBar.setTabs(tabs);
            buttonBar.show2();
            buttonBar.clickTab(0);

            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();

        } else if (status == 16 || status == 17 || status == 18 || status == 19) {
            // Statuses 16 to 19 are requested by the ETF forms. Each builds the same holdings and
            // quote pair as status 0.
            Widget w = new HoldingQuery(this.context, this, centerLayout);
            w.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        } else if (status == 20) {
            // Statuses 20 to 25, 27 to 35 and 41 each put a TradeTableWidget in the centre (a
            // TradeTReportWidget for status 34). The delegate, built around that same widget,
            // decides the content. None of them adds a bottom-left widget, so the fallback at the
            // end supplies the placeholder.
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new FinanceCodeQueryPresenter(tableWidget));
            tableWidget.show2();
        } else if (status == 21) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new TrustCodeInfoPage(tableWidget));
            tableWidget.show2();
        } else if (status == 22) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new CodeQueryPresenter(tableWidget));
            tableWidget.show2();
        } else if (status == 23) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new ContractQueryTable(tableWidget));
            tableWidget.show2();
        } else if (status == 24) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new ConventionEntrustQuery(tableWidget));
            tableWidget.show2();
        } else if (status == 25) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new ConventionCurrentAmountQuery(tableWidget));
            tableWidget.show2();
        } else if (status == 41) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new ConventionContractQueryTask(tableWidget));
            tableWidget.show2();
        } else if (status == 27) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new CodeQueryHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 28) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new UnfinishQueryHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 29) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new UnfinishedOrderQueryHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 30) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new CashOrderQueryHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 31) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new Agreement702QueryHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 32) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new Agreement701QueryHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 33) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new OptionCodeInfoHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 34) {
            // Status 34 is the only one that uses TradeTReportWidget, with an OptionPriceRefresher
            // delegate. showMenu requests it for the option entry form 1-21-24-1-1.
            TradeTReportWidget tableWidget = new TradeTReportWidget(context, this, centerLayout);
            tableWidget.setDelegate(new OptionPriceRefresher(tableWidget));
            tableWidget.show2();
        } else if (status == 35) {
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new OptionHoldHandler(tableWidget));
            tableWidget.show2();
        } else if (status == 36 || status == 37 || status == 38 || status == 39
                || status == 40 || status == 47 || status == 48 || status == 49 || status == 50) {
            // Nine statuses share a ThirdMarketShareTransfer table plus a quote widget. showMenu
            // requests 39 and 40 for 1-21-30-5 and -6, and 47 to 50 for 1-21-30-10 to -13.
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, centerLayout);
            tableWidget.setDelegate(new ThirdMarketShareTransfer(tableWidget));
            tableWidget.show2();
            bottomLeftWidget = new TradeQuoteBuySellWidget(this.context, this, bottomLeftLayout);
            bottomLeftWidget.setQuoteType(1);
            bottomLeftWidget.show2();
        }

        // Fallback for any status that left bottom-left empty, including a status not listed
        // above, so every call ends with at least a placeholder requested there. Statuses that
        // already added a widget skip this, because the child count is then at least 1.
        if (bottomLeftLayout.getChildCount() <= 0) {
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        }

    }

    /**
     * Handles menu-selection messages. Only type 4097 is acted on; any other type falls to the
     * default case and nothing happens.
     */
    @Override
    public void onEvent(MessageHolder msgHolder) {
        switch (msgHolder.getType()) {
            case 4097: {
                // message.obj is cast to String as the new id, so the sender must put a String
                // there.
                String newMenuId = (String) msgHolder.message.obj;
                // menuId is dereferenced directly, so it must already be set when a 4097 message
                // arrives. preShow assigns a default when it is null. An id equal to the current
                // one is ignored, so selecting the same menu again does not rebuild the screen.
                if (!menuId.equals(newMenuId)) {
                    menuId = newMenuId;
                    // Only these two ids also move the menu list selection through refreshList,
                    // and this happens before the panels are rebuilt. Other ids leave the list as
                    // it is.
                    if (menuId.equals("1-21-30-5") || menuId.equals("1-21-30-6")) {
                        refreshList(menuId);
                    }
                    // Rebuilds the screen for every changed id, whether or not refreshList ran.
                    // menuId is updated before this call, so a risk dialog that returns early
                    // still leaves the new id stored.
                    showMenu(menuId);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Stores the id without rebuilding anything; the screen changes on the next showMenu call, for
     * example from onShow. When called before the widget is shown, it stops preShow from picking a
     * default.
     */
    public void setMenuId(String id) {
        menuId = id;
    }

    /**
     * After the base handling, calls registerEvent with this widget. onHidden below makes the same
     * call.
     */
    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        registerEvent(this);
    }

    /**
     * Maps a menu id to a screen. Each branch picks a container mode, calls loadPanel with a
     * status for bottom modes, then hands the entry or query widget to switchTo. Ids are compared
     * in order and the first match wins. An id matched by no branch reaches the general-query
     * check near the end. Unless a risk dialog returns early, the method then sets keyboard
     * visibility and refreshes the money strip.
     */
    public void showMenu(String menuId) {
        // Cleared first so the keyboard check at the end sees only a TradeEntrustWidget built
        // during this call, not one left from a previous menu.
        detailWidget = null;
        // Two ids open the buy panel, but the risk-assessment check inside applies only to
        // 1-21-4-1, because it tests the id again. 1-21-9-1-1 goes straight to the panel.
        if (menuId.equals("1-21-4-1") || menuId.equals("1-21-9-1-1")) {
            // 风险测评未做或已过期时先提示
            if (menuId.equals("1-21-4-1") && WinnerApplication.getInstance().getServiceManager().getCurrentAccount().isRiskTestRequired() &&
                    WinnerApplication.getInstance().getConnectionManager().isMenuEnabled("1-21-4-27")) {
                // Reached when the current account reports isRiskTestRequired() and menu 1-21-4-27
                // is enabled. The corp_valid_flag entry of the account info then decides: "1" or
                // "2" shows a dialog and stops; any other value continues to build the buy panel.
                String corpValidFlag = (String) WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getInfo().get("corp_valid_flag");
                if (corpValidFlag.equals("1") || corpValidFlag.equals("2")) {
                    String title = "";
                    String msg = "";
                    // Flag "2" selects the title and text saying no assessment has been done; flag
                    // "1" selects the ones saying the assessment has expired.
                    if (corpValidFlag.equals("2")) {
                        title = "风险测评提示";
                        msg = "您尚未进行风险承受能力评测，请先进行评测！";
                    } else {
                        title = "风险测评过期";
                        msg = "您的风险承受能力评测已经过期，请重新评测！";
                    }
                    // The 否 button gets a SubmitActionListener and the 是 button a
                    // FirstStatLogListener, both given this widget. What each one does is defined
                    // in those classes.
                    new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                            .setNegativeButton("否", new SubmitActionListener(this))
                            .setPositiveButton("是", new FirstStatLogListener(this)).show();
                    // Returning here skips every panel change and the keyboard and money steps at
                    // the end, so the previous content stays on screen. detailWidget has already
                    // been cleared.
                    return;
                }
            }
            // Bottom mode with status 0: holdings in the centre, a quote widget bottom-left, and
            // the buy form bottom-centre. The keyboard then stays visible, because detailWidget is
            // null and the id is not in the hiding list.
            showBottomPanel();
            loadPanel(0);

            // The form is built into bottomCenterLayout after showBottomPanel emptied it and after
            // loadPanel filled the slots above, so the form is the only view in that slot.
            switchTo(new BuyPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-32") || menuId.equals("1-21-9-1-15")) {
            showBottomPanel();
            loadPanel(0);
            // Two ids share StockRationWidget over the default layout; nothing here tells them
            // apart.
            switchTo(new StockRationWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-26")) {
            showBottomPanel();
            loadPanel(0);
            // Fixed-price buy form over the default layout. This id has no alternative id, unlike
            // the buy and sell forms above.
            switchTo(new FixedPriceBuyPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-28")) {
            showBottomPanel();
            loadPanel(0);
            switchTo(new EntrustPriceWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-2") || menuId.equals("1-21-9-1-2")) {
            showBottomPanel();
            loadPanel(0);
            // Fully qualified because the simple name MarginSellWidget refers to the imported
            // margin.slo class used for 1-21-9-3-1. This one is the order2 class.
            switchTo(new com.wellebex.winner.application.widget.trade.order2.MarginSellWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-3") || menuId.equals("1-21-9-1-3")) {
            // 风险测评未做或已过期时先提示
            if (WinnerApplication.getInstance().getServiceManager().getCurrentAccount().isRiskTestRequired() &&
                    WinnerApplication.getInstance().getConnectionManager().isMenuEnabled("1-21-4-27")) {
                // Unlike the buy branch, this check does not test the id again, so it applies to
                // both 1-21-4-3 and 1-21-9-1-3. The same flag values select the same texts.
                String corpValidFlag = (String) WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getInfo().get("corp_valid_flag");
                if (corpValidFlag.equals("1") || corpValidFlag.equals("2")) {
                    String title = "";
                    String msg = "";
                    if (corpValidFlag.equals("2")) {
                        title = "风险测评提示";
                        msg = "您尚未进行风险承受能力评测，请先进行评测！";
                    } else {
                        title = "风险测评过期";
                        msg = "您的风险承受能力评测已经过期，请重新评测！";
                    }
                    // Here 否 uses CancelActionListener and 是 uses SecondStatLogListener. These are
                    // different from the listeners in the buy branch, although the texts are the
                    // same.
                    new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                            .setNegativeButton("否", new CancelActionListener(this))
                            .setPositiveButton("是", new SecondStatLogListener(this)).show();
                    // Early return as in the buy branch: nothing is rebuilt, and the keyboard and
                    // money steps are skipped.
                    return;
                }
            }
            showBottomPanel();
            loadPanel(0);
            // order2.MarginBuyPanel, written in full because the simple name MarginBuyPanel refers
            // to the imported margin.debit class that 1-21-9-2-1 uses with status 9.
            switchTo(new com.wellebex.winner.application.widget.trade.order2.MarginBuyPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-4") || menuId.equals("1-21-9-1-4")) {
            showBottomPanel();
            loadPanel(0);
            switchTo(new MarginSellPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-6") || menuId.equals("1-21-9-1-7")) {
            // Query mode gives the whole query area to one widget. loadPanel is not called, so the
            // centre and bottom-left slots are not rebuilt. The keyboard ends visible by the rule
            // at the end.
            showQueryPanel();
            switchTo(new HoldingQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-7") || menuId.equals("1-21-9-1-6")) {
            showQueryPanel();
            // 1-21-4-7 and 1-21-9-1-6 share the entrust list, and no extra is written to tell them
            // apart.
            switchTo(new EntrustListWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-9") || menuId.equals("1-21-9-1-8")) {
            showQueryPanel();
            // This branch builds DealListWidget without writing tod_deal_id. Intent extras
            // persist, so any value written earlier by the four-id branch below stays on the
            // intent when this widget is built.
            switchTo(new DealListWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-5") || menuId.equals("1-21-9-1-5")) {
            showQueryPanel();
            // History entrust query for two ids; nothing is put on the intent here.
            switchTo(new HistoryEntrustQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-10") || menuId.equals("1-21-9-1-9") || menuId.equals("1-21-9-1-14") || menuId.equals("1-21-4-31")) {
            // Four ids share DealListWidget. The id is put on the activity intent before the
            // widget is constructed, so it is already there when the widget is built. It is the
            // only thing that tells these four menus apart here.
            IndexActivity.getInstance().getIntent().putExtra("tod_deal_id", menuId);
            showQueryPanel();
            switchTo(new DealListWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-11") || menuId.equals("1-21-9-1-10")) {
            showQueryPanel();
            switchTo(new HistoryDealWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-12") || menuId.equals("1-21-9-1-11") || menuId.equals("1-21-4-30") || menuId.equals("1-21-9-1-13")) {
            // Written before HistoryDealQuery is constructed. Like tod_deal_id above, it is the
            // only value that differs between the four ids sharing this branch.
            IndexActivity.getInstance().getIntent().putExtra("his_deal_id", menuId);
            showQueryPanel();
            switchTo(new HistoryDealQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-8")) {
            showQueryPanel();
            // The single-id query branches that follow each build one dedicated widget in query
            // mode, with no intent extras and no loadPanel call.
            switchTo(new HistoryTradeQueryPanel(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-13")) {
            showQueryPanel();
            switchTo(new HistoryOrderQueryPanel(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-14")) {
            showQueryPanel();
            switchTo(new HistoryEntrustWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-16") || menuId.equals("1-21-9-1-12")) {
            showQueryPanel();
            // BuybackQueryWidget is also used for 1-21-11-7 further down, so three ids reach it.
            switchTo(new BuybackQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-19")) {
            showQueryPanel();
            switchTo(new WithdrawWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-17")) {
            showBottomPanel();
            loadPanel(0);
            // Fund purchase and redemption panels use status 0, with holdings and a quote widget.
            // The 1-21-5 fund forms below use statuses 15, 1 and 51 instead.
            switchTo(new FundPurchasePanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-18")) {
            showBottomPanel();
            loadPanel(0);
            switchTo(new FundRedeemPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-4-24")) {
            showBottomPanel();
            // fund_status "0" is written before loadPanel(15), because status 15 reads this extra
            // into the fund selector it builds.
            IndexActivity.getInstance().getIntent().putExtra("fund_status", "0");
            loadPanel(15);
            switchTo(new FundPartitionPanel(context, this, bottomCenterLayout));
            // loadPanel(15) already placed a placeholder bottom-left. It is removed here and a new
            // one added, so emptyStateWidget then points at the new instance and the first one is
            // never hidden.
            bottomLeftLayout.removeAllViews();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (menuId.equals("1-21-4-25")) {
            showBottomPanel();
            // Same order as 1-21-4-24, with the merge panel instead: write fund_status "0", build
            // the status 15 layout, then replace the bottom-left placeholder.
            IndexActivity.getInstance().getIntent().putExtra("fund_status", "0");
            loadPanel(15);
            switchTo(new FundMergePanel(context, this, bottomCenterLayout));
            bottomLeftLayout.removeAllViews();
            emptyStateWidget = new TradeInfoWidget(this.context, this, bottomLeftLayout);
            emptyStateWidget.show2();
        } else if (menuId.equals("1-21-4-15")) {
            showBottomPanel();
            loadPanel(0);
            switchTo(new SellEntrustWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-5-1")) {
            showBottomPanel();
            // Only this branch writes "1" to fund_status; the other three loadPanel(15) callers
            // write "0". The keyboard is then hidden by the id list at the end of this method.
            IndexActivity.getInstance().getIntent().putExtra("fund_status", "1");
            loadPanel(15);
            switchTo(new FundPurchase(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-5-2")) {
            showBottomPanel();
            IndexActivity.getInstance().getIntent().putExtra("fund_status", "0");
            loadPanel(15);
            switchTo(new FundSubscribeEntrust(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-5-3")) {
            showBottomPanel();
            // Status 1 puts FundPushWidget in the centre. The end-of-method list also contains
            // 1-21-5-3 and 1-21-5-4, so the keyboard stays hidden.
            loadPanel(1);
            switchTo(new FundRedemptionDialog(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-5-4")) {
            showBottomPanel();
            loadPanel(1);
            switchTo(new FundDividend(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-5-6")) {
            showQueryPanel();
            switchTo(new FundPushWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-7")) {
            showQueryPanel();
            switchTo(new FundPurchaseLite(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-8")) {
            showQueryPanel();
            switchTo(new FundRedeem(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-9")) {
            showQueryPanel();
            switchTo(new FundSubscribe(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-10")) {
            showQueryPanel();
            switchTo(new FundQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-11")) {
            showQueryPanel();
            switchTo(new FundCodeQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-5")) {
            showQueryPanel();
            switchTo(new FundCancelWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-15")) {
            showQueryPanel();
            switchTo(new FundOpenAccount(context, this, queryLayout));
        } else if (menuId.equals("1-21-5-16")) {
            // The config value fund_riskevaluation_type must equal "1" for the questionnaire to
            // open. Otherwise nothing is rebuilt, but the branch still matched, so the
            // general-query check is not tried and the end-of-method steps run.
            String corpManageRisk = WinnerApplication.getInstance().getDataManager().getConfigValue("fund_riskevaluation_type");
            if (corpManageRisk.equals("1")) {
                showQueryPanel();
                switchTo(new FundRiskQuestionActivity(context, this, queryLayout));
            }
        } else if (menuId.equals("1-21-5-12")) {
            showBottomPanel();
            // Status 51 builds the same layout as status 1. 1-21-5-12 is also in the
            // keyboard-hiding list at the end.
            loadPanel(51);
            switchTo(new FundExchangeWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-15-1")) {
            showQueryPanel();
            switchTo(new FundSignWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-15-2")) {
            // 无对应界面
        } else if (menuId.equals("1-21-15-3")) {
            showQueryPanel();
            switchTo(new FundCompanyQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-15-4")) {
            showQueryPanel();
            switchTo(new FundAmountWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-15-5")) {
            showQueryPanel();
            switchTo(new CashReserveWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-15-6")) {
            showQueryPanel();
            switchTo(new FundContractCancelWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-6-1")) {
            showQueryPanel();
            // The two bank menus share BankTransferWidget and differ only in this flag: true for
            // 1-21-6-1, false for 1-21-6-2.
            switchTo(new BankTransferWidget(context, this, queryLayout, true));
        } else if (menuId.equals("1-21-6-2")) {
            showQueryPanel();
            switchTo(new BankTransferWidget(context, this, queryLayout, false));
        } else if (menuId.equals("1-21-6-3")) {
            showQueryPanel();
            switchTo(new BalanceQueryView(context, this, queryLayout));
        }else if (menuId.equals("1-21-6-5")) {
            showQueryPanel();
            switchTo(new DateRangeQueryView(context, this, queryLayout));
        } else if (menuId.equals("1-21-6-4")) {
            showQueryPanel();
            switchTo(new BankBalanceWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-8-1")) {
            showBottomPanel();
            // Status 26 puts the third-market query in the centre. The sell forms 1-21-8-2 and
            // 1-21-8-4 use status 2, which shows holdings instead.
            loadPanel(26);
            switchTo(new IntentionBuy(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-8-2")) {
            showBottomPanel();
            loadPanel(2);
            switchTo(new IntentSellPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-8-3")) {
            showBottomPanel();
            loadPanel(26);
            switchTo(new ThirdMarketBuy(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-8-4")) {
            showBottomPanel();
            loadPanel(2);
            switchTo(new SellPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-8-5")) {
            showBottomPanel();
            loadPanel(26);
            switchTo(new ThirdMarketSell(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-8-6")) {
            showBottomPanel();
            loadPanel(2);
            // Builds the same ThirdMarketSell widget as 1-21-8-5, but over status 2 (holdings)
            // instead of status 26 (third-market query).
            switchTo(new ThirdMarketSell(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-8-8")) {
            showQueryPanel();
            switchTo(new ThirdMarketQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-8-7")) {
            showQueryPanel();
            switchTo(new EntrustQueryPanel(context, this, queryLayout));
        } else if (menuId.equals("1-21-8-9")) {
            showQueryPanel();
            switchTo(new ThirdMarketCancel(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-1")) {
            showBottomPanel();
            // Status 3 puts the buyback code list in the centre beside the open form. The other
            // 1-21-11 ids are all in query mode.
            loadPanel(3);
            switchTo(new BuybackOpenWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-11-2")) {
            showQueryPanel();
            // The buyback query ids each map to a single widget. 1-21-11-7 reuses
            // BuybackQueryWidget from 1-21-4-16.
            switchTo(new BjhgImmediateRepurchaseView(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-3")) {
            showQueryPanel();
            switchTo(new BjhgRepurchaseView(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-4")) {
            showQueryPanel();
            switchTo(new CancelReservationView(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-5")) {
            showQueryPanel();
            switchTo(new RepurchaseRenewal(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-6")) {
            showQueryPanel();
            switchTo(new BjhgBaseView(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-7")) {
            showQueryPanel();
            switchTo(new BuybackQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-8")) {
            showQueryPanel();
            switchTo(new RepurchaseRenewalBase(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-9")) {
            showQueryPanel();
            switchTo(new BuybackDateQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-10")) {
            showQueryPanel();
            switchTo(new BjhgDateRangeQueryView(context, this, queryLayout));
        } else if (menuId.equals("1-21-11-11")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new BjhgQueryHolder(tableWidget));
            // For 1-21-11-11 the table widget is itself the switched content; its BjhgQueryHolder
            // delegate decides what it lists. It is shown through switchTo, not by loadPanel.
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-7-2")) {
            showQueryPanel();
            // 1-21-7-2 and 1-21-7-3 build identical MultiBankSubmitPage widgets; no argument or
            // extra tells them apart.
            switchTo(new MultiBankSubmitPage(context, this, queryLayout));
        } else if (menuId.equals("1-21-7-3")) {
            showQueryPanel();
            switchTo(new MultiBankSubmitPage(context, this, queryLayout));
        } else if (menuId.equals("1-21-7-8")) {
            showQueryPanel();
            switchTo(new BankAccountSelector(context, this, queryLayout));
        } else if (menuId.equals("1-21-7-1")) {
            showQueryPanel();
            switchTo(new MultiBankQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-7-6")) {
            showQueryPanel();
            // The true argument to MultiBankAccountPage is passed only in this branch.
            switchTo(new MultiBankAccountPage(context, this, queryLayout, true));
        } else if (menuId.equals("1-21-7-7")) {
            showQueryPanel();
            switchTo(new MultiBankHistoryPage(context, this, queryLayout));
        } else if (menuId.equals("1-21-7-5")) {
            showQueryPanel();
            switchTo(new FastTransferWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-7-4")) {
            showQueryPanel();
            switchTo(new MasterSlaveTransferWidget(context, this, queryLayout));

        } else if (menuId.equals("1-21-2") || menuId.equals("1-21-9-6-1")) {
            showQueryPanel();
            // The three password menus share PasswordWidget. They differ only in prefix text and
            // account code: "2" with the trade-password label, "1" with the fund-password label,
            // "3" with the communication-password label.
            PasswordWidget modifyPwdwidget = new PasswordWidget(context, this, queryLayout);
            modifyPwdwidget.setPrefix("交易密码");
            modifyPwdwidget.setAccount("2");
            switchTo(modifyPwdwidget);
        } else if (menuId.equals("1-21-12") || menuId.equals("1-21-9-6-2")) {
            showQueryPanel();
            PasswordWidget modifyPwdwidget = new PasswordWidget(context, this, queryLayout);
            modifyPwdwidget.setPrefix("资金密码");
            modifyPwdwidget.setAccount("1");
            switchTo(modifyPwdwidget);
        } else if (menuId.equals("1-21-16") || menuId.equals("1-21-9-6-3")) {
            showQueryPanel();
            PasswordWidget modifyPwdwidget = new PasswordWidget(context, this, queryLayout);
            modifyPwdwidget.setPrefix("通信密码");
            modifyPwdwidget.setAccount("3");
            switchTo(modifyPwdwidget);
        } else if (menuId.equals("1-21-9-2-1")) {
            showBottomPanel();
            loadPanel(9);
            // The imported margin.debit.MarginBuyPanel over status 9, which shows margin fund
            // records with a quote widget.
            switchTo(new MarginBuyPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-2-2")) {
            // Tab-bar mode makes the tab strip visible, so the two tabs that loadPanel(12) builds
            // can be seen. bottomCenterLayout is still emptied for the repayment view.
            showTabBarPanel();
            loadPanel(12);
            switchTo(new MarginSellRepaymentView(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-3-1")) {
            showBottomPanel();
            loadPanel(10);
            switchTo(new MarginSellWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-3-2")) {
            showTabBarPanel();
            loadPanel(13);
            // BuyRepayWidget over the status 13 tabs: holdings, plus the securities-lending debt
            // list as the second tab.
            switchTo(new BuyRepayWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-2-3")) {
            showBottomPanel();
            loadPanel(6);
            switchTo(new RepayPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-3-3")) {
            // showBottomPanel keeps the tab strip hidden, although loadPanel(13) fills it for this
            // id. The spot repay form therefore shows only the centre and bottom slots.
            showBottomPanel();
            loadPanel(13);
            switchTo(new SpotRepayWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-4-1")) {
            showBottomPanel();
            loadPanel(14);
            switchTo(new CollateralSubmitDialogView(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-4-2")) {
            // query_hold is written as "margin" before the layout and the return view are built.
            // This is the only branch that writes this extra.
            IndexActivity.getInstance().getIntent().putExtra("query_hold", "margin");
            showBottomPanel();
            loadPanel(0);
            switchTo(new CollateralReturnView(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-9-2-4")) {
            showQueryPanel();
            switchTo(new MarginFundRecordView(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-2-5")) {
            showQueryPanel();
            switchTo(new MarginDebitDetailView(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-2-6")) {
            showQueryPanel();
            switchTo(new MarginRepaymentRecordView(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-2-7")) {
            showQueryPanel();
            switchTo(new MarginDebitSummaryView(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-3-4")) {
            showQueryPanel();
            // The contract query widget is held in a local before switchTo; the result is the same
            // as passing it inline.
            MarginContractQueryWidget marginContractQueryWidget= new MarginContractQueryWidget(context, this, queryLayout);
            switchTo(marginContractQueryWidget);
        } else if (menuId.equals("1-21-9-3-8")) {
            showQueryPanel();
            MarginDebitDetailWidget marginDebitDetailWidget= new MarginDebitDetailWidget(context, this, queryLayout);
            switchTo(marginDebitDetailWidget);
        } else if (menuId.equals("1-21-9-3-5")) {
            showQueryPanel();
            switchTo(new MarginStockDebitWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-3-6")) {
            showQueryPanel();
            switchTo(new TransferReturnQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-3-7")) {
            showQueryPanel();
            switchTo(new MarginFundDetailWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-4-3")) {
            showQueryPanel();
            // The margin query ids from here down each map to one widget in query mode. Nothing is
            // written to the intent and loadPanel is not called.
            switchTo(new CancelEntrustPanel(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-4-5")) {
            showQueryPanel();
            switchTo(new CollateralQueryView(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-4-4")) {
            showQueryPanel();
            switchTo(new PositionQueryView(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-7")) {
            showQueryPanel();
            // The credit query types 01, 02, 03 and 05 are separate classes, chosen only by id.
            switchTo(new MarginCreditQueryType02(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-10")) {
            showQueryPanel();
            switchTo(new MarginDebtHistoryQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-9")) {
            showQueryPanel();
            switchTo(new MarginCreditQueryType03(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-17")) {
            showQueryPanel();
            switchTo(new MarginCreditQueryType05(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-2")) {
            showQueryPanel();
            switchTo(new MarginRepaymentQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-14")) {
            showQueryPanel();
            switchTo(new MarginTodayQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-16")) {
            showQueryPanel();
            switchTo(new MarginContractDateQuery(context, this, queryLayout));

        } else if (menuId.equals("1-21-9-5-1")) {
            showQueryPanel();
            switchTo(new MarginDebtHistoryOptionalQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-12")) {
            showQueryPanel();
            switchTo(new MarginContractQuery407(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-3")) {
            showQueryPanel();
            switchTo(new MarginFundsQuery28501(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-8")) {
            showQueryPanel();
            switchTo(new MarginFundsQuery28325(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-6")) {
            showQueryPanel();
            switchTo(new MarginCreditQueryType01(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-4")) {
            showQueryPanel();
            switchTo(new MarginTypedQuery28501(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-11")){
            showQueryPanel();
            switchTo(new MarginContractQuery729(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-15")){
            showQueryPanel();
            switchTo(new MarginContractQuery28502(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-5")){
            showQueryPanel();
            switchTo(new MarginFinishContractQuery(context, this, queryLayout));
        } else if (menuId.equals("1-21-9-5-13")){
            showQueryPanel();
            switchTo(new MarginContractQuery722(context, this, queryLayout));
        } else if (menuId.equals("1-21-4-27-1")) {
            showQueryPanel();
            // The two adequacy pages sit under id 1-21-4-27, the same id whose enabled state the
            // risk checks above test.
            switchTo(new AdequacyQuestionPage(context, this,  queryLayout));
        } else if (menuId.equals("1-21-4-27-2")) {
            showQueryPanel();
            switchTo(new AdequacyInfoPage(context, this,  queryLayout));
        } else if (menuId.equals("1-21-17-1")) {
            showQueryPanel();
            switchTo(new FundQuoteView(context, this, queryLayout));
        } else if (menuId.equals("1-21-17-2")) {
            showQueryPanel();
            switchTo(new FundsQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-17-3")) {
            showQueryPanel();
            switchTo(new CashHisProfitWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-17-4")) {
            showBottomPanel();
            // Status 11 puts the cash product query in the centre with a placeholder. Forms
            // 1-21-17-4, -6, -7 and -9 all use it.
            loadPanel(11);
            switchTo(new CashProtectAgreementPage(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-17-5")) {
            showQueryPanel();
            switchTo(new ReserveWithdrawWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-17-6")) {
            showBottomPanel();
            loadPanel(11);
            switchTo(new FundsReserveSetWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-17-7")) {
            showBottomPanel();
            loadPanel(11);
            switchTo(new CashRegisterView(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-17-8")) {
            showQueryPanel();
            switchTo(new CashProductListView(context, this, queryLayout));
        } else if (menuId.equals("1-21-17-9")) {
            showBottomPanel();
            loadPanel(11);
            switchTo(new CashRedeemView(context, this, bottomCenterLayout));
        }
        else if (menuId.equals("1-21-13-1-1")) {
            showQueryPanel();
            switchTo(new EtfCodeQueryWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-13-1-2")) {
            showBottomPanel();
            // ETF forms map to statuses 16 to 19. In loadPanel all four build the status 0 layout
            // of holdings plus quote.
            loadPanel(16);
            switchTo(new EtfCashPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-1-3")) {
            showBottomPanel();
            loadPanel(17);
            switchTo(new EtfPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-1-4")) {
            showBottomPanel();
            loadPanel(18);
            switchTo(new EtfRedemptionWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-1-5")) {
            showQueryPanel();
            // setBusinessType receives the menu id. It is the only thing that separates the six
            // ETF cancel menus sharing CancelOrderWidget: 1-21-13-1-5, 2-4, 2-7, 2-8, 3-3 and 4-3.
            CancelOrderWidget widget = new CancelOrderWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if (menuId.equals("1-21-13-2-1")) {
            showBottomPanel();
            loadPanel(16);
            switchTo(new EtfCashPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-2-2")) {
            showBottomPanel();
            loadPanel(17);
            switchTo(new EtfPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-2-3")) {
            showBottomPanel();
            loadPanel(18);
            switchTo(new EtfRedemptionWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-2-4")) {
            showQueryPanel();
            CancelOrderWidget widget = new CancelOrderWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if (menuId.equals("1-21-13-2-5")) {
            showBottomPanel();
            loadPanel(19);
            switchTo(new EtfSharePurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-2-6")) {
            showBottomPanel();
            loadPanel(16);
            switchTo(new CashPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-2-7")) {
            showQueryPanel();
            CancelOrderWidget widget = new CancelOrderWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if (menuId.equals("1-21-13-2-8")) {
            showQueryPanel();
            CancelOrderWidget widget = new CancelOrderWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if (menuId.equals("1-21-13-3-1")) {
            showBottomPanel();
            loadPanel(17);
            switchTo(new EtfPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-3-2")) {
            showBottomPanel();
            loadPanel(18);
            switchTo(new EtfRedemptionWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-3-3")) {
            showQueryPanel();
            CancelOrderWidget widget = new CancelOrderWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if (menuId.equals("1-21-13-4-1")) {
            showBottomPanel();
            loadPanel(17);
            switchTo(new EtfPurchaseWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-4-2")) {
            showBottomPanel();
            loadPanel(18);
            switchTo(new EtfRedemptionWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-4-3")) {
            showQueryPanel();
            CancelOrderWidget widget = new CancelOrderWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if (menuId.equals("1-21-13-4-4")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            // The delegate is built around the same container it is set on. switchTo then shows
            // that container as the current content.
            tableWidget.setDelegate(new EntrustQueryWidget(tableWidget));
            switchTo(tableWidget);

        } else if (menuId.equals("1-21-13-4-6")) {
            showQueryPanel();
            // Three container types take delegates in this method: TradeTableWidget,
            // TradeHistoryWidget and TradeActionWidget. The delegate class decides the content in
            // each case.
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ShEtfHisEntrustProvider(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-13-4-5")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EtfDealWidget(tableWidget));
            switchTo(tableWidget);


        } else if (menuId.equals("1-21-13-4-7")) {
            showBottomPanel();
            loadPanel(17);
            switchTo(new FundSubscribeWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-4-8")) {
            showBottomPanel();
            loadPanel(18);
            switchTo(new CurrencyRedemptionWidget(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-13-4-9")) {
            showQueryPanel();
            CancelFundRedemptionWidget widget = new CancelFundRedemptionWidget(context, this, queryLayout);
            widget.setBusinessType(menuId);
            switchTo(widget);
        } else if ("1-21-13-4-10".equals(menuId)) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FundMonetaryRedQueryProvider(tableWidget));
            switchTo(tableWidget);
        } else if ("1-21-13-4-11".equals(menuId)) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FundMonetaryReturnsProvider(tableWidget));
            switchTo(tableWidget);
        } else if ("1-21-13-4-12".equals(menuId)) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FundMonetaryHistoryProvider(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-20-1")) {
            showQueryPanel();
            switchTo(new SafetyLastReserveView(context, this, queryLayout));
        } else if (menuId.equals("1-21-20-2")) {
            showQueryPanel();
            switchTo(new ModifyReserveView(context, this, queryLayout));
        } else if (menuId.equals("1-21-20-3")) {
            showQueryPanel();
            switchTo(new DynSynchroView(context, this, queryLayout));
        } else if (menuId.equals("1-21-21-1-1")) {
            showBottomPanel();
            // Status 20 puts a FinanceCodeQueryPresenter table in the centre. Having no
            // bottom-left widget, it gets the placeholder.
            loadPanel(20);
            // Assigned to detailWidget so the check at the end can read isInputBound() on it. The
            // controller is attached before switchTo shows the widget.
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ThirdMarketDefiniteBuyPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-2")) {
            showQueryPanel();
            // The same FinanceCodeQueryPresenter that status 20 puts in the centre is here the
            // whole query view.
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceCodeQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-3")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ThirdMarketDefiniteSalePresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-4")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceDeliveryQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-5")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new FinanceRedeemController(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-6")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceLotQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-7")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceEntrustQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-8")) {
            showQueryPanel();
            // A TradeActionWidget with a cancel presenter as its delegate. It is not stored in
            // detailWidget, so it does not affect the keyboard check.
            TradeActionWidget cancelWidget = new TradeActionWidget(context, this, queryLayout);
            cancelWidget.setDelegate(new FinanceEntrustCancelPresenter(cancelWidget));
            switchTo(cancelWidget);
        } else if (menuId.equals("1-21-21-1-9")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceHistoryEntrustPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-10")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceTradeEntrustQuery(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-11")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceHistoryEntrustQuery(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-12")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceTradeDealQuery(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-13")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinanceHistoryDealQuery(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-14")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new CancelEntrustController(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-15")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EntrustListPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-16")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new FinanceAccountOpenPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-17")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ThirdMarketBuyPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-18")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ThirdMarketSalePresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-19")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ThirdMarketBuyEntrustPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-20")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ThirdMarketSaleEntrustPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-1-21")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new FinancePartRedeemPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-1-22")) {
            showBottomPanel();
            loadPanel(20);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new FinanceSubscribeController(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-2-1")) {
            showBottomPanel();
            // Status 21 puts a TrustCodeInfoPage table in the centre, the same delegate that
            // 1-21-21-2-2 shows full-size.
            loadPanel(21);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new FundOtcPage(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-2-2")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TrustCodeInfoPage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-2-3")) {
            showBottomPanel();
            loadPanel(21);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new TrustAccountSubscribePage(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-2-4")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TrustHistoryEntrustPage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-2-5")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TrustDeliveryPage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-2-6")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TrustEntrustPage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-2-7")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TrustCancelPage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-2-8")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TrustSharePage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-1")) {
            showBottomPanel();
            // Status 22 puts a CodeQueryPresenter table in the centre for each of the four
            // 1-21-21-3 entry forms.
            loadPanel(22);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new OpenAccountPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-3-2")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new CodeQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-3")) {
            showBottomPanel();
            loadPanel(22);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new SubscriptionPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-3-4")) {
            showBottomPanel();
            loadPanel(22);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new PurchasePresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-3-5")) {
            showBottomPanel();
            loadPanel(22);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new FundRedeemPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-21-3-6")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new RedeemPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-7")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new LotQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-8")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EntrustQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-9")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HistoryEntrustQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-10")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new CancelEntrustPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-11")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HistoryDealQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-12")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TradeEntrustQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-13")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HistoryTradeEntrustQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-21-3-14")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new DeliveryHistoryQueryPresenter(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-1")) {
            showBottomPanel();
            // Unlike the other refinance forms, 1-21-22-1-1 uses status 0 (holdings plus quote);
            // 1-21-22-1-2 and -3 use status 23, the contract table.
            loadPanel(0);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new RefinanceLoanEntrust(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-1-2")) {
            showBottomPanel();
            loadPanel(23);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new RefinanceLoanAheadReturnEntrust(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-1-3")) {
            showBottomPanel();
            loadPanel(23);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new RefinanceLoanAgreeEntrust(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-1-4")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new RefinanceLoanWithdrawEntrust(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-5")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ContractQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-6")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HisContractQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-7")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new TodayDealQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-8")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HisDealQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-9")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HisEntrustQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-10")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EntrustQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-1-11")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new UserQueryTable(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-2-1")) {
            showBottomPanel();
            // Status 24 puts the convention entrust query in the centre. 1-21-22-2-3 shows the
            // same delegate full-size.
            loadPanel(24);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ConventionRzPage(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-2-2")) {
            showBottomPanel();
            // Status 25 puts the current-amount query in the centre for the convention securities
            // form.
            loadPanel(25);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ConventionRqPage(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-2-3")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ConventionEntrustQuery(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-2-4")) {
            showQueryPanel();
            TradeActionWidget actionWidget = new TradeActionWidget(context, this, queryLayout);
            actionWidget.setDelegate(new ConventionWithdrawPage(actionWidget));
            switchTo(actionWidget);
        } else if (menuId.equals("1-21-22-2-5")) {
            showBottomPanel();
            // Status 41 puts the convention contract table in the centre for three forms: refer,
            // return and exchange.
            loadPanel(41);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ConventionReferTask(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-2-6")) {
            showBottomPanel();
            loadPanel(41);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ConventionReturnTask(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-2-7")) {
            showBottomPanel();
            loadPanel(41);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new ConventionExchangeTask(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-22-2-8")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ConventionContractQueryTask(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-2-9")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ConventionHisEntrustQueryTask(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-2-10")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ConventionHisContractQueryTask(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-3-1")) {
            showBottomPanel();
            // Statuses 9 and 10 come from the margin menus: fund records with a quote widget, and
            // the config-selected list with a quote widget.
            loadPanel(9);
            switchTo(new MarginBuyableView(context, this, bottomCenterLayout));

        } else if (menuId.equals("1-21-22-3-2")) {
            showBottomPanel();
            loadPanel(10);
            switchTo(new SloSellableView(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-22-3-3")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ConventionMoneyView(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-22-3-4")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new ConventionStockView(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-1")) {
            showBottomPanel();
            // Status 27 puts the CodeQueryHandler table in the centre for the buy form.
            loadPanel(27);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new BjhgBuyPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-23-2")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EntrustCancelHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-3")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EntrustQueryHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-4")) {
            showBottomPanel();
            // 1-21-23-4 and 1-21-23-5 build the same EarlyBackEntrustController form over status
            // 28; nothing tells them apart.
            loadPanel(28);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new EarlyBackEntrustController(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-23-5")) {
            showBottomPanel();
            loadPanel(28);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new EarlyBackEntrustController(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-23-6")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new EarlyBackCancelController(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-7")) {
            showBottomPanel();
            // Status 30 puts the cash-order query in the centre for the cash-order form.
            loadPanel(30);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new CashOrderPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-23-8")) {
            showQueryPanel();
            TradeActionWidget tableWidget = new TradeActionWidget(context, this, queryLayout);
            tableWidget.setDelegate(new CashOrderCancelHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-9")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new UnfinishedOrderListHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-10")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HisEntrustQueryHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-11")) {
            showQueryPanel();
            TradeHistoryWidget tableWidget = new TradeHistoryWidget(context, this, queryLayout);
            tableWidget.setDelegate(new HisCodeQueryHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-23-12")) {
            showBottomPanel();
            // Status 31 puts the Agreement702QueryHandler table in the centre. Status 32, used
            // next, puts the Agreement701 one.
            loadPanel(31);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new AgreementSignHandler(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-23-13")) {
            showBottomPanel();
            loadPanel(32);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new BjhgSignAgreementPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-24-1-1")) {
            showBottomPanel();
            // Option forms pair with status 34 (price refresher report), 35 (holdings table) and
            // 33 (code info table).
            loadPanel(34);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new OptionEntrustPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-24-1-2")) {
            showBottomPanel();
            loadPanel(35);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new OptionExerciseController(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-24-1-3")) {
            showBottomPanel();
            loadPanel(33);
            detailWidget = new TradeEntrustWidget(context, this, bottomCenterLayout);
            detailWidget.setController(new OptionCoveredPresenter(detailWidget));
            switchTo(detailWidget);
        } else if (menuId.equals("1-21-24-1-4")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new OptionTransferAmountHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-24-2-1")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            // 1-21-24-2-1 and 2-3 build identical OptionHoldHandler tables. Likewise 2-2 and 2-6
            // share OptionCodeInfoHandler, and 1-4 and 2-5 share OptionTransferAmountHandler.
            tableWidget.setDelegate(new OptionHoldHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-24-2-2")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new OptionCodeInfoHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-24-2-3")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new OptionHoldHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-24-2-4")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new OptionAssetsQueryPage(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-24-2-5")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new OptionTransferAmountHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-24-2-6")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            tableWidget.setDelegate(new OptionCodeInfoHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-30") || menuId.equals("1-21-30-3")) {
            showBottomPanel();
            // 1-21-30 and 1-21-30-3 both open ThirdMarketBuy over status 26.
            loadPanel(26);
            switchTo(new ThirdMarketBuy(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-4")) {
            showBottomPanel();
            loadPanel(26);
            switchTo(new ThirdMarketSell(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-5")) {
            showBottomPanel();
            // 1-21-30-5 and 1-21-30-6 are the ids that onEvent also forwards to refreshList. Each
            // builds ThirdMarketSell over its own share-transfer status, 39 or 40.
            loadPanel(39);
            switchTo(new ThirdMarketSell(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-6")) {
            showBottomPanel();
            loadPanel(40);
            switchTo(new ThirdMarketSell(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-7")) {
            showQueryPanel();
            switchTo(new EntrustQueryPanel(context, this, queryLayout));
        } else if (menuId.equals("1-21-30-7-1")) {
            // 无对应界面
        } else if (menuId.equals("1-21-30-8")) {
            showQueryPanel();
            switchTo(new DealListWidget(context, this, queryLayout));
        } else if (menuId.equals("1-21-30-8-1")) {
            // 无对应界面
        } else if (menuId.equals("1-21-30-9")) {
            showQueryPanel();
            TradeTableWidget tableWidget = new TradeTableWidget(context, this, queryLayout);
            // 1-21-30-9 uses OptionCodeInfoHandler as its table delegate, the same one used by
            // option ids 2-2 and 2-6.
            tableWidget.setDelegate(new OptionCodeInfoHandler(tableWidget));
            switchTo(tableWidget);
        } else if (menuId.equals("1-21-30-9-1")) {
            // 无对应界面
        } else if (menuId.equals("1-21-30-10")) {
            showBottomPanel();
            // Statuses 47 to 50 each build the share-transfer table plus a quote widget under the
            // limit and agreement forms.
            loadPanel(47);
            switchTo(new LimitBuy(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-11")) {
            showBottomPanel();
            loadPanel(48);
            switchTo(new LimitSell(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-12")) {
            showBottomPanel();
            loadPanel(49);
            switchTo(new AgreementBuyPanel(context, this, bottomCenterLayout));
        } else if (menuId.equals("1-21-30-13")) {
            showBottomPanel();
            loadPanel(50);
            switchTo(new AgreementSellPanel(context, this, bottomCenterLayout));
        }
        // 判断是否是一般查询功能
        else if (((FunctionConfigItem) WinnerApplication.getInstance().getSessionManager().getFunctionMap().get(menuId)).getAction() != null) {
            // Reached only when no branch above matched. The id's entry in the session function
            // map is cast to FunctionConfigItem; a non-null action makes it a general query. The
            // id is put on the intent as general_query_id before GeneralQueryWidget is built. With
            // a null action nothing is rebuilt, but the end steps still run. The empty branches
            // above, such as 1-21-15-2, keep their ids away from this lookup.
            IndexActivity.getInstance().getIntent().putExtra("general_query_id", menuId);
            showQueryPanel();
            switchTo(new GeneralQueryWidget(context, this, queryLayout));
        }

        // Keyboard rule: hidden if this call built a TradeEntrustWidget whose isInputBound() is
        // false, or for ids 1-21-5-1 to 1-21-5-4 and 1-21-5-12; shown otherwise. This overrides
        // loadPanel. For 1-21-4-24, loadPanel(15) hides it, detailWidget is null and the id is not
        // listed, so the keyboard ends visible.
        if ((detailWidget != null && !detailWidget.isInputBound()) ||
                menuId.equals("1-21-5-1") ||
                menuId.equals("1-21-5-2") ||
                menuId.equals("1-21-5-3") ||
                menuId.equals("1-21-5-4") ||
                menuId.equals("1-21-5-12")) {
            bottomRightLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomRightLayout.setVisibility(View.VISIBLE);
        }
        //右键顶部
        topMoneyLayout.removeAllViews();
        // The strip has just been emptied. The existing money widget is shown again into it; a new
        // one is built only while the field is still null.
        if (topMoneyWidget == null) topMoneyWidget = new MoneyShowWidget(context, this, topMoneyLayout);
        topMoneyWidget.show2();
    }

    @Override
    public ViewGroup createContentView() {
        // Inflates the layout whose ids preShow and onShow look up: trade_list, right_top_money,
        // right_query and the rest.
        return inflateLayout(R.layout.trade_main_widget);
    }

    /**
     * Moves the menu list selection to the given code. Before onShow has created the list, this
     * does nothing.
     */
    public void refreshList(String menuId) {
        if (tradeListWidget != null) {
            tradeListWidget.selectByCode(menuId);
        }
    }

    @Override
    protected void onShow() {
        // Builds the three fixed side widgets afresh, then registers for events and builds the
        // content for menuId. It uses the layouts found by preShow, and showMenu needs menuId to
        // be non-null.
        super.onShow();
        if (tradeListWidget != null) {
            // The previous list is hidden before the field is replaced, so a second onShow does
            // not leave an old list shown.
            tradeListWidget.hide();
        }
        tradeListWidget = new TradeMenuWidget(context, this, (ViewGroup) findView(R.id.trade_list));
        tradeListWidget.show2();

        //右键顶部
        if (topMoneyWidget != null) {
            topMoneyWidget.hide();
        }
        // A new money widget on each show. showMenu then empties the strip and shows this same
        // instance again.
        topMoneyWidget = new MoneyShowWidget(context, this, topMoneyLayout);
        topMoneyWidget.show2();

        //右下角的右边布局
        if (bottomRightWidget != null) {
            bottomRightWidget.hide();
        }
        // Keyboard widget rebuilt on each show. Later visibility changes only affect
        // bottomRightLayout.
        bottomRightWidget = new TradeKeyboardWidget(context, this, bottomRightLayout);
        bottomRightWidget.show2();

        // The listener is added before showMenu runs, so 4097 messages handled after this find
        // menuId already holding the current id.
        addEventListener(this);
        // First content build for this show. It uses the id from setMenuId, the last onEvent, or
        // the default from preShow.
        showMenu(menuId);
    }

    @Override
    protected void preShow() {
        // Looks up the containers inside the inflated content view. The panel methods, loadPanel
        // and showMenu all use these fields, so this must run before any of them.
        super.preShow();
        //右键中部下方
        centerBottomLayout = (LinearLayout) findView(R.id.right_center_bottom);
        //右下角左边的布局
        bottomLeftLayout = (LinearLayout) findView(R.id.right_bottom_left);
        //右下角中间布局
        bottomCenterLayout = (LinearLayout) findView(R.id.right_bottom_center);
        //右下角的右边布局
        bottomRightLayout = (LinearLayout) findView(R.id.right_bottom_right);
        //右键顶部
        topMoneyLayout = (LinearLayout) findView(R.id.right_top_money);
        //右键查询
        queryLayout = (LinearLayout) findView(R.id.right_query);
        //右键中部
        centerLayout = (LinearLayout) findView(R.id.right_center);
        //右键tab切换
        topTabBarLayout = (LinearLayout) findView(R.id.right_top_tab_bar);

        // Picks a default only when no id is set: a credit account starts on 1-21-9-2-1, any other
        // account on 1-21-4-1. The outer if has no braces but covers the whole inner if/else, so
        // an id from setMenuId is kept.
        if (menuId == null)
            if (WinnerApplication.getInstance().getServiceManager().getCurrentAccount().isCreditAccount()) {
                menuId = "1-21-9-2-1";
            } else {
                menuId = "1-21-4-1";
            }
    }

    /**
     * Query mode: the tab strip and the centre/bottom wrapper are hidden, and the query area is
     * shown and emptied before the new query widget is built into it.
     */
    public void showQueryPanel() {
        topTabBarLayout.setVisibility(View.GONE);
        centerBottomLayout.setVisibility(View.GONE);
        queryLayout.setVisibility(View.VISIBLE);
        queryLayout.removeAllViews();
    }

    /**
     * Bottom mode: the wrapper is shown, the tab strip and query area are hidden, and
     * bottom-centre is emptied for the next form. queryLayout is hidden but not emptied, so its
     * last widget's views remain attached.
     */
    public void showBottomPanel() {
        topTabBarLayout.setVisibility(View.GONE);
        centerBottomLayout.setVisibility(View.VISIBLE);
        queryLayout.setVisibility(View.GONE);
        bottomCenterLayout.removeAllViews();
    }

    /**
     * Same as showBottomPanel except that the tab strip is made visible. It is used with
     * loadPanel(12) and loadPanel(13).
     */
    public void showTabBarPanel(){
        topTabBarLayout.setVisibility(View.VISIBLE);
        centerBottomLayout.setVisibility(View.VISIBLE);
        queryLayout.setVisibility(View.GONE);
        bottomCenterLayout.removeAllViews();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // Calls registerEvent with this widget after the base handling, the same call onAfterHide
        // makes.
        registerEvent(this);
    }

    @Override
    public void hide() {
        // Hides this widget and then each child it holds. The list, money and keyboard widgets are
        // dereferenced without checks, so hide must follow an onShow that created them; the other
        // three are checked for null. Centre widgets from loadPanel are not held in fields and are
        // not hidden here.
        super.hide();
        tradeListWidget.hide();
        topMoneyWidget.hide();
        bottomRightWidget.hide();
        if(bottomLeftWidget!= null)bottomLeftWidget.hide();
        if(emptyStateWidget!= null)emptyStateWidget.hide();
        if(currentWidget != null)currentWidget.hide();
    }
}
