// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The events of listeners, handed to their callbacks when the queue is dispatched. */
public class TibrvQueue {

    private final BlockingQueue<Runnable> events = new LinkedBlockingQueue<Runnable>();
    private String name = "tibrvQueue";
    private volatile boolean destroyed;

    public TibrvQueue() throws TibrvException {
    }

    void add(Runnable event) {
        if (!destroyed) {
            events.add(event);
        }
    }

    /** Waits for the next event and dispatches it. */
    public void dispatch() throws TibrvException, InterruptedException {
        check();
        events.take().run();
    }

    /** Dispatches the next event that comes within the timeout, in seconds; false when none came. */
    public boolean timedDispatch(double timeout) throws TibrvException, InterruptedException {
        check();
        Runnable event = events.poll((long) (timeout * 1000), TimeUnit.MILLISECONDS);
        if (event != null) {
            event.run();
        }
        return event != null;
    }

    private void check() throws TibrvException {
        if (destroyed) {
            throw new TibrvException("The queue is destroyed", 62);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void destroy() {
        destroyed = true;
        events.clear();
    }
}
