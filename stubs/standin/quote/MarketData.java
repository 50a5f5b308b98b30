// Stand-in server: the quote market data of data/market.txt (markets, types, codes with history, blocks, ex-rights, A/H, options).
package standin.quote;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MarketData {
	final List<String[]> markets = new ArrayList<String[]>();
	final Map<Integer, String[]> types = new LinkedHashMap<Integer, String[]>();
	final Map<String, Sec> secs = new LinkedHashMap<String, Sec>();
	final List<String[]> blocks = new ArrayList<String[]>();
	final List<String[]> xr = new ArrayList<String[]>();
	final List<String[]> ah = new ArrayList<String[]>();
	final Map<String, String[]> options = new LinkedHashMap<String, String[]>();

	static MarketData load() {
		MarketData data = new MarketData();
		String section = "";
		for (String line : StandInServer.readData("market.txt")) {
			if (line.startsWith("[")) {
				section = line.trim();
				continue;
			}
			String[] f = line.split("\\|", -1);
			if (section.equals("[markets]")) {
				data.markets.add(f);
			} else if (section.equals("[types]")) {
				data.types.put(Integer.valueOf(Integer.parseInt(f[0], 16)), f);
			} else if (section.equals("[codes]")) {
				Sec s = new Sec(f);
				data.secs.put(s.key(), s);
			} else if (section.equals("[blocks]")) {
				data.blocks.add(f);
			} else if (section.equals("[xr]")) {
				data.xr.add(f);
			} else if (section.equals("[ah]")) {
				data.ah.add(f);
			} else if (section.equals("[options]")) {
				data.options.put(f[0], f);
			}
		}
		for (Sec s : data.secs.values()) {
			String[] t = data.types.get(Integer.valueOf(s.type));
			if (t != null) {
				s.unit = Integer.parseInt(t[2]);
				s.decimals = Integer.parseInt(t[3]);
			}
			String[] o = data.options.get(s.code);
			if (o != null) {
				s.multiplier = Integer.parseInt(o[2]);
			}
			String[] m = data.market(s.type);
			if (m != null) {
				s.sessions = sessions(m[2]);
			}
		}
		return data;
	}

	static int[][] sessions(String spec) {
		String[] spans = spec.split(";");
		int[][] r = new int[spans.length][2];
		for (int i = 0; i < spans.length; i++) {
			String[] p = spans[i].split("-");
			r[i][0] = Integer.parseInt(p[0].trim());
			r[i][1] = Integer.parseInt(p[1].trim());
		}
		return r;
	}

	String[] market(int codeType) {
		for (String[] m : markets) {
			if (Integer.parseInt(m[0], 16) == (codeType & 0xFF00)) {
				return m;
			}
		}
		return null;
	}

	/** The code under that type, or else under another type of the same market (type & 0xFF00). */
	Sec find(String code, int type) {
		Sec s = secs.get(type + "-" + code);
		Sec other = s == null ? findCode(code) : null;
		return other != null && (other.type & 0xFF00) == (type & 0xFF00) ? other : s;
	}

	Sec findCode(String code) {
		for (Sec s : secs.values()) {
			if (s.code.equals(code)) {
				return s;
			}
		}
		return null;
	}

	String[] block(String code) {
		for (String[] b : blocks) {
			if (b[0].equals(code)) {
				return b;
			}
		}
		return null;
	}

	List<Sec> blockMembers(String[] block) {
		List<Sec> list = new ArrayList<Sec>();
		for (String c : block[4].split(",")) {
			Sec s = findCode(c.trim());
			if (s != null) {
				list.add(s);
			}
		}
		return list;
	}

	/** The stocks an index counts: same bourse, not an index. */
	List<Sec> indexMembers(Sec index) {
		List<Sec> list = new ArrayList<Sec>();
		for (Sec s : secs.values()) {
			if (!s.isIndex() && (s.type & 0xFF00) == (index.type & 0xFF00)) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * The codes of a ranking's market type: stock types of kind 0 are that bourse's indices, bourse 3
	 * is both Shanghai and Shenzhen, kind 1 takes in the SME and ChiNext boards; other markets of
	 * kind 0 take the whole bourse.
	 */
	List<Sec> marketCodes(int marketType) {
		List<Sec> list = new ArrayList<Sec>();
		int market = marketType & 0xF000;
		int bourse = marketType & 0x0F00;
		int kind = marketType & 0xFF;
		for (Sec s : secs.values()) {
			if (s.market() != market) {
				continue;
			}
			int sb = s.type & 0x0F00;
			boolean bourseOk = sb == bourse || bourse == 0 || (market == 0x1000 && bourse == 0x300 && (sb == 0x100 || sb == 0x200));
			boolean kindOk;
			if (kind == 0) {
				kindOk = market != 0x1000 || s.kind() == 0;
			} else if (market == 0x1000 && kind == 1) {
				kindOk = s.kind() == 1 || s.kind() == 6 || s.kind() == 0xd;
			} else {
				kindOk = s.kind() == kind;
			}
			if (bourseOk && kindOk) {
				list.add(s);
			}
		}
		return list;
	}
}
