// Stand-in server: accepts client connections.
package standin;

class AcceptTask implements Runnable {
	private final StandInServer server;

	AcceptTask(StandInServer server) {
		this.server = server;
	}

	@Override
	public void run() {
		server.acceptLoop();
	}
}
