/*
 * Shows the security popup when the security icon is clicked, keeping a single popup on the owner.
 */
package com.wellebex.winner.application.widget.home;

import android.view.View;

import com.wellebex.winner.application.widget.safe.SafePopupView;

class SafeClickListener implements View.OnClickListener {

    final HomeFunctionBar owner;

    SafeClickListener(HomeFunctionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The popup is created on the first click only; later clicks show the same instance again.
        if (owner.safeWidget == null) {
            owner.safeWidget = new SafePopupView(owner.context);
        }
        owner.safeWidget.show2();
    }

}
