/*
 * Dispatches network replies that reach the splash screen's handler by function id, and ignores
 * any message whose obj is not an INetworkEvent. A failed reply first posts a toast with its error
 * text. It then shows the connect-fail or network dialog for certain error numbers, or otherwise
 * reacts to which request failed. A successful reply may cache quote init data, mark a start-up
 * stage loaded, offer an update dialog or store the my-stocks list. Most of the start-up branches
 * end in enterIndexIfReady.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.message.MessageCenter;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.LogUtils;

import java.util.Calendar;

class MessageHandler extends Handler
{
  final SplashActivity activity;

  MessageHandler(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }
  
  public void handleMessage(Message paramMessage)
  {
    if ((paramMessage.obj == null) || (!(paramMessage.obj instanceof INetworkEvent))) {
      return;
    }
    INetworkEvent localINetworkEvent = (INetworkEvent)paramMessage.obj;
    if (localINetworkEvent.getReturnCode() != 0)
    {
      post(new ErrorInfoTask(this, localINetworkEvent));
      
      // The error number arrives as text and is parsed to choose the reaction; text that is not a
      // number makes parseInt throw out of handleMessage.
      int i = Integer.parseInt(localINetworkEvent.getErrorNo());
      switch (i)
      {
      // Error numbers -10200, -10300 and -10500 lead to the connect-fail dialog.
      case -10200: 
      case -10300: 
      case -10500: 
        Log.e("Error Message", "ErrorConstant.other " + i);
        this.activity.showConnectFailDialog();
        break;
      // Error numbers -101 and -10400 lead to the network dialog with false.
      case -101: 
      case -10400: 
        Log.e("Error Message", "ErrorConstant.MOBILE_NETWORK_DISABLE");
        this.activity.showNetworkDialog(false);
        break;
      default: 
        // Any other error is judged by the request that failed: a failed 210 goes to
        // onCertExpired, and a failed 5006 calls restoreQuoteInit and still tries to enter the
        // home page, so start-up goes on.
        if (localINetworkEvent.getFunctionId() == 210) {
          this.activity.onCertExpired();
        } else if (localINetworkEvent.getFunctionId() == 5006) {
          this.activity.restoreQuoteInit();
          this.activity.enterIndexIfReady();
        }
        break;
      }
    }
    else if (localINetworkEvent.getFunctionId() == 5006)
    {
      // The packet stays null unless the body is non-empty and parses, and that null is what calls
      // restoreQuoteInit below. If the constructor throws, restoreQuoteInit runs twice, once in
      // the catch and once below.
      QuoteSimpleInitPacket localQuoteSimpleInitPacket = null;
      
      byte[] arrayOfByte = localINetworkEvent.getMessageBody();
      if ((arrayOfByte != null) && (arrayOfByte.length > 0)) {
        try
        {
          localQuoteSimpleInitPacket = new QuoteSimpleInitPacket(arrayOfByte);
          // The date and the hex form of the answer data are cached together under quote_init_date
          // and quote_init_data.
          this.activity.app.getDataManager().putParam("quote_init_date", CommonUtils.formatCalendarDate(Calendar.getInstance()));
          String str = CommonUtils.bytesToHex(localQuoteSimpleInitPacket.getAnsData());
          this.activity.app.getDataManager().putParam("quote_init_data", str);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          this.activity.restoreQuoteInit();
        }
        if (localQuoteSimpleInitPacket != null) {
          LogUtils.info("初始化 市场数量", localQuoteSimpleInitPacket.getSecuMarketList() != null ? localQuoteSimpleInitPacket.getSecuMarketList().size() + "" : "null");
        }
        // Data is marked loaded whenever the body is non-empty, even when parsing failed.
        this.activity.app.markDataLoaded();
      }
      if (localQuoteSimpleInitPacket == null) {
        this.activity.restoreQuoteInit();
      }
      this.activity.enterIndexIfReady();
    }
    else if (localINetworkEvent.getFunctionId() == 300)
    {
      this.activity.app.getDataManager().processEvent(localINetworkEvent);
      
      // The 300 reply cancels the 15-second initTimeoutTask that ConnectThread posted.
      this.activity.handler.removeCallbacks(this.activity.initTimeoutTask);
      
      // a suggested version newer than this client offers an update
      int i = CommonUtils.compareVersion("5.4.2.7", this.activity.app.getDataManager().getParam("c_update_sug_ver"));
      if (i < 0)
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity).setIcon(17301543).setTitle("版本升级");
        


        localBuilder.setMessage(this.activity.app.getDataManager().getParam("c_update_str"));
        


        // Back cannot close the dialog, so the user must press one of its buttons.
        localBuilder.setCancelable(false);
        // At or above the forced version the user may upgrade or keep using the client; below it
        // only the upgrade button is offered.
        if (CommonUtils.compareVersion("5.4.2.7", this.activity.app.getDataManager().getParam("c_update_force_ver")) >= 0)
        {
          localBuilder.setPositiveButton("升级版本", new UpgradeClickListener(this));
          
          localBuilder.setNegativeButton("继续使用", new CertExpiredClickListener(this));
        }
        else
        {
          // forced update: the client may not stay connected
          NetworkSession.disconnectAll();
          localBuilder.setNegativeButton("升级版本", new UpgradeExitListener(this));
        }
        // On the dialog path markTasksLoaded is not called here; the dialog is shown through a
        // posted runnable.
        post(new DialogShowRunnable(this, localBuilder));
      }
      else
      {
        this.activity.app.markTasksLoaded();
        this.activity.enterIndexIfReady();
      }
    }
    else if (localINetworkEvent.getFunctionId() == 210)
    {
      MacsRegOrActivePacket localMacsRegOrActivePacket = new MacsRegOrActivePacket(localINetworkEvent.getMessageBody());
      // A zero error number in the registration answer completes the config stage; any other value
      // goes to onCertExpired, as a failed 210 request does.
      if (localMacsRegOrActivePacket.getErrorNo() == 0L)
      {
        this.activity.app.markConfigLoaded();
        this.activity.enterIndexIfReady();
      }
      else
      {
        this.activity.onCertExpired();
      }
    }
    else if (localINetworkEvent.getFunctionId() == 231)
    {
      MacsQueryStockType localMacsQueryStockType = new MacsQueryStockType(localINetworkEvent.getMessageBody());
      String str1;
      // Each row becomes type-code and rows are joined by commas; for example, rows of type 1 code
      // A and type 2 code B give 1-A,2-B.
      if ((localMacsQueryStockType != null) && (localMacsQueryStockType.getAnsDataObj() != null))
      {
        str1 = "";
        for (int i = 0; i < localMacsQueryStockType.getRowCount(); i++)
        {
          localMacsQueryStockType.setIndex(i);
          str1 = str1 + localMacsQueryStockType.getStockType() + "-" + localMacsQueryStockType.getStockCode() + ",";
        }
        // Drops the trailing comma the loop leaves; with no rows the string stays empty and an
        // empty list is saved.
        if ((str1.length() > 0) && (str1.endsWith(","))) {
          str1 = str1.substring(0, str1.length() - 1);
        }
        WinnerApplication.getInstance().getSettings().setMyStocks(str1);
        
        // After the server list is saved, use_macs_mystocks is set to false and the my_stock_key
        // preference is blanked with a synchronous commit.
        this.activity.app.getSettings().putSetting("use_macs_mystocks", "false");
        
        SharedPreferences localSharedPreferences = this.activity.getSharedPreferences("pre_my_stock_key", 0);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putString("my_stock_key", "");
        localEditor.commit();
      }
    }
    else if (localINetworkEvent.getFunctionId() == 204)
    {
      // Function 204 replies go to the data manager like 300, but they mark no start-up stage.
      this.activity.app.getDataManager().processEvent(localINetworkEvent);
    }
    else if (localINetworkEvent.getFunctionId() == 731001)
    {
      // Function 731001 only calls bindMobileNumber; its body is not read.
      MessageCenter.bindMobileNumber();
    }
  }
}
