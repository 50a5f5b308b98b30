/*
 * Network callback that hands each response to the shared executor as a PacketDispatchTask, unless
 * the executor has been shut down.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.executor;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

final class PushNetworkListener extends NetworkListener {

    @Override
    public void onNetResponse(INetworkEvent event) {
    	//先判断若线程池没关闭
        if (!executor.isShutdown())
        	//则投入运行  
            executor.execute(new PacketDispatchTask(event));
    }
}
