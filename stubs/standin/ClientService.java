// Stand-in server: base of the client services; each request kind is routed by the packet class's own ids.
package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

abstract class ClientService {
	final StandInServer server;
	final ClientData data;

	ClientService(StandInServer server, ClientData data) {
		this.server = server;
		this.data = data;
	}

	void route(TablePacket prototype, int kind) {
		server.register(prototype.getSubSystemNo(), prototype.getFunctionId(), new ClientRoute(this, kind));
	}

	abstract Reply handle(int kind, Request r);
}
