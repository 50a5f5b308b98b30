// The calls the app's WinnerFramePlugin serves, offered on every pad page.
function show(text) {
	document.getElementById("result").textContent = typeof text === "string" ? text : JSON.stringify(text);
}
function failed(status, message) {
	show(status + (message ? ": " + JSON.stringify(message) : ""));
}
function call(action, args) {
	hybrid.exec("WinnerFramePlugin", action, args, show, failed);
}
function value(id) {
	return document.getElementById(id).value;
}
var pad = {
	getConfig: function () { call("getConfigParam", [value("keys")]); },
	setTextSize: function () { call("setConfigParam", [{ pref_content_text_size: value("textSize") }]); },
	clientInfo: function () { call("getClientInfo", [value("infoKey")]); },
	queryStock: function () { call("queryStockInfo", ["0," + value("code")]); },
	accountInfo: function () { call("getAccountInfo", []); },
	quoteSort: function () { call("forward", [[{ main_id: "quote", function_id: "quote_sort", type: value("market") }]]); },
	myStock: function () { call("forward", [[{ main_id: "quote", function_id: "quote_mystock" }]]); },
	research: function () { call("forward", [[{ main_id: "yanbao", function_id: "", url: "localhost://pad/research.html" }]]); },
	trader: function () { call("forward", [[{ main_id: "caopan", function_id: "", url: "localhost://pad/trader.html" }]]); },
	open: function () { call("openHtmlPage", [{ url: value("url"), type: parseInt(value("openType"), 10) }]); }
};
document.write(
	'<p><input id="keys" value="site_current,home_indexs"> <button onclick="pad.getConfig()">配置参数</button></p>' +
	'<p><input id="textSize" value="18" size="4"> <button onclick="pad.setTextSize()">设置字号</button></p>' +
	'<p><select id="infoKey"><option>apptype</option><option>version</option><option>mac</option>' +
	'<option>pref_content_text_size</option></select> <button onclick="pad.clientInfo()">客户端信息</button></p>' +
	'<p><input id="code" value="600" size="8"> <button onclick="pad.queryStock()">查询股票</button></p>' +
	'<p><button onclick="pad.accountInfo()">账户信息</button></p>' +
	'<p><input id="market" value="4353" size="6"> <button onclick="pad.quoteSort()">行情排名</button> ' +
	'<button onclick="pad.myStock()">自选股</button></p>' +
	'<p><button onclick="pad.research()">研究</button> <button onclick="pad.trader()">投资</button></p>' +
	'<p><input id="url" value="localhost://pad/content.html"> <select id="openType"><option value="2">内容区</option>' +
	'<option value="4">弹出窗</option><option value="1">浏览器</option></select> ' +
	'<button onclick="pad.open()">打开页面</button></p>' +
	'<pre id="result"></pre>');
