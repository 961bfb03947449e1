/*
 * Lifecycle of an adapter, called as init, then activate, then deactivate.
 */
package com.tibco.bw.palette.amqp.runtime.adapter;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public interface IAdapter {

    void init() throws ActivityLifecycleFault;

    void activate();

    void deactivate();
}
