// Page side of the hybrid bridge (stubs/com/wellebex/hybrid/HybridView): calls a plugin action and
// receives its result through hybrid.callback(id, status, message, keepCallback).
var hybrid = {
	seq: 0,
	callbacks: {},
	exec: function (service, action, args, success, fail) {
		var id = service + "_" + (hybrid.seq++);
		hybrid.callbacks[id] = { success: success, fail: fail };
		if (!window.HybridBridge) {
			hybrid.callback(id, "CLASS_NOT_FOUND_EXCEPTION", "no bridge", false);
			return;
		}
		window.HybridBridge.exec(service, action, JSON.stringify(args || []), id);
	},
	callback: function (id, status, message, keepCallback) {
		var cb = hybrid.callbacks[id];
		if (!cb) {
			return;
		}
		if (!keepCallback) {
			delete hybrid.callbacks[id];
		}
		if (status === "OK") {
			if (cb.success) cb.success(message);
		} else if (cb.fail) {
			cb.fail(status, message);
		}
	}
};
