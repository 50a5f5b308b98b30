// Stand-in trade server: one kept record (order, deal, transfer, product command) with its fields.
package standin.trade;

import java.util.LinkedHashMap;

class Record extends LinkedHashMap<String, String> {
	final String family;
	final Account owner;
	double frozen;
	double financed;
	double paid;
	double units;
	double sold;
	String key;
	boolean replaced;

	Record(String family, Account owner) {
		this.family = family;
		this.owner = owner;
	}

	String text(String key) {
		String v = get(key);
		return v == null ? "" : v;
	}

	double number(String key) {
		return TradeBook.number(get(key));
	}
}
