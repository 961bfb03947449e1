// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

/** The client's environment: in process, opening and closing only count the users. */
public class Tibrv {

    private static int opened;

    public static synchronized void open() throws TibrvException {
        opened++;
    }

    public static synchronized void close() throws TibrvException {
        if (opened > 0) {
            opened--;
        }
    }

    public static synchronized boolean isValid() {
        return opened > 0;
    }
}
