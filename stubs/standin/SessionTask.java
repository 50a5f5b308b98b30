// Stand-in server: reads and answers the frames of one client connection.
package standin;

import java.net.Socket;

class SessionTask implements Runnable {
	private final StandInServer server;
	private final Socket socket;

	SessionTask(StandInServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
	}

	@Override
	public void run() {
		server.serve(socket);
	}
}
