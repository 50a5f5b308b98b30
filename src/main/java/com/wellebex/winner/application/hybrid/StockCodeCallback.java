/*
 * Turns the answer to a stock-code query into a JSON array and sends it to the hybrid page through
 * the plugin's saved callback id. Only successful function-200 events are handled; any other event
 * is dropped without a reply.
 */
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

  StockCodeCallback(WinnerFramePlugin plugin)
  {
    this.plugin = plugin;
  }
  
  @Override
  public void onSuccess(Message msg)
  {
    if ((msg.obj == null) || (!(msg.obj instanceof INetworkEvent))) {
      return;
    }
    INetworkEvent event = (INetworkEvent)msg.obj;
    if (event.getReturnCode() != 0) {
      return;
    }
    switch (event.getFunctionId())
    {
    case 200: 
      // Each row of the answer becomes an object with stock_code, stock_name, stock_type and
      // stock_py; nextRow steps through the rows until none are left.
      MacsCodeQuery codeQuery = new MacsCodeQuery(event.getMessageBody());
      JSONArray codes = new JSONArray();
      try
      {
        while (codeQuery.nextRow())
        {
          JSONObject code = new JSONObject();
          
          code.put("stock_code", codeQuery.getStockCode());
          
          code.put("stock_name", codeQuery.getStockName());
          
          code.put("stock_type", codeQuery.getStockType());
          
          code.put("stock_py", codeQuery.getStockPy());
          
          codes.put(code);
        }
      }
      catch (JSONException e)
      {
        // A JSON error stops the loop, but the rows built so far are still sent.
        e.printStackTrace();
      }
      PluginResult result = new PluginResult(PluginResult.Status.OK, codes);
      
      // callbackId is set by WinnerFramePlugin when it sends the query, so the answer goes to that
      // page callback.
      this.plugin.success(result, this.plugin.callbackId);
    }
  }
  
  @Override
  public void onFinished() {}
}
