/*
 * Logging contract that shared resources get through SharedResourceContext, with five levels from
 * trace to error. Each level has an enabled check and two BundleMessage overloads, one plain and
 * one taking format arguments.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.neo.localized.BundleMessage;

public interface SharedResourceLogger {
    public boolean isTraceEnabled();

    public boolean isDebugEnabled();

    public boolean isInfoEnabled();

    public boolean isWarnEnabled();

    public boolean isErrorEnabled();

    public void trace(BundleMessage message);

    public void trace(BundleMessage message, Object... args);

    public void debug(BundleMessage message);

    public void debug(BundleMessage message, Object... args);

    public void info(BundleMessage message);

    public void info(BundleMessage message, Object... args);

    public void warn(BundleMessage message);

    public void warn(BundleMessage message, Object... args);

    public void error(BundleMessage message);

    public void error(BundleMessage message, Object... args);

}
