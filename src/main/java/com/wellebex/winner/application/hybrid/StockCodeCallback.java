package com.wellebex.winner.application.hybrid;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.winner.tools.NetworkEventHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StockCodeCallback
  extends NetworkEventHandler
{
  final WinnerFramePlugin plugin;

  StockCodeCallback(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }
  
  @Override
  public void onSuccess(Message paramMessage)
  {
    if ((paramMessage.obj == null) || (!(paramMessage.obj instanceof INetworkEvent))) {
      return;
    }
    INetworkEvent localINetworkEvent = (INetworkEvent)paramMessage.obj;
    if (localINetworkEvent.getReturnCode() != 0) {
      return;
    }
    switch (localINetworkEvent.getFunctionId())
    {
    case 200: 
      MacsCodeQuery localMacsCodeQuery = new MacsCodeQuery(localINetworkEvent.getMessageBody());
      JSONArray localJSONArray = new JSONArray();
      try
      {
        while (localMacsCodeQuery.nextRow())
        {
          JSONObject localJSONObject = new JSONObject();
          
          localJSONObject.put("stock_code", localMacsCodeQuery.getStockCode());
          
          localJSONObject.put("stock_name", localMacsCodeQuery.getStockName());
          
          localJSONObject.put("stock_type", localMacsCodeQuery.getStockType());
          
          localJSONObject.put("stock_py", localMacsCodeQuery.getStockPy());
          
          localJSONArray.put(localJSONObject);
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      PluginResult localPluginResult = new PluginResult(PluginResult.Status.OK, localJSONArray);
      
      this.plugin.success(localPluginResult, this.plugin.callbackId);
    }
  }
  
  @Override
  public void onFinished() {}
}
