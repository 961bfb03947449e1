package com.tibco.bw.cache.runtime.monitor;

/**
 * Marker interface.
 */
public interface Updatable
{

}
