/*
 * Receiver of pushed quote packets that also supplies the codes it wants and a Handler.
 */
package com.wellebex.winner.application.quote;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.util.List;

public interface AutoPushListener{

    public void onPacket(QuoteRtdAutoPacket packet);
    public List<CodeInfo> getCodeInfos();
    public Handler getHandler();
    
}
