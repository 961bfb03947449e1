package com.tibco.bw.palette.ftl.runtime;

import com.tibco.bw.runtime.ActivityLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * This class handles and maintains the concurrent requests to message processors
 */
public class FTLMessageProcessorStatus implements Runnable{

    // Thread pool size as defined in configuration
    private int mPoolSize;

    // List of futures to maintain concurrent threads in processors
    private Set<Future> mFutureSet = new HashSet<Future>();

    // Shutdown flag
    volatile boolean mShutdown = false;

    // Activity flag
    volatile boolean mActive = true;

    // Logger to log errors
    private ActivityLogger mLogger;

    /**
     * poolSize caps how many unfinished futures may be tracked before isAvailable reports false.
     */
    public <N> FTLMessageProcessorStatus(int poolSize, ActivityLogger activityLogger) {
        mPoolSize = poolSize;
        mLogger = activityLogger;
    }

    /**
     * Shut down
     */
    public void shutdown() {
        // Only sets the flag; run() sees it within one 3-second sleep, then drains the remaining
        // futures before isShutdown() turns true.
        mShutdown = true;
    }

    /**
     * Returns true once the activity is no longer active
     * @return
     */
    public boolean isShutdown() {
        // Reads mActive, not mShutdown, so this stays false until run() has finished draining
        // every future.
        return !mActive;
    }

    /**
     * Adds a future to the runtime set.
     * 
     * @param future
     */
    public void addFuture(Future future) {
        updateFutureSet(future);
    }

    /**
     * Method to check if a thread available in the pool to process the message
     * 
     * @return
     */
    public boolean isAvailable() {
        boolean availableFlag = false;
        // Check for available threads in pool
        if (mFutureSet.size() < mPoolSize) {
            availableFlag = true;
        } else {
            // To have a little pause, sleep and then re-try
            try {
                // One 10 ms pause, then prune finished futures and test once more; the caller gets
                // false rather than waiting longer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
            updateFutureSet(null);
            if (mFutureSet.size() < mPoolSize) {
                availableFlag = true;
            } else {
                availableFlag = false;
            }
        }
        return availableFlag;
    }

    /*
     * Internal thread call to check and manage the thread pool. It removes the processors which has completed from the set.
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // As long activity is active
        while (mShutdown == false) {
            updateFutureSet(null);
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
        }

        // If there is stuff in future set, try to clear them.
        while (mFutureSet.size() > 0) {
            // After shutdown, polls every second until every tracked future is done; this loop
            // does not end while any task is still running.
            updateFutureSet(null);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }

        // Finally, mark activity as completed
        mActive = false;
    }

    /**
     * Thread safe method to maintain the runtime future set with thread value or possibly clean
     * any completed future from set.
     * 
     * @param future
     */
    private synchronized void updateFutureSet(Future future) {
        // Synchronized so adding and pruning never interleave on the HashSet; a null argument
        // means prune only. Errors are logged and swallowed, so callers never see them.
        try {
            if (future == null) {
                // Null future: Just to clear stale futures
                Iterator<Future> it = mFutureSet.iterator();
                while (it.hasNext()) {
                    Future ft = it.next();
                    if (ft.isDone()) {
                        // Future task is done, remove it
                        it.remove();
                    }
                }
            } else {
                // Add future to set
                mFutureSet.add(future);
            }
        } catch (Throwable th) {
            Object[] largs = new Object[] { "Error processing Future Sets for Thread availability. " + th.toString() };
            if (mLogger.isErrorEnabled()) {
                mLogger.error(RuntimeMessageBundle.FTL_CODINGERR, largs);
            }
            th.printStackTrace();
        }
    }

}
