/*
 * Handler that carries out MainWidget routing steps posted through its handler2 field, running
 * them later on the handler's looper. It reads and writes the owner's package-private child widget
 * fields directly. It creates quote, HTML and popup widgets inside the owner's content area on
 * first use, then changes the visible child through MainWidget.switchWidgetOf. Dispatch runs in
 * two passes: one on what alone, and a second that only acts when arg2 is 5378.
 */
package com.wellebex.winner.application.widget.main;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.hybrid.HybridPopupWidget;
import com.wellebex.winner.application.widget.hybrid.HybridWidget;
import com.wellebex.winner.application.widget.indexpage.HtmlWidget;
import com.wellebex.winner.application.widget.indexpage.IndexPanelWidget;
import com.wellebex.winner.application.widget.indexpage.ShortCutDialog;
import com.wellebex.winner.application.widget.quote.QuoteMainWidget;
import com.wellebex.winner.message.MessageHolder;

class MainHandler extends Handler{

    final MainWidget owner;

    MainHandler(final MainWidget owner){
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For 5001, obj must be the whole MessageHolder that onEvent wraps rather than a bare
        // payload, and its extra must be non-null, which onEvent has already checked on that path.
        if(msg.what == 5001){
            boolean create = false;
            MessageHolder holder = (MessageHolder)msg.obj;
            if(owner.quoteWidget == null){
                create = true;
                owner.quoteWidget = new QuoteMainWidget(owner.context,owner,(ViewGroup)owner.findView(R.id.content));
            }
            QuoteMainWidget quoteWidget = owner.quoteWidget;
            // Requests from the shortcut dialog or index panel preselect a menu (arg1) or a code
            // (obj, with type arg1), then return before currentPage is touched.
            if(holder.getExtra().equals(ShortCutDialog.class.getSimpleName()) || holder.getExtra().equals(IndexPanelWidget.class.getSimpleName())){

                if(holder.message.obj == null){
                    owner.quoteWidget.setMenuType(holder.message.arg1);
                }else{

                    owner.quoteWidget.setCodeInfoWithType(holder.message.arg1, (CodeInfo)holder.message.obj);
                }
                MainWidget.switchWidgetOf(owner, owner.quoteWidget);
                owner.registerEvent(new MessageHolder(4,null));
                owner.funcBar.openQuotePage();
                return;
            }else{
                MainWidget.switchWidgetOf(owner, quoteWidget);
                // A quote widget created just above skips refreshList; only an existing one is
                // refreshed when revisited.
                if(!create){
                    owner.quoteWidget.refreshList();
                }
                owner.registerEvent(new MessageHolder(4,null));
                owner.currentPage = 5001;
            }

        }else if(msg.what == 5377){
            // The HTML widget is built once and reused; only its URL, cast from obj as a String,
            // changes per message.
            if(owner.indexInfoWidget == null){
                owner.indexInfoWidget = new HtmlWidget(owner.context,owner,(ViewGroup)owner.findView(R.id.content));
            }
            owner.indexInfoWidget.setUrl((String)msg.obj);
            MainWidget.switchWidgetOf(owner, owner.indexInfoWidget);
        }else if(msg.what == 5379){
            // Unlike the other branches, every 5379 message builds a new HybridWidget on the root
            // view, which is neither stored nor switched to.
            HybridWidget hyData =  new HybridWidget(owner.context,owner.rootView);
            hyData.setUrl(msg.obj.toString());
            hyData.show2();
        }

        // Second pass, separate from the first: 5001 messages that did not return fall through to
        // here but match no case.
        if(msg.arg2 == 5378){
            if(msg.what == 5){
                MainWidget.showQuoteMessageOf(owner, msg);
            }else if(msg.what == 5005){

                owner.funcBar.openResearchPage();
                if(owner.researchPadWidget == null){
                    owner.researchPadWidget = new HybridPopupWidget(owner.context,owner,(ViewGroup)owner.findView(R.id.content));
                }
                // A null obj falls back to the configured research pad URL; the popup itself is
                // created once and then reused with a new URL.
                String url = null;
                if((String)msg.obj ==null) {
                    url = WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_research_pad");
                }else{
                    url = (String)msg.obj;
                }
                owner.researchPadWidget.setUrl(url);
                MainWidget.switchWidgetOf(owner, owner.researchPadWidget);
            }else if(msg.what == 5004){
                owner.funcBar.openSecondStrategyPage();
                if(owner.traderPadWidget == null){
                    owner.traderPadWidget = new HybridPopupWidget(owner.context,owner,(ViewGroup)owner.findView(R.id.content));
                }
                String url = null;
                if((String)msg.obj ==null) {
                    url = WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_trader_pad");
                }else{
                    url = (String)msg.obj;
                }
                owner.traderPadWidget.setUrl(url);
                MainWidget.switchWidgetOf(owner, owner.traderPadWidget);
            }
        }
    }


}
