/*
 * Logging contract with info, warn and debug levels and two error variants, one of which takes a
 * Throwable cause.
 */
package com.tibco.bw.sharedresource.netsuite.model.logging;

public interface ILogger {

    public void info(String message);

    public void warn(String message);

    public void error(Throwable t, String message);

    public void error(String message);

    public void debug(String message);

}
