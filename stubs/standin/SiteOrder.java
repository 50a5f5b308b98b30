// Stand-in server: orders info services by site code, so children follow their parent.
package standin;

import java.util.Comparator;

class SiteOrder implements Comparator<String[]> {
	public int compare(String[] a, String[] b) {
		return a[0].compareTo(b[0]);
	}
}
