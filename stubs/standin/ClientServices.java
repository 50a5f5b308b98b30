// Stand-in server: installs the client services (macs registration and settings, info, messages, customer).
package standin;

class ClientServices {
	static void install(StandInServer server) {
		ClientData data = new ClientData("client.txt");
		new MacsService(server, data).install();
		new InfoService(server, data).install();
		new MessageService(server, data).install();
	}
}
