/*
 * On OK, resets the session traffic counter and stores "0" as flow_history and today's date as
 * flow_reset_time in settings. It then refills the flux list and shows a short toast saying the
 * reset succeeded.
 */
package com.wellebex.winner.items;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;

class FluxResetConfirmListener implements DialogInterface.OnClickListener {
	FluxResetConfirmListener(FluxResetClickListener fluxResetClickListener) {
		owner = fluxResetClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetworkSession.resetFlux();
		WinnerApplication.getInstance().getSettings().setValue("flow_history", "0");
		WinnerApplication.getInstance()
				.getSettings()
				.setValue("flow_reset_time",
						CommonUtils.getTodayDateString());
		// The list is refilled only after the counter and settings are reset, so any values it
		// reads from them are already cleared.
		owner.fluxView.fillFluxList();
		Toast.makeText(owner.fluxView.getContext(), "流量重置成功",
				Toast.LENGTH_SHORT).show();
	}

	final FluxResetClickListener owner;
}
