// Stand-in server: the client services' data file (data/client.txt), read into sections of rows.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ClientData {
	private final Map<String, List<String[]>> sections = new HashMap<String, List<String[]>>();

	ClientData(String name) {
		List<String> lines = StandInServer.readData(name);
		List<String[]> current = null;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.startsWith("[") && line.endsWith("]")) {
				current = new ArrayList<String[]>();
				sections.put(line.substring(1, line.length() - 1), current);
			} else if (current != null) {
				String[] fields = line.split("\\|", -1);
				for (int j = 0; j < fields.length; j++) {
					fields[j] = fields[j].trim().replace("\\n", "\n");
				}
				current.add(fields);
			}
		}
	}

	List<String[]> rows(String section) {
		List<String[]> rows = sections.get(section);
		return rows == null ? new ArrayList<String[]>() : rows;
	}

	String setting(String key) {
		List<String[]> rows = rows("settings");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i)[0].equals(key)) {
				return rows.get(i).length > 1 ? rows.get(i)[1] : "";
			}
		}
		return "";
	}

	static String field(String[] row, int i) {
		return i < row.length ? row[i] : "";
	}

	static int toInt(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static long toLong(String s, long fallback) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
