// Stand-in server: installs the quote services (market data, quote push).
package standin;

class QuoteServices {
	static void install(StandInServer server) {
	}
}
