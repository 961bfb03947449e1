/*
 * Routes info, warn, error and debug messages to the Eclipse plug-in log, each with the matching
 * IStatus severity. When the UI plug-in has no default instance, it prints only the message text
 * to standard output instead. getInstance lazily creates one shared logger.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design;

import com.tibco.bw.sharedresource.xrm.ILogger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger implements ILogger {
    
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static Logger instance = null;
    
    public static ILogger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }
    public void info (String msg){
        logMessage(IStatus.INFO, msg) ;
    }
    public void warn (String msg){
        logMessage(IStatus.WARNING, msg) ;
    }
    @Override
    public void error(final Throwable excpetion, String msg){
        
        // When a throwable is given, its stack trace is captured as text and appended after
        // "details:" and a line separator. For example, "Login failed" becomes "Login
        // failed,details:" followed by the trace lines. A null throwable logs the message
        // unchanged.
        if(excpetion != null){
            final StringWriter ewriter = new StringWriter();
            excpetion.printStackTrace(new PrintWriter(ewriter));
            final String traceMessage =  ewriter.toString();
            msg = String.format("%s,details:%n%s", msg,traceMessage);
        }
        logMessage(IStatus.ERROR, msg) ;
    }

    public void error (String msg){
        logMessage(IStatus.ERROR, msg) ;
    }
    public void debug (String msg){
        // IStatus has no debug severity, so debug messages are logged with IStatus.OK.
        logMessage(IStatus.OK, msg) ;
    }
    private void logMessage(int severity, String message) {
        // Without an active plug-in instance the severity is dropped and only the raw message is
        // printed.
        if(DynamicscrmUIPlugin.getDefault()!=null){
            DynamicscrmUIPlugin.getDefault().getLog().log(new Status(severity, getPluginId(), message));
        }else{
            System.out.println(message);
        }
    

    }
    
    private static String getPluginId() {
        // The plug-in id is taken from the package name of the plug-in class.
        return DynamicscrmUIPlugin.class.getPackage().getName();
    }
}
