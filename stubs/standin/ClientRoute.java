// Stand-in server: hands one function's requests to its client service with the request kind.
package standin;

class ClientRoute implements RequestHandler {
	private final ClientService service;
	private final int kind;

	ClientRoute(ClientService service, int kind) {
		this.service = service;
		this.kind = kind;
	}

	public Reply handle(Request r) {
		return service.handle(kind, r);
	}
}
