/*
 * Coordinates the info browser across a top, left and right pane. A service query result is parsed
 * into an InfoGroup tree and shown in the top directory. Choosing a group either lists its child
 * services (popup mode) or requests a page of serial entries, and choosing an entry requests its
 * content. Type 1280 events from child widgets drive these requests through onEvent, while
 * handleServiceQuery and the static deliver methods take the query replies. firstStage and
 * secondStage name what the first and second slot hold, and they decide whether a reply reuses,
 * hides or creates a child widget; view changes are posted with runOnUi.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event1280Callback;
import com.wellebex.winner.application.widget.info.model.InfoGroup;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;

public class InfoMainWidget extends com.wellebex.winner.application.widget.base.Widget implements Event1280Callback {

    /**
     * Service last requested, reused when later pages are asked for.
     */
    private String currentService;
    private String initialService;
    /**
     * True when the chosen group has child services; then the serial list goes to the second slot
     * and the content goes to a popup.
     */
    private boolean popupMode;
    private LinearLayout topLayout;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    InfoDirectWidget directoryWidget;
    InfoServiceWidget serviceWidget;
    InfoSerialsWidget serialWidget;
    InfoContentWidget contentWidget;
    InfoContentPopupWidget popupWidget;
    /**
     * Position in serialNos, titles and sendDates of the entry being shown, from 0 to rowCount -
     * 1.
     */
    int currentIndex;
    /**
     * Rows in the current serial page after trimming, so never more than pageSize.
     */
    int rowCount;
    private int pageNum;
    private final String siteKey = "vc_service_site";
    private final String nameKey = "vc_service_name";
    private final String serviceNoKey = "l_service_no";
    private final String parentNoKey = "l_parent_no";
    int serviceRequestId;
    int contentRequestId;
    int serialRequestId;
    /**
     * Parallel arrays with one slot per row of the current page. handleSerialList fills them, and
     * they are read by position when content arrives or when stepping with code 1289.
     */
    private String[] serialNos;
    private String[] titles;
    String title;
    private String[] sendDates;
    String sendDate;
    private String serialNo;
    /**
     * Read through getFirstStage and getSecondStage, which turn null into none.
     */
    private String firstStage;
    private String secondStage;
    int selectedIndex;
    /**
     * True when the last serial reply had more than pageSize rows, which the extra requested row
     * reveals.
     */
    boolean rowsTrimmed;
    private int pageSize;
    private NetworkEventHandler queryHandler;

    /**
     * Asks for pageSize + 1 rows starting at row i * pageSize; with pageSize 20, page 2 starts at
     * row 40 and asks for 21 rows. The extra row only tells showSerialList that more rows exist,
     * and it is deleted there.
     */
    private void requestSerialPage(int i, String s) {
        contentRequestId = TradeRequests.querySerialNo(s, String.valueOf(i * pageSize), pageSize + 1, queryHandler);
    }

    private void handleContentPacket(InfoSerialsNoContentPacket infoserialsnocontentpacket) {
        if (infoserialsnocontentpacket != null) {
            // Rewound before the first nextRow so reading starts at the first row; an empty packet
            // shows nothing.
            infoserialsnocontentpacket.beforeFirst();
            if (infoserialsnocontentpacket.nextRow())
                handleContentResult(infoserialsnocontentpacket);
        }
    }

    /**
     * Static bridge that lets other classes in the package pass a serial list reply to the private
     * handler.
     */
    static void deliverSerialList(InfoMainWidget infomainwidget, InfoGetSerialNoPacket infogetserialnopacket) {
        infomainwidget.handleSerialList(infogetserialnopacket);
    }

    static void deliverContent(InfoMainWidget infomainwidget, InfoSerialsNoContentPacket infoserialsnocontentpacket) {
        infomainwidget.handleContentPacket(infoserialsnocontentpacket);
    }

    /**
     * The returned id is kept in serviceRequestId.
     */
    private void requestServiceList(NetworkEventHandler networkeventhandler, String s) {
        serviceRequestId = TradeRequests.queryServiceNo(networkeventhandler, s);
    }

    // Builds the service tree: rows with a longer site code are children of the last entry added.
    private boolean collectServices(InfoServiceNoQuery infoservicenoquery, ArrayList<InfoGroup> arraylist) {
        // Site code of the first row at this level; rows with a code of the same length are
        // siblings here.
        String s = null;
        do {
            // The do-while handles the current row first because the caller has already moved onto
            // it.
            String s1 = infoservicenoquery.getInfoByParam("vc_service_site").trim();
            if (s1 != null && s1.length() > 0) {
                if (s == null || s.trim().length() <= 0)
                    s = s1;
                if (s1.length() == s.length()) {
                    String s5 = infoservicenoquery.getInfoByParam("vc_service_name");
                    String s6 = infoservicenoquery.getInfoByParam("l_service_no");
                    String s7 = infoservicenoquery.getInfoByParam("l_parent_no");
                    InfoGroup infogroup = new InfoGroup(s6, s5);
                    infogroup.setSummary(s7);
                    infogroup.setExtra(s1);
                    arraylist.add(infogroup);
                } else {
                    // A shorter code closes this level; false tells the caller to step back so
                    // that its own loop rereads this row.
                    if (s1.length() <= s.length())
                        return false;
                    // A longer code with no entry yet to hang it under cannot be attached, so the
                    // level ends.
                    if (arraylist.size() <= 0)
                        return false;
                    InfoGroup infogroup1 = (InfoGroup) arraylist.get(arraylist.size() - 1);
                    // Example with codes 01, 0101, 0102, 02: 01 is added, and 0101 recurses into
                    // its children, which take 0101 and 0102. Then 02 is shorter, so the call
                    // returns false, previousRow moves back, and the next nextRow here reads 02 as
                    // a sibling of 01.
                    if (!collectServices(infoservicenoquery, infogroup1.getChildren()))
                        infoservicenoquery.previousRow();
                }
            }
        } while (infoservicenoquery.nextRow());
        // Reached when the rows run out.
        return true;
    }

    private void handleSerialList(InfoGetSerialNoPacket infogetserialnopacket) {
        if (infogetserialnopacket != null) {
            // The arrays are filled only when the reply has a row; otherwise the panes are
            // cleared.
            infogetserialnopacket.beforeFirst();
            if (infogetserialnopacket.nextRow()) {
                // Runs first because it trims the packet to pageSize rows, so rowCount below never
                // exceeds pageSize.
                showSerialList(infogetserialnopacket);
                rowCount = infogetserialnopacket.getRowCount();
                currentIndex = 0;
                // Values from the first row, read before the loop moves the cursor with setIndex.
                serialNo = infogetserialnopacket.getSerialNo();
                title = infogetserialnopacket.getTitle();
                sendDate = infogetserialnopacket.getSendDate();
                serialNos = new String[rowCount];
                titles = new String[rowCount];
                sendDates = new String[rowCount];
                for (int i = 0; i < rowCount; i++) {
                    infogetserialnopacket.setIndex(i);
                    serialNos[i] = infogetserialnopacket.getSerialNo();
                    titles[i] = infogetserialnopacket.getTitle();
                    sendDates[i] = infogetserialnopacket.getSendDate();
                }

                // In non-popup mode showSerialList has just set the first stage to serial, so the
                // first entry's content is loaded at once.
                if (serialNo != null && !serialNo.equals("") && getFirstStage().equals("serial"))
                    requestContent(serialNo);
            } else {
                // Empty page: outside popup mode, clear whatever the first slot shows and hide the
                // content widget. A serial list in the second slot is cleared in either mode.
                if (!popupMode) {
                    if (getFirstStage().equals("service") && serviceWidget != null)
                        serviceWidget.refresh();
                    else if (getFirstStage().endsWith("serial") && serialWidget != null)
                        serialWidget.clearAdapter();
                    if (getSecondStage().equals("content") && contentWidget != null)
                        runOnUi(new HideContentWidgetTask(this));
                }
                if (getSecondStage().equals("serial") && serialWidget != null)
                    serialWidget.clearAdapter();
            }
        }
    }

    private void handleContentResult(InfoSerialsNoContentPacket infoserialsnocontentpacket) {
        // Outside popup mode the content goes to the content widget. If the second slot held a
        // serial list, that widget is re-shown and UpdateContentWidgetTask gets the packet. In
        // popup mode the content goes to the popup.
        if (!popupMode) {
            String s = getSecondStage();
            if (serialWidget != null && s.equals("serial"))
                runOnUi(new ShowSerialWidgetTask(this));
            else if (contentWidget != null && s.equals("content")) {
                contentWidget.setTitle(titles[currentIndex]);
                contentWidget.setDate(sendDates[currentIndex]);
                contentWidget.setCurrentPage(currentIndex + 1);
                contentWidget.setTotalPages(rowCount);
                contentWidget.setContentPacket(infoserialsnocontentpacket);
                runOnUi(new ShowContentWidgetTask(this));
                setSecondStage("content");
                return;
            }
            runOnUi(new UpdateContentWidgetTask(this, infoserialsnocontentpacket));
            setSecondStage("content");
        } else {
            // The popup height is 70% of the screen height and its width is 12/11 of that; a 1000
            // px screen gives 700 by 763 after integer division.
            int i = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            int j = i * 12 / 11;
            // Created once and kept for later content.
            if (popupWidget == null)
                popupWidget = new InfoContentPopupWidget(context, rightLayout);
            popupWidget.setContentPacket(infoserialsnocontentpacket);
            popupWidget.setDate(sendDates[currentIndex]);
            popupWidget.setTitle(titles[currentIndex]);
            popupWidget.setCurrentPage(currentIndex + 1);
            popupWidget.setTotalPages(rowCount);
            popupWidget.setGravity(85);
            popupWidget.setSize(j, i);
            // Centre the popup inside the right pane.
            int k = (int) (rightLayout.getWidth() * 0.5 - j * 0.5);
            int l = (int) (rightLayout.getHeight() * 0.5 - i * 0.5);
            popupWidget.setOffset(k, l);
            runOnUi(new ShowPopupWidgetTask(this));
        }
    }

    /**
     * The id returned by querySerialContent is stored in serialRequestId.
     */
    private void requestContent(String s) {
        serialRequestId = TradeRequests.querySerialContent(s, queryHandler);
    }

    private void showServices(ArrayList<InfoGroup> arraylist) {
        // The directory gets the list even when it is empty; an empty list then only shows a
        // toast.
        runOnUi(new UpdateDirectoryWidgetTask(this, arraylist));
        if (arraylist.size() > 0) {
            // selectedIndex must be below the list size, or get throws.
            InfoGroup infogroup = (InfoGroup) arraylist.get(selectedIndex);
            showServiceItem(infogroup);
        } else {
            runOnUi(new EmptyDataToastTask(this));
        }
    }

    private void setFirstStage(String s) {
        firstStage = s;
    }

    private void setSecondStage(String s) {
        secondStage = s;
    }

    private void setTopBarHeight() {
        // Width -1 is MATCH_PARENT; the height is 38 dp converted to pixels.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, CommonUtils.dipToPx(context, 38F));
        topLayout.setLayoutParams(layoutparams);
    }

    private String getFirstStage() {
        // Never returns null, so callers can call equals directly; the null set in onAfterHide
        // reads as none.
        if (firstStage != null)
            return firstStage;
        else
            return "none";
    }

    private String getSecondStage() {
        if (secondStage != null)
            return secondStage;
        else
            return "none";
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    public InfoMainWidget(Context context, com.wellebex.winner.application.widget.base.Widget widget, ViewGroup viewgroup) {
        super(context, widget, viewgroup);
        popupMode = false;
        selectedIndex = 0;
        rowsTrimmed = false;
        // pageSize sets both the rows shown per page and the start offset of each page request.
        pageSize = 20;
        queryHandler = new InfoEventHandler(this);
    }

    protected void showSerialList(InfoGetSerialNoPacket infogetserialnopacket) {
        if (infogetserialnopacket != null) {
            // An empty reply resets rowsTrimmed and shows nothing.
            if (infogetserialnopacket.getRowCount() == 0) {
                rowsTrimmed = false;
                return;
            }
            if (infogetserialnopacket.getRowCount() > pageSize) {
                int i = infogetserialnopacket.getRowCount() - pageSize;
                // Each pass deletes the row at index pageSize, so the extra rows are removed from
                // the end; 21 rows become 20.
                for (int j = 0; j < i; j++) {
                    infogetserialnopacket.deleteRow(pageSize);
                    rowsTrimmed = true;
                }

            } else {
                rowsTrimmed = false;
            }
            if (!popupMode) {
                String s = getFirstStage();
                // Outside popup mode the list goes to the first slot. An existing serial widget
                // there is refilled and re-shown; in any other case a service widget there is
                // hidden and a new left serial widget is created.
                if (serviceWidget != null && s.equals("service")) {
                    runOnUi(new HideServiceWidgetTask(this));
                } else if (serialWidget != null && s.equals("serial")) {
                    serialWidget.setSerialPacket(infogetserialnopacket);
                    serialWidget.setWentBack(rowsTrimmed);
                    runOnUi(new ShowSerialWidgetTask(this));
                    setFirstStage("serial");
                    return;
                }
                runOnUi(new CreateLeftSerialWidgetTask(this, infogetserialnopacket));
                setFirstStage("serial");
            } else {
                // In popup mode the list goes to the second slot. If content is showing there,
                // only the content widget is re-shown and the stage stays content.
                String s1 = getSecondStage();
                if (serialWidget != null && s1.equals("serial")) {
                    runOnUi(new UpdateSerialWidgetTask(this, infogetserialnopacket));
                    setSecondStage("serial");
                } else if (contentWidget != null && s1.equals("content")) {
                    if (contentWidget != null)
                        runOnUi(new ShowContentWidgetTask(this));
                } else {
                    runOnUi(new CreateRightSerialWidgetTask(this, infogetserialnopacket));
                    setSecondStage("serial");
                }
            }
        }
    }

    public void handleServiceQuery(InfoServiceNoQuery infoservicenoquery) {
        if (infoservicenoquery != null) {
            // Rewound so that nextRow lands on the first row, where collectServices expects the
            // cursor.
            infoservicenoquery.beforeFirst();
            ArrayList<InfoGroup> arraylist = new ArrayList<InfoGroup>();
            if (infoservicenoquery.nextRow())
                collectServices(infoservicenoquery, arraylist);
            // Called even when the list is empty, so the empty case shows its toast.
            showServices(arraylist);
        }
    }

    @Override
    public void onEvent(MessageHolder messageholder) {
        Message message = messageholder.message;
        Bundle bundle = message.getData();

        // Only type 1280 events are handled; the codes come from this package's widgets and
        // handlers.
        if (messageholder.getType() == 1280) {
            switch (message.what) {
                // 1282: a group picked in the directory, sent by InfoDirectHandler.
                case 1282: {
                    InfoGroup infogroup = (InfoGroup) bundle.getSerializable("key_info_data");
                    showServiceItem(infogroup);
                }
                break;
                // 1283: the initial service sent by InfoServiceWidget.initList; the request starts
                // at page 0.
                case 1283: {
                    bundle.getString("key_info_name");
                    pageNum = 0;
                    requestSerialPage(pageNum, bundle.getString("info_service"));
                }
                break;
                // 1284: a service clicked in the service list, kept in currentService for later
                // pages.
                case 1284: {
                    currentService = bundle.getString("info_service");
                    pageNum = 0;
                    requestSerialPage(pageNum, currentService);
                }
                break;
                // 1286: a serial entry picked; the index must point into the current page arrays.
                case 1286: {
                    currentIndex = bundle.getInt("key_serial_num");
                    serialNo = bundle.getString("info_serial");
                    sendDate = bundle.getString("info_date");
                    title = bundle.getString("content_title_key");
                    requestContent(serialNo);
                }
                break;
                // 1287: a page change; the bundle carries both the page number and the service.
                case 1287: {
                    pageNum = bundle.getInt("key_serial_page_num");
                    currentService = bundle.getString("key_info_serial_service");
                    requestSerialPage(pageNum, currentService);
                }
                break;
                // 1289: previous (0) or next (1) from the content buttons. The request is sent
                // before currentIndex moves, and handleContentResult reads the new index when the
                // reply arrives. At the ends nothing happens: with 20 rows, next at index 19 is
                // ignored.
                case 1289: {
                    int j = bundle.getInt("key_info_content_prenext");
                    if (j == 0) {
                        if (currentIndex > 0) {
                            requestContent(serialNos[currentIndex - 1]);
                            currentIndex--;
                        }
                    } else if (j == 1 && currentIndex < rowCount - 1) {
                        requestContent(serialNos[currentIndex + 1]);
                        currentIndex++;
                    }
                }
                break;
            }
        }
    }

    protected void showServiceItem(InfoGroup infogroup) {
        if (infogroup != null) {
            String s = infogroup.getExtra();
            // The extra holds the site code set in collectServices; a group without one shows
            // nothing, and the panes are cleared.
            if (s != null && !s.equals("")) {
                ArrayList<InfoGroup> arraylist = infogroup.getChildren();
                // Groups with children switch to popup mode and list the children. Leaf groups
                // leave popup mode and request page 0 of their serial entries.
                if (arraylist != null && arraylist.size() > 0) {
                    popupMode = true;
                    showServiceList(arraylist);
                } else {
                    popupMode = false;
                    pageNum = 0;
                    currentService = infogroup.getName();
                    requestSerialPage(pageNum, currentService);
                }
            } else {
                if (getFirstStage().equals("service") && serviceWidget != null)
                    serviceWidget.refresh();
                else if (getFirstStage().endsWith("serial") && serialWidget != null)
                    serialWidget.clearAdapter();
                if (getSecondStage().equals("serial") && serialWidget != null)
                    serialWidget.clearAdapter();
            }
        }
    }

    public void setInitialService(String s) {
        initialService = s;
    }

    protected void showServiceList(ArrayList<InfoGroup> arraylist) {
        // Acts only in popup mode with a non-empty list.
        if (arraylist != null && arraylist.size() > 0 && popupMode) {
            String s = getFirstStage();
            // Reuses the service widget already in the first slot. Otherwise it hides a serial
            // list there and creates a service widget.
            if (serviceWidget != null && s.equals("service")) {
                serviceWidget.setServices(arraylist);
                runOnUi(new UpdateServiceWidgetTask(this, arraylist));
                setFirstStage("service");
            } else {
                if (serialWidget != null && s.equals("serial"))
                    runOnUi(new HideSerialWidgetTask(this));
                runOnUi(new CreateServiceWidgetTask(this, arraylist));
                setFirstStage("service");
            }
        }
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        // Unregisters, then hides and drops the child widgets and resets both stages, so the next
        // show rebuilds them.
        unregisterEvent(this);
        if (directoryWidget != null) {
            directoryWidget.hide();
            directoryWidget = null;
        }
        if (serialWidget != null) {
            serialWidget.hide();
            serialWidget = null;
        }
        if (serviceWidget != null) {
            serviceWidget.hide();
            serviceWidget = null;
        }
        if (contentWidget != null) {
            contentWidget.hide();
            contentWidget = null;
        }
        setFirstStage(null);
        setSecondStage(null);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.info_main_widget, (ViewGroup) null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Built only while the field is null; topLayout, found in preShow, is its parent.
        if (directoryWidget == null)
            directoryWidget = new InfoDirectWidget(context, this, topLayout);
        addEventListener(this);
        // Without an initial service no query is sent, and the panes stay empty.
        if (initialService != null)
            requestServiceList(queryHandler, initialService);
    }

    @Override
    protected void preShow() {
        super.preShow();
        // The layouts are looked up here so that onShow and the child widgets have their
        // containers.
        topLayout = (LinearLayout) findView(R.id.info_main_widget_top);
        leftLayout = (LinearLayout) findView(R.id.info_main_widget_left);
        rightLayout = (LinearLayout) findView(R.id.info_main_widget_right);
        setTopBarHeight();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        unregisterEvent(this);
    }
}
