// Stand-in trade server: where the trade side reads a security's last price (the quote side's market, when set).
package standin.trade;

public interface PriceSource {
	/** The last price of the code, or 0 when the source does not know it. */
	double lastPrice(String code);
}
