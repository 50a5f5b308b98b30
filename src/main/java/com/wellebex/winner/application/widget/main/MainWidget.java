/*
 * Main screen controller: it owns a function bar and a content area, listens for application
 * events while shown, and routes each event by type to a child screen such as quotes, trading,
 * info, HTML or popup pages. Child widgets are created on first need, cached in package-private
 * fields and swapped through switchWidget, which tracks a single currentWidget. Some routes are
 * posted to MainHandler through handler2 and finish later, with the handler reading the same
 * fields. Trading routes first pass a chain of gates (registration, trade login, session lock),
 * and the registration gate replays the event through ActionCallback once registration finishes.
 */
package com.wellebex.winner.application.widget.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event1Callback;
import com.wellebex.winner.application.event.action.Event6Callback;
import com.wellebex.winner.application.event.action.Event513Callback;
import com.wellebex.winner.application.event.action.Event5376Callback;
import com.wellebex.winner.application.event.action.Event4112Callback;
import com.wellebex.winner.application.event.action.Event5Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.hybrid.HybridPopupWidget;
import com.wellebex.winner.application.widget.home.HomeFunctionBar;
import com.wellebex.winner.application.widget.indexpage.HtmlWidget;
import com.wellebex.winner.application.widget.indexpage.IndexPageWidget;
import com.wellebex.winner.application.widget.indexpage.IndexPanelWidget;
import com.wellebex.winner.application.widget.indexpage.ShortCutDialog;
import com.wellebex.winner.application.widget.indexpage.indexinfo.IndexInfoServiceWidget;
import com.wellebex.winner.application.widget.info.detail.InfoMainWidget;
import com.wellebex.winner.application.widget.keyboard.SearchKeyboard;
import com.wellebex.winner.application.widget.message.MessageWidget;
import com.wellebex.winner.application.widget.quote.QuoteMainWidget;
import com.wellebex.winner.application.widget.register.RegisterWidget;
import com.wellebex.winner.application.widget.trade.LockWidget;
import com.wellebex.winner.application.widget.trade.TradeLoginWidget;
import com.wellebex.winner.application.widget.trade.TradeMainWidget;
import com.wellebex.winner.application.widget.trade.TradeMenuWidget;
import com.wellebex.winner.application.widget.trade.fund.FundPurchase;
import com.wellebex.winner.application.widget.trade.fund.FundRedemptionDialog;
import com.wellebex.winner.application.widget.trade.fund.FundSubscribeEntrust;
import com.wellebex.winner.application.widget.trade.order.IntentSellPanel;
import com.wellebex.winner.application.widget.trade.order.IntentionBuy;
import com.wellebex.winner.application.widget.trade.order.SellPanel;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketBuy;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketQuery;
import com.wellebex.winner.application.widget.trade.order.ThirdMarketSell;
import com.wellebex.winner.application.widget.trade.order2.BuyPanel;
import com.wellebex.winner.application.widget.trade.order2.MarginSellWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

public class MainWidget extends Widget implements Event1Callback,Event5Callback,Event6Callback,Event513Callback,Event4112Callback,Event5376Callback{

    /**
     * The child currently shown in the content area; switchWidget hides it before another takes
     * its place, and null means nothing is shown.
     */
    Widget currentWidget;

    /**
     * Lazily created child screens, all placed into the content view; MainHandler also reads and
     * assigns these fields directly.
     */
    QuoteMainWidget quoteWidget;
    TradeMainWidget tradeWidget;
    InfoMainWidget infoWidget;
    HtmlWidget indexInfoWidget;
    MessageWidget messageWidget = null;
    HybridPopupWidget traderPadWidget;
    HybridPopupWidget researchPadWidget;
    IndexPageWidget indexPage;
    HomeFunctionBar funcBar;

    private boolean firstLaunch = true;

    public MainWidget(Context context, Widget parent) {
        super(context,parent);
    }

