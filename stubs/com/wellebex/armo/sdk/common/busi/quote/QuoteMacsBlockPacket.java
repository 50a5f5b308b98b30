// Stands in for the vendor SDK's sector packet (fid 5011): the blocks of a block class, or the codes of one block, sorted like a ranking.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteMacsBlockPacket extends QuoteMacsSortPacket {

	public static final int FUNCTION_ID = 5011;

	public QuoteMacsBlockPacket() {
		super(FUNCTION_ID);
	}

	public QuoteMacsBlockPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}
}
