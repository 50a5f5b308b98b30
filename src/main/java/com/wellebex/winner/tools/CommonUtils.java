/*
 * Static helpers for a trading app: text formatting of prices, volumes and amounts with the
 * Chinese units 万 (10^4), 亿 (10^8) and 千亿 (10^11), yyyyMMdd date strings, hex and byte conversion,
 * code-to-name lookups, toasts and dialogs, message-service control, network checks and reading
 * bundled raw files. The class keeps shared static state: resources is filled when the class
 * loads, mainHandler is tied to the main looper, and messageServiceClass is rewritten by every
 * getMessageServiceClass call. Several helpers chain: formatNumberDigits feeds formatWithUnit,
 * which calls formatDivided; formatAmount and formatAmountThreeDigits truncate through
 * padDecimals; showDatePicker writes back through formatCalendarDate; startMessageService and
 * stopMessageService combine getMessageServiceClass with isServiceRunning.
 */
package com.wellebex.winner.tools;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.labels.OrderLabels;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.service.HsMessageService;
import com.wellebex.winner.service.XyMessageService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CommonUtils {
	static AlertDialog alertDialog;
	static Resources resources = null;
	static Context context;
	static {
		// Runs when the class first loads, so WinnerApplication.getInstance() must already return
		// an instance; getDimen, createDesktopShortcut, readLicenseBytes and readTrustStore all
		// read through this field.
		resources = WinnerApplication.getInstance().getResources();
	}

	public static float getDimen(int dimenid) {
		return resources.getDimension(dimenid);
	}

	/**
	 * The percent pattern multiplies by 100 and keeps two decimals, so formatPercent(0.12345)
	 * gives "12.35%".
	 */
	private static DecimalFormat percentFormat = new DecimalFormat("0.00%");
	
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}
	
	public static int dipToPx(Context pContext, float pDip) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: density
		// 2.75 and 10 dip give 27.5 + 0.5 = 28.0, so 28.
		return (int) (pContext.getResources().getDisplayMetrics().density * pDip + 0.5f);
	}
	
	/**
	 * 版本号比较
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static int compareVersion(String version1, String version2) {
		// Returns the difference of the first unequal numeric part, not just -1, 0 or 1: "1.2.10"
		// against "1.2.3" gives 7. A null or empty argument returns 0, the same as equal versions.
		int result = 0;
		String[] version1_s = null;
		String[] version2_s = null;
		if (version2 == null || "".equals(version2) || version1 == null || "".equals(version1)) {
			return 0;
		}
		// split takes a regex, so the dot is escaped to split on a literal period.
		version1_s = version1.split("\\.");
		version2_s = version2.split("\\.");

		// The shorter array is padded with "0" parts, so "1.2" and "1.2.0" compare as equal.
		if (version1_s.length < version2_s.length) {
			String[] temp = new String[version2_s.length];
			System.arraycopy(version1_s, 0, temp, 0, version1_s.length);
			for (int i = version1_s.length; i < temp.length; i++) {
				temp[i] = "0";
			}
			version1_s = temp;
		} else if (version1_s.length > version2_s.length) {
			String[] temp = new String[version1_s.length];
			System.arraycopy(version2_s, 0, temp, 0, version2_s.length);
			for (int i = version2_s.length; i < temp.length; i++) {
				temp[i] = "0";
			}
			version2_s = temp;
		}

		for (int i = 0; i < version1_s.length; i++) {
			// A part that is not a decimal integer makes Integer.valueOf throw
			// NumberFormatException, which leaves this method uncaught.
			int iversion1 = Integer.valueOf(version1_s[i]);
			int iversion2 = Integer.valueOf(version2_s[i]);
			if (iversion1 != iversion2) {
				result = iversion1 - iversion2;
				break;
			}
		}
		return result;
	}

	/**
	 * 缩放Bitmap
	 * 
	 * @param bitmap
	 *            位图
	 * @param x
	 *            X轴缩放系数
	 * @param y
	 *            Y轴缩放系数
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float x, float y) {
		Bitmap bm = null;
		// A null bitmap returns null instead of throwing.
		if (bitmap == null) {
			return bm;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(x, y);
		// The matrix scales the full source rectangle, so the result is about width*x by height*y;
		// filter true smooths the scaled pixels.
		bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bm;
	}

	/**
	 * 将字节数组转换为可以阅读的16进制字符串
	 * 
	 * @param buf
	 *            字节数组
	 * @return 16进制的字符串
	 */
	public static String bytesToHex(byte[] buf) {
		// Produces lowercase hex, two characters per byte; a null or empty array returns null, not
		// an empty string.
		StringBuilder sb = new StringBuilder("");
		if (buf != null && buf.length > 0) {
			for (int i = 0; i < buf.length; i++) {
				// Masking with 0xFF stops sign extension, so byte -1 becomes "ff" instead of
				// "ffffffff"; a one-digit result such as "a" gets a leading 0.
				String a = Integer.toHexString(0xFF & buf[i]);
				if (a.length() < 2) {
					sb.append(0);
				}
				sb.append(a);
			}
			return sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * 将16进制的字符串转换为字节数组
	 * 
	 * @param hexString
	 *            16进制的字符串
	 * @return 字节数组
	 */
	public static byte[] hexToBytes(String hexString) {
		if (hexString == null || hexString.equals(""))
			return null;
		// Uppercasing lets lowercase input match the uppercase digit table in hexCharToByte.
		String hexString2 = hexString.toUpperCase();
		// An odd trailing character is dropped by the integer division: "1a2" yields one byte.
		int length = hexString2.length() / 2;
		char[] hexChars = hexString2.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			// The first character gives the high nibble and the second the low: "1a" becomes 1 <<
			// 4 | 10 = 26.
			d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
		}
		return d;
	}

	private static byte hexCharToByte(char c) {
		// A character outside 0-9 and A-F maps to -1 through indexOf.
		return (byte) ("0123456789ABCDEF".indexOf(c));
	}

	/**
	 * 将交易类别转换为对应的字母
	 * 
	 * @param com
	 * @return
	 */
	public static String getMarketCodeLetter(CharSequence com) {
		// Returns null when com matches none of the OrderLabels; com must not be null, since
		// equals is called on it.
		String returnValue = null;
		if (com.equals(OrderLabels.labelCounterpartyBest)) {
			returnValue = "Q";
		} else if (com.equals(OrderLabels.labelBestFiveToLimit)) {
			returnValue = "R";
		} else if (com.equals(OrderLabels.labelOwnBest)) {
			returnValue = "S";
		} else if (com.equals(OrderLabels.labelImmediateCancel)) {
			returnValue = "T";
		} else if (com.equals(OrderLabels.labelBestFiveCancel)) {
			returnValue = "U";
		} else if (com.equals(OrderLabels.labelFillOrKill)) {
			returnValue = "V";
		}
		return returnValue;
	}

	/**
	 * 将交易类别代码转换为市场名称
	 * 
	 * @param code
	 * @return
	 */
	public static CharSequence getMarketName(CharSequence code) {
		// String.equals is true only for a String argument, so a code passed as another
		// CharSequence type returns ""; null also returns "".
		if ("1".equals(code)) {
			return "沪A";
		} else if ("2".equals(code)) {
			return "深A";
		} else if ("D".equals(code)) {
			return "沪B";
		} else if ("H".equals(code)) {
			return "深B";
		} else if ("9".equals(code)) {
			return "股转";
		} else if ("A".equals(code)) {
			return "三B";
		} else if ("8".equals(code)) {
			return "创业板";
		}
		return "";
	}

	/**
	 * 对字符串进行补零操作
	 * 
	 * @param len
	 *            多少位小数
	 * @param price
	 *            价格字符串
	 * @return
	 */
	public static String padDecimals(int len, String price) {
		// Pads with zeros or truncates without rounding to exactly len decimals: (2, "12.3") gives
		// "12.30", (2, "12.345") gives "12.34", (2, "12") gives "12.00". price must not be null.
		int n = price.indexOf('.');
		if (n != -1) {// 有小数点
			if (price.length() - n - 1 != len) {
				if (price.length() - n - 1 < len) {
					String p = price;
					// The loop bound uses the unchanged price while p grows, so exactly the
					// missing number of zeros is appended.
					for (int i = 0; i < len - (price.length() - n - 1); ++i) {
						p = p + "0";
					}
					price = p;
				} else {
					price = price.substring(0, n + len + 1);
				}
			}
		} else {
			// A string without a decimal point always gets one, even when len is 0: (0, "12")
			// gives "12.".
			price = price + ".";// 加小数点
			for (int i = 0; i < len; ++i) {
				price = price + "0";
			}
		}
		return price;
	}

	/**
	 * 将毫秒转化为日期的格式(yyyyMMdd)
	 * @param millis
	 * @return
	 */
	public static String formatDateMillis(long millis) {
		Date dt = new Date(millis);
		// The calendar uses the fixed GMT+8 zone, not the device zone, so millis 0 gives
		// "19700101", because the epoch is 08:00 in that zone.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		c.setTime(dt);
		int iMonth = c.get(Calendar.MONTH) + 1;
		int iDay = c.get(Calendar.DATE);
		int iYear = c.get(Calendar.YEAR);
		StringBuilder time = new StringBuilder();
		time.append(iYear);
		time.append(iMonth > 9 ? Integer.toString(iMonth) : "0" + iMonth);
		time.append(iDay > 9 ? Integer.toString(iDay) : "0" + iDay);
		return time.toString();
	}

	/**
	 * 将成交量转化为中文
	 * 
	 * @param volume
	 * @param unit
	 * @return
	 */
	public static String formatVolume(long volume, long unit) {
		// A unit of zero or below counts as 1; a zero product shows as "--".
		String str = "--";
		if (unit <= 0) {
			unit = 1;
		}
		volume *= unit;
		if (volume == 0) {
			str = "--";
		} else {
			str = volume + "";
			if (volume > 100000000) {
				// Above 10^8 the whole 亿 and two truncated decimals are built by hand: 123456789
				// gives "1." then 123 % 100 = 23, so "1.23亿".
				str = "" + (volume / 100000000) + ".";
				// Pads a one-digit decimal part: 101000000 gives 101 % 100 = 1, so "1.01亿" rather
				// than "1.1亿".
				if (volume / 1000000 % 100 < 10) str += "0";
				str += volume / 1000000 % 100 + "亿";
			} else if (volume > 1000000) {
				// Between 10^6 and 10^8 the value is whole 万 truncated: 2345678 gives "234万";
				// exactly 10^8 lands here as "10000万".
				str = volume / 10000 + "万";
			} else {
				str = volume + "";
			}
		}
		return str;
	}

	/**
	 * 将CodeInfo转化为字符串
	 * 
	 * @param info
	 * @return
	 */
	public static String codeInfoToString(CodeInfo info) {
		// Writes "codeType-code", the form that parseCodeInfo reads back.
		return info != null ? info.getCodeType() + "-" + info.getCode() : "";

	}

	public static CodeInfo parseCodeInfo(String info) {
		CodeInfo codeinfo = null;
		if (info != null && info.length() != 0) {
			String[] tempprice = info.split("-");
			if (tempprice != null && tempprice.length >= 2) {
				// The part before the first '-' is the code type, read as decimal or "0x" hex by
				// parseIntOrDefault, falling back to 0x1100, and cast to short; the second part is
				// the code and any later parts are dropped.
				codeinfo = new CodeInfo(tempprice[1], (short) parseIntOrDefault(tempprice[0], 0x1100));
			}
		}
		return codeinfo;

	}

	/**
	 * 获取CSV格式中的最后一个字段
	 * 
	 * @param hqStr
	 * @return
	 */
	public static String getLastCsvField(String hqStr) {
		String[] hqParts;
		String value = null;
		if (hqStr != null) {
			hqStr = hqStr.trim();
			hqParts = hqStr.split("\\,");
			// Any string that does not split into exactly four fields returns null; split drops
			// trailing empty strings, so "a,b,c," counts as three fields.
			if (hqParts.length == 4) {
				value = hqParts[3];
			}
		}
		return value;
	}

	/**
	 * 获取CSV格式中的第三个字段
	 * 
	 * @param hqStr
	 * @return
	 */
	public static String getThirdCsvField(String hqStr) {
		String[] hqParts;
		String value = null;
		if (hqStr != null) {
			hqStr = hqStr.trim();
			hqParts = hqStr.split("\\,");
			// Same exact-four-fields rule as getLastCsvField, returning the field at index 2.
			if (hqParts.length == 4) {
				value = hqParts[2];
			}
		}
		return value;
	}

	/**
	 * 获取CSV格式中的指定字段
	 * 
	 * @param hqStr
	 * @param index
	 * @return
	 */
	public static String getCsvField(String hqStr, int index) {
		String[] hqParts;
		String value = null;
		if (hqStr != null) {
			hqStr = hqStr.trim();
			hqParts = hqStr.split("\\,");
			// index must lie from 0 to 3, or the array access throws
			// ArrayIndexOutOfBoundsException.
			if (hqParts.length == 4) {
				value = hqParts[index];
			}
		}
		return value;
	}

	public static String formatDivided(String o1, int scale, long unit) {
		double tempUnit = (unit * 1.0);
		// o1 must parse as a double; "123456" with unit 10000 and scale 2 gives 12.3456, which
		// %.2f rounds half-up to "12.35".
		double b1 = Double.parseDouble(o1) / tempUnit;
		String format = "%." + scale + "f";
		// String.format follows the default locale, so the decimal separator may not be a period.
		String s = String.format(format, b1);
		return s;
	}

	public static String formatWithUnit(String strNumber, int scale, boolean displayUnit) {
		// Strings ending in '-', such as the placeholder "--", are returned unchanged.
		if (!strNumber.endsWith("-")) {
			String unit = "";
			int index1 = strNumber.indexOf(".");
			// Counts characters before the decimal point, or the whole length when there is none;
			// a leading minus sign is counted as a digit.
			long intpartlength = index1 >= 0 ? index1 : strNumber.length();
			long num = 1;
			if (intpartlength < 5) {
				// Below five integer digits there is no unit and the scale is forced to 0, so
				// "1234.56" becomes "1235".
				scale = 0;
				num = 1;
				unit = "";
			} else if (intpartlength < 9) {
				// Five to eight integer digits divide by 万: "123456.7" with scale 2 gives
				// "12.35万"; "-1234" also lands here because the sign is counted, giving "-0.12万".
				num = 10000;
				unit = "万";
			} else if (intpartlength < 12) {
				num = 100000000;
				unit = "亿";
			} else {
				num = 100000000000L;
				unit = "千亿";
			}
			String amount = formatDivided(strNumber, scale, num);
			if (displayUnit) {
				amount += unit;
			}
			return amount;
		}

		return strNumber;
	}

	/**
	 * 格式化数字
	 * 
	 * @param pos
	 * @param price
	 * @return
	 */
	public static String formatNumberDigits(String price, int pos) {
		if (price.contains("E") || price.contains("e")) {
			DecimalFormat df = new DecimalFormat("0.00000000");
			// Scientific notation is first expanded to plain digits so formatWithUnit counts real
			// integer digits: "1.5E7" becomes "15000000.00000000", then "1500.00万" for pos 2; left
			// as is it would count one digit.
			BigDecimal b = new BigDecimal(price);
			price = df.format(b);
			price = price + "";
		}
		return formatWithUnit(price, pos, true);
	}

	/**
	 * 将HHmmss格式的时间转化为HH:mm:ss
	 * 
	 * @param timestr
	 * @return
	 */
	public static String formatTime(String timestr) {
		String time = null;
		// Six characters split as HH:mm:ss and five characters as H:mm:ss, so "93015" gives
		// "9:30:15"; any other length returns null.
		if (timestr.length() == 6) {
			time = timestr.substring(0, 2) + ":" + timestr.substring(2, 4) + ":" + timestr.substring(4);
		} else if (timestr.length() == 5) {// 9点
			time = timestr.substring(0, 1) + ":" + timestr.substring(1, 3) + ":" + timestr.substring(3);
		}
		return time;
	}

	public static String formatTimeShort(String timestr) {
		String time = null;
		if (timestr.length() == 6) {
			time = timestr.substring(0, 2) + ":" + timestr.substring(2, 4) + ":" + timestr.substring(4);// 00:00:00
		} else if (timestr.length() == 5) {// 9点 
			// Unlike formatTime, a five-character time gets a leading zero so both lengths give
			// eight characters.
			time = "0" + timestr.substring(0, 1) + ":" + timestr.substring(1, 3) + ":" + timestr.substring(3);// 09:00:00
		}
		return time;
	}

	/**
	 * 判断是否是数字或者负数
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isNumeric(String str) {
		if (str != null && str.length() > 0) {
			// Checks bytes in the default charset; a non-ASCII character encodes to bytes outside
			// 48..57 and fails.
			byte[] bytes = str.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				// A leading '-' is skipped only at position 0, so "-12" passes, "1-2" fails, and
				// "-" alone returns true; "1.5" fails because '.' is not a digit.
				if (i == 0 && bytes[i] == 0x2d) {
					continue;
				}
				if (bytes[i] < 48 || bytes[i] > 57) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 格式化金额,不具体到个位
	 * 
	 * @param amount
	 *            金额的值
	 * @return
	 */
	public static String formatAmount(double amount) {
		boolean isNeg = false;
		// The sign is removed so the thresholds compare the magnitude, then restored at the end:
		// -25000 gives "-2.50万".
		if (amount < 0) {// 如果为负数
			amount = amount * -1;
			isNeg = true;
		}
		String value;
		if (amount > 10000) {// 大于10000元
			if (amount > 100000000) {// 大于1亿
				// Divides to 亿 and truncates to two decimals: 123456789 gives 1.23456789, so
				// "1.23亿".
				value = padDecimals(2, String.valueOf(amount / 100000000)) + "亿";// 保留两位小数
			} else {
				value = padDecimals(2, String.valueOf(amount / 10000)) + "万";
			}
		} else {
			// Up to 10000 the raw double text is returned, so 100 shows as "100.0".
			value = String.valueOf(amount);
		}
		if (isNeg) {
			value = "-" + value;// 放入负号
		}
		return value;
	}

	/**
	 * 格式化金额,不具体到个位
	 * 
	 * @param amount
	 *            金额的值
	 * @return
	 */
	public static String formatAmountThreeDigits(double amount) {
		String value;
		// There is no sign handling, so a negative amount always takes the lower branch: -50000
		// gives "-50000.000".
		if (amount > 10000) {// 大于10000元
			if (amount > 100000000) {// 大于1亿
				value = padDecimals(3, String.valueOf(amount / 100000000)) + "亿";// 保留三位小数
			} else {
				value = padDecimals(3, String.valueOf(amount / 10000)) + "万";
			}
		} else {
			// Unlike formatAmount, small amounts are also fixed to three decimals: 12.5 gives
			// "12.500".
			value = padDecimals(3, String.valueOf(amount));
		}
		return value;
	}

	public static String formatAmountString(String stramount) {
		// Non-numeric text throws NumberFormatException and null throws NullPointerException.
		double amount = Double.parseDouble(stramount);
		String value = formatAmountThreeDigits(amount);
		return value;
	}

	public static String getTodayDateString() {
		StringBuffer sb = new StringBuffer();
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// Calendar months are zero-based, hence month + 1 below; month and day are not
		// zero-padded, so March 5 ends in "/3/5".
		int month = today.get(Calendar.MONTH);
		int day = today.get(Calendar.DAY_OF_MONTH);
		sb.append(year);
		sb.append("/");
		sb.append(month + 1);
		sb.append("/");
		sb.append(day);
		return sb.toString();
	}

	public static String getTomorrowDateString() {
		StringBuffer sb = new StringBuffer();
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		// Adds 24 hours in milliseconds to the current time, then formats the resulting day as
		// zero-padded yyyyMMdd, unlike the slashed format of getTodayDateString.
		gregorianCalendar.setTimeInMillis(gregorianCalendar.getTimeInMillis() + (1000 * 60 * 60 * 24L));
		int year = gregorianCalendar.get(Calendar.YEAR);
		int month = gregorianCalendar.get(Calendar.MONTH);
		int day = gregorianCalendar.get(Calendar.DATE);
		sb.append(year);
		if (month + 1 < 10) {
			sb.append("0");
		}
		sb.append(month + 1);
		if (day < 10) {
			sb.append("0");
		}
		sb.append(day);
		return sb.toString();
	}

	static public int getAccountTypeCode() {
		// The account info must not be null; level two is checked first, then three, then one, and
		// no match leaves 0.
		AccountInfo info = WinnerApplication.getInstance().getServiceManager().getAccountInfo();
		int code = 0;
		if (info.isLevelTwo()) {
			code = 111;

		} else if (info.isLevelThree()) {
			code = 112;
		} else if (info.isLevelOne()) {
			code = 103;
		}
		return code;
	}

	public static String getIdCardTypeName(String idType) {
		String typeName = "--";
		// Only the last character is tested, so "10" also maps to 身份证; unknown endings return "--"
		// and a null idType throws.
		if (idType.endsWith("0")) {
			typeName = "身份证";
		} else if (idType.endsWith("1")) {
			typeName = "外国护照";
		} else if (idType.endsWith("2")) {
			typeName = "营业执照";
		} else if (idType.endsWith("3")) {
			typeName = "军官证";
		} else if (idType.endsWith("C")) {
			typeName = "社会保障号";
		} else if (idType.endsWith("D")) {
			typeName = "解放军文职干部证";
		} else if (idType.endsWith("E")) {
			typeName = "警官证";
		} else if (idType.endsWith("F")) {
			typeName = "解放军士兵证";
		} else if (idType.endsWith("G")) {
			typeName = "户口簿";
		} else if (idType.endsWith("H")) {
			typeName = "港澳回乡通行证";
		} else if (idType.endsWith("I")) {
			typeName = "台湾通行证及其他有效旅行证";
		} else if (idType.endsWith("J")) {
			typeName = "本国护照";
		} else if (idType.endsWith("K")) {
			typeName = "武警文职干部证";
		} else if (idType.endsWith("L")) {
			typeName = "武警士兵证";
		} else if (idType.endsWith("M")) {
			typeName = "社会团体";
		} else if (idType.endsWith("N")) {
			typeName = "临时身份证";
		} else if (idType.endsWith("P")) {
			typeName = "全国组织机构代码";
		} else if (idType.endsWith("Q")) {
			typeName = "海外客户编号";
		} else if (idType.endsWith("R")) {
			typeName = "境外身份证";
		} else if (idType.endsWith("S")) {
			typeName = "港澳台居民身份证";
		} else if (idType.endsWith("X")) {
			typeName = "其他有效证件";
		}
		return typeName;
	}

	static public String getRiskTypeName(String riskCode) {
		// Null and unknown codes both return "".
		if (riskCode == null) {
			return "";
		} else if (riskCode.equals("0")) {
			return "默认型";
		} else if (riskCode.equals("1")) {
			return "保守型";
		} else if (riskCode.equals("2")) {
			return "稳健型";
		} else if (riskCode.equals("3")) {
			return "积极型";
		} else if (riskCode.equals("4")) {
			return "放弃型";
		} else if (riskCode.equals("5")) {
			return "进取型";
		} else if (riskCode.equals("6")) {
			return "激进型";
		}
		return "";
	}

	static public String getCurrencyName(String type) {
		// The trim is used only for the empty check; " 0" matches no code and returns "".
		if (type == null || type.trim().length() <= 0) {
			return "";
		} else if (type.equals("0")) {
			return "人民币";
		} else if (type.equals("1")) {
			return "美元";
		} else if (type.equals("2")) {
			return "港币";
		}
		return "";
	}

	static public int getCurrencyCode(String type) {
		// Inverse of getCurrencyName: the three names map back to 0, 1 and 2, anything else to -1.
		if (type == null || type.trim().length() <= 0) {
			return -1;
		} else if (type.equals("人民币")) {
			return 0;
		} else if (type.equals("美元")) {
			return 1;
		} else if (type.equals("港币")) {
			return 2;
		}
		return -1;
	}

	static public String getOrderTypeCode(String orderName) {
		// Accepts either the two-letter code or its Chinese label and returns the code; unknown
		// names return "" and null throws.
		if (orderName.equals("OB") || orderName.equals("买定价申报")) {
			return "OB";
		} else if (orderName.equals("OS") || orderName.equals("卖定价申报")) {
			return "OS";
		} else if (orderName.equals("HS") || orderName.equals("卖意向申报")) {
			return "HS";
		} else if (orderName.equals("HB") || orderName.equals("买意向申报")) {
			return "HB";
		}
		return "";
	}

	public static boolean isEmptyString(String str) {
		// Whitespace counts as content here; isNotBlank and isBlank trim first.
		return (str == null || str.equals(""));
	}

	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}

	static public boolean isSpecialMarket(int market) {
		return (4096 == MarketTypeUtils.MakeMarket(market) && MarketTypeUtils
				.MakeSubMarket(market) == 0) ? true : false;
	}

	static public boolean isSpecialCodeType(CodeInfo codeInfo) {
		// Masking with 0xFF00 means only the high byte of the code type decides; the low byte is
		// ignored; null returns false.
		return (codeInfo != null && ((21248 == (codeInfo.getCodeType() & 0xFF00)) || (21504 == (codeInfo.getCodeType() & 0xFF00)))) ? true
				: false;
	}

	static public boolean isOfferMarket(CodeInfo codeInfo) {
		return (codeInfo != null && 16384 == codeInfo.getMarket()) ? true : false;
	}

	static public boolean isBlank(CharSequence cs) {
		if (cs == null) {
			return true;
		} else {
			// Trims and tests for empty, so a CharSequence of only spaces is blank.
			return isEmptyString(cs.toString().trim());
		}
	}

	static public boolean isIndexMarket(int market) {
		return (28672 == MarketTypeUtils.MakeMarket(market)) ? true : false;
	}

	/**
	 * 是否为组合指数代码
	 * 
	 * @param codeInfo
	 * @return
	 */
	static public boolean isCompositeIndex(CodeInfo codeInfo) {

		// The config value is a comma list of codes, each parsed by the CodeInfo(String)
		// constructor.
		String indexCompositeCode = WinnerApplication.getInstance().getDataManager().getConfig("composite_index");
		if (indexCompositeCode != null) {
			String[] codeArr = indexCompositeCode.split(",");
			if (codeArr != null && codeArr.length > 0) {
				for (String c : codeArr) {
					CodeInfo info = new CodeInfo(c);
					// Matches when codeInfo's code ends with the configured code and the code
					// types are equal, so a configured "300" matches "000300"; codeInfo must not
					// be null.
					if (info != null && (codeInfo.getCode().endsWith(info.getCode()) && codeInfo.getCodeType() == info.getCodeType())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	static public float getPriceUnit(CodeInfo codeInfo) {
		// Falls back to 1000 when codeInfo is null, no init packet exists, or the packet has no
		// entry for the code type.
		float result = 1000;
		if (codeInfo != null && QuoteSimpleInitPacket.getInstance() != null) {
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());
			if (secuType != null) {
				result = secuType.priceUnit;
			}
		}
		return result;
	}

	/**
	 * 字符串合并操作
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static String joinNonEmpty(String str1, String str2) {
		if (CommonUtils.isBlank(str2)) {
			str2 = "";
		} else {
			// str2 is read as HHmmss and padded by formatTimeShort; other lengths become null,
			// which isBlank treats as empty.
			str2 = CommonUtils.formatTimeShort(str2);
		}
		// Joins both with '/': ("A", "93000") gives "A/09:30:00"; if only one is present it is
		// returned alone, and if neither, "" comes back unless str1 held only whitespace, which is
		// also replaced by "".
		if (CommonUtils.isBlank(str1) || CommonUtils.isBlank(str2)) {
			if (CommonUtils.isBlank(str1)) {
				str1 = (CommonUtils.isBlank(str2) ? "" : str2);
			}
		} else {
			str1 += '/' + str2;
		}
		return str1;
	}

	/**
	 * A single shared instance; changing its pattern through getDecimalFormat changes it for every
	 * caller.
	 */
	private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

	public static DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	public static String formatPercent(double value) {
		return percentFormat.format(value);
	}

	/**
	 * Created at class load on the main looper, so a Runnable posted here runs on the UI thread
	 * from any calling thread.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void showDialogOnMainThread(final Context context, final String msg,
			final DialogInterface.OnClickListener listener) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.tip).setMessage(msg).setPositiveButton(R.string.confirm, listener)
						.show();
			}
		};
		// On the main thread the dialog is built at once; from other threads it is posted, so this
		// method returns before the dialog appears.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}

	public static void toastOnMainThread(final Context context, final String msg) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		};
		// Same main-thread check as showDialogOnMainThread, so toasts can be requested from worker
		// threads.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}

	public static void createDesktopShortcut(Context ctx) {
		// Uses the launcher's install-shortcut broadcast; the "duplicate" extra asks the launcher
		// not to add a second copy.
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				resources.getString(R.string.app_name));
		shortcutIntent.putExtra("duplicate", false); // 不允许重复创建

		// 设置点击后的启动Intent
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut launches ctx's own class, so ctx must be the activity the shortcut should
		// open.
		launchIntent.setComponent(new ComponentName(ctx.getPackageName(), ctx.getClass().getName()));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
		// 设置快捷图标
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(ctx, R.drawable.app_icon));
		ctx.sendBroadcast(shortcutIntent);
	}
	
	/** 股东账号下拉项 "沪A-A123456" 中的账号 */
	public static String parseStockAccount(String label) {
		if (label == null) {
			return "";
		}
		// Keeps the text after the last '-': "沪A-A123456" gives "A123456"; without a '-'
		// lastIndexOf returns -1, so the whole label is returned.
		return label.substring(label.lastIndexOf('-') + 1);
	}

	/** 消息中心账号: 注册的手机号 */
	public static String getAccountName() {
		return WinnerApplication.getInstance().getSettings().getUserTelephone();
	}

	/** 消息服务类 */
	private static Class<? extends Service> messageServiceClass = XyMessageService.class;
	
	public static Class<? extends Service> getMessageServiceClass() {
		String serverType = WinnerApplication.getInstance().getDataManager().getConfig("message_center_mode");
		// The config value must not be null; only "1" selects HsMessageService and any other value
		// selects XyMessageService.
		if (serverType.equals("1")) {
			messageServiceClass = HsMessageService.class;
		} else {
			messageServiceClass = XyMessageService.class;
		}
		return messageServiceClass;
	}

	public static boolean isServiceRunning(Class<? extends Service> serviceClass, Context context) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Lists running services, which recent Android versions limit to the caller's own; both
		// class name and package must match, so a same-named service of another app does not
		// count.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (serviceList == null || serviceList.size() <= 0) {
			return isRunning;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceClass.getName().equals(serviceList.get(i).service.getClassName())
					&& context.getPackageName().equals(serviceList.get(i).service.getPackageName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static void startMessageService(Context context) {
		Intent intent = new Intent();
		// getMessageServiceClass is called twice here and rereads the config each time; the
		// service starts only when it is not already running.
		intent.setClass(context, getMessageServiceClass());
		boolean isRunning = isServiceRunning(getMessageServiceClass(), context);
		if (!isRunning) {
			context.startService(intent);
		}
	}

	public static void stopMessageService(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, getMessageServiceClass());
		// Stops the service only when it is found running, using the same class lookup as
		// startMessageService.
		boolean isRunning = isServiceRunning(getMessageServiceClass(), context);
		if (isRunning) {
			context.stopService(intent);
		}
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToastAt(Context context, String msg, int gravity,
			int xOffset, int yOffset) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	public static void showToastResId(Context context, int msgRes) {
		String msg = context.getResources().getString(msgRes);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 弹出日期选择框, 初始日期取输入框中的yyyyMMdd, 无效时取当天
	 * 
	 * @param context
	 * @param text
	 */
	public static void showDatePicker(Context context, final EditText text) {
		int year = 0;
		int month = 0;
		int day = 0;
		String date;
		// Only an eight-character yyyyMMdd text is parsed; the month is made zero-based for the
		// dialog.
		if (text != null && (date = text.getText().toString()).length() == 8) {
			try {
				year = Integer.parseInt(date.substring(0, 4));
				month = Integer.parseInt(date.substring(4, 6)) - 1;
				day = Integer.parseInt(date.substring(6));
			} catch (Exception e) {
				// A parse failure resets year to 0 so the block below falls back to today; a
				// parsed year of 0 takes the same fallback.
				day = 0;
				year = 0;
			}
		}
		if (year == 0) {
			Calendar today = Calendar.getInstance();
			year = today.get(Calendar.YEAR);
			month = today.get(Calendar.MONTH);
			day = today.get(Calendar.DATE);
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				if (text != null) {
					Calendar selected = Calendar.getInstance();
					// The time of day stays from getInstance, but formatCalendarDate reads only
					// the date fields; with a null text the chosen date is discarded.
					selected.set(selectedYear, selectedMonth, selectedDay);
					text.setText(formatCalendarDate(selected));
				}
			}
		}, year, month, day).show();
	}

	public static int pxToDip(Context c, float px) {
		float scale = c.getResources().getDisplayMetrics().density;
		// Inverse of dipToPx with the same half-up rounding: 28 px at density 2.75 gives 10.18 +
		// 0.5, so 10.
		return (int) (px / scale + 0.5f);
	}

	/**
	 * 解析字符串为Int, 如果解析失败, 返回默认值
	 * 
	 * @param str
	 * @param defaultValue
	 * @return
	 */
	public static int parseIntOrDefault(String str, int defaultValue) {
		if (str == null || str.trim().length() == 0) {
			return defaultValue;
		}
		// Lowercasing lets "0X1F" take the hex branch; a bare "0x" returns the default.
		str = str.trim().toLowerCase();
		if (str.length() == 0 || str.equals("0x")) {
			return defaultValue;
		}
		try {
			if (str.startsWith("0x")) {
				// "0x1f" parses in radix 16 to 31; values above 0x7FFFFFFF, other junk and
				// overflowing decimals all return defaultValue through the catch.
				return Integer.parseInt(str.substring(2), 16);
			} else {
				return Integer.parseInt(str);
			}
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * 配置项margin_money_pay_back_way中第i项是否为"1"
	 * 
	 * @return
	 */
	public static boolean isMarginPayBackWay(int i) {
		String marginPayBackWay = WinnerApplication.getInstance().getDataManager().getConfig("margin_money_pay_back_way");
		if (marginPayBackWay != null) {
			// The config is a comma list of flags: "1,0,1" gives true for i = 0 and 2; i past the
			// last field throws ArrayIndexOutOfBoundsException, and split drops trailing empty
			// fields.
			String[] content = marginPayBackWay.split("\\,");
			if (content[i] != null && "1".equals(content[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	获取日期格式(yyyyMMdd)
	**/
	public static String formatCalendarDate(Calendar cal) {
		int iYear = cal.get(Calendar.YEAR);
		int iMonth = cal.get(Calendar.MONTH);
		int iDay = cal.get(Calendar.DATE);
		StringBuilder time = new StringBuilder();
		time.append(iYear);
		// Calendar months are zero-based, so month + 1 is zero-padded: March gives "03".
		time.append(iMonth + 1 > 9 ? Integer.toString(iMonth + 1) : "0" + (iMonth + 1));
		time.append(iDay > 9 ? Integer.toString(iDay) : "0" + iDay);
		return time.toString();
	}

	/**
	获取下一年同月同日的日期格式(yyyyMMdd)
	**/
	public static String formatCalendarDateNextYear(Calendar cal) {
		// Only the year number is raised, without Calendar arithmetic, so February 29 stays "0229"
		// even when the next year has no such day.
		int iYear = cal.get(Calendar.YEAR) + 1;
		int iMonth = cal.get(Calendar.MONTH);
		int iDay = cal.get(Calendar.DATE);
		StringBuilder time = new StringBuilder();
		time.append(iYear);
		time.append(iMonth + 1 > 9 ? Integer.toString(iMonth + 1) : "0" + (iMonth + 1));
		time.append(iDay > 9 ? Integer.toString(iDay) : "0" + iDay);
		return time.toString();
	}

	/**
	 * 判断网络是否联通
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network returns false.
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isConnected();
		}
		return false;
	}

	/**
	 * 判断是否是wifi状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {

		ConnectivityManager conMan = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			// Scans every network, not only the active one, and returns true for the first
			// connected one whose type name is "WIFI".
			NetworkInfo[] info = conMan.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if ("WIFI".equals(info[i].getTypeName()) && info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static byte[] readLicenseBytes() {
		// Reads the whole raw resource into memory, then closes the stream; a close failure is
		// printed and the data still returned.
		InputStream i = resources.openRawResource(R.raw.client_license_unlimit);
		byte[] data = readStream(i);
		try {
			i.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Copies the stream in 100-byte chunks until read returns 0 or -1; it does not close i, which
	 * both callers close themselves.
	 */
	private static byte[] readStream(InputStream i) {
		byte[] buffer = new byte[100];
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		try {
			int count;
			while ((count = i.read(buffer, 0, buffer.length)) > 0) {
				temp.write(buffer, 0, count);
			}
			buffer = temp.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				temp.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return buffer;
	}

	public static byte[] readTrustStore() {

		InputStream i = null;
		byte[] data = null;
		try {
			// Reads an asset file; an IOException from open returns null.
			i = resources.getAssets().open("tt.bks");
			data = readStream(i);
			i.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	static public boolean containsLetter(String str) {
		for (int i = 0; i < str.length(); i++) {
			// Character.isLetter also accepts non-Latin letters, so Chinese characters count; str
			// must not be null.
			if (Character.isLetter(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 去掉数字字符串中全为0的小数部分, 如"12.00"转为"12"
	 * 
	 * @param value
	 * @return
	 */
	public static String trimZeroDecimals(String value) {
		String result;
		// indexOf(".") > 0 means a leading dot such as ".00" is returned unchanged, as is a value
		// without a dot, which is also not trimmed.
		if (!isEmptyString(value) && value.indexOf(".") > 0) {
			result = value.trim();
			// Only digits followed by an all-zero fraction match: "12.00" gives "12", while
			// "12.50" and "-1.0" stay as they are, since the pattern allows no sign.
			if (Pattern.compile("\\d+([.]0+)").matcher(result).matches()) {
				result = result.substring(0, result.indexOf("."));
			}
		} else {
			result = value;
		}
		return result;
	}

	/**
	 * 将字符串的前一半字符替换为'*'
	 * 
	 * @param str
	 * @return
	 */
	public static String maskFirstHalf(String str) {
		char[] chars = str.toCharArray();
		// Masks floor(length / 2) characters: "12345" gives "**345"; str must not be null.
		for (int i = 0; i < chars.length / 2; i++) {
			chars[i] = '*';
		}
		return new String(chars);
	}

	/**
	 * 将带"万"、"亿"、"千亿"单位的字符串转换为数值, 无效值返回0
	 * 
	 * @param str
	 * @return
	 */
	public static float parseUnitValue(String str) {
		// Dash placeholders, including "--%", give 0; other text must parse as a float or
		// Float.valueOf throws NumberFormatException.
		if (str.endsWith("-") || str.endsWith("--") || str.endsWith("--%")) {
			return 0;
		}
		float multiple = 1;
		int end = str.length() - 1;
		String unit = str.substring(end);
		float value;
		if (str.endsWith("千亿")) {
			multiple = 1E11F;
			// 千亿 is two characters, so end - 1 drops both: "2千亿" gives 2 × 10^11.
			value = Float.valueOf(str.substring(0, end - 1));
		} else if (unit.equals("万")) {
			multiple = 10000;
			// "1.5万" gives 1.5 × 10000 = 15000; float keeps about seven significant digits, so
			// large values lose precision.
			value = Float.valueOf(str.substring(0, end));
		} else if (unit.equals("亿")) {
			multiple = 1E8F;
			value = Float.valueOf(str.substring(0, end));
		} else {
			value = Float.valueOf(str);
		}
		return multiple * value;
	}

	/**
	 * 设置默认的查看历史成交的起始日期(结束日期为当前日期, 配置为"0"时为前一天; 开始日期为结束日期的前7天)
	 * 
	 * @param beginText
	 * @param endText
	 */
	public static void setDefaultQueryDates(EditText beginText, EditText endText) {
		int dayCount = 7;
		String queryTimeType = WinnerApplication.getInstance().getDataManager().getConfig("trade_history_query_time_type");
		Calendar cal = Calendar.getInstance();
		if (queryTimeType != null && queryTimeType.equals("0")) {// 昨天
			// The default lenient Calendar lets a DATE below 1 roll back into the previous month.
			cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
		}
		endText.setText(formatCalendarDate(cal));

		// The begin date is seven days before the end date, whether the end is today or yesterday.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - dayCount);
		beginText.setText(formatCalendarDate(cal));
	}

	public static void disableSoftInput(EditText editorText) {
		// On API 15 and below the input type is set to none; later versions call
		// setShowSoftInputOnFocus(false) by reflection, which keeps the text editable, and fall
		// back to TYPE_NULL if the call fails.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			editorText.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			try {
				setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editorText, false);
			} catch (Exception e) {
				editorText.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 是否为浮点类型0
	 * 
	 * @param temp
	 * @return boolean
	 */
	public static boolean isZeroFloat(float temp) {
		// The interval is open, so exactly 0.001f or -0.001f returns false.
		if (temp < 0.001f && temp > -0.001f) {
			return true;
		}
		return false;
	}

	static public String stripMarketPrefix(String code) {
		if (!isBlank(code)) {
			int dd = code.indexOf("-");
			// dd > 0 keeps a string that starts with '-'; otherwise everything through the first
			// '-' goes: "1-600000" gives "600000", unlike parseStockAccount, which cuts at the
			// last '-'.
			if (dd > 0) {
				code = code.substring(dd + 1);
			}
		}
		return code;
	}

	public static int getDaysSinceLastScan() {
		String lastSacnnerTime = WinnerApplication.getInstance().getSettings().getString("last_sacnner_time");
		if (!TextUtils.isEmpty(lastSacnnerTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date lastDate;
			try {
				// The stored date parses as local midnight; the division floors to whole days and
				// abs turns a future date positive; a missing or unparseable value returns -1.
				lastDate = sdf.parse(lastSacnnerTime);
				return (int) Math.abs((new Date().getTime() - lastDate.getTime()) / (24 * 60 * 60 * 1000L));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return -1;
	}

	/**
	 * 获取设置中保存的字符串, 为null时返回""
	 * 
	 * @return
	 */
	public static String getSavedStringOrEmpty() {
		String value = WinnerApplication.getInstance().getSettings().getSavedString();
		// Replaces a null setting with "" so callers can use the result without a null check.
		return value == null ? "" : value;
	}
}
