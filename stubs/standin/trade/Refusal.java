// Stand-in trade server: a request refused with an error number and text, as the trade server answers.
package standin.trade;

class Refusal extends RuntimeException {
	final int errorNo;

	Refusal(int errorNo, String text) {
		super(text);
		this.errorNo = errorNo;
	}
}
