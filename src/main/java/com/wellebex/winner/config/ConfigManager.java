/*
 * Keeps the app's configuration as a map from config code to DisplayItem. The map starts empty and
 * is filled by init in layers. First come the built-in defaults, then the bundled properties file,
 * then labels saved in AccountStore, UserInfoPrefs and LocalConfig, so lookups return null until
 * init has run. getValue and its typed and renamed wrappers read entries, while setValue and
 * saveAll write labels back to the stores chosen by each item's index and kind. requestVersion
 * asks the server for parameter updates. onNetworkEvent applies the 204 and 300 replies: it stores
 * received settings, runs deferred version tasks, reloads the map and then notifies the connection
 * and service managers.
 */
package com.wellebex.winner.config;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model2.DisplayItem;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.LocalConfig;
import com.wellebex.winner.tools.SessionManager;
import com.wellebex.winner.tools.UserInfoPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置管理器，用于管理各个数据来源的配置信息.
 */
public class ConfigManager {

    /**
     * Keyed by config code. Every loader and setValue skip codes missing from this map, so a
     * setting only takes effect once initDefaults has put its code here.
     */
    private HashMap<String, DisplayItem> configs = new HashMap<String, DisplayItem>();
    /**
     * Used for the AccountStore, UserInfoPrefs, properties stream and telephony lookups; the
     * constructor only stores it and loads nothing until init is called.
     */
    Context context;
    /**
     * Shared null default for entries that have no built-in value; being public and static, it can
     * also be read as ConfigManager.nullValue.
     */
    public final static String nullValue = null;

    /**
     * Creates a new instance of ConfigManager.
     *
     * @param context
     */
    public ConfigManager(Context context) {
        super();
        // The map is still empty after construction; callers must run init before any lookup or
        // every getter returns null.
        this.context = context;
    }

    /**
     * 保存设置信息
     *
     * @param store
     * @param key
     * @param value
     * @param group
     * @param type
     * @param marketType
     * @param enable
     */
    final void saveSettingWithType(AccountStore store, String key,
            String value, int group, String type, String marketType,
            String enable) {
        // The lookup includes group and type, so the same key can hold separate rows per group.
        // resetSettings relies on this to write a version row for group 3 and another for group 4.
        if (store.findTypedSetting(key, group, type) == null) {
            store.insertTypedSetting(key, group, value, type, marketType, enable);
        } else {
            store.updateTypedSetting(key, group, value, type, marketType, enable);
        }
    }

    /**
     * Upsert by key alone: a non-null getSetting means the row is updated, otherwise a new row is
     * inserted; onNetworkEvent, setValue and saveAll all pass an empty enable flag.
     */
    final void saveSetting(AccountStore store, String key, String value,
            String enable) {
        if (store.getSetting(key) == null) {
            store.insertSetting(key, value, enable);
        } else {
            store.updateSetting(key, value, enable);
        }
    }

