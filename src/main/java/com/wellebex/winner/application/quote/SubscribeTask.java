/*
 * Executor task that registers a listener and updates both maps, first removing one earlier
 * listener of the same class. The listener's code list is deep-copied once here, so later changes
 * to that list take effect only on another subscribe. A delayed resend is scheduled only when a
 * code gains its first listener or an old code loses its last.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.busy;
import static com.wellebex.winner.application.quote.AutoPushManager.listenersByCode;
import static com.wellebex.winner.application.quote.AutoPushManager.removeListener;
import static com.wellebex.winner.application.quote.AutoPushManager.scheduleUpdate;
import static com.wellebex.winner.application.quote.AutoPushManager.subscribedCodesByListener;

import com.wellebex.armo.quote.CodeInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 订阅任务
 */
final class SubscribeTask implements Runnable {

    final AutoPushListener listener;

    SubscribeTask(AutoPushListener _listener) {
        listener = _listener;
    }

    /**
     * 订阅任务
     * 1、如果运行的任务没有完成，则加入任务队列等待运行
     * 2、枚举订阅列表中的代码，如果要加入的监听器和该订阅的监听器类型相同，则删除该订阅监听器，并解除它与其代码的关联
     * 3、获取要加入的监听器的订阅的代码列表，并将该代码列表加入到监听器的订阅列表中
     * 4、如果新的监听器订阅的代码列表不为空，则遍历订阅的代码列表，如果不为空且监听器集合不为空
     * 如果该监听器不存在监听器集合中，则将该监听器加入到该集合中
     * 否则，将该代码作为新建的监听器的键，监听器集合作为键值，加入到监听器集合中
     * 5、如果出现了新的订阅代码，或旧监听器的代码不再有监听器，则调用scheduleUpdate创建新的更新任务
     */
    @Override
    public void run() {
        synchronized (busy) {
            busy = true;
            boolean newCodeExists = false;
            
            // 把同类型的旧监听器清除
            Iterator<AutoPushListener> ite = subscribedCodesByListener.keySet().iterator(); 
            // Matches by class name, so re-subscribing the same listener object also removes its
            // old entry and code links first.
            Class<?> listenClass = listener.getClass();
            while (ite.hasNext()) {
                AutoPushListener key = ite.next();
                if (key.getClass().getName().equals(listenClass.getName())) {
                    // A code left without listeners is dropped, so the request changes.
                    if (removeListener(subscribedCodesByListener.remove(key), key)) newCodeExists = true;
                    // Stops after one match, which also avoids advancing the iterator after the
                    // map was changed through remove.
                    break;
                }
            }
            // A null or empty code list is stored as null, so the listener is still a key and
            // receives packets but owns no codes.
            List<CodeInfo> list = (List<CodeInfo>) AutoPushManager.copyList(listener.getCodeInfos());
            // 建立键值对  
            subscribedCodesByListener.put(listener, list);

            if (list != null) {
                for (CodeInfo codeInfo : list) {// 遍历新监听器订阅代码列表
                    // Null codes in the list are skipped.
                    if (codeInfo != null) {
                        LinkedList<AutoPushListener> listeners = listenersByCode.get(codeInfo);// 获取每个订阅代码关联的监听器集合
                        if (listeners != null) {// 如果代码关联的监听器集合不为空, 该代码关联监听器队列中没有当前监听器则添加
                            // Keeps a listener at most once per code, even if its list repeats a
                            // code.
                            if (!listeners.contains(listener))
                                listeners.add(listener);
                        } else {//新建键值对
                            listeners = new LinkedList<AutoPushListener>();
                            listeners.add(listener);
                            listenersByCode.put(codeInfo, listeners);
                            // A code with no listener yet triggers a resend. Adding a listener
                            // to an existing code does not.
                            newCodeExists = true;
                        }
                    }
                }
            }

            if (newCodeExists) {
                scheduleUpdate();//使用函数removeCallbacks()来移除旧的更新任务，使用函数postDelayed()来创建新的更新任务
            }
        }
        busy = false;
    }
}
