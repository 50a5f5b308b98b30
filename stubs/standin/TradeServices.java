// Stand-in server: installs the trade services (logins, orders, funds, ...).
package standin;

class TradeServices {
	static void install(StandInServer server) {
		standin.trade.TradeDesk.install(server);
	}
}
