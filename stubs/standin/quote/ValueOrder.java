// Stand-in server: orders {item, Double value} pairs by value, descending or ascending.
package standin.quote;

import java.util.Comparator;

class ValueOrder implements Comparator<Object[]> {
	private final boolean descending;

	ValueOrder(boolean descending) {
		this.descending = descending;
	}

	@Override
	public int compare(Object[] a, Object[] b) {
		int c = ((Double) a[1]).compareTo((Double) b[1]);
		return descending ? -c : c;
	}
}
