// Stands in for the vendor SDK's combined quote request (fid 36862): several quote requests in one event, one answer each.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteComboPacket extends QuotePacket {

	public static final int FUNCTION_ID = 36862;

	public QuoteComboPacket() {
		super(FUNCTION_ID);
	}

	public QuoteComboPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void addReqPacket(QuotePacket packet) {
		if (packet != null) {
			req.packets.add(packet.toByteArray());
		}
	}

	@Override
	public Object getAnsDataObj() {
		return ans == null || ans.packets.isEmpty() ? null : ans;
	}

	public int getAnsSize() {
		return ans == null ? 0 : ans.packets.size();
	}

	public byte[] getAnsPacket(int i) {
		return ans == null || i < 0 || i >= ans.packets.size() ? null : ans.packets.get(i);
	}
}