    /**
     * Created during construction with Handler's no-argument constructor, so it is bound to the
     * constructing thread's Looper; work posted here runs in a later turn of that looper rather
     * than inside the posting call.
     */
    public Handler handler2 = new MainHandler(this);


    /**
     * The page id the main screen last opened, starting at 5000; it is handed to
     * funcBar.setPendingMenuId when a trade login interrupts navigation.
     */
    int currentPage = 5000;


    /**
     * Maps arg1 onto the quote widget's menu type of the same number plus a matching title; arg1
     * of 1 with a CodeInfo in obj instead opens that code, passing arg2. Example: arg1 = 4 selects
     * menu type 4 with the plate title. Any other value, such as 10 or 11, changes nothing.
     * quoteWidget must already exist when this runs.
     */
    private void showTab(Message msg){
        if(msg.arg1 == 1 && msg.obj instanceof CodeInfo){
            quoteWidget.showCodeInfo(1, (CodeInfo)msg.obj, msg.arg2);
            quoteWidget.setTitleRes(R.string.mystock_label);
        }else if(msg.arg1 == 1){
            quoteWidget.selectMenuType(1);
            quoteWidget.setTitleRes(R.string.mystock_label);
        }else	if(msg.arg1 == 2){
            quoteWidget.selectMenuType(2);
            quoteWidget.setTitleRes(R.string.index_label);
        } else if(msg.arg1 == 3){
            quoteWidget.selectMenuType(3);
            quoteWidget.setTitleRes(R.string.rank_label);
        } else if(msg.arg1 == 4){
            quoteWidget.selectMenuType(4);
            quoteWidget.setTitleRes(R.string.plate_label);
        } else if(msg.arg1 == 5){
            quoteWidget.selectMenuType(5);
            quoteWidget.setTitleRes(R.string.fund_label);
        } else if(msg.arg1 == 6){
            quoteWidget.selectMenuType(6);
            quoteWidget.setTitleRes(R.string.hk_label);
        } else if(msg.arg1 == 7){
            quoteWidget.selectMenuType(7);
            quoteWidget.setTitleRes(R.string.future_label);
        } else if(msg.arg1 == 8){
            quoteWidget.selectMenuType(8);
            quoteWidget.setTitleRes(R.string.exchange_label);
        } else if(msg.arg1 == 9){
            quoteWidget.selectMenuType(9);
            quoteWidget.setTitleRes(R.string.outer_label);
        }else if (msg.arg1 == 12){
            quoteWidget.selectMenuType(12);
            quoteWidget.setTitleRes(R.string.delisting_lable);
        }else if(msg.arg1 == 13){
            quoteWidget.selectMenuType(13);
            quoteWidget.setTitleRes(R.string.global_index_label);
        }else if (msg.arg1 == 14){
            quoteWidget.selectMenuType(14);
            quoteWidget.setTitleRes(R.string.option_label);
        }else if (msg.arg1 == 15){
            quoteWidget.selectMenuType(15);
            quoteWidget.setTitleRes(R.string.transfer_label);
        }
    }

