/*
 * Routes design-time log messages through one shared ILogger. Each call becomes an Eclipse Status
 * on the DynamicscrmRest plug-in's log, or a plain console line when no default plug-in instance
 * exists. The error variant that takes a Throwable first appends the full stack trace to the
 * message.
 */
package com.tibco.bw.palette.dynamicscrmrest.design;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ILogger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger implements ILogger {
	
	private static ILogger instance;
	
	/**
	 * Creates the shared Logger on the first call and returns that same object on later calls.
	 */
	public static ILogger getInstance(){
		if(instance == null){
			instance = new Logger();
		}
		return instance;
	}

	  
    public void info(String msg)  {
    	logMessage(IStatus.INFO, msg);
    }

    public void warn(String msg) {
    	logMessage(IStatus.WARNING, msg);
    }
    
	@Override
	public void error(Throwable excpetion, String msg) {
		
		if(excpetion !=null){
			StringWriter ewriter = new StringWriter();
			excpetion.printStackTrace(new PrintWriter(ewriter));
			String traceMessage = ewriter.toString();
			// For example, "Fetch failed" becomes "Fetch failed,details:", then a line separator,
			// then the printed trace.
			msg = String.format( "%s,details:%n%s", msg, traceMessage );
		}
		
		logMessage(IStatus.ERROR, msg);
	}
	
	  public void error(String msg) {
		  logMessage(IStatus.ERROR, msg);
	  }

	  public void debug(String msg) {
		  // Debug has no severity of its own here, so debug messages are logged with status OK.
		  logMessage(IStatus.OK, msg);
	  }
	  
	  /**
	   * Without a default DynamicscrmRest instance the message is printed on a line of its
	   * own.
	   */
	  private void logMessage(int severity, String message){
		  if(DynamicscrmRest.getDefault()!=null){
			  DynamicscrmRest.getDefault().getLog().log(new Status(severity, getPluginId(), message)); 
		  }else{
			  System.out.println(message);
		  }
		  
	  }
	 
	  private static String getPluginId(){
		  // The plug-in id attached to each Status is the package name of the DynamicscrmRest
		  // class.
		  return DynamicscrmRest.class.getPackage().getName();
	  }

}
