/*
 * Application singleton that builds the configuration, settings and notice managers at start and
 * routes app events to registered listeners. Events enter through enqueueEvent into a shared
 * LinkedList. A lazily started EventDispatchLoop thread takes them off and posts each to
 * mainHandler, where dispatchEvent maps the event type to a callback interface and calls each
 * registered listener that implements it. For types 1, 2, 3, 4 and 513 it also asks
 * AutoPushManager to refresh. onCreate must run before the accessors, initialize, initActivity and
 * releaseResources, because they use the managers it creates.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.event.action.Event1Callback;
import com.wellebex.winner.application.event.action.Event1280Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.event.action.Event3Callback;
import com.wellebex.winner.application.event.action.Event4096Callback;
import com.wellebex.winner.application.event.action.Event4097Callback;
import com.wellebex.winner.application.event.action.Event4098Callback;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.event.action.Event4100Callback;
import com.wellebex.winner.application.event.action.Event4101Callback;
import com.wellebex.winner.application.event.action.Event4102Callback;
import com.wellebex.winner.application.event.action.Event4103Callback;
import com.wellebex.winner.application.event.action.Event4104Callback;
import com.wellebex.winner.application.event.action.Event4105Callback;
import com.wellebex.winner.application.event.action.Event4112Callback;
import com.wellebex.winner.application.event.action.Event513Callback;
import com.wellebex.winner.application.event.action.Event525Callback;
import com.wellebex.winner.application.event.action.Event5376Callback;
import com.wellebex.winner.application.event.action.Event5380Callback;
import com.wellebex.winner.application.event.action.Event546Callback;
import com.wellebex.winner.application.event.action.Event5Callback;
import com.wellebex.winner.application.event.action.Event6Callback;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.event.action.Event8Callback;
import com.wellebex.winner.application.event.action.Event9Callback;
import com.wellebex.winner.application.listener.EventListener;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.cache.LocalConfigManager;
import com.wellebex.winner.config.ConfigManager;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.config2.RequirementsConfig;
import com.wellebex.winner.trade.menu.TradeFunctionConfig;
import com.wellebex.winner.trade.menu.TradeMenuManager;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.AccountHelper;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CrashHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WinnerApplication extends Application
{
  /**
   * Created in the static initializer without a looper argument, so it posts to the looper of the
   * thread that initializes this class; dispatchEvent runs there.
   */
  static Handler mainHandler;
  /**
   * Read by QuoteNetworkListener on every push; entries without a handler are skipped.
   */
  static final List<AutoPushListener> quoteListeners;
  /**
   * Listeners are called in insertion order, and addListener keeps at most one entry per class
   * name.
   */
  private static final LinkedList<EventListener> listeners = new LinkedList();
  /**
   * Set in onCreate and again in initialize. Static helpers such as runPendingAction and
   * setPendingAction need it set.
   */
  private static WinnerApplication instance;
  /**
   * Handler() binds to the looper of the thread that constructs the application;
   * NetworkEventHandler does the work.
   */
  Handler networkHandler = new NetworkEventHandler(this);
  public static NetworkListener quoteNetworkListener;
  /**
   * Guarded by its own monitor both in enqueueEvent and in EventDispatchLoop.
   */
  static final LinkedList<MessageHolder> pendingEvents;
  /**
   * Started on the first enqueueEvent and used as the monitor for notify.
   */
  static Thread dispatchThread;
  static String lastKey = null;
  ConfigManager dataManager;
  private LocalConfigManager settings = null;
  private TradeMenuManager serviceManager;
  private RequirementsConfig connectionManager;
  private TradeFunctionConfig sessionManager;
  private AccountHelper deviceInfo;
  private byte[] lock = new byte[0];
  private boolean isStarted = false;
  private boolean configLoaded = false;
  private boolean tasksLoaded = false;
  private boolean dataLoaded = false;
  private HomeNoticeManager homeNotice;
  /**
   * Replaced by each setPendingAction call. runPendingAction does not clear it, so the same action
   * can run more than once.
   */
  private Runnable pendingAction;
  /**
   * The last function-5006 reply, stored by NetworkEventHandler.
   */
  INetworkEvent lastQuoteEvent;

  public static void runPendingAction()
  {
    if (instance.pendingAction != null)
      instance.pendingAction.run();
  }

  /**
   * The first call starts the dispatch thread; every call appends the message and then notifies on
   * the thread object.
   */
  public static void enqueueEvent(MessageHolder message)
  {
    if (dispatchThread == null)
    {
      dispatchThread = new Thread(new EventDispatchLoop());
      dispatchThread.start();
    }
    // The dispatch thread polls the same list, so both sides take its lock.
    synchronized (pendingEvents)
    {
      pendingEvents.add(message);
    }
    synchronized (dispatchThread)
    {
      dispatchThread.notify();
      return;
    }
  }

  // A newly added listener replaces any registered listener of the same class.
  public static void addListener(EventListener listener)
  {
    // Matches by class name, not by instance. A second object of the same class removes the first,
    // and the new one goes to the tail, so it is called last.
    String className = listener.getClass().getName();
    int count = listeners.size();
    for (int i = 0; i < count; i++)
    {
      EventListener listener1 = listeners.get(i);
      if (!listener1.getClass().getName().equals(className))
        continue;
      listeners.remove(i);
      break;
    }
    listeners.add(listener);
  }

  public static void setPendingAction(Runnable pendingAction)
  {
    instance.pendingAction = pendingAction;
  }

  public static WinnerApplication getInstance()
  {
    return instance;
  }

  /**
   * Runs on mainHandler's thread through EventDispatchTask. Types with no case return without
   * calling any listener and without refreshing.
   */
  public static void dispatchEvent(MessageHolder event)
  {
    Class listenerClass = null;
    boolean needRefresh = true;
    switch (event.getType())
    {
    case 8:
      listenerClass = Event8Callback.class;
      needRefresh = false;
      break;
    // Type 4 only triggers a refresh; no listener is called.
    case 4:
      AutoPushManager.requestRefresh();
      return;
    case 7:
      listenerClass = Event7Callback.class;
      needRefresh = false;
      break;
    case 5:
      listenerClass = Event5Callback.class;
      needRefresh = false;
      break;
    case 6:
      listenerClass = Event6Callback.class;
      needRefresh = false;
      break;
    case 3:
      listenerClass = Event3Callback.class;
      break;
    case 1:
      listenerClass = Event1Callback.class;
      break;
    case 2:
      // Type 2 carries a CodeInfo in message.obj, which is added to the settings history before
      // the listeners run.
      getInstance().getSettings().addHistory((CodeInfo)event.message.obj);
      listenerClass = Event2Callback.class;
      break;
    case 513:
      listenerClass = Event513Callback.class;
      break;
    case 525:
      listenerClass = Event525Callback.class;
      needRefresh = false;
      break;
    case 5376:
      listenerClass = Event5376Callback.class;
      needRefresh = false;
      break;
    case 9:
      listenerClass = Event9Callback.class;
      needRefresh = false;
      break;
    case 546:
      listenerClass = Event546Callback.class;
      needRefresh = false;
      break;
    case 5380:
      listenerClass = Event5380Callback.class;
      needRefresh = false;
      break;
    case 1280:
      listenerClass = Event1280Callback.class;
      needRefresh = false;
      break;
    case 4096:
      listenerClass = Event4096Callback.class;
      needRefresh = false;
      break;
    case 4097:
      listenerClass = Event4097Callback.class;
      needRefresh = false;
      break;
    case 4098:
      listenerClass = Event4098Callback.class;
      needRefresh = false;
      break;
    case 4099:
      listenerClass = Event4099Callback.class;
      needRefresh = false;
      break;
    case 4100:
      listenerClass = Event4100Callback.class;
      needRefresh = false;
      break;
    case 4101:
      listenerClass = Event4101Callback.class;
      needRefresh = false;
      break;
    case 4102:
      listenerClass = Event4102Callback.class;
      needRefresh = false;
      break;
    case 4103:
      listenerClass = Event4103Callback.class;
      needRefresh = false;
      break;
    case 4104:
      listenerClass = Event4104Callback.class;
      needRefresh = false;
      break;
    case 4105:
      listenerClass = Event4105Callback.class;
      needRefresh = false;
      break;
    case 4112:
      listenerClass = Event4112Callback.class;
      needRefresh = false;
      break;
    // Type 4113 goes to the same Event4100Callback listeners as type 4100.
    case 4113:
      listenerClass = Event4100Callback.class;
      needRefresh = false;
      break;
    default:
      return;
    }
    // Only listeners implementing the callback type of this event receive it.
    if (null != listenerClass)
    {
      // Iterates a copy, so a listener that adds or removes listeners inside onEvent does not
      // change this pass.
      LinkedList eventListeners = (LinkedList)listeners.clone();
      for (int i = 0; i < eventListeners.size(); i++)
      {
        EventListener eventListener = (EventListener)eventListeners.get(i);
        if (!listenerClass.isAssignableFrom(eventListener.getClass()))
          continue;
        eventListener.onEvent(event);
      }
    }
    // needRefresh stays true only for types 1, 2, 3 and 513.
    if (needRefresh)
      AutoPushManager.requestRefresh();
  }

  public static void removeListener(EventListener listener)
  {
    if (listeners.contains(listener))
      listeners.remove(listener);
  }

  /**
   * Moves the "op_station" and "VC-CERT" values from AccountStore into settings and deletes them
   * from the store. This happens only when both are non-empty; otherwise both stay where they are.
   */
  private void syncUserSettings()
  {
    AccountStore recommendProvider = AccountStore.getInstance(this);
    String telephone = recommendProvider.getString("op_station");
    String cert = recommendProvider.getString("VC-CERT");
    if ((!TextUtils.isEmpty(telephone)) && (!TextUtils.isEmpty(cert)))
    {
      getInstance().getSettings().setConfig("user_telephone", telephone);
      recommendProvider.remove("op_station");
      getInstance().getSettings().setConfig("user_cert", cert);
      recommendProvider.remove("VC-CERT");
    }
  }

  public void initialize(Activity context)
  {
    // deviceInfo is set in onCreate, so initialize must be called after it.
    String uuid = this.deviceInfo.getUniqueId();
    // Points instance at the activity's application object.
    instance = (WinnerApplication)context.getApplication();
    DtkConfig.getInstance().setApplicationContext(this);
    // configured in seconds, the SDK expects milliseconds
    DtkConfig.getInstance().setSoTimeOut(1000 * dataManager.getInt("network_timeout"));

    DtkConfig.getInstance().setClientType("Apd");
    DtkConfig.getInstance().setClientVersion("5.4.2.7");
    DtkConfig.getInstance().setClientUnique(uuid);
    DtkConfig.getInstance().setDispatchUI(false);

    CrashHandler.install(instance);
  }

  public void registerHandler(Handler handler)
  {
    // Asks the SDK for a simple init with eight function ids; the replies go to the given handler.
    List<Short> initFunctions = new ArrayList<Short>();
    initFunctions.add(Short.valueOf((short) 4096));
    initFunctions.add(Short.valueOf((short) 8192));
    initFunctions.add(Short.valueOf((short) 16384));
    initFunctions.add(Short.valueOf((short) 20480));
    initFunctions.add(Short.valueOf((short) 21248));
    initFunctions.add(Short.valueOf((short) -32768));
    initFunctions.add(Short.valueOf((short) -28672));
    initFunctions.add(Short.valueOf((short) 28672));
    TradeRequests.requestSimpleInit(initFunctions, handler);
  }

  public void initActivity(Activity context)
  {
    this.homeNotice.show(context);
  }

  public LocalConfigManager getSettings()
  {
    return this.settings;
  }

  public ConfigManager getDataManager()
  {
    return this.dataManager;
  }

  /**
   * Returns the same object as getInstance.
   */
  public static WinnerApplication getMainContext()
  {
    return instance;
  }

  /**
   * Same object as getSettings.
   */
  public LocalConfigManager getConfigManager()
  {
    return this.settings;
  }

  /**
   * Same object as getDataManager.
   */
  public ConfigManager getParamConfig()
  {
    return this.dataManager;
  }

  public TradeMenuManager getServiceManager()
  {
    return this.serviceManager;
  }

  public TradeFunctionConfig getSessionManager()
  {
    // The first call builds the session manager and loads its configuration; later calls reuse it.
    ensureSessionManager();
    return this.sessionManager;
  }

  public void ensureSessionManager()
  {
    if (this.sessionManager == null)
    {
      this.sessionManager = new TradeFunctionConfig(this);
      this.sessionManager.loadConfig();
    }
  }

  public AccountHelper getDeviceInfo()
  {
    return this.deviceInfo;
  }

  public RequirementsConfig getConnectionManager()
  {
    return this.connectionManager;
  }

  public void markConfigLoaded()
  {
    this.configLoaded = true;
  }

  public void markDataLoaded()
  {
    this.dataLoaded = true;
  }

  public void markTasksLoaded()
  {
    this.tasksLoaded = true;
  }

  public void markAllLoaded()
  {
    this.tasksLoaded = true;
    this.dataLoaded = true;
    this.configLoaded = true;
  }

  /**
   * True only once all three flags are set, either one by one or through markAllLoaded.
   */
  public boolean isAllLoaded()
  {
    return (this.configLoaded) && (this.dataLoaded) && (this.tasksLoaded);
  }

  /**
   * Saves settings history, shortcuts and values, data-manager values, and (in simple mode) the
   * notice states; needs the managers from onCreate.
   */
  public void releaseResources()
  {
    this.settings.saveHistory();
    this.settings.saveShortcuts();
    this.settings.saveAll();
    this.dataManager.saveAll();
    this.homeNotice.saveNoticeIndexes();
  }

  public void onCreate()
  {
    Log.i("WinnerApplication", "***START***");
    // Set before super.onCreate and before the managers are built, so getInstance already returns
    // this object while they are constructed.
    instance = this;
    super.onCreate();
    this.deviceInfo = AccountHelper.getInstance(instance.getBaseContext());
    this.dataManager = new ConfigManager(this);
    this.connectionManager = new RequirementsConfig(this);
    this.settings = new LocalConfigManager(this);
    this.serviceManager = new TradeMenuManager(this);

    // These loads come before HomeNoticeManager is built, because its constructor reads
    // data-manager values and settings.
    this.connectionManager.loadConfig();
    this.dataManager.init();
    this.settings.initDefaults();

    this.homeNotice = new HomeNoticeManager(getApplicationContext());
    // Runs last, once settings exists, because it writes into settings.
    syncUserSettings();
  }

  static
  {
    quoteListeners = new ArrayList();

    pendingEvents = new LinkedList();

    mainHandler = new Handler();

    quoteNetworkListener = new QuoteNetworkListener();
  }
}
