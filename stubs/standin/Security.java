// Stand-in server: one listed security in the server's code directory (filled by the quote services).
package standin;

public class Security {
	public final String code;
	public final int codeType;
	public final String name;
	public final String pinyin;

	public Security(String code, int codeType, String name, String pinyin) {
		this.code = code;
		this.codeType = codeType;
		this.name = name;
		this.pinyin = pinyin == null ? "" : pinyin;
	}

	/** Trade exchange type of the security's market: "1" Shanghai, "2" Shenzhen, "9" share transfer, else "0". */
	public String getExchangeType() {
		int bourse = codeType & 0xFF00;
		if (bourse == 0x1100) {
			return "1";
		}
		if (bourse == 0x1C00) {
			return "9";
		}
		return bourse == 0x1200 ? "2" : "0";
	}
}
