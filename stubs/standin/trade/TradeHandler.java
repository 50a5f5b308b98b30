// Stand-in trade server: answers one trade function id with the desk that keeps the trade state.
package standin.trade;

import standin.Reply;
import standin.Request;
import standin.RequestHandler;

class TradeHandler implements RequestHandler {
	private final TradeDesk desk;
	private final String[] spec;

	TradeHandler(TradeDesk desk, String[] spec) {
		this.desk = desk;
		this.spec = spec;
	}

	public Reply handle(Request request) {
		return desk.handle(spec, request);
	}
}
