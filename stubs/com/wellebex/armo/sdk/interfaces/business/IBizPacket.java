// Stands in for the vendor SDK's business packet interface: what the network layer sends.
package com.wellebex.armo.sdk.interfaces.business;

public interface IBizPacket {

	int getSubSystemNo();

	int getFunctionId();

	byte[] toByteArray();
}
