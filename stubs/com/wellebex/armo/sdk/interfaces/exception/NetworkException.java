// Stand-in for the vendor SDK's checked network exception.
package com.wellebex.armo.sdk.interfaces.exception;

public class NetworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}
}
