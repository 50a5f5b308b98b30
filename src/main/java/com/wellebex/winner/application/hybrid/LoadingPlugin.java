/*
 * Shows a cancelable loading dialog while a hybrid web page loads. Every execute call gets
 * NO_RESULT, and the work is driven by page messages. On page start, any old dialog is dismissed
 * and a new one is shown on the UI thread. On page finish, the current dialog is dismissed and the
 * field is cleared.
 */
package com.wellebex.winner.application.hybrid;

import android.app.ProgressDialog;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;

import org.json.JSONArray;

public class LoadingPlugin
  extends Plugin
{
  protected ProgressDialog progressDialog = null;
  
  public LoadingPlugin() {}
  
  public PluginResult execute(String paramString1, JSONArray paramJSONArray, String paramString2)
  {
    return new PluginResult(PluginResult.Status.NO_RESULT);
  }
  
  public Object onMessage(String paramString, Object paramObject)
  {
    if ("onPageStarted".equals(paramString))
    {
      if (this.progressDialog != null)
      {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      }
      this.hybrid.getActivity().runOnUiThread(new ShowLoadingTask(this));
    }
    else if (("onPageFinished".equals(paramString)) && 
      (this.progressDialog != null))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    return null;
  }
}
