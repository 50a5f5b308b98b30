// Stands in for the vendor SDK's base of the trade packets.
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * (subsystem, function id) of each packet class, by subsystem; the reply carries the same pair.
 * The app moves some of them to subsystem 112 (margin) with setSubSystemNo.
 * Ids marked * are not fixed by any app handler and were chosen here.
 * 103 trade:
 *  200 SecuLoginPacket, 201 ModifyPacket, 240 TradeSuitableLevelSetPacket,
 *  262 DelistingSubscribePacket, 264 SecuSignRiskPacket, 300 EntrustStockPacket,
 *  300 SellablePacket, 301 EntrustPricePacket, 302 EntrustConfirmPacket,
 *  304 EntrustWithDrawPacket, 332 ThirdMarketEntrustPacket, 333 ThirdMarketEntrustQuery,
 *  334 ThirdMarketCancelEntrustPacket, 393 ThirdMarketNewQuoteQuery, 395 OptionQuoteQuery,
 *  403 StockPositionQuery, 405 BankCapitalQuery, 407 StockholderQuery, 415 QueryUserInfo,
 *  452 QueryBankAccountPacket, 500 TransferPacket, 502 StockBankAccoBalanceQuery,
 *  511 CashReservedRegPacket, 512 CashReservedEditPacket, 513 CashReservedQuery,
 *  602 OptionFundAccountQuery, 711 SecuCreditFreezePacket, 718 SecuCreditUnfreezePacket,
 *  6304 EtfCodeInfoQuery, 7401 FundPurchasePacket, 7402 FundSubscribePacket,
 *  7403 FundRedemptionPacket, 7404 FundCancelEntrustPacket, 7405 FundConvertPacket,
 *  7406 FundDividendSetPacket, 7413 FundQuoteQuery, 7414 FundAccountInfoQuery, 7417 FundCompanyQuery,
 *  7418 FundOpenAccountPakcet, 7423 FundTradeRiskPacket, 7425 FundRiskLevelPacket,
 *  7470 CashProductRegQuery, 7471 CashProductInfoEditPacket, 7472 CashRedeemableQuery,
 *  7473 CashProductRedeemPacket, 7475 CashProductRegPacket, 7476 CashProductCancelPacket,
 *  7603 FundDiskMergePacket, 7604 FundDiskPartitionPacket, 7610 FundDiskCanPartitionAmountPacket,
 *  7700 BjhgCodeQuery, 7703 BjhgCancelEntrustPacket, 7704 BjhgAHeadCommitPacket,
 *  7705 BjhgReservationAheadCommitPacket, 7706 BjhgRenewalChangePacket, 7721 BjhgUnExpiredQuery, 7723 ShEtfEntrustQuery,
 *  8100 TrustCodeInfoQuery, 8111 TrustReservedPurchase, 8112 TrustReservedPurchaseCancel,
 *  8120 TrustAccountSubscribe, 9003 RefinanceConventionRateQuery, 9003 RefinanceLoanRateQuery,
 *  9010 RefinanceConventionAmountQuery, 9011 RefinanceConventionMoneyQuery,
 *  9013 RefinanceConventionRz, 9014 RefinanceConventionRq, 9015 RefinanceConventionExchange,
 *  9015 RefinanceConventionRefer, 9016 RefinanceConventionReturn,
 *  9017 RefinanceConventionWithdraw, 9050 RefinanceLoanAmountQuery, 9051 RefinanceLoanTrade,
 *  9052 RefinanceLoanWithdraw, 9053 RefinanceLoanAheadReturn, 9054 RefinanceLoanAgreeRefer,
 *  9056 RefinanceLoanContractQuery, 9100 OptionCodeInfoQuery, 9110 OptionEntrustAmountPacket,
 *  9111 OptionEntrustPacket, 9122 OptionAssetsQuery, 9123 OptionHoldQuery,
 *  9130 OptionTranferAmountPacket, 9131 OptionTranferPacket, 9601 MixAccoBankAccoQuery,
 *  9603 MixAccoFundAllotPacket, 9836 EtfSharePurchaseQuery, 9838 EtfCashPurchaseQuery,
 *  10300 FinanceBankCodeQuery, 10311 FinanceBankSubscription, 10313 FinanceBankRedeem,
 *  10314 FinanceBankWithdraw, 10320 FinanceBankAccountOpen, 10351 FinanceBankLotQuery,
 *  10400 FinanceSecuCodeQuery, 10411 FinanceSecuSubscription, 10412 FinanceSecuPurchase,
 *  10413 FinanceSecuRedeem, 10414 FinanceSecuWithdraw, 10420 FinanceSecuAccountOpen,
 *  10451 FinanceSecuLotQuery, 28009 TradeSpecialUserVerifyPacket, 28307 FundSetRiskPacket,
 *  28308 FundRiskQuery, 28339 TradeSuitableQuesQuery, 28340 TradeSuitableSubmitPacket,
 *  28363 TradeUserMobileNoQuery, 28412 CashReservedCancelPacket, 28413 CashReservedDateQuery,
 *  28414 CashProductHisProfitQuery, 28503 CashProductWithdrawPacket,
 *  28504 CashProductWithdrawQuery, 28511 DerivativesContractAccountQuery, 28513 SZBjhgCashOrder,
 *  28516 SZBjhgCodeQuery, 28517 SZBjhgBuy, 28518 SZBjhgEarlyBack, 28521 SZBjhgEarlyBackOrder,
 *  28523 SZBjhgNewAgreementSign, 28524 SZBjhgNewAgreementQuery, 28527 CurrencyRedemptionPacket,
 *  28527 FundMonetarySubPacket, 28528 FundMonetaryRedPacket, 28529 FundMonetaryRedQueryPacket,
 *  29902 EtfCashPurchasePacket*, 29903 EtfDealQuery*,
 *  29904 EtfSharePurchasePacket*, 29905 FinanceBankEntrustQuery*,
 *  29906 FinanceBankHistoryDealQuery*, 29907 FinanceBankHistoryDeliveryQuery*,
 *  29908 FinanceBankHistoryTradeEntrustQuery*, 29909 FinanceBankTradeEntrustQuery*,
 *  29910 FinanceBankhistoryEntrustQuery*, 29911 FinanceSecuBuyable*,
 *  29912 FinanceSecuEntrustQuery*, 29913 FinanceSecuHistoryDealQuery*,
 *  29914 FinanceSecuHistoryDeliveryQuery*, 29915 FinanceSecuHistoryEntrustQuery*,
 *  29916 FinanceSecuHistoryTradeEntrustQuery*, 29917 FinanceSecuPriceConfirm*,
 *  29918 FinanceSecuTradeDealQuery*, 29919 FinanceSecuTradeEntrustQuery*,
 *  29921 FundMonetaryHistoryPacket*,
 *  29922 FundMonetaryReturnsPacket*, 29930 OptionDealQuery*, 29931 OptionEntrustQuery*,
 *  29932 OptionWithdrawPacket*, 29933 RefinanceConventionContractQuery*,
 *  29934 RefinanceConventionCurrentAmountQuery*, 29935 RefinanceConventionEntrustQuery*,
 *  29936 RefinanceConventionHisContractQuery*, 29937 RefinanceConventionHisEntrustQuery*,
 *  29938 RefinanceLoanEntrustQuery*, 29939 RefinanceLoanHisContractQuery*,
 *  29940 RefinanceLoanHisDealQuery*, 29941 RefinanceLoanHisEntrustQuery*,
 *  29942 RefinanceLoanTodayDealQuery*, 29943 RefinanceLoanUserQuery*, 29944 SZBjhgCashOrderQuery*,
 *  29945 SZBjhgEntrustQuery*, 29946 SZBjhgHisCodeQuery*, 29947 SZBjhgHisEntrustQuery*,
 *  29948 SZBjhgOrderEntrustQuery*, 29949 SZBjhgUnfinishQuery*, 29950 ShEtfHisEntrustQuery*,
 *  29951 ShEtfPurchasePacket*, 29952 ShEtfRedemptionPacket*, 29953 TradeDynSynchronizePacket*,
 *  29954 TradeReservedEchoPacket*, 29955 TrustDeliveryQuery*, 29956 TrustEntrustQuery*,
 *  29957 TrustHistoryEnturstQuery*, 29958 TrustShareQuery*, 65040 TradeLoginSmsGeneratePacket
 * 104 futures:
 *  452 FutsBankAccountQuery, 1011 FutsBankFutuTransBillPacket, 1013 FutsAccountBalanceQuery,
 *  28017 FutsLoginPacket, 28018 FutsModifyClientPasswdPacket
 * 106 macs:
 *  200 MacsCodeQuery, 202 MacsBranchPacket, 204 MacsQueryVersionPacket,
 *  207 MacsStockInfoIndexPacket, 210 MacsRegOrActivePacket, 217 MacsStockExQuery,
 *  227 MacsDownloadMyStockPacket, 228 MacsSpecialBlockQuery, 231 MacsQueryStockType,
 *  232 MacsSiteInfoePacket, 300 MacsParamUpdatePacket, 303 MacsFileDownPacket,
 *  501 MacsInfoIndexF10Packet, 502 MacsInfoF10Packet, 650 MacsFundCompnayQuery,
 *  651 MacsFundInCompanyQuery, 652 MacsFundQueryAction, 29924 MacsUploadMyStockPacket*
 * 107 info:
 *  20018 InfoServiceNoQuery, 20296 InfoGlobalStockIndexQuery, 20298 InfoForexQuery,
 *  20524 InfoSerialsNoContentPacket, 20526 InfoGetSerialNoPacket
 * 108 message, customer:
 *  29927 MsgBinding*, 29928 MsgCancelBinding*, 29929 MsgReceipt*,
 *  51206 CustomerUserInfoAccomplishPacket, 730003 MsgListQuery, 731004 MsgContentQuery,
 *  731004 PushMessageContentQuery
 * 112 margin:
 *  200 MarginLoginPacket, 201 MarginChangeUserPwdPacket, 262 MarginDelistingSubscribePacket,
 *  264 MarginRiskSignPacket, 301 MarginEnabledAmountQuery, 302 MarginEntrustConfirmPacket,
 *  304 MarginCancelEntrustPacket, 407 MarginStockAccountQuery, 415 MarginCustomerInfoQuery,
 *  452 MarginBackAccountQuery, 500 MarginBankTransferPacket, 502 MarginAccountBalanceQuery,
 *  700 MarginFinEntrustCodePacket, 701 MarginSloEntrustCodePacket, 702 MarginBuyableQuery,
 *  703 MarginSloSellableQuery, 704 MarginEntrustPacket, 705 MarginDebitSummaryQuery,
 *  707 MarginFinReturnPacket, 708 MarginSloReturnPacket, 712 MarginSecuCreditSubmitPacket,
 *  714 MarginSecuAssureInfoQuery, 722 MarginSloDebitQuery, 28035 MarginCorssSysSeatInfoPacket,
 *  28036 MarginCorssSysStocksQuery, 29925 MarginConventionMoneyQuery*,
 *  29926 MarginConventionStockQuery*
 */
public class TradePacket extends TablePacket {

	public TradePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradePacket(byte[] body) {
		super(body);
	}
}
