// Stand-in server: installs the client services (macs registration and settings, info, messages, customer).
package standin;

class ClientServices {
	static void install(StandInServer server) {
	}
}
