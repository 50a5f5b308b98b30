// Stand-in server: one service of the securities servers, answering the requests of one function id.
package standin;

public interface RequestHandler {
	Reply handle(Request request);
}
