// Stand-in server: the quote market as the trade side's source of last prices.
package standin.quote;

import standin.trade.PriceSource;

class QuotePriceSource implements PriceSource {
	@Override
	public double lastPrice(String code) {
		return QuoteService.lastPrice(code);
	}
}
