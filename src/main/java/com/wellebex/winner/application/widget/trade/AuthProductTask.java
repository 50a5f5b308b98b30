/*
 * Runnable that, once run, reloads the login widget's safety types for the product type it was
 * built with.
 */
package com.wellebex.winner.application.widget.trade;

class AuthProductTask implements Runnable {
	final LoginHandler handler;
	final String authProductType;

	AuthProductTask(LoginHandler loginHandler, String productType) {
		this.handler = loginHandler;
		this.authProductType = productType;
	}

	@Override
	public void run() {
		this.handler.loginView.loadSafetyTypes(
				this.authProductType);
	}
}
