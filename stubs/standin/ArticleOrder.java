// Stand-in server: orders articles newest first (send date, then serial number).
package standin;

import java.util.Comparator;

class ArticleOrder implements Comparator<String[]> {
	public int compare(String[] a, String[] b) {
		int c = b[2].compareTo(a[2]);
		return c != 0 ? c : Long.compare(ClientData.toLong(b[0], 0), ClientData.toLong(a[0], 0));
	}
}
