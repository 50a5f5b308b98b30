// Stand-in trade server: one security or product held by an account.
package standin.trade;

class Holding {
	final String code;
	double amount;
	double frozen;
	double cost;

	Holding(String code) {
		this.code = code;
	}

	double enable() {
		return amount - frozen;
	}
}
