/*
 * Runs a subclass's onRun in a loop on its own named thread until stop is called. start creates
 * the thread, and run keeps looping while that thread is still the one recorded in myThread. stop
 * clears that field, interrupts the thread and calls the subclass's stopNotify hook. A failure
 * reported as FAException is published as a fault event through the context and ends the loop.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.fault.FileParserExceptionFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSourceContext;

/**
 * Worker thread that calls onRun repeatedly until stopped.
 *
 * @param <N>
 */
public abstract class FAThread<N> implements Runnable {
    /**
     * Thread currently allowed to run the loop; it is volatile so that the running thread sees the
     * null written by stop.
     */
    private volatile Thread        myThread        = null;
    private volatile boolean       threadSuspended = false;
    private String                 myName          = "";
    private EventSourceContext<N> context         = null;

    public EventSourceContext<N> getContext() {
        return this.context;
    }

    public String getThreadName() {
        return this.myName;
    }

    public FAThread(String threadname) {
        this.myName = threadname;
    }

    public void start() {
        // Each call creates and starts a new thread and replaces the recorded one, which makes any
        // earlier thread leave its loop at its next check.
        this.myThread = new Thread(this, this.myName);
        this.myThread.start();
    }

    public synchronized void stop() {
        if (this.myThread == null) {
            return;
        }
        Thread moribund = this.myThread;
        this.myThread = null; // signal exit
        moribund.interrupt(); // interrupt wait()
        moribund = null;
        this.stopNotify();
    }

    @Override
    public void run() {
        Thread thisThread = Thread.currentThread();
        while (this.myThread == thisThread) {
            try {
                if ((this.threadSuspended) && (this.myThread == thisThread)) {
                    synchronized (this) {
                        // Rechecks the condition after each wake-up, so the thread keeps waiting
                        // while still suspended; stop's interrupt breaks the wait.
                        while ((this.threadSuspended) && (this.myThread == thisThread)) {
                            wait();
                        }
                    }
                }
                try {
                    this.onRun();
                } catch (FAException e) {
                    getContext().newEvent(
                            new FileParserExceptionFault(getContext(), e
                                    .getLocalisedMessage(), null, e.getMessage()));
                    // Throwing here leaves run, so the thread ends after the fault event is
                    // raised.
                    throw (new ActivityLifecycleFault(e.getMessage()));
                } catch (Exception e) {
                    
                }
            } catch (InterruptedException e) {
                System.out.println(thisThread.getName()
                        + " is interrupted by InterruptedException.");
                // Restores the interrupt flag; the loop then exits only if stop has cleared
                // myThread.
                Thread.currentThread().interrupt();
            }
        }
    }

    public abstract void onRun() throws FAException;

    protected abstract void stopNotify();
}
