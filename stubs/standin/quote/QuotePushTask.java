// Stand-in server: the quote push loop; runs while its server is the running one.
package standin.quote;

import standin.StandInServer;

class QuotePushTask implements Runnable {
	private final QuoteService service;

	QuotePushTask(QuoteService service) {
		this.service = service;
	}

	@Override
	public void run() {
		boolean seen = false;
		while (true) {
			try {
				Thread.sleep(QuoteService.PUSH_PERIOD_MS);
			} catch (InterruptedException e) {
				return;
			}
			StandInServer running = StandInServer.getInstance();
			if (running != null && running != service.server || running == null && seen) {
				return;
			}
			if (running != null) {
				seen = true;
				service.pushRound();
			}
		}
	}
}
