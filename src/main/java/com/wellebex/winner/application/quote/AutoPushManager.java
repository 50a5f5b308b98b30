/*
 * Keeps a static registry of push listeners and the quote codes each wants, and turns it into a
 * single subscription request. The public calls only queue SubscribeTask, UnsubscribeTask or
 * RefreshTask on a one-thread executor, so map edits normally run one at a time; when its 20-slot
 * queue is full, CallerRunsPolicy runs the task on the calling thread instead. Those tasks call
 * scheduleUpdate, which replaces any pending task on the autopush HandlerThread with a send or
 * clear task that runs 2000 ms later. Network responses come back through networkListener and are
 * dispatched to listeners on the same executor.
 */
package com.wellebex.winner.application.quote;

import android.os.Handler;
import android.os.HandlerThread;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AutoPushManager {

    /**
     * Its key set is what SendSubscriptionTask sends; an empty key set makes scheduleUpdate choose
     * ClearCodesTask.
     */
    static HashMap<CodeInfo, LinkedList<AutoPushListener>> listenersByCode = new HashMap<CodeInfo, LinkedList<AutoPushListener>>();// 以股票代码索引看监听器，相当于一个倒排表。
    static HashMap<AutoPushListener, List<CodeInfo>> subscribedCodesByListener = new HashMap<AutoPushListener, List<CodeInfo>>();// 监听器索引其订阅的股票代码列表
    /**
     * Replaced as a whole by updateSubscribedCodes, never edited in place; ClearCodesTask sets it
     * to null.
     */
    static CodeInfo[] subscribedCodes;// 当前订阅列表中股票

    static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(20), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Kept so scheduleUpdate can cancel it before posting the next one.
     */
    private static Runnable pendingTask; // 更新下次要执行的任务。
    private static int delayMillis = 2000;// 延迟更新时间

    /**
     * The thread is started in the static initializer so its Looper exists before the Handler is
     * built; shutdown stops only the executor, not this thread.
     */
    static Handler handler;
    static {
        HandlerThread thread = new HandlerThread("autopush");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Tasks set it while they edit the maps; PacketDispatchTask drops a packet whenever it finds
     * it true.
     */
    static Boolean busy = false; // 是否忙

    static NetworkListener networkListener = new PushNetworkListener();// 单例

    /**
     * After this, CallerRunsPolicy silently discards further submissions, and PushNetworkListener
     * stops queuing packets.
     */
    public static void shutdown() {
        executor.shutdown();
    }

    /**
     * 订阅某新的监听器。该方法可以用来进行初次登记，又可以用来更新订阅列表。 根据传递的监听器的个数，该方法有可能增加实际订阅的代码列表。
     */
    public synchronized static void subscribe(AutoPushListener listener) {
        // Returns at once; the maps change later, on the executor thread.
        executor.execute(new SubscribeTask(listener));
    }

    /**
     * addListener, register and registerListener are plain aliases of subscribe.
     */
    public static void addListener(AutoPushListener listener) {
        subscribe(listener);
    }

    public static void register(AutoPushListener listener) {
        subscribe(listener);
    }

    public static void registerListener(AutoPushListener listener) {
        subscribe(listener);
    }

    /**
     * removeListener and unregister both delegate to unsubscribe.
     */
    public static void removeListener(AutoPushListener listener) {
        unsubscribe(listener);
    }

    public static void unregister(AutoPushListener listener) {
        unsubscribe(listener);
    }

    public synchronized static void requestRefresh() {
        // RefreshTask reposts the delayed send or clear even when no listener changed.
        executor.execute(new RefreshTask());
    }

    /**
     * 用来对该监听器从订阅列表从去除。如果有股票代码因此不再有监听器关联，将会把这些代码从订阅请求中去除。
     */
    @SuppressWarnings("unchecked")
    public synchronized static void unsubscribe(AutoPushListener _obj) {
        // Queued like subscribe, so it normally runs after any earlier subscribe of the same
        // listener.
        executor.execute(new UnsubscribeTask(_obj));
    }

    /**
     * Deep copies the list by serializing and reading it back, so stored codes do not follow later
     * edits to the listener's own list. Returns null for a null or empty list, and also when
     * writing or reading fails, for example on an element that is not serializable.
     */
    static List<?> copyList(List<?> list) {

        if (list == null || list.size() == 0)
            return null;// 如果监听器订阅的股票代码为空则返回

        List<?> newList = null;
        try {
            // 代码拷贝到新的列表专门放
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(list);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            newList = (List<?>) ois.readObject();
        } catch (Exception e) {
            return null;
        }
        return newList;
    }

    /**
     * 用来解除代码与监听器之间的关联。如果该代码没有其他监听器关联，则该方法会返回true， 以提请该代码从订阅请求中排除。
     * 
     * @param codeInfo
     *            要解除的股票代码
     * @param listener
     *            相应的监听器。
     * @return 是否需要从实际的订阅请求中去除该代码。
     */
    static boolean removeListener(CodeInfo codeInfo, AutoPushListener listener) {
        // When the code has exactly one listener, the whole entry is dropped and true returned
        // without checking which listener it is; with more, only this listener is removed.
        // Example: code X with [L1, L2]: removing L1 leaves [L2] and returns false; removing L2
        // then drops X and returns true.
        LinkedList<AutoPushListener> listeners = listenersByCode.get(codeInfo);
        boolean shouldUnsubscribe = false;
        if (listeners != null) {
            if (listeners.size() == 1) {
                listenersByCode.remove(codeInfo);
                shouldUnsubscribe = true;
            } else {
                listeners.remove(listener);
            }
        }
        return shouldUnsubscribe;
    }

    /** removeListener for each code of a list, which may be null; true if any code reported true. */
    static boolean removeListener(List<CodeInfo> codes, AutoPushListener listener) {
        // Uses |= rather than a short-circuit, so every code is detached even after one reports
        // true.
        boolean changed = false;
        if (codes != null)
            for (CodeInfo codeInfo : codes)
                changed |= removeListener(codeInfo, listener);
        return changed;
    }

    /**
     * 对比当前的代码列表与新的代码列表，并更新新列表。如果新列表与当前列表存在一定的变化，将会返回true。
     */
    static boolean updateSubscribedCodes(CodeInfo[] codeInfos) {

        // codeInfos must not be null, since its length is read first; both assignments store the
        // caller's array itself. Examples: current [A], new [A] gives false and keeps the array;
        // current [A], new [B] gives true and replaces it; current [A], new [A, B] gives true.
        boolean changed = true;
        // 如果原来不存在订阅的股票代码、或者原来的代码个数为0
        if (subscribedCodes == null || subscribedCodes.length == 0) {
            if (codeInfos.length == 0)// 如果新的订阅股票代码列表的个数为0，则不需要更新
                changed = false;
            else
                // 如果新的订阅股票代码列表的个数不为0
                subscribedCodes = codeInfos;// 将原来的订阅股票代码指向到新的订阅股票上
        } else {
            // 比较新列表与原列表的长度
            if (codeInfos.length == subscribedCodes.length) {
                // 遍历新的订阅列表
                for (CodeInfo newCi : codeInfos) {
                    // 遍历原来的订阅列表
                    for (CodeInfo subCi : subscribedCodes)
                        // 只要有一个原代码与新代码不同，就视为有变化并更新
                        if (!subCi.equals(newCi)) {
                            // The nested scan returns on the first unequal pair it meets, without
                            // comparing further.
                            changed = true;
                            subscribedCodes = codeInfos;
                            return changed;
                        }
                }
                // 所有代码两两相同时不需要更新
                changed = false;
            } else {
                // Any difference in length counts as a change.
                subscribedCodes = codeInfos;
            }
        }
        return changed;
    }

    /**
     * 该方法用来安排新的更新任务。首先会把旧的更新任务移除，然后根据当前的订阅列表来创建新的更新任务
     * 使用函数removeCallbacks()来移除旧的更新任务
     * 使用函数postDelayed()来创建新的更新任务
     */
    static void scheduleUpdate() {
        // Cancels the previous task if it has not run yet, so only the newest posted task fires.
        handler.removeCallbacks(pendingTask);
        // The choice is made from listenersByCode now, while SendSubscriptionTask reads the codes
        // again when it runs.
        if (listenersByCode.keySet().size() == 0)
            // 如果要订阅代码列表为空，则新建清空代码任务
            pendingTask = new ClearCodesTask();
        else
            // 如果要订阅代码列表不为空，则新建发送消息的任务
            pendingTask = new SendSubscriptionTask();

        // With the 2000 ms delay, changes within two seconds of each other collapse into one
        // request.
        handler.postDelayed(pendingTask, delayMillis);
    }
}
