// Stand-in for the message centre and customer server: message lists with receipt status, contents, receipts, device binding, referrers.
package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerUserInfoAccomplishPacket;
import com.wellebex.armo.sdk.common.busi.message.MsgBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgCancelBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgContentQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgReceipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MessageService extends ClientService {
	private static final int LIST = 1;
	private static final int CONTENT = 2;
	private static final int BIND = 3;
	private static final int CANCEL_BIND = 4;
	private static final int RECEIPT = 5;
	private static final int CUSTOMER_INFO = 6;
	/** The function id the message settings and start-up handlers read a binding answer under. */
	static final int BIND_ANSWER = 731001;

	private final Set<String> read = new HashSet<String>();
	private final Map<String, String> bindings = new HashMap<String, String>();
	private final Map<String, String> referrers = new HashMap<String, String>();

	MessageService(StandInServer server, ClientData data) {
		super(server, data);
	}

	void install() {
		route(new MsgListQuery(), LIST);
		route(new MsgContentQuery(), CONTENT);
		route(new MsgBinding(), BIND);
		route(new MsgCancelBinding(), CANCEL_BIND);
		route(new MsgReceipt(), RECEIPT);
		route(new CustomerUserInfoAccomplishPacket(), CUSTOMER_INFO);
	}

	Reply handle(int kind, Request r) {
		TablePacket p = Tables.request(r);
		String user = p.getInfoByParam("push_user_id").trim();
		switch (kind) {
		case LIST:
			return list(r, p, user);
		case CONTENT:
			return content(r, p.getInfoByParam("push_msg_id").trim());
		case RECEIPT:
			return receipt(r, user, p.getInfoByParam("push_msg_id").trim());
		case BIND:
			if (user.length() == 0) {
				return Reply.error(-71, "用户标识为空").withFunctionId(BIND_ANSWER);
			}
			bindings.put(user, p.getInfoByParam("device_token"));
			return Tables.ok(new TablePacket(r.getSubSystemNo(), BIND_ANSWER)).withFunctionId(BIND_ANSWER);
		case CANCEL_BIND:
			if (bindings.remove(user) == null) {
				return Reply.error(-72, "该用户没有绑定设备");
			}
			return Tables.ok(Tables.answer(r));
		default:
			return customerInfo(r, p);
		}
	}

	private String[] message(String id) {
		List<String[]> messages = data.rows("messages");
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i)[0].equals(id)) {
				return messages.get(i);
			}
		}
		return null;
	}

	private Reply list(Request r, TablePacket p, String user) {
		if (user.length() == 0) {
			return Reply.error(-71, "用户标识为空");
		}
		String status = p.getInfoByParam("push_receipt_status").trim();
		List<String[]> found = new ArrayList<String[]>();
		List<String[]> messages = data.rows("messages");
		for (int i = messages.size() - 1; i >= 0; i--) {
			String[] m = messages.get(i);
			if (m[1].equals("*") || m[1].equals(user)) {
				String s = read.contains(user + "/" + m[0]) ? "1" : "0";
				if (status.length() == 0 || status.equals(s)) {
					found.add(m);
				}
			}
		}
		int limit = ClientData.toInt(p.getInfoByParam("limit"), 20);
		int start = Math.max(1, ClientData.toInt(p.getInfoByParam("start"), 1));
		List<String[]> page = Tables.page(found, (start - 1) * Math.max(limit, 0), limit);
		TablePacket answer = Tables.answer(r);
		for (int i = 0; i < page.size(); i++) {
			String[] m = page.get(i);
			answer.addRow(Tables.row("push_msg_id", m[0], "push_msg_title", m[4], "create_date", m[2],
					"create_time", m[3], "push_receipt_status", read.contains(user + "/" + m[0]) ? "1" : "0"));
		}
		answer.setInfoByParam("total_count", String.valueOf(found.size()));
		return Tables.ok(answer);
	}

	private Reply content(Request r, String id) {
		String[] m = message(id);
		if (m == null) {
			return Reply.error(-73, "消息不存在: " + id);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(Tables.row("push_msg_id", m[0], "push_msg_title", m[4], "msg_content", ClientData.field(m, 5)));
		return Tables.rows(r, rows);
	}

	private Reply receipt(Request r, String user, String id) {
		String[] m = message(id);
		if (user.length() == 0) {
			return Reply.error(-71, "用户标识为空");
		}
		if (m == null || !(m[1].equals("*") || m[1].equals(user))) {
			return Reply.error(-73, "消息不存在: " + id);
		}
		read.add(user + "/" + id);
		return Tables.ok(Tables.answer(r));
	}

	private Reply customerInfo(Request r, TablePacket p) {
		String phone = p.getInfoByParam("mobile_tel").trim();
		String sales = p.getInfoByParam("sales_mobile").trim();
		int errorNo = 0;
		String info = "推荐人已登记";
		if (!phone.matches("1\\d{10}")) {
			errorNo = 1;
			info = "手机号码不正确";
		} else if (!sales.matches("1\\d{10}")) {
			errorNo = 2;
			info = "推荐人手机号码不正确";
		} else if (sales.equals(phone)) {
			errorNo = 3;
			info = "推荐人不能是本人";
		} else if (referrers.containsKey(phone) && !referrers.get(phone).equals(sales)) {
			errorNo = 4;
			info = "该号码已登记过推荐人";
		} else {
			referrers.put(phone, sales);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(Tables.row("error_no", String.valueOf(errorNo), "error_info", info));
		return Tables.rows(r, rows);
	}
}