    /**
     * Opens a trade menu for an event, passing the event's stock code along to the panel that
     * menuId selects. When non-null, obj must be a CodeInfo; a null obj sends an empty code.
     */
    private void routeTrade(MessageHolder holder,String menuId){
        String code = "";
        CodeInfo info = (CodeInfo)holder.message.obj;
        if(info != null){
            code = info.getCode();
        }

        // Each gate ends the route: an unregistered user gets the registration screen, a
        // logged-out user the trade login with this message pending, and a locked session the lock
        // screen with it pending.
        if(this.needLogin(holder)){

        }else if(!WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn()){
            funcBar.setPendingMenuId(currentPage);
            TradeLoginWidget tradeLogin = new TradeLoginWidget(context);
            tradeLogin.setPendingMessage(holder.message);
            tradeLogin.show2();
        }else if(WinnerApplication.getInstance().getServiceManager().getCurrentSession().isLocked()){
            LockWidget lock = new LockWidget(context);
            lock.setPendingMessage(holder.message);
            lock.show2();
        }else if((menuId.startsWith("1-21-5") || menuId.startsWith("1-21-30")) && WinnerApplication.getInstance().getServiceManager().getCurrentSession().getTradeAccount().getAccountType() == 3){
            CommonUtils.showToast(context, "请选用普通交易账号登陆！");
        } else{
            TradeMenuWidget.autoSelectDisabled = true;
            if(tradeWidget == null){
                tradeWidget = new TradeMainWidget(context,this,(ViewGroup)findView(R.id.content));
            }
            // The trade widget is shown first, then told which menu to display and refresh.
            this.switchWidget(tradeWidget);
            tradeWidget.showMenu(menuId);
            tradeWidget.refreshList(menuId);
            funcBar.openTradePage();
            // A follow-up event of type 4099 carries the code in obj and R.id.fenshi_add in arg1;
            // its tag names the panel class meant to take it.
            Message newMsg = new Message();
            newMsg.obj = code;
            newMsg.arg1 = R.id.fenshi_add;
            MessageHolder tradeHolder = new MessageHolder(4099,newMsg);
            // Tag choice by menu id, e.g. 1-21-9-1-2 tags MarginSellWidget and 1-21-5-3 tags
            // FundRedemptionDialog; ids not listed here post the event untagged.
            if(menuId.equals("1-21-4-1") || menuId.equals("1-21-9-1-1")){
                tradeHolder.setTag(BuyPanel.class.getSimpleName());
            }else if(menuId.equals("1-21-4-2") || menuId.equals("1-21-9-1-2")){
                tradeHolder.setTag(MarginSellWidget.class.getSimpleName());
            }else if(menuId.equals("1-21-5-2")){
                tradeHolder.setTag(FundSubscribeEntrust.class.getSimpleName());
            }else if(menuId.equals("1-21-5-1")){
                tradeHolder.setTag(FundPurchase.class.getSimpleName());
            }else if(menuId.equals("1-21-5-3")){
                tradeHolder.setTag(FundRedemptionDialog.class.getSimpleName());
            }else if(menuId.equals("1-21-30-3")){
                tradeHolder.setTag(ThirdMarketBuy.class.getSimpleName());
            }else if(menuId.equals("1-21-30-4")){
                tradeHolder.setTag(ThirdMarketSell.class.getSimpleName());
            }
            this.registerEvent(tradeHolder);
        }
    }

    /**
     * 供 MainHandler 调用
     */
    static void showQuoteMessageOf(MainWidget owner, Message msg){
        owner.showQuoteMessage(msg);
    }

    /**
     * 供 MainHandler 调用
     */
    static void switchWidgetOf(MainWidget owner, Widget widget){
        owner.switchWidget(widget);
    }

    /**
     * Hides the old child only when it differs from the new one, yet always calls show2 on the new
     * one, so reselecting the current child shows it again without hiding it. A null widget hides
     * the current child and leaves currentWidget null.
     */
    private void switchWidget(Widget widget){
        if(currentWidget != null && currentWidget != widget){
            currentWidget.hide();
        }
        currentWidget = widget;
        if(currentWidget != null){
            currentWidget.show2();
        }
    }

    /**
     * With visible true it hides the current child even when it is the same widget, then shows it,
     * forcing a full hide-and-show cycle; with false it behaves exactly like switchWidget.
     */
    private void switchWidgetDirect(Widget widget,boolean visible){
        if(!visible){
            this.switchWidget(widget);
        }else{
            if(currentWidget != null){
                currentWidget.hide();
            }
            currentWidget = widget;
            if(currentWidget != null){
                currentWidget.show2();
            }
        }
    }

