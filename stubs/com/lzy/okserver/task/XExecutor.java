// Stand-in for OkServer's XExecutor (com.lzy.okserver, not served by a registry): the download thread pool,
// telling its listeners on the main thread when the last task has ended.
package com.lzy.okserver.task;

import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XExecutor extends ThreadPoolExecutor {

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    public List<OnAllTaskEndListener> allTaskEndListeners = new CopyOnWriteArrayList<>();

    public XExecutor() {
        super(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // This thread's task is the last one running and nothing waits
        if (getActiveCount() == 1 && getQueue().isEmpty()) {
            OkGo.getInstance().handler.post(() -> {
                for (OnAllTaskEndListener l : allTaskEndListeners) l.onAllTaskEnd();
            });
        }
    }
}