    /**
     * Registers every code the app knows, with its built-in value; codes not put here are ignored
     * by loadProperties, loadFromDatabase, loadFromStore and setValue.
     */
    private void initDefaults() {
        // 版本号
        configs.put("version", new DisplayItem("version", "0", 0, 0));
        // 首页软件通告消息
        configs.put(
                "home_info_no",
                new DisplayItem("home_info_no", "众家论市-1015,策略评级-1014,全球股指-1016",
                        0, 0));
        // 跑马灯消息
        configs.put("marquee",
                new DisplayItem("marquee", nullValue, 0, 0));
        // 键盘
        configs.put(
                "keyboard_futures",
                new DisplayItem("keyboard_futures",
                        "0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF",
                        0, 0));
        // 交易提示配置
        configs.put("trade_config_str",
                new DisplayItem("trade_config_str", nullValue,
                        0, 0));
        // 客户端版本号
        configs.put("version_client", new DisplayItem("version_client",
                "5.4.2.7", 0, 0));

        // 升级建议包最低版本号
        configs.put("c_update_sug_ver", new DisplayItem("c_update_sug_ver",
                "1.0.0.0", 0, 0));

        // 强制更新最低版本号
        configs.put("c_update_force_ver", new DisplayItem("c_update_force_ver",
                nullValue, 0, 0));

        // 默认下载地址
        configs.put("c_update_url", new DisplayItem("c_update_url",
                "http://update.example/client/app5.0.apk",
                0, 0));
        // 升级信息
        configs.put("c_update_str", new DisplayItem("c_update_str", "有版本更新",
                0, 0));
        // 服务器版本号
        configs.put("version_site",
                new DisplayItem("version_site", "0", 0, 0));
        // 服务器 移动 默认地址
        configs.put("site_cm",
                new DisplayItem("site_cm", nullValue, 0, 0));
        // 服务器 电信 默认地址
        configs.put("site_ct",
                new DisplayItem("site_ct", nullValue, 0, 0));
        // 服务器 联通 默认地址
        configs.put("site_un",
                new DisplayItem("site_un", nullValue, 0, 0));

        // 网络连接超时时间
        configs.put("network_timeout",
                new DisplayItem("network_timeout", "15", 0, 0));
        // 服务器分类
        configs.put("site_type",
                new DisplayItem("site_type", String.valueOf(0),
                        0, 1));
        // 当前使用服务器地址
        configs.put("site_current",
                new DisplayItem("site_current", nullValue,
                        0, 1));
        // 协议类别
        configs.put("network_type", new DisplayItem("network_type", "tcp",
                0, 1));
        // 是否显示选择服务器
        configs.put("site_select_show", new DisplayItem("site_select_show",
                "true", 0, 1));
        // 服务器版本号
        configs.put("version_server", new DisplayItem("version_server",
                "5.4.2.7", 0, 0));
        // //////////////////客户端参数//////////////////////////////////

        // 首页或首页列表的新消息提示
        // 格式：%date,%类型,数量
        configs.put("homeaffiche", new DisplayItem("homeaffiche",
                "2012-10-12,N,11,", 0, 0));
        // The map key and the item code match here. The map key is what lookups use, while
        // setValue and saveAll persist under the item code.
        configs.put("homeaffiche_ex", new DisplayItem("homeaffiche_ex", "",
                0, 0));
        // 服务器下发的首页功能按钮顺序
        configs.put("desktop_function", new DisplayItem("desktop_function", "",
                0, 0));
        // Built with nullValue, so it has no built-in value until a properties entry or a stored
        // label supplies one.
        configs.put("home_show_page_id", new DisplayItem("home_show_page_id",
                nullValue, 0, 0));
        // Uses the same comma-separated list form as home_indexs and page_indexs below.
        configs.put(
                "composite_index",
                new DisplayItem("composite_index", "4352-1A0001,4608-2A01",
                        0, 0));

        configs.put("version_type",
                new DisplayItem("version_type", "F", 0, 0));

        // 关于信息
        configs.put(
                "about",
                new DisplayItem(
                        "about",
                        "服务器内部版本号：1.0<br/>客户端版本号：#developversion;<br/>版权所有 示例公司<br/><br/>本产品由示例公司提供技术支持和客服热线。欢迎使用者访问本网站http://www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息。",
                        0, 0));
        // 首页指数
        configs.put(
                "home_indexs",
                new DisplayItem(
                        "home_indexs",
                        "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001",
                        0, 0));

        // 指数列表
        configs.put(
                "page_indexs",
                new DisplayItem(
                        "page_indexs",
                        "4352-1A0001,4608-2A01,4352-1B0300,4608-399005,4608-399006,4352-1B0009,4352-1B0010,4352-1B0016,4608-399004,4608-2C01,4352-1A0002,4608-2C02,4352-1A0003,4608-2C03,4352-1B0905,4352-1B0012,4352-1B0011,4352-1B0013,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631",
                        0, 0));

        // 综合
        configs.put("zz_indexs", new DisplayItem("zz_indexs",
                "4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,"
                        + "4352-1B0914,4352-1B0902,4352-1B0922",
                0, 0));
        // Same list form as zz_indexs above; the items are joined by commas with no spaces.
        configs.put(
                "sz_indexs",
                new DisplayItem("sz_indexs",
                        "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013",
                        0, 0));

        // 反向注册帮助
        configs.put(
                "reg_help",
                new DisplayItem(
                        "reg_help",
                        "如未激活手机号码，请点击下面按钮，进行激活！若激活成功请点击‘激活’按钮进入首页，使用本炒股软件；若激活不成功，请移动用户发送短信至XXXX，电信用户发送短信至XXXX，联通用户发送短信至XXXX，短信内容：XXX；或者直接拨打客服电话:XXX。",
                        0, 0));
        // 反向注册推荐开关，默认是true 打开
        configs.put("reg_recommend", new DisplayItem("reg_recommend", "true",
                0, 0));
        // 反向注册号码
        configs.put(
                "reg_no",
                new DisplayItem("reg_no",
                        "1:10086:11,2:10010:11,3:10000:11", 0, 0));
        // 反向注册是否支持
        configs.put("reg_support",
                new DisplayItem("reg_support", "1", 0, 0));
        // 客服电话
        configs.put("sercices_telephone", new DisplayItem(
                "sercices_telephone", "0571-00000000", 0, 0));
        // 服务帮助
        configs.put(
                "serveices_help",
                new DisplayItem(
                        "serveices_help",
                        "电话式主动客服\n欢迎拨打客服，选择选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！",
                        0, 0));

        // 关于产品的一些相关信息
        configs.put(
                "copy_right",
                new DisplayItem("copy_right", "示例公司",
                        0, 0));
        // The text embeds tabs and blank lines through escape sequences, so whatever displays it
        // receives those characters as they are.
        configs.put(
                "disclaimer",
                new DisplayItem(
                        "disclaimer",
                        "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。"
                                + "\n\n"
                                + "\t\t\t投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他信息可能会出现错误或者延迟；手机内的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。",
                        0, 0));

        // 获取客户信息是否完善的开关配置
        configs.put("perfect_user_info", new DisplayItem("perfect_user_info",
                "false", 0, 0));
        // 首页动态功能配置
        // 单列列表(页:列表类型)
        configs.put("home_config", new DisplayItem("home_config",
                "[(1:2)][(2:2)][(3:2)][(4:2)][(5:2)]", 0, 0));
        // 功能选项
        configs.put("home_function", new DisplayItem("home_function",
                "1,2,3,4,5,6,7,8,9,13,12,27", 0, 0));
        // 每次请求的列表数据的大小
        configs.put("list_size", new DisplayItem("list_size", "20",
                0, 0));
        // 是否默认禁止反向注册
        configs.put("is_forbidden_reg", new DisplayItem("is_forbidden_reg",
                "false", 0, 0));
        // 默认启动的广告时间
        configs.put("splash_out_time", new DisplayItem("splash_out_time", "30",
                0, 0));
        // 客户端消息每个页面刷新时间
        configs.put("refresh_time", new DisplayItem("refresh_time", "10",
                0, 0));

        // 默认启动的广告图片
        configs.put("advertisement", new DisplayItem("advertisement",
                "2,http://www.vendor.example,投资赢家", 0, 0));

        // 默认启动的图片的文字颜色配置
        configs.put("splash_text_color", new DisplayItem("splash_text_color",
                "ffffff", 0, 0));

        // Stored as the string "true"; getBoolean turns it into a boolean, since only a
        // case-insensitive true gives true.
        configs.put("ddx_enable", new DisplayItem("ddx_enable", "true",
                0, 0));

        // The code is kept exactly as spelled, so properties files and stored rows must use this
        // spelling to reach it.
        configs.put("platfrom_full_name", new DisplayItem("platfrom_full_name",
                nullValue, 0, 0));
        // 消息中心服务器地址
        configs.put("message_center_server", new DisplayItem(
                "message_center_server", "203.0.113.10:7001",
                0, 0));
        // 消息中心的数据传输方式
        configs.put("message_center_mode", new DisplayItem(
                "message_center_mode", "1", 0, 0));
        // 消息中心心跳时间
        configs.put("message_center_t2heart_time", new DisplayItem(
                "message_center_t2heart_time", "30", 0, 0));
        // ////////////////////////////本地化配置//////////////////////////////////////
        // 自选股票
        configs.put("my_stocks", new DisplayItem("my_stocks",
                "4352-1A0001,4608-2A01", 0, 1));
        // 首页指数
        configs.put(
                "home_indexs",
                new DisplayItem(
                        "home_indexs",
                        "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001",
                        0, 0));
        // 用户帐号
        configs.put("my_accounts",
                new DisplayItem("my_accounts", nullValue, 0, 1));
        // 流量统计
        configs.put("flow_history", new DisplayItem("flow_history", "0", 0, 1));
        // 流量统计更新时间
        configs.put("flow_reset_time", new DisplayItem("flow_reset_time",
                "无数据!", 0, 1));

        // 用户电话
        configs.put("user_telephone", new DisplayItem("user_telephone",
                nullValue, 1, 1));
        // Like user_telephone above, built with both trailing numbers set to 1. Most entries in
        // this method use 0 for the first of them.
        configs.put("user_cert",
                new DisplayItem("user_cert", nullValue, 1, 1));
        // /////////////////////////////// 动态配置(默认)//////////////////////////////////////////

        configs.put("phone_imei",
                new DisplayItem("phone_imei", "0000", 0, 1));

        // 历史股票
        configs.put("histroy_stocks", new DisplayItem("histroy_stocks", "",
                0, 1));

        // 三大类默认委托方式
        configs.put("entrust_way_secu", new DisplayItem("entrust_way_secu", "8",
                0, 1));
        // Same default of "8" as entrust_way_secu; each of the three entries can be changed on its
        // own.
        configs.put("entrust_way_futs", new DisplayItem("entrust_way_futs", "8",
                0, 1));
        configs.put("entrust_way_margin", new DisplayItem("entrust_way_margin",
                "8", 0, 1));
        // 网络ssl超时时间(秒)
        configs.put("network_ssl_timeout", new DisplayItem(
                "network_ssl_timeout", "10", 0, 1));
        // 交易超时时间
        configs.put("trade_timeinterval", new DisplayItem("trade_timeinterval",
                "600", 0, 1));
        // 证券安全性类别配置
        configs.put("trade_secu_safety", new DisplayItem("trade_secu_safety",
                "1", 0, 1));
        // 期货安全性类别配置
        configs.put("trade_futs_safety", new DisplayItem("trade_futs_safety",
                "1", 0, 1));
        // 信用安全性类别配置
        configs.put("trade_margin_safety", new DisplayItem(
                "trade_margin_safety", "1", 0, 1));
        // 证券登录输入框配置
        configs.put(
                "trade_secu_logininput",
                new DisplayItem(
                        "trade_secu_logininput",
                        "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D",
                        0, 1));
        // 期货登录输入框配置
        configs.put("trade_futs_logininput", new DisplayItem(
                "trade_futs_logininput", "资金账号:1:0", 0, 1));
        // 信用登录输入框配置
        configs.put(
                "trade_margin_logininput",
                new DisplayItem(
                        "trade_margin_logininput",
                        "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D",
                        0, 1));
        // 证券委托显示营业部名称(中心交易)
        configs.put("trade_secu_centertrade", new DisplayItem(
                "trade_secu_centertrade", "true", 0, 1));
        // 期货委托显示营业部名称(中心交易)
        configs.put("trade_futs_centertrade", new DisplayItem(
                "trade_futs_centertrade", "true", 0, 1));
        // 两融委托显示营业部名称(中心交易)
        configs.put("trade_margin_centertrade", new DisplayItem(
                "trade_margin_centertrade", "true", 0, 1));
        // 查询和交易是否支持第三方存管银行签约
        configs.put("trade_support_thirdmarket", new DisplayItem(
                "trade_support_thirdmarket", "false", 0, 0));

        // 证券期货信用是否开启
        configs.put("issecu",
                new DisplayItem("issecu", "false", 0, 0));
        // Of the three switches around it, only this one defaults to "true".
        configs.put("isfuts",
                new DisplayItem("isfuts", "true", 0, 0));
        // Read through getBoolean; any value other than a case-insensitive true, including "1",
        // counts as off.
        configs.put("ismargin",
                new DisplayItem("ismargin", "false", 0, 0));
        // 交易登录模式
        configs.put(
                "trade_login_mode",
                new DisplayItem("trade_login_mode", Integer.toString(0),
                        0, 0));

        // Numeric switches like this one are stored as strings and read through getInt, which
        // trims the value first.
        configs.put(
                "history_transfer_flow",
                new DisplayItem("history_transfer_flow", Integer.toString(1),
                        0, 0));
        configs.put(
                "multibank_transfer_ishistory",
                new DisplayItem("multibank_transfer_ishistory", "false",
                        0, 0));
        configs.put(
                "repo_history_turnover",
                new DisplayItem("repo_history_turnover", Integer.toString(1),
                        0, 0));
        configs.put(
                "trade_bjhg_entrust_mode",
                new DisplayItem("trade_bjhg_entrust_mode",
                        Integer.toString(0), 0, 0));
        configs.put(
                "trade_enable_delist",
                new DisplayItem("trade_enable_delist", "false",
                        0, 0));
        configs.put(
                "trade_forbidden_sign",
                new DisplayItem("trade_forbidden_sign", "",
                        0, 0));
        configs.put(
                "fundrule_clientlevel",
                new DisplayItem("fundrule_clientlevel", "",
                        0, 0));
        // 基金分红标志
        configs.put(
                "fund_dividend_flag",
                new DisplayItem("fund_dividend_flag", "0",
                        0, 0));
        // 多席位支持开关配置
        configs.put(
                "trade_more_seat",
                new DisplayItem("trade_more_seat", "false",
                        0, 0));
        // 预留信息说明
        configs.put(
                "trade_safe_info",
                new DisplayItem(
                        "trade_safe_info",
                        "\t\t\t1. 什么是预留信息？预留信息有什么作用？\n\n\t\t\t 答：预留信息即您在我公司网上交易软件中预先设置的一段文字信息。当您登录我公司网上交易软件时，软件会显示该段文字信息，以确认您登录的是我公司安全的交易站点，防范不法分子利用非法站点进行网上诈骗。如果软件未显示“预留信息”或显示信息与您预留的信息不符，请与我公司全国统一客服电话400-000-0000联系。\n\n\t\t\t2. 如何设置预留信息？\n\n\t\t\t答：登录网上交易软件后，初始预留信息为空，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。\n\n\t\t\t3. 如何修改预留信息？\n\n\t\t\t答：登录网上交易软件后，“当前预留信息”会显示你最近一次设置的预留信息，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。",
                        0, 0));
        // Default "0"; getInt parses it to 0.
        configs.put(
                "fund_riskevaluation_type",
                new DisplayItem("fund_riskevaluation_type", "0",
                        0, 0));
        // 成交，委托，资金流水是否查询历史数据
        configs.put(
                "trade_history_query_time_type",
                new DisplayItem("trade_history_query_time_type", "0",
                        0, 0));
        // Stored as the string "false"; a later stored label of "true" turns it on through
        // getBoolean.
        configs.put(
                "margin_credit_debt_ishistory",
                new DisplayItem("margin_credit_debt_ishistory", "false",
                        0, 0));
        configs.put(
                "margin_finish_contract_ishistory",
                new DisplayItem("margin_finish_contract_ishistory", "false",
                        0, 0));

        // Built with null rather than an empty string, in the same way as the nullValue entries.
        configs.put(
                "trade_electronic_contract",
                new DisplayItem("trade_electronic_contract", null,
                        0, 0));
        configs.put(
                "trade_cash_financial_contract",
                new DisplayItem("trade_cash_financial_contract", null,
                        0, 0));

        // Defaults to the empty string, unlike the null-valued contract entries above.
        configs.put(
                "econtract_cancel_prompt",
                new DisplayItem("econtract_cancel_prompt", "",
                        0, 0));

        configs.put(
                "econtract_prefund_prompt",
                new DisplayItem("econtract_prefund_prompt", "",
                        0, 0));
        configs.put(
                "fund_super_danger_prompt",
                new DisplayItem("fund_super_danger_prompt", "",
                        0, 0));
        configs.put(
                "fundrule_clientlevel",
                new DisplayItem("fundrule_clientlevel", "",
                        0, 0));
        // Built with null, like the contract entries above, so a stored label or properties entry
        // must supply its value.
        configs.put("terminal_way", new DisplayItem("terminal_way", null,
                0, 0));

        // Same null default; only a properties entry or a stored label supplies a value.
        configs.put(
                "ttlc_agreement_url",
                new DisplayItem("ttlc_agreement_url", null,
                        0, 0));

        // 融资融券
        configs.put(
                "margin_guarantee_submit",
                new DisplayItem("margin_guarantee_submit",
                        Integer.toString(0), 0, 0));
        // Defaults to "0" via Integer.toString, the same as the other margin entries here.
        configs.put(
                "margin_guarantee_back",
                new DisplayItem("margin_guarantee_back", Integer.toString(0),
                        0, 0));
        configs.put(
                "margin_moneydebit_detail",
                new DisplayItem("margin_moneydebit_detail",
                        Integer.toString(0), 0, 0));
        configs.put(
                "margin_stockdebit_detail",
                new DisplayItem("margin_stockdebit_detail",
                        Integer.toString(0), 0, 0));
        // 两融买卖展示的列表数据
        configs.put(
                "margin_money_pay_back_way",
                new DisplayItem("margin_money_pay_back_way", "0,0,0,0",
                        0, 0));// 默认不展示

        // 融券卖出列表类型
        configs.put(
                "margin_security_sale_list_type",
                new DisplayItem("margin_security_sale_list_type", "0",
                        0, 0));

        // 基金新风险评估配置(0:老的风险评测接口,1:新风险评测接口)
        configs.put(
                "fund_new_rule",
                new DisplayItem("fund_new_rule", Integer.toString(0),
                        0, 0));

        // 上海特殊市场预留信息
        configs.put(
                "special_block_sh_s",
                new DisplayItem(
                        "special_block_sh_s",
                        "签署协议请点 “确定”，不签请点“取消”。",
                        0, 0));
        // Carries the same prompt text as special_block_sh_s; each code can be overridden
        // separately.
        configs.put(
                "special_block_sh_z",
                new DisplayItem(
                        "special_block_sh_z",
                        "签署协议请点 “确定”，不签请点“取消”。",
                        0, 0));
        // 深圳特殊市场预留信息
        configs.put(
                "special_block_sz_s",
                new DisplayItem(
                        "special_block_sz_s",
                        "签署协议请点 “确定”，不签请点“取消”。",
                        0, 0));
        // Same prompt again, for the last of the four special_block codes.
        configs.put(
                "special_block_sz_z",
                new DisplayItem(
                        "special_block_sz_z",
                        "签署协议请点 “确定”，不签请点“取消”。",
                        0, 0));
        /*** 以下为市场白名单排序所需的市场名称及key值 ***/
        // A股 and B股 and 三板and开基
        configs.put(
                "sort_market",
                new DisplayItem(
                        "sort_market",
                        "沪深A股-0x1301,创业板-0x120d,中小板-0x1206,上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f,深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,三板-0x1205,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f",
                        0, 1));
        // 期货
        configs.put(
                "futures_market",
                new DisplayItem(
                        "futures_market",
                        "股指期货:股指期货-0x4501,国债期货-0x4504#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308",
                        0, 1));
        // 港股
        configs.put(
                "hk_market",
                new DisplayItem(
                        "hk_market",
                        "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400",
                        0, 1));
        // dde市场定义
        configs.put(
                "dde_market",
                new DisplayItem(
                        "dde_market",
                        "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206",
                        0, 1));
        // Same name-code pair form as sort_market and dde_market, with pairs joined by commas.
        configs.put(
                "block_market_type",
                new DisplayItem("block_market_type",
                        "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505", 0, 1));
        // 退市整理及风险警示市场定义
        configs.put(
                "exit_market_type",
                new DisplayItem(
                        "exit_market_type",
                        "上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板",
                        0, 1));

        // 外汇数据源配置
        configs.put(
                "foreign_exchange_data_source",
                new DisplayItem("foreign_exchange_data_source", Integer
                        .toString(0), 0, 1));
        // 外盘期货数据源配置
        configs.put(
                "outer_disc_futures_data_source",
                new DisplayItem("outer_disc_futures_data_source", Integer
                        .toString(1), 0, 1));
        // 港股通资金划转对接银行(0:不支持,1:中行,2:工行)
        configs.put("transfer_market", new DisplayItem("transfer_market",
                Integer.toString(1), 0, 1));

        // Android (Web),行情是否从web跳转
        configs.put("android_web_enable", new DisplayItem("android_web_enable",
                "false", 0, 0));
        // H5启动页地址
        configs.put(
                "anroid_web_url_splash",
                new DisplayItem("anroid_web_url_splash",
                        "file:///android_asset/www/fzzq/ANDROID/splash/index.html", 0, 0));
        // H5首页地址
        configs.put(
                "web_url_home",
                new DisplayItem("web_url_home",
                        "file:///android_asset/www/fzzq/ANDROID/index/index.html", 0, 0));
        // H5资讯页地址
        configs.put(
                "web_url_info",
                new DisplayItem("web_url_info",
                        "file:///android_asset/www/fzzq/ANDROID/info/index.html", 0, 0));

        // 首页显示类型
        configs.put("show_type_home", new DisplayItem("show_type_home", String.valueOf(0),
                0, 0));
        // 资讯页显示类型
        configs.put("show_type_info", new DisplayItem("show_type_info", String.valueOf(0),
                0, 0));
        // hybrid 动态增量更新地址
        configs.put("web_server_addrs", new DisplayItem("web_server_addrs",
                "http://203.0.113.10:11351/Info_Center", 0, 0));
        // hybrid 风险评测地址
        configs.put("web_evaluation_url", new DisplayItem("web_evaluation_url", "", 0, 0));
        // hybrid 首页广告
        configs.put("advertisement_web", new DisplayItem("advertisement_web", "", 0, 0));
        //hybrid 配置，首页导航分屏pad地址
        configs.put("web_url_home_navigation_pad",
                new DisplayItem("web_url_home_navigation_pad", "", 0, 0));
        //hybrid 配置，首页内容分屏pad地址
        configs.put("web_url_home_content_pad",
                new DisplayItem("web_url_home_content_pad", "", 0, 0));
        //hybrid 配置，投资地址
        configs.put("web_url_trader_pad",
                new DisplayItem("web_url_trader_pad", "", 0, 0));
        //hybrid 配置，研究地址
        configs.put("web_url_research_pad",
                new DisplayItem("web_url_research_pad", "", 0, 0));

        // 个股基本资料，是否请求过初始数据
        configs.put("quote_init_date", new DisplayItem("quote_init_date", null, 0, 0));
        // 个股基本资料初始化数据
        configs.put("quote_init_data", new DisplayItem("quote_init_data", null, 0, 0));
    }

