/*
 * Declares logging calls for info, warning, error with or without a throwable, and debug.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper;

public interface ILogger {
    public void info( String message );
    public void warn( String message );
    public void error( Throwable throwable, String message );
    public void error( String message);
    public void debug( String message);

}
