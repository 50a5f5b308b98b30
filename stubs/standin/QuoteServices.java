// Stand-in server: installs the quote services (market data, quote push).
package standin;

import standin.quote.QuoteService;

class QuoteServices {
	static void install(StandInServer server) {
		QuoteService.install(server);
	}
}
