/*
 * Stands between the trade manager and the caller's handler, running on the caller's looper. A
 * session-expired reply clears the token and raises a login prompt event, provided the user is
 * logged in, and is not forwarded. Every other network reply is forwarded after any token it
 * carries is stored. Messages whose obj is not an INetworkEvent are dropped.
 */
package com.wellebex.winner.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

class ResponseHandler extends Handler {

	private Handler targetHandler;
	
	public ResponseHandler(Handler target, Looper or) {
		super(or);
		targetHandler = target;
	}
	
	private void onSessionExpired()
	{
		// Clearing the token stops sendQuery from attaching it. The prompt goes out as a 4105
		// holder on the application's event queue.
		NetworkSession.setToken(null);
		Message msg = new Message();
		msg.obj = "为了您的安全,请再次登录.";
		WinnerApplication.enqueueEvent(new MessageHolder(4105, msg));
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null && msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			// 会话超时的错误号
			if(event.getReturnCode() != 0 && "-20121012".equals(event.getErrorNo()))
			{
				// The prompt is raised only while logged in; the trade menu that shows it ends the
				// session, so several expired replies give one prompt.
				if(WinnerApplication.getInstance().getServiceManager().isLogin())
				{
					onSessionExpired();
				}
			}
			else
			{
				// A blank token leaves the stored one in place, so only replies that carry a token
				// replace it.
				String token = event.getToken();
				if(!CommonUtils.isBlank(token))
					NetworkSession.setToken(token);
				if (targetHandler != null) {
					// The reply is copied into a new message from the target rather than re-sent
					// as is, because msg belongs to this handler's dispatch and is recycled once
					// handleMessage returns.
					Message resultMsg = targetHandler.obtainMessage();
					resultMsg.copyFrom(msg);
					targetHandler.sendMessage(resultMsg);
				}
			}
		}
	}

	
}