    /**
     * A new quote widget is switched in before its tab is set, while an existing one gets the tab
     * first and is then switched in; either way the function bar moves to the quote page.
     */
    private void showQuoteMessage(Message msg){
        if(quoteWidget == null){
            quoteWidget = new QuoteMainWidget(context,this,(ViewGroup)findView(R.id.content));
            this.switchWidget(quoteWidget);

            this.showTab(msg);
        }else{
            this.showTab(msg);
            this.switchWidget(quoteWidget);
        }
        funcBar.openQuotePage();
    }

    /**
     * Routes an activity request: the target menu id comes from the message bundle under
     * activityId, and the trade widget is created if needed, shown and pointed at that menu.
     */
    private void routeActivity(MessageHolder event){
        String menuId = event.message.getData().getString("activityId");
        if(tradeWidget == null){
            tradeWidget = new TradeMainWidget(context,this,(ViewGroup)findView(R.id.content));
        }
        this.switchWidget(tradeWidget);
        tradeWidget.refreshList(menuId);
        tradeWidget.showMenu(menuId);
        tradeWidget.setMenuId(menuId);
        Message newMsg = new Message();
        newMsg.what = ThirdMarketQuery.messageWhat;

        newMsg.obj = event.message.obj;
        MessageHolder holder = new MessageHolder(4099,event.message);

        // Tag by menu id: 1-21-8-5 and 1-21-8-6 both go to ThirdMarketSell; other ids leave the
        // 4099 event untagged.
        if(menuId.equals("1-21-8-6")){
            holder.setTag(ThirdMarketSell.class.getSimpleName());
        }else if(menuId.equals("1-21-8-5")){
            holder.setTag(ThirdMarketSell.class.getSimpleName());
        }else if(menuId.equals("1-21-8-1")){
            holder.setTag(IntentionBuy.class.getSimpleName());
        }else if(menuId.equals("1-21-8-2")){
            holder.setTag(IntentSellPanel.class.getSimpleName());
        }else if(menuId.equals("1-21-8-3")){
            holder.setTag(ThirdMarketBuy.class.getSimpleName());
        }else if(menuId.equals("1-21-8-4")){
            holder.setTag(SellPanel.class.getSimpleName());
        }
        this.registerEvent(holder);
    }

    /**
     * 需要注册时弹出注册页面，完成后重新发送该事件
     */
    private boolean needLogin(MessageHolder event){
        boolean needLogin = false;
        // Only the unregistered setting is checked here; trade login and session lock are tested
        // separately by the callers, and a true result means the caller must stop.
        if(this.getWinnerApplication().getSettings().isUnregistered()){
            RegisterWidget handler = new RegisterWidget(context);
            handler.setCallback(new ActionCallback(this,event));
            handler.show2();
            needLogin = true;
        }

        return needLogin;
    }

