/*
 * Decides whether to show a home-screen notice popup and loads its content into a WebView. The
 * constructor picks one of two modes. Extended mode applies when the data manager holds a
 * non-blank "homeaffiche_ex"; its first '|' segment gives start date, end date, switch flag and
 * content. Simple mode uses "homeaffiche", whose fields give date, switch flag, key and URL.
 * show(Activity) runs the checks, then loadNotice builds the popup once and starts the page load,
 * and NoticeWebViewClient calls showPopup when the page finishes. In simple mode noticeStates
 * records which notice keys may still appear; the check-box listener edits it and
 * saveNoticeIndexes stores it as JSON.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNoticeManager
{
  /**
   * Maps a notice key to true if that notice may be shown again. Keys absent from the map count as
   * enabled, as isNoticeEnabled shows.
   */
  HashMap<String, Boolean> noticeStates = new HashMap();
  /**
   * Set by show before any popup work, because initPopup and showPopup both read it.
   */
  Activity activity;
  /**
   * Key of the notice currently loaded in simple mode; the check box toggles this entry.
   */
  String noticeKey;
  private Button closeButton;
  private WebView webView;
  private CheckBox checkBox;
  /**
   * Created once by initPopup and null until the first notice loads, which showPopup checks for.
   */
  PopupWindow popupWindow;
  /**
   * Fixed by the constructor. It selects the data source, what the check box controls, and whether
   * noticeStates is persisted.
   */
  boolean useExtendedNotice = false;
  private DownloadListener downloadListener = new NoticeDownloadListener(this);

  /**
   * In extended mode the saved per-notice states are not read, because that mode neither consults
   * nor saves them.
   */
  public HomeNoticeManager(Context context)
  {
    String extendedNotice = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche_ex");
    if ((extendedNotice == null) || (CommonUtils.isEmptyString(extendedNotice.trim())))
    {
      loadNoticeIndexes();
    }
    else
    {
      this.useExtendedNotice = true;
    }
  }

  /**
   * Only builds the popup and starts loading; the popup appears later, when NoticeWebViewClient
   * sees the page finish.
   */
  private void loadNotice(boolean useExtendedNotice)
  {
    initPopup();
    if (useExtendedNotice)
      showExtendedNotice();
    else
      showSimpleNotice();
  }

  /**
   * Splits "year-month-day" on '-' and compares each part with the current date, adding 1 because
   * Calendar months start at 0. A null date or a count of segments other than three gives false.
   */
  private boolean isDateToday(String date)
  {
    boolean isDateToday = false;
    if (date != null)
    {
      String[] dateSegments = date.split("\\-");
      Calendar calendar = Calendar.getInstance();
      if ((dateSegments.length == 3) && (calendar.get(1) == Integer.parseInt(dateSegments[0])) && (calendar.get(2) + 1 == Integer.parseInt(dateSegments[1])) && ((calendar.get(5) == Integer.parseInt(dateSegments[2]))))
        isDateToday = true;
    }
    return isDateToday;
  }

  /**
   * Compares year, then month, then day as numbers. For example 5-3-1 against 5-2-28 gives true,
   * because month 3 beats month 2 before the days are looked at. Equal dates, a null argument, or
   * a count of segments other than three give false.
   */
  private boolean isLaterDate(String current, String previous)
  {
    boolean isLaterDate = true;
    if ((current == null) || (previous == null))
    {
      isLaterDate = false;
    }
    else
    {
      String[] currentSegments = current.split("\\-");
      String[] previousSegments = previous.split("\\-");
      if ((currentSegments.length == 3) && (previousSegments.length == 3) && ((Integer.parseInt(currentSegments[0]) > Integer.parseInt(previousSegments[0])) || ((Integer.parseInt(currentSegments[0]) == Integer.parseInt(previousSegments[0])) && ((Integer.parseInt(currentSegments[1]) > Integer.parseInt(previousSegments[1])) || ((Integer.parseInt(currentSegments[1]) == Integer.parseInt(previousSegments[1])) && (Integer.parseInt(currentSegments[2]) > Integer.parseInt(previousSegments[2])))))))
        isLaterDate = true;
      else
        isLaterDate = false;
    }
    return isLaterDate;
  }

  /**
   * Restores the JSON object saved by saveNoticeIndexes, whose values are cast to Boolean. The map
   * is cleared only after parsing succeeds, so malformed JSON leaves the current entries in place.
   */
  private void loadNoticeIndexes()
  {
    String noticeIndex = WinnerApplication.getInstance().getSettings().getValue("key_home_notice_indexs");
    if (!CommonUtils.isEmptyString(noticeIndex))
    {
      try
      {
        JSONObject noticeJSON = new JSONObject(noticeIndex);
        Iterator it = noticeJSON.keys();
        this.noticeStates.clear();
        while (it.hasNext())
        {
          String key = (String)it.next();
          Boolean isEnable = (Boolean)noticeJSON.get(key);
          this.noticeStates.put(key, isEnable);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * A null key gives false, a key not in the map gives true, and otherwise the stored value is
   * returned.
   */
  private boolean isNoticeEnabled(String key)
  {
    boolean isNoticeEabled = true;
    if (key != null)
    {
      Iterator keys = this.noticeStates.keySet().iterator();
      while (keys.hasNext())
      {
        String currentKey = (String)keys.next();
        if (key.equals(currentKey))
        {
          isNoticeEabled = ((Boolean)this.noticeStates.get(currentKey)).booleanValue();
          break;
        }
      }
    }
    else
    {
      isNoticeEabled = false;
    }
    return isNoticeEabled;
  }

  /**
   * True only when the first CSV field of "homeaffiche" is today's date.
   */
  private boolean isNoticeDateToday()
  {
    boolean result = false;
    String noticeInfo = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche");
    if (noticeInfo != null)
    {
      String date = CommonUtils.getCsvField(noticeInfo, 0);
      result = isDateToday(date);
    }
    return result;
  }

  /**
   * Marks the key as enabled and stores the notice date as previous_notice_day. shouldShowNotice
   * later compares that stored day to tell whether a newer notice should reset all states.
   */
  private void showSimpleNotice()
  {
    String value = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche");
    String date = CommonUtils.getCsvField(value, 0);
    this.noticeKey = CommonUtils.getThirdCsvField(value);
    String url = CommonUtils.getLastCsvField(value);
    this.noticeStates.put(this.noticeKey, Boolean.valueOf(true));
    WinnerApplication.getInstance().getSettings().setConfig("previous_notice_day", date);
    this.webView.loadUrl(url);
  }

  /**
   * Returns the first '|'-separated segment if it has at least four comma fields, otherwise null.
   * For example "a,b,c,d|e" gives "a,b,c,d" and "a,b|c" gives null.
   */
  private String getExtendedNotice()
  {
    String value = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche_ex");
    String[] segments = value.split("\\|");
    String result = null;
    if ((segments.length > 0) && (segments[0].split("\\,").length >= 4))
      result = segments[0];
    return result;
  }

  private void showExtendedNotice()
  {
    String value = getExtendedNotice();
    String html = CommonUtils.getLastCsvField(value);
    if (html.startsWith("http://") || html.startsWith("https://"))
    {
      this.webView.loadUrl(html);
    }
    else
    {
      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setDefaultTextEncodingName("utf-8");
      this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
  }

  /**
   * Does its work only once; later calls reuse the same popup, web view and listeners. The popup
   * is sized to half the display width and half its height.
   */
  private void initPopup()
  {
    if (this.popupWindow == null)
    {
      View contentView = LayoutInflater.from(this.activity).inflate(R.layout.home_notice_view, null);
      this.webView = ((WebView)contentView.findViewById(R.id.notice_web_view));
      this.checkBox = ((CheckBox)contentView.findViewById(R.id.CB_display_next_time));
      this.closeButton = ((Button)contentView.findViewById(R.id.BTN_close));
      this.webView.setWebViewClient(new NoticeWebViewClient(this));
      this.webView.setDownloadListener(this.downloadListener);
      // In extended mode the check box shows and edits the common notice switch; in simple mode it
      // keeps its layout text and starts unchecked by default.
      if (this.useExtendedNotice)
      {
        this.checkBox.setText(R.string.pref_common_notice_summary);
        if (WinnerApplication.getInstance().getSettings().getBoolean("is_common_notice_switch_open"))
          this.checkBox.setChecked(true);
        else
          this.checkBox.setChecked(false);
      }
      this.closeButton.setOnClickListener(new NoticeCloseListener(this));
      this.checkBox.setOnCheckedChangeListener(new NoticeCheckListener(this));
      this.popupWindow = new PopupWindow(contentView);
      this.popupWindow.setWidth(this.activity.getWindowManager().getDefaultDisplay().getWidth() / 2);
      this.popupWindow.setHeight(this.activity.getWindowManager().getDefaultDisplay().getHeight() / 2);
    }
  }

  final void showPopup()
  {
    if ((this.popupWindow != null) && (!this.popupWindow.isShowing()))
    {
      // The popup is centred (gravity 17, Gravity.CENTER) over the title view; if the activity has
      // no such view, the popup is not shown.
      View view = this.activity.findViewById(R.id.title);
      if (view != null)
        this.popupWindow.showAtLocation(view, 17, 0, 0);
    }
  }

  /**
   * The notice is valid from midnight of the start date up to midnight after the end date. A
   * missing segment or an unparseable date gives false.
   */
  private boolean isWithinValidPeriod()
  {
    String value = getExtendedNotice();
    if (value == null)
      return false;
    String start = CommonUtils.getCsvField(value, 0);
    String end = CommonUtils.getCsvField(value, 1);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date startDate = null;
    Date endDate = null;
    try
    {
      startDate = formatter.parse(start);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      endDate = formatter.parse(end);
      Calendar endCalendar = Calendar.getInstance();
      endCalendar.setTime(endDate);
      // Adding a day makes the end date count in full. For example, a start and end on the same
      // day give a window from that day's 00:00 to the next day's 00:00.
      endCalendar.add(Calendar.DATE, 1);
      endDate = endCalendar.getTime();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if ((startDate == null) || (endDate == null))
      return false;
    Date date = new Date(System.currentTimeMillis());
    if ((endDate.getTime() > date.getTime()) && (startDate.getTime() <= date.getTime()) && (endDate.getTime() > startDate.getTime()))
      return true;
    return false;
  }

  /**
   * Extended mode reads field 2 of "homeaffiche_ex" and simple mode reads field 1 of
   * "homeaffiche". The string must split into exactly four comma fields, and only "y" in any case
   * gives true; missing data or any other value gives false.
   */
  private boolean isNoticeSwitchOn()
  {
    boolean isSwitchOn = false;
    String noticeInfo = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche_ex");
    int index = 0;
    if ((noticeInfo == null) || (CommonUtils.isEmptyString(noticeInfo.trim())))
    {
      noticeInfo = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche");
      index = 1;
    }
    else
    {
      index = 2;
    }
    if (noticeInfo != null)
    {
      String[] noticeSegments = noticeInfo.trim().split("\\,");
      if (noticeSegments.length == 4)
      {
        if ("y".equals(noticeSegments[index].toLowerCase()))
          isSwitchOn = true;
        else if ("n".equals(noticeSegments[index].toLowerCase()))
          isSwitchOn = false;
      }
    }
    return isSwitchOn;
  }

  private boolean isCommonNoticeOpen()
  {
    return WinnerApplication.getInstance().getSettings().getBoolean("is_common_notice_switch_open");
  }

  /**
   * Used in simple mode only. If the notice date is later than previous_notice_day, all states are
   * cleared so notices hidden before appear again; otherwise the notice's own key must be enabled.
   * Without "homeaffiche" the result is false.
   */
  private boolean shouldShowNotice()
  {
    boolean shouldShowNotice = true;
    String noticeInfo = WinnerApplication.getInstance().getDataManager().getValue("homeaffiche");
    String previousNoticeDay = WinnerApplication.getInstance().getSettings().getValue("previous_notice_day");
    if (noticeInfo != null)
    {
      String noticeDay = CommonUtils.getCsvField(noticeInfo, 0);
      String noticeIndex = CommonUtils.getThirdCsvField(noticeInfo);
      if (isLaterDate(noticeDay, previousNoticeDay))
        this.noticeStates.clear();
      else if (!isNoticeEnabled(noticeIndex))
        shouldShowNotice = false;
    }
    else
    {
      shouldShowNotice = false;
    }
    return shouldShowNotice;
  }

  /**
   * Only simple mode saves the states; the whole map is written as JSON under the key that
   * loadNoticeIndexes reads.
   */
  public void saveNoticeIndexes()
  {
    if (!this.useExtendedNotice)
    {
      JSONObject indexJSON = new JSONObject(this.noticeStates);
      String indexes = indexJSON.toString();
      WinnerApplication.getInstance().getSettings().setConfig("key_home_notice_indexs", indexes);
    }
  }

  /**
   * Nothing happens unless the data manager reports an update. A notice then needs the mode's date
   * check and the common notice setting. If its switch flag is on, it loads. With the flag off,
   * extended mode still loads, while simple mode falls back to the per-notice states.
   */
  public void show(Activity context)
  {
    this.activity = context;
    boolean shouldShow;
    if (WinnerApplication.getInstance().getDataManager().isUpdated())
    {
      if (this.useExtendedNotice)
        shouldShow = isWithinValidPeriod();
      else
        shouldShow = isNoticeDateToday();
      if (shouldShow && isCommonNoticeOpen())
      {
        if (isNoticeSwitchOn())
          loadNotice(this.useExtendedNotice);
        else if (this.useExtendedNotice)
          loadNotice(this.useExtendedNotice);
        else if ((isCommonNoticeOpen()) && (shouldShowNotice()))
          loadNotice(this.useExtendedNotice);
      }
    }
  }
}