    /**
     * loadProperties:加载配置文件. <br/>
     */
    private void loadProperties() {
        // Kept outside the try so the finally block can close whatever stream was opened.
        InputStream inputStream = null;
        Properties properties = new Properties();
        try {
            // Opens the bundled config file through LocalConfig and loads it in one step.
            inputStream = LocalConfig.openConfigStream(context);
            properties.load(inputStream);
        } catch (Exception e) {
            // A failed open or load leaves properties empty or partly filled, and the loop below
            // still applies whatever was read.
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    // Closed before the entries are processed, because every value is already held
                    // in memory by then.
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Enumeration<Object> enu = properties.keys();
        while (enu.hasMoreElements()) {
            Object key = enu.nextElement();
            // Only keys already in the map are taken; any other keys in the file are silently
            // ignored.
            if (configs.containsKey(key)) {
                try {
                    String value = properties
                            .getProperty(key.toString().trim());
                    // Properties.load(InputStream) reads bytes as ISO-8859-1. Turning the
                    // characters back into those bytes and decoding them as UTF-8 recovers text
                    // the file stores as UTF-8, such as Chinese strings.
                    value = new String(value.getBytes("ISO8859-1"), "UTF-8");
                    // Written to the alias, whereas the stores loaded later write labels;
                    // resolveName decides how the two are combined when the value is read.
                    configs.get(key).setAlias(value.trim());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        // 设置手机的编号
        try {
            // Any exception in this block is swallowed, and phone_imei then keeps its built-in
            // "0000" alias.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The id comes from the application's device info object.
            String imei = WinnerApplication.getInstance().getDeviceInfo().getDeviceId();
            // A null or empty id leaves the "0000" default in place.
            if (imei != null && imei.length() > 0) {
                configs.get("phone_imei").setAlias(imei);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns null for a code never put in the map, or for any code before init has run or right
     * after reload clears the map. Otherwise the item's resolveName picks which of its stored
     * values is returned.
     */
    public String getValue(String code) {
        DisplayItem item = configs.get(code);
        return item == null ? null : item.resolveName();
    }

    /**
     * Order matters. Defaults must exist first, because every later step only touches codes
     * already in the map. loadFromStore runs last, so a LocalConfig label wins over an
     * AccountStore or UserInfoPrefs label for the same code.
     */
    public void init() {
        initDefaults();
        loadProperties();
        // 读取数据库的配置,优先级大于默认配置
        loadFromDatabase();
        loadFromStore();
    }

    /**
     * 直接向服务器请求最新版本号版本管理
     */
    public void requestVersion(Handler handler) {
        String cmVersion = "";
        String ctVersion = "";
        String commVersion = "";
        String kind_code = "";
        // Reads the stored versions of groups 3 and 4; resetSettings writes an empty version row
        // into both of these groups.
        cmVersion = AccountStore.getInstance(context).getGroupVersion(3);
        ctVersion = AccountStore.getInstance(context).getGroupVersion(4);
        String cnnType = WinnerApplication.getInstance().getConnectionManager().getConnectionType();
        // Builds the kind code from the connection type. For example, "stock_future" gives "sf",
        // "future" gives "f", and a type containing neither word falls back to "s" below.
        if (cnnType.indexOf("stock") != -1) {
            kind_code += "s";
        }
        if (cnnType.indexOf("future") != -1) {
            kind_code += "f";
        }
        // Makes sure at least one kind is always sent to the server.
        if (kind_code.length() == 0) {
            kind_code = "s";
        }
        // The common version is the current value of the version code, whose built-in default is
        // "0".
        commVersion = getValue("version");
        // The request goes out through TradeRequests, and its replies come back to the given
        // handler rather than to the handler field.
        TradeRequests.updateParam(commVersion, cmVersion, ctVersion,
                kind_code, handler);
    }

    /**
     * onNetworkEvent:解析网络事件 <br/>
     *
     * @param info
     */
    public void onNetworkEvent(INetworkEvent info) {
        // 204: 版本查询应答
        if (204 == info.getFunctionId()) {
            // 204 reply: the first row carrying a non-empty version is the one used.
            MacsQueryVersionPacket packet = new MacsQueryVersionPacket(
                    info.getMessageBody());
            packet.beforeFirst();
            while (packet.nextRow()) {
                String version = packet.getMacsVersion();
                // setValue both updates version_server and persists it, and the return means later
                // rows are never read.
                if (version != null && version.length() > 0) {
                    setValue("version_server", version);
                    return;
                }
            }
            // A reply without any non-empty version leaves everything unchanged.
            return;
        }

        // 300: 参数更新应答
        else if (300 == info.getFunctionId()) {
            // 300 reply: the rows hold settings grouped by number, and only groups 1 to 4 are
            // handled.
            MacsParamUpdatePacket packet = new MacsParamUpdatePacket(
                    info.getMessageBody());
            packet.beforeFirst();
            AccountStore store = AccountStore.getInstance(context);
            long grp;
            String key, version;
            // Version rows are collected here as tasks and only run after every row has been
            // stored.
            ArrayList<Runnable> list = new ArrayList<Runnable>();
            // Set when a group 2 row carries one of the three site codes, so the session is reset
            // once at the end.
            boolean versionSiteUpdated = false;
            while (packet.nextRow()) {
                grp = packet.getGroup();
                if (grp == 1) {
                    // Keys are trimmed and lower-cased, matching the lower-case codes in the map
                    // so that loadFromDatabase can find them later.
                    key = packet.getKey().trim().toLowerCase();
                    if ("version".equals(key)) {
                        version = packet.getValue();
                        // Held back instead of saved at once; the task receives the store and the
                        // version string.
                        list.add(new VersionTask(this, store, version));
                    } else {
                        // Saved untyped with an empty enable flag, the same form setValue uses.
                        saveSetting(store, key, packet.getValue(), "");
                    }
                } else if (grp == 2) {
                    key = packet.getKey().trim().toLowerCase();
                    if ("version".equals(key)) {
                        version = packet.getValue();
                        list.add(new VersionSiteTask(this, store, version));
                    } else {
                        saveSetting(store, key, packet.getValue(), "");
                    }
                    // 如果服务器有变化，则重置session
                    if (key.equals("site_cm") || key.equals("site_ct")
                            || key.equals("site_un")) {
                        versionSiteUpdated = true;
                    }
                } else if (grp == 3 || grp == 4) {
                    // Groups 3 and 4 are saved as typed rows, with group, type and market recorded
                    // for each one.
                    key = packet.getKey().trim().toLowerCase();
                    // 检查其中的版本号配置
                    if (key.startsWith("version")) {
                        // For these rows the version comes from the show name, and the row's value
                        // is passed as the enable argument.
                        version = packet.getShowName();
                        String category = packet.getType();
                        String market = packet.getMarketType();
                        String enable = packet.getValue();
                        list.add(new VersionDetailTask(this, store, version,
                                (int) grp, category, market, enable));
                        // 非版本号配置 存储
                    } else {
                        // Non-version rows store the show name as the value and take their enable
                        // flag from getEnable.
                        saveSettingWithType(store, key,
                                packet.getShowName(), (int) grp,
                                packet.getType(), packet.getMarketType(),
                                packet.getEnable());
                    }
                }

            }
            // Read after the loop, so a url_trade_function_config sent in this same reply is
            // already in the store.
            String comServ = store.getSetting("url_trade_function_config");
            if (!TextUtils.isEmpty(comServ)) {
                Log.i("ConfigManager", comServ);
                // The download uses the handler field created with this object, not the handler
                // given to requestVersion.
                TradeRequests.downloadFile(comServ, handler);
            }

            // Runs the deferred version tasks only after all other rows of the reply are saved and
            // the download has been requested.
            for (Runnable task : list) {
                task.run();
            }
            // Marks that a parameter reply has been applied; nothing in this class sets it back to
            // false.
            updated = true;

            if (versionSiteUpdated) {
                // Runs after the version tasks, and only when a site code changed in group 2.
                SessionManager.getInstance().resetSession();
            }
            // Refreshes labels from AccountStore and UserInfoPrefs only; LocalConfig values are
            // not applied again on this path.
            loadFromDatabase();
            // The managers are notified after the map has been refreshed, so they read the new
            // values.
            WinnerApplication.getInstance().getConnectionManager().onConfigUpdated();
            WinnerApplication.getInstance().getServiceManager().refresh();
        }
    }

    /**
     * setValue:设置配置项. <br/>
     *
     * @param code
     *        设置Code
     * @param value
     *        设置值
     */
    public void setValue(String code, String value) {
        // A null code or one missing from the map is silently ignored, and nothing is stored.
        if (null != code && configs.containsKey(code)) {
            DisplayItem item = configs.get(code);
            // The label is set first, so the map holds the new value even if the item's index is
            // neither 0 nor 1.
            item.setLabel(value);
            // An index of 0 persists to AccountStore with an empty enable flag, and an index of 1
            // persists to UserInfoPrefs. Any other index keeps the value in memory only, and it is
            // lost on reload.
            if (item.getIndex() == 0) {
                saveSetting(AccountStore.getInstance(context), item
                        .getCode(), item.getLabel(), "");
            } else if (item.getIndex() == 1) {
                UserInfoPrefs.getInstance(context).putString(item.getCode(),
                        item.getLabel());
            }
            // Independently of the index, a kind of 1 also writes the value to LocalConfig and
            // saves it on every call.
            if (item.getKind() == 1) {
                LocalConfig config = LocalConfig.getInstance();
                config.put(item.getCode(), item.getLabel());
                config.save();
            }
        }
    }

    /**
     * The value is trimmed before parsing, so a label of " 20 " becomes 20; 0 is the default
     * handed to parseIntOrDefault.
     */
    public int getInt(String code) {
        DisplayItem item = configs.get(code);
        String value = item.resolveName();
        value = value.trim();
        return CommonUtils.parseIntOrDefault(value, 0);
    }

    /**
     * Applies saved labels over the values set by defaults and properties; codes the map does not
     * know are skipped.
     */
    public void loadFromDatabase() {
        Cursor cursor = AccountStore.getInstance(context).querySettings();
        if (cursor != null) {
            String code;
            while (cursor.moveToNext()) {
                // Column 0 holds the code and column 1 the value, both read from the querySettings
                // cursor.
                code = cursor.getString(0);
                if (configs.containsKey(code)) {
                    configs.get(code).setLabel(cursor.getString(1));
                }
            }
            // Closed only when a cursor was returned; a null cursor skips the database part and
            // goes straight to the preferences.
            cursor.close();
        }
        UserInfoPrefs profileKernel = UserInfoPrefs.getInstance(context);
        // Runs after the database loop, so a UserInfoPrefs value wins over an AccountStore value
        // for the same code.
        for (String key : profileKernel.getAll().keySet()) {
            if (configs.containsKey(key)) {
                String value = profileKernel.getString(key, null);
                // A null preference value leaves the current label as it is.
                if (value != null) {
                    configs.get(key).setLabel(value);
                }
            }

        }
    }

    /**
     * Last layer applied by init, so LocalConfig labels override both the database and the
     * preferences; null values are skipped.
     */
    public void loadFromStore() {
        LocalConfig config = LocalConfig.getInstance();
        Map<String, String> map = config.getValues();
        for (String key : map.keySet()) {
            if (configs.containsKey(key)) {
                String label = map.get(key);
                if (label != null) {
                    configs.get(key).setLabel(label);
                }
            }

        }
    }

    /**
     * Boolean.parseBoolean gives true only for a case-insensitive "true". For example,
     * reg_support's default "1" reads as false, and "TRUE" reads as true.
     */
    public boolean getBoolean(String code) {
        DisplayItem item = configs.get(code);
        String value = item.resolveName();
        value = value.trim();
        return value == null ? false : Boolean.parseBoolean(value);
    }

    /**
     * Writes every item's label back to the store chosen by its index and kind, using the same
     * routing as setValue.
     */
    public void saveAll() {
        DisplayItem item;
        AccountStore store = AccountStore.getInstance(context);
        UserInfoPrefs profileKernel = UserInfoPrefs
                .getInstance(context);
        LocalConfig config = LocalConfig.getInstance();
        for (DisplayItem displayItem : configs.values()) {
            item = displayItem;
            // Items whose label is null are skipped entirely, so nothing is written for them.
            if (item.getLabel() != null) {
                if (item.getIndex() == 0) {
                    saveSetting(store, item.getCode(), item.getLabel(), "");
                } else if (item.getIndex() == 1) {
                    profileKernel.putString(item.getCode(), item
                            .getLabel());
                }
                // Each LocalConfig value is queued here, and all of them are saved once after the
                // loop rather than per item as in setValue.
                if (item.getKind() == 1) {
                    config.put(item.getCode(), item.getLabel());
                }

            }
        }
        config.save();
    }

    /**
     * 重置所有设置
     */
    public void resetSettings() {
        // Clears the stores only. The in-memory map keeps its current labels until reload or init
        // runs again.
        AccountStore store = AccountStore.getInstance(context);
        // Writes empty version rows with enable "0" for groups 3 and 4, which requestVersion later
        // reads back as the stored versions.
        saveSettingWithType(store, "version", "", 3,
                "", "", "0");
        saveSettingWithType(store, "version", "", 4,
                "", "", "0");
        //清空非自选股票资料数据
        AccountStore.getInstance(context).clearData();
        //清空用户注册信息
        UserInfoPrefs.getInstance(context).clear();
        //重置使用MACS自选股标示
        WinnerApplication.getInstance().getSettings().put("use_macs_mystocks", "true");
    }

    /**
     * Becomes true once a 300 reply has been fully applied.
     */
    public boolean isUpdated() {
        return updated;
    }

    /**
     * Same lookup as getValue, as are getConfigValue, getString, getSetting and getParam below;
     * each returns null for an unknown code.
     */
    public String getConfig(String code) {
        return getValue(code);
    }

    public String getConfigValue(String code) {
        return getValue(code);
    }

    public String getString(String code) {
        return getValue(code);
    }

    public String getSetting(String code) {
        return getValue(code);
    }

    public String getParam(String code) {
        return getValue(code);
    }

    /**
     * Delegates to setValue, so an unknown code is ignored and a known one is persisted at once.
     */
    public void putParam(String code, String value) {
        setValue(code, value);
    }

    /**
     * Same as getInt, trimming the value and parsing it with 0 as the default.
     */
    public int getConfigInt(String code) {
        return getInt(code);
    }

    /**
     * Same as getBoolean, as are getConfigBoolean and isConfigEnabled below.
     */
    public boolean getBooleanConfig(String code) {
        return getBoolean(code);
    }

    public boolean getConfigBoolean(String code) {
        return getBoolean(code);
    }

    public boolean isConfigEnabled(String code) {
        return getBoolean(code);
    }

    /**
     * Forwards to onNetworkEvent, which acts only on function ids 204 and 300; any other event is
     * ignored.
     */
    public void processEvent(INetworkEvent event) {
        onNetworkEvent(event);
    }

    /**
     * Another entry point into onNetworkEvent, with the same handling of 204 and 300 replies.
     */
    public void loadServerConfig(INetworkEvent event) {
        onNetworkEvent(event);
    }

    /**
     * Sends the parameter update request; its 300 and 204 replies go to handler.
     */
    public void setHandler(Handler handler) {
        // The handler is only passed on to the request and not stored; the handler field is left
        // as it is.
        requestVersion(handler);
    }

    /**
     * Same as resetSettings, so the map keeps its current labels until the next reload.
     */
    public void clearCache() {
        resetSettings();
    }

    /**
     * Rebuilds the map from the defaults and the stores.
     */
    public void reload() {
        // Between this clear and the end of init every lookup returns null. Labels that setValue
        // kept in memory only are lost, while persisted ones come back from the stores.
        configs.clear();
        init();
    }

    /**
     * Starts out false and is set only at the end of the 300 branch.
     */
    private boolean updated;

    /**
     * Created along with the object and used for the download in the 300 branch, independently of
     * the handler given to requestVersion.
     */
    Handler handler = new NetworkHandler(this);
}
