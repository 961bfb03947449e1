/*
 * Holds pool settings for TCP connections: the connection limit, the action when the pool is
 * exhausted, the wait time, and the borrow and return validation switches.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

public class TCPConnectionPoolingConfig {

    // Bounds functionality config fields
    public static final byte WHEN_EXHAUSTED_FAIL = 0; //0x00;
    /**
     * Stored in a byte, so the action is only ever 0 or -1.
     */
    public static final byte WHEN_EXHAUSTED_CREATE_NEW = -1; //0xFF;

    /**
     * Stays 0 unless set.
     */
    private int maxConnections;
    /**
     * Defaults to WHEN_EXHAUSTED_FAIL (0) until setExhaustedAction is called.
     */
    private byte exhaustedAction;
    private long maxWait = 2000;

    /**
     * Defaults to true, so pooled sockets are checked before use.
     */
    private boolean testOnBorrow = true; // To validate object before being retrieved from pool

    /**
     * No setter, so this is always true.
     */
    private boolean testOnReturn = true; // validate object before being returned to pool

    public TCPConnectionPoolingConfig() {
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    /**
     * Only "FAIL", in any case, chooses failure; any other text, including empty, chooses
     * CREATE_NEW. A null argument throws NullPointerException.
     */
    public void setExhaustedAction(String exhaustedAction) {
        if (exhaustedAction.equalsIgnoreCase("FAIL")) {
            this.exhaustedAction = WHEN_EXHAUSTED_FAIL;
        } else {
            this.exhaustedAction = WHEN_EXHAUSTED_CREATE_NEW;
        }
    }

    public void setMaxWait(long maxWait) {
        this.maxWait = maxWait;
    }

    public void setTestOnBorrow(boolean testOnBorrow) {
        this.testOnBorrow = testOnBorrow;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public byte getExhaustedAction() {
        return exhaustedAction;
    }

    public long getMaxWait() {
        return maxWait;
    }

    public boolean isTestOnBorrow() {
        return testOnBorrow;
    }

    public boolean isTestOnReturn() {
        return testOnReturn;
    }

    /**
     * Leaves out maxWait.
     */
    public String toString() {
        return "maxConnections::" + maxConnections + "\n" + " exhaustedAction::" + exhaustedAction + "\n" + " testOnBorrow::" + testOnBorrow + "\n" + " testOnReturn::"
                + testOnReturn;
    }
}
