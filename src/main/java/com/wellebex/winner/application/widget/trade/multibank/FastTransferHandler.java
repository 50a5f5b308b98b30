/*
 * Routes network replies for FastTransferWidget. Successes go to handleResponse. Errors that
 * arrive while a gather batch is still open are counted and their texts recorded, so the widget
 * can report the batch.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

/**
 * 网络操作数据处理
 * 
 */
class FastTransferHandler extends NetworkEventHandler {

	final FastTransferWidget owner;

	FastTransferHandler(FastTransferWidget widget) {
		owner = widget;
	}

	@Override
	public void onSuccess(Message msg) {
		owner.handleResponse(msg);
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void dispatchNetworkError(INetworkEvent event) {
		// Once successCount equals totalCount the batch is over, and errors fall through to the
		// base handler's default handling.
		if (owner.successCount != owner.totalCount) {
			String errorNo = event.getErrorNo();
			if (errorNo != null && CommonUtils.isNumeric(errorNo)) {
				int errorCode = Integer.parseInt(errorNo);
				switch (errorCode) {
				// 这些错误码视为全部请求已结束
				case -10500:
				case -10400:
				case -10300:
					// These codes end the whole batch at once, so the showResult call below gives
					// the final report now.
					owner.successCount = owner.totalCount;
					break;
				default:
					owner.successCount++;
					break;
				}
			} else {
				// Without a numeric code, an error counts toward the batch only if its event ID
				// belongs to a request in requestIndexMap.
				if (owner.requestIndexMap.get(event.getEventId()) != null) {
					owner.successCount++;
				}
			}
			Integer index = owner.requestIndexMap.get(event.getEventId());
			owner.errorInfoMap.put(index, event.getErrorInfo());
			owner.showResult();
		} else {
			super.dispatchNetworkError(event);
		}
	}
}
