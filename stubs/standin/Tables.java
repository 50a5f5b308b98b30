// Stand-in server: reading table requests and building table replies.
package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Tables {
	static TablePacket request(Request r) {
		return new TablePacket(r.getBody());
	}

	static TablePacket answer(Request r) {
		return new TablePacket(r.getSubSystemNo(), r.getFunctionId());
	}

	static Map<String, String> row(String... keyValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			row.put(keyValues[i], keyValues[i + 1]);
		}
		return row;
	}

	static Reply ok(TablePacket answer) {
		return Reply.ok(answer.toByteArray());
	}

	static Reply rows(Request r, List<Map<String, String>> rows) {
		TablePacket answer = answer(r);
		for (int i = 0; i < rows.size(); i++) {
			answer.addRow(rows.get(i));
		}
		return ok(answer);
	}

	/** The rows from position (0-based) on, at most count of them (count <= 0: all). */
	static <T> List<T> page(List<T> all, int position, int count) {
		int from = Math.max(0, Math.min(position, all.size()));
		int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
		return all.subList(from, to);
	}
}
