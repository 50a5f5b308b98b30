/*
 * Serves named actions for hybrid web pages: reading and writing config params, reporting client
 * and account details, forwarding navigation requests, opening pages and querying stock codes.
 * Most actions answer at once from execute. queryStockInfo instead sends a request, keeps the page
 * callback open and saves its id in callbackId; StockCodeCallback later answers through that id.
 * Navigation requests are queued on the application as MessageHolder events tagged with this
 * class's simple name. A JSONException thrown anywhere inside execute becomes a JSON_EXCEPTION
 * result.
 */
package com.wellebex.winner.application.hybrid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.preference.PreferenceManager;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;
import com.wellebex.winner.tools.ResourceCipher;
import com.wellebex.winner.trade.menu.TradeMenuManager;
import com.wellebex.winner.message.MessageHolder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnerFramePlugin
  extends Plugin
{
  private final String getConfigParamAction = "getConfigParam";
  private final String setConfigParamAction = "setConfigParam";
  private final String getClientInfoAction = "getClientInfo";
  private final String queryStockInfoAction = "queryStockInfo";
  private final String openHtmlPageAction = "openHtmlPage";
  private final String getAccountInfoAction = "getAccountInfo";
  private final String transmitParamAction = "transmitParam";
  private final String forwardAction = "forward";
  private final String reloadWebviewAction = "reloadWebview";
  private final String appTypeKey = "apptype";
  private final String macKey = "mac";
  private final String versionKey = "version";
  private final String textSizeKey = "pref_content_text_size";
  private final String mainIdKey = "main_id";
  private final String functionIdKey = "function_id";
  private final String stockListKey = "stock_list";
  private final String typeKey = "type";
  private final String yanbaoMainId = "yanbao";
  private final String quoteMainId = "quote";
  private final String caopanMainId = "caopan";
  private final String quoteSortKey = "quote_sort";
  private final String quoteMyStockKey = "quote_mystock";
  private final String urlKey = "url";
  /**
   * Callback id of the latest queryStockInfo call; a second query sent before the first answer
   * replaces it, so both answers go to the newer id.
   */
  String callbackId = null;
  /**
   * One shared handler serves every stock query; it is built in the constructor with a
   * back-reference to this plugin.
   */
  private NetworkEventHandler callback;
  
  public WinnerFramePlugin()
  {
    this.callback = new StockCodeCallback(this);
  }
  
  /**
   * Returns one client detail by key: a fixed app type text, the Wi-Fi connection's MAC address,
   * the fixed version string, or the text size preference with 18 as default; a null, empty or
   * unknown key gives an empty string.
   */
  private String getClientInfoValue(String paramString)
  {
    String str = "";
    if ((paramString != null) && (paramString.length() > 0)) {
      if (paramString.equals("apptype"))
      {
        str = "Apd";
      }
      else if (paramString.equals("mac"))
      {
        WifiInfo localWifiInfo = ((WifiManager)WinnerApplication.getInstance().getSystemService("wifi")).getConnectionInfo();
        str = localWifiInfo.getMacAddress();
      }
      else if (paramString.equals("version"))
      {
        str = "5.4.2.7";
      }
      else if (paramString.equals("pref_content_text_size"))
      {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(WinnerApplication.getInstance().getBaseContext());
        str = localSharedPreferences.getString("pref_content_text_size_key", "18");
      }
    }
    return str;
  }
  
  /**
   * Tags the event with the sender name WinnerFramePlugin and hands it to the application's event
   * queue.
   */
  private void sendEvent(MessageHolder paramMessageHolder)
  {
    paramMessageHolder.setExtra(getClass().getSimpleName());
    WinnerApplication.enqueueEvent(paramMessageHolder);
  }
  
  /**
   * Reads the first argument as an array of requests, each needing main_id and function_id. Quote
   * requests become type-5 events, yanbao and caopan requests become type-1 events that carry the
   * url, and other ids are skipped. getString throws when a key is missing, which ends the
   * remaining requests.
   */
  private void handleForwardMessages(JSONArray paramJSONArray)
    throws JSONException
  {
    JSONArray localJSONArray = paramJSONArray.getJSONArray(0);
    for (int i = 0; i < localJSONArray.length(); i++)
    {
      JSONObject localJSONObject = localJSONArray.getJSONObject(i);
      String str1 = localJSONObject.getString("main_id");
      String str2 = localJSONObject.getString("function_id");
      if (str1.equalsIgnoreCase("quote"))
      {
        Object localObject;
        if (str2.equalsIgnoreCase("quote_sort"))
        {
          // The type defaults to the text 0x1001 and is parsed with 4352 as the fallback, then
          // narrowed to short, so values above 32767 wrap to negative.
          String str3 = localJSONObject.optString("type", "0x1001");
          
          localObject = new CodeInfo("", (short)CommonUtils.parseIntOrDefault(str3, 4352));
          
          // Sort and my-stock requests differ only in arg1, 3 here and 1 below, and in the
          // CodeInfo attached here.
          Message localMessage = new Message();
          localMessage.arg1 = 3;
          localMessage.arg2 = 5378;
          localMessage.what = 5;
          localMessage.obj = localObject;
          
          sendEvent(new MessageHolder(5, localMessage));
        }
        else if (str2.equalsIgnoreCase("quote_mystock"))
        {
          localObject = new Message();
          ((Message)localObject).arg1 = 1;
          ((Message)localObject).arg2 = 5378;
          ((Message)localObject).what = 5;
          
          sendEvent(new MessageHolder(5, (Message)localObject));
        }
      }
      else
      {
        Object localObject;
        if (str1.equalsIgnoreCase("yanbao"))
        {
          // yanbao and caopan differ only in what, 5005 against 5004; the url goes out as the raw
          // JSON value, and get throws if it is absent.
          localObject = new Message();
          ((Message)localObject).what = 5005;
          ((Message)localObject).arg2 = 5378;
          ((Message)localObject).obj = localJSONObject.get("url");
          
          sendEvent(new MessageHolder(1, (Message)localObject));
        }
        else if (str1.equalsIgnoreCase("caopan"))
        {
          localObject = new Message();
          ((Message)localObject).what = 5004;
          ((Message)localObject).obj = localJSONObject.get("url");
          ((Message)localObject).arg2 = 5378;
          
          sendEvent(new MessageHolder(1, (Message)localObject));
        }
      }
    }
  }
  
  /**
   * Opens url according to type: 1 hands it to the system with a VIEW intent, 2 and 3 queue an
   * event with what 5377, 4 queues one with what 5379, and any other type does nothing.
   */
  private void openHtmlPage(JSONObject paramJSONObject)
    throws JSONException
  {
    String str = paramJSONObject.getString("url");
    if ((str == null) || (str.length() <= 0)) {
      return;
    }
    // local pages are served from the bundled assets
    if (str.startsWith("localhost://")) {
      str = str.replace("localhost://", "file:///android_asset/www/");
    }
    int i = paramJSONObject.getInt("type");
    Message localMessage;
    if (i == 1)
    {
      Intent localIntent = new Intent();
      localIntent.setAction("android.intent.action.VIEW");
      localIntent.setData(Uri.parse(str));
      this.hybrid.getActivity().startActivity(localIntent);
    }
    else if ((i == 2) || (i == 3))
    {
      localMessage = new Message();
      localMessage.what = 5377;
      localMessage.obj = str;
      sendEvent(new MessageHolder(5376, localMessage));
    }
    else if (i == 4)
    {
      localMessage = new Message();
      localMessage.what = 5379;
      localMessage.obj = str;
      sendEvent(new MessageHolder(5376, localMessage));
    }
  }
  
  /**
   * Splits a comma-separated key list and maps each key to its data manager value; null or empty
   * input gives null. Keys whose value is null are left out, because JSONObject.put with a null
   * value removes the key.
   */
  private JSONObject buildConfigParams(String paramString)
    throws JSONException
  {
    JSONObject localJSONObject = null;
    if ((paramString != null) && (paramString.length() > 0))
    {
      String[] arrayOfString = paramString.split(",");
      localJSONObject = new JSONObject();
      for (String str : arrayOfString) {
        if (str != null) {
          localJSONObject.put(str, WinnerApplication.getInstance().getDataManager().getParam(str));
        }
      }
    }
    return localJSONObject;
  }
  
  /**
   * Stores every key of the object: the text size goes to the default shared preferences under
   * pref_content_text_size_key, and every other key goes to the data manager as its string form.
   */
  private void saveConfigParams(JSONObject paramJSONObject)
    throws JSONException
  {
    Iterator localIterator = paramJSONObject.keys();
    while (localIterator.hasNext())
    {
      String str1 = (String)localIterator.next();
      String str2 = paramJSONObject.getString(str1);
      if ((str1 != null) && (str2 != null)) {
        if (str1.equals("pref_content_text_size"))
        {
          SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(WinnerApplication.getInstance().getBaseContext());
          SharedPreferences.Editor localEditor = localSharedPreferences.edit();
          localEditor.putString("pref_content_text_size_key", str2);
          localEditor.commit();
        }
        else
        {
          WinnerApplication.getInstance().getDataManager().putParam(str1, str2);
        }
      }
    }
  }
  
  /**
   * Dispatches on the action name without regard to case; a null action gives null. getConfigParam
   * returns the requested params, getClientInfo a string, getAccountInfo an object and
   * queryStockInfo a kept NO_RESULT. Every other action, including queryStockInfo without
   * arguments, returns plain OK once its work is done.
   */
  public PluginResult execute(String paramString1, JSONArray paramJSONArray, String paramString2)
  {
    PluginResult localPluginResult = null;
    if (paramString1 == null) {
      return null;
    }
    try
    {
      Object localObject1;
      if (paramString1.equalsIgnoreCase("getConfigParam"))
      {
        localObject1 = null;
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0)) {
          // The first argument is read as a comma-separated key list; for example, a,b yields an
          // object with keys a and b.
          localObject1 = buildConfigParams(paramJSONArray.get(0).toString());
        }
        localPluginResult = new PluginResult(PluginResult.Status.OK, (JSONObject)localObject1);
      }
      else
      {
        if (paramString1.equalsIgnoreCase("setConfigParam"))
        {
          if ((paramJSONArray != null) && (paramJSONArray.length() > 0)) {
            saveConfigParams(paramJSONArray.getJSONObject(0));
          }
        }
        else if (paramString1.equalsIgnoreCase("getClientInfo"))
        {
          localObject1 = null;
          if ((paramJSONArray != null) && (paramJSONArray.length() > 0)) {
            // Without an argument the value stays null, so the OK result carries null.
            localObject1 = getClientInfoValue(paramJSONArray.get(0).toString());
          }
          return new PluginResult(PluginResult.Status.OK, (String)localObject1);
        }
        else if (paramString1.equalsIgnoreCase("queryStockInfo"))
        {
          if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
          {
            // The argument is number,text; for example, 2,abc gives 2 and abc. A missing comma or
            // a part that is not a number throws an exception that is not a JSONException, so the
            // catch below does not turn it into a result.
            String[] arrayOfString = paramJSONArray.get(0).toString().split(",");
            
            long l = Long.parseLong(arrayOfString[0]);
            
            String str = arrayOfString[1];
            

            // the answer is delivered later through the kept callback
            TradeRequests.queryCode(this.callback, l, str);
            // Saved so StockCodeCallback can answer this call later; keepCallback leaves the
            // page's callback open until then.
            this.callbackId = paramString2;
            localPluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
            localPluginResult.setKeepCallback(true);
            return localPluginResult;
          }
        }
        else if (paramString1.equalsIgnoreCase("getAccountInfo"))
        {
          localObject1 = new JSONObject();
          PluginResult.Status localStatus = PluginResult.Status.OK;
          AccountInfo localAccountInfo = WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
          String str1 = ((WifiManager)WinnerApplication.getInstance().getSystemService("wifi")).getConnectionInfo().getMacAddress();
          

          String str2 = null;
          String str3 = null;
          String str4 = null;
          // Fund account and branch are read only when a current account exists; the MAC comes
          // from the Wi-Fi connection either way.
          if (WinnerApplication.getInstance().getServiceManager().hasCurrentAccount())
          {
            str2 = localAccountInfo.getFundAccount();
            str3 = localAccountInfo.getBranchNo();
          }
          // user_no carries TradeMenuManager.lastErrorMessage, and only once autoLoginDone is set.
          if (TradeMenuManager.autoLoginDone) {
            str4 = TradeMenuManager.lastErrorMessage;
          }
          // Fund account and user_no are encrypted with ResourceCipher before they are returned,
          // while branch_no and the MAC go as they are; null values are dropped by JSONObject.put.
          if (str2 != null) {
            str2 = ResourceCipher.encrypt(str2, "<ENCRYPTION_KEY>");
          }
          if (str4 != null) {
            str4 = ResourceCipher.encrypt(str4, "<ENCRYPTION_KEY>");
          }
          ((JSONObject)localObject1).put("user_no", str4);
          ((JSONObject)localObject1).put("fund_account", str2);
          ((JSONObject)localObject1).put("branch_no", str3);
          ((JSONObject)localObject1).put("mac_addr", str1);
          
          return new PluginResult(localStatus, (JSONObject)localObject1);
        }
        else if (paramString1.equalsIgnoreCase("forward"))
        {
          handleForwardMessages(paramJSONArray);
        }
        else if (paramString1.equalsIgnoreCase("openHtmlPage"))
        {
          if ((paramJSONArray != null) && (paramJSONArray.length() > 0)) {
            openHtmlPage(paramJSONArray.getJSONObject(0));
          }
        }
        // transmitParam, reloadWebview and unknown actions just report success
        localPluginResult = new PluginResult(PluginResult.Status.OK);
      }
    }
    catch (JSONException localJSONException)
    {
      localPluginResult = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
    }
    return localPluginResult;
  }
  
  public boolean isSynch(String paramString)
  {
    // Every action except queryStockInfo is handled synchronously; queryStockInfo answers later
    // through the kept callback.
    return !paramString.equalsIgnoreCase("queryStockInfo");
  }
}
