package com.valnovia.ayonstreamcontrol.helper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * While executing, runs the current task every period on a background thread. A task runs once;
 * setting a new one replaces a task that has not run yet, so only the latest change is sent.
 * Stopping still runs a task that has not run yet, so a change made just before release is sent.
 */
public class CurrentTaskExecutor {
    private volatile Runnable _currTask;
    private ScheduledExecutorService _scheduler;

    public void setCurrTask(Runnable task) {
        _currTask = task;
    }

    private void runCurrTask() {
        Runnable task = _currTask;
        _currTask = null;
        if (task != null)
            task.run();
    }

    public synchronized void startExecution(int periodMs) {
        stopExecution();
        _scheduler = Executors.newSingleThreadScheduledExecutor();
        _scheduler.scheduleAtFixedRate(this::runCurrTask, 0, periodMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopExecution() {
        if (_scheduler != null) {
            // shutdown cancels the periodic run but lets this last one finish.
            _scheduler.execute(this::runCurrTask);
            _scheduler.shutdown();
            _scheduler = null;
        }
    }
}
