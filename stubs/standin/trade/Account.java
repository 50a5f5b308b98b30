// Stand-in trade server: one client account with its funds, holdings, shareholder and bank accounts.
package standin.trade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Account {
	String fundAccount;
	int kind;
	String password;
	String fundPassword;
	String commPassword;
	String branchNo;
	String clientId;
	String clientName;
	String mobile;
	String idNo;
	String riskLevel;
	String riskLevelName;
	String reserveMessage = "";
	String lastLoginDate = "";
	String lastLoginTime = "";
	String lastIp = "";
	String lastMac = "";
	String smsCode;
	String tokenSerial = "";
	long tokenOffset;
	double finDebt;
	final List<String[]> holders = new ArrayList<String[]>();
	final Map<String, double[]> money = new LinkedHashMap<String, double[]>();
	final Map<String, Holding> holdings = new LinkedHashMap<String, Holding>();
	final Map<String, Holding> shorts = new LinkedHashMap<String, Holding>();
	final List<String[]> banks = new ArrayList<String[]>();

	double[] money(String moneyType) {
		double[] m = money.get(moneyType);
		if (m == null) {
			m = new double[2];
			money.put(moneyType, m);
		}
		return m;
	}

	Holding holding(String code) {
		Holding h = holdings.get(code);
		if (h == null) {
			h = new Holding(code);
			holdings.put(code, h);
		}
		return h;
	}

	String stockAccount(String exchangeType) {
		for (int i = 0; i < holders.size(); i++) {
			if (holders.get(i)[0].equals(exchangeType)) {
				return holders.get(i)[1];
			}
		}
		return null;
	}

	String seat(String stockAccount) {
		for (int i = 0; i < holders.size(); i++) {
			if (holders.get(i)[1].equals(stockAccount)) {
				return holders.get(i)[2];
			}
		}
		return "";
	}

	boolean ownsStockAccount(String stockAccount) {
		return seat(stockAccount).length() > 0;
	}

	String[] bank(String bankNo, String moneyType) {
		for (int i = 0; i < banks.size(); i++) {
			String[] b = banks.get(i);
			if ((bankNo == null || bankNo.length() == 0 || b[1].equals(bankNo))
					&& (moneyType == null || moneyType.length() == 0 || b[0].equals(moneyType))) {
				return b;
			}
		}
		return null;
	}
}