    /**
     * Dispatches by event type: 1 is page navigation, 5 and 6 open quotes, 513 covers trade
     * routing and the message screen, 4112 trade panels, and 5376 web pages posted through
     * handler2; other types are ignored.
     */
    @Override
    public void onEvent(MessageHolder event) {
        switch(event.getType()){
            case 1:
                Widget nextWidget = null;

                // Navigation is accepted only from these ten sender classes, matched by simple
                // name in extra; a null extra or any other sender ignores the event.
                if( event.getExtra()!=null && (event.getExtra().equals(HomeFunctionBar.class.getSimpleName())||
                        event.getExtra().equals(IndexInfoServiceWidget.class.getSimpleName())||
                        event.getExtra().equals(TradeLoginWidget.class.getSimpleName()) ||
                        event.getExtra().equals(TradeMenuWidget.class.getSimpleName())||
                        event.getExtra().equals(SearchKeyboard.class.getSimpleName())||
                        event.getExtra().equals(ShortCutDialog.class.getSimpleName()) ||
                        event.getExtra().equals(IndexPanelWidget.class.getSimpleName())||
                        event.getExtra().equals(WinnerFramePlugin.class.getSimpleName())||
                        event.getExtra().equals(LockWidget.class.getSimpleName())||
                        event.getExtra().equals(MainWidget.class.getSimpleName())) ){
                    // Cases that return manage the display themselves; those that break leave
                    // nextWidget for the switchWidget call after this switch.
                    switch(event.message.what){
                        case 5000: //点击主页
                        {
                            if(indexPage == null){
                                indexPage = new IndexPageWidget(context,this,(ViewGroup)findView(R.id.content));
                            }
                            this.switchWidget(indexPage);
                            funcBar.openHomePage();
                            currentPage = event.message.what;
                            return;
                        }
                        case 5001: //点击行情
                        {
                            // The quote switch is deferred to MainHandler with the whole event as
                            // obj, while currentPage is updated now, before the handler runs.
                            Message message = new Message();
                            message.what = 5001;
                            message.obj = event;
                            handler2.sendMessage(message);
                            currentPage = event.message.what;
                            return;
                        }
                        case 5002: //点击交易
                        {
                            // Passing all gates discards any previous trade widget and builds a
                            // new one, unlike routeTrade, which reuses the cached trade widget.
                            if(this.needLogin(event)){

                            }else if(!WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn()){
                                funcBar.setPendingMenuId(currentPage);
                                TradeLoginWidget tradeLogin = new TradeLoginWidget(context);

                                tradeLogin.show2();
                            }else if(WinnerApplication.getInstance().getServiceManager().getCurrentSession().isLocked()){
                                LockWidget lock = new LockWidget(context);
                                lock.show2();
                            }else{
                                if(tradeWidget != null){
                                    tradeWidget.hide();
                                }
                                tradeWidget = new TradeMainWidget(context,this,(ViewGroup)findView(R.id.content));

                                nextWidget = tradeWidget;
                                funcBar.openTradePage();
                                currentPage = event.message.what;
                                break;
                            }
                            return;
                        }

                        case 1296:{
                            Bundle data = event.message.getData();
                            int pos =  data.getInt("key_info_service_position");
                            if(infoWidget == null){
                                infoWidget = new InfoMainWidget(context,this,(ViewGroup)findView(R.id.content));
                            }
                            // With an InfoServiceNoQuery in obj, the info widget is shown and
                            // queried at once at the bundle's position; other obj values just
                            // switch to the widget. currentPage is not updated for this case.
                            if(event.message.obj instanceof InfoServiceNoQuery){
                                InfoServiceNoQuery infoServiceInfo = (InfoServiceNoQuery)event.message.obj;
                                infoWidget.setSelectedIndex(data.getInt("key_info_service_position"));
                                infoWidget.setInitialService((String)null);
                                infoWidget.show2();
                                infoWidget.handleServiceQuery(infoServiceInfo);

                            }
                            nextWidget = infoWidget;
                            // When the info widget is already current, switchWidgetDirect forces a
                            // hide-and-show so the new selection is redisplayed.
                            if(currentWidget == nextWidget){
                                this.switchWidgetDirect(nextWidget, true);
                                return;
                            }
                            break;
                        }

                        case 5003:
                        {
                            if(infoWidget == null){
                                infoWidget = new InfoMainWidget(context,this,(ViewGroup)findView(R.id.content));
                            }
                            // Resets the info widget to its first entry and a fixed initial
                            // service each time this page is chosen.
                            infoWidget.setInitialService("HA");
                            infoWidget.setSelectedIndex(0);
                            nextWidget = infoWidget;
                            if(currentWidget == nextWidget){
                                this.switchWidgetDirect(nextWidget,true);
                                return;
                            }
                            currentPage = event.message.what;
                            break;
                        }
                        case 5004:
                        {
                            // Requests with arg2 5378 go to MainHandler unchanged, which creates
                            // the popup only if none exists yet; otherwise a new popup is made on
                            // every request, with obj as URL or the configured trader pad URL when
                            // obj is null.
                            if(event.message.arg2 == 5378){
                                handler2.sendMessage( event.message);
                                return;
                            }

                            traderPadWidget = new HybridPopupWidget(context,this,(ViewGroup)findView(R.id.content));

                            String url = null;
                            if((String)event.message.obj ==null){
                                url = WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_trader_pad");
                            }else{
                                url = (String)event.message.obj;
                            }
                            traderPadWidget.setUrl(url);
                            nextWidget = traderPadWidget;
                            if(currentWidget == nextWidget){
                                this.switchWidgetDirect(nextWidget,true);
                                return;
                            }
                            currentPage = event.message.what;
                            break;
                        }
                        case 5005:
                        {
                            // Same split as 5004, for the research pad and its configured URL.
                            if(event.message.arg2 == 5378){
                                handler2.sendMessage( event.message);
                                return;
                            }
                            researchPadWidget = new HybridPopupWidget(context,this,(ViewGroup)findView(R.id.content));
                            String url = null;
                            if((String)event.message.obj ==null) {
                                url = WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_research_pad");
                            }else{
                                url = (String)event.message.obj;
                            }

                            researchPadWidget.setUrl(url);
                            nextWidget = researchPadWidget;
                            if(currentWidget == nextWidget){
                                this.switchWidgetDirect(nextWidget,true);
                                return;
                            }
                            currentPage = event.message.what;
                            break;
                        }
                        // The switch button only opens a trade login screen, with no page change.
                        case R.id.switch_ok_button:{
                            TradeLoginWidget login = new TradeLoginWidget(context);
                            login.show2();
                            return;
                        }
                        // Unknown ids leave nextWidget null, so the switchWidget call below hides
                        // the current child and clears currentWidget.
                        default:
                            break;
                    }
                    this.switchWidget(nextWidget);
                }
                break;
            case 5:
                // An arg2 of 5378 defers the quote display to MainHandler, which calls
                // showQuoteMessage only when what is 5; other arg2 values show it immediately.
                if(event.message.arg2 == 5378){
                    handler2.sendMessage(event.message);
                }else{
                    this.showQuoteMessage(event.message);
                }
                break;
            case 6:
                if(quoteWidget != null){
                    if(event.message.obj instanceof CodeInfo){
                        // shortKey is true exactly when the quote widget is not currently visible,
                        // and it is switched in only in that case.
                        boolean shortKey = quoteWidget.isVisibleNow()?false:true;
                        quoteWidget.openCodeWithSource((CodeInfo)event.message.obj, event.message.arg1,shortKey);
                        quoteWidget.setTitleRes(R.string.more_label);
                    }else if(event.message.obj instanceof Short){
                        quoteWidget.selectByShortCode((Short)event.message.obj);
                        quoteWidget.setTitleRes(R.string.rank_label);
                    }else if(event.message.obj instanceof String){
                        quoteWidget.selectBySearch((String)event.message.obj);
                        quoteWidget.setTitleRes(R.string.index_label);
                    }
                    if(!quoteWidget.isVisibleNow()){
                        this.switchWidget(quoteWidget);
                    }
                    funcBar.openQuotePage();
                }else{
                    // First use: the quote widget is created, given menu type 541 and shown before
                    // the code, short code or search text in obj is applied, with shortKey true.
                    if(quoteWidget == null){
                        quoteWidget = new QuoteMainWidget(context,this,(ViewGroup)findView(R.id.content));

                    }
                    quoteWidget.setMenuType(541);
                    this.switchWidget(quoteWidget);
                    if(event.message.obj instanceof CodeInfo){
                        quoteWidget.openCodeWithSource((CodeInfo)event.message.obj, event.message.arg1,true);
                        quoteWidget.setTitleRes(R.string.more_label);
                    }else if(event.message.obj instanceof Short){
                        quoteWidget.selectByShortCode((Short)event.message.obj);
                        quoteWidget.setTitleRes(R.string.rank_label);
                    }else if(event.message.obj instanceof String){
                        quoteWidget.selectBySearch((String)event.message.obj);
                        quoteWidget.setTitleRes(R.string.index_label);
                    }
                    funcBar.openQuotePage();
                }
                break;
            case 513:
                boolean isManaged = false;
                // isManaged stays false without a service manager or session; a credit account
                // sends buy and sell to the 1-21-9-1 menus instead of the 1-21-4 ones.
                if(this.getWinnerApplication().getServiceManager() != null && this.getWinnerApplication().getServiceManager().getCurrentSession() != null){
                    isManaged = this.getWinnerApplication().getServiceManager().getCurrentSession().isCreditAccount();
                }
                // obj must be a CodeInfo for 522 and 523, which read its code type.
                CodeInfo currentCode = (CodeInfo)event.message.obj;
                switch (event.message.what) {
                    case 522:
                        // The mask keeps bits 8 to 15 of the code type: 0x1C05 & 0xFF00 gives
                        // 0x1C00, which equals 7168, so such codes take the 1-21-30 route when
                        // that menu exists and get a toast otherwise.
                        if((7168 == (currentCode.getCodeType()&0xFF00))){
                            if(WinnerApplication.getInstance().getSessionManager().findMenu("1-21-30-3") == null){
                                CommonUtils.showToast(context, "本版本暂不支持股转交易");
                            }else{
                                this.routeTrade(event,"1-21-30-3");
                            }
                        }else{
                            this.routeTrade(event,isManaged?"1-21-9-1-1":"1-21-4-1");
                        }
                        break;

                    case 523:
                        if((7168 == (currentCode.getCodeType()&0xFF00))){
                            if(WinnerApplication.getInstance().getSessionManager().findMenu("1-21-30-3") == null){
                                CommonUtils.showToast(context, "本版本暂不支持股转交易");
                            }else{
                                this.routeTrade(event,"1-21-30-4");
                            }
                        }else{this.routeTrade(event,isManaged?"1-21-9-1-2":"1-21-4-2");}
                        break;
                    // The message screen is built once on the root view and shown on every
                    // request.
                    case 545:
                        if(messageWidget == null){
                            messageWidget = new MessageWidget(context,this.rootView);
                        }
                        messageWidget.show2();
                        break;
                    case 547:
                        // The target menu id comes from the bundle key id and passes through the
                        // same gates as buy and sell.
                        String targetMenuId = event.message.getData().getString("id");
                        this.routeTrade(event,targetMenuId);

                        break;
                }
                break;
            case 4112 :
                // R.id.dbp_login shows the trade widget and loads panel 14; a ThirdMarketQuery
                // message goes to routeActivity; any other what is ignored.
                if(event.message.what == R.id.dbp_login){
                    if(tradeWidget == null){
                        tradeWidget = new TradeMainWidget(context,this,(ViewGroup)findView(R.id.content));
                    }
                    this.switchWidget(tradeWidget);
                    tradeWidget.loadPanel(14);

                }else{
                    if(event.message.what == ThirdMarketQuery.messageWhat){
                        this.routeActivity(event);
                    }

                }
                break;
            case 5376:
                // Only 5377 and 5379 are forwarded; MainHandler shows them as an HTML page or a
                // new hybrid widget, taking the URL from obj.
                switch (event.message.what){
                    case 5377 :
                    case 5379:
                        handler2.sendMessage(event.message);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onAfterHide() {
        // Stops receiving events once hidden; onShow adds the listener back, so events arrive only
        // while this screen is shown.
        super.onAfterHide();
        this.removeEventListener(this);
    }

    @Override
    public ViewGroup createContentView() {
        ViewGroup view = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.application_main, null);
        return view;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Uses the funcBar created in preShow, so preShow must have run for this widget first.
        this.addEventListener(this);
        funcBar.openDefaultPage();
    }

    @Override
    protected void preShow() {
        super.preShow();
        // The function bar is built into the funcBar container and shown before onShow asks it to
        // open the default page.
        funcBar = new HomeFunctionBar(context,this,(ViewGroup)findView(R.id.funcBar));
        funcBar.show2();
    }



}
