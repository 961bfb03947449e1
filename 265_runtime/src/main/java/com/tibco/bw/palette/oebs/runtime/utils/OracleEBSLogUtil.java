/*
 * Wraps an ActivityLogger so each info, warn, debug and error call is dropped when no logger was
 * given or its level is off, letting callers log without checking first. Overloads take a bundle
 * message with or without arguments; plain debug strings and SQL exceptions are routed through
 * fixed runtime bundle entries.
 */
package com.tibco.bw.palette.oebs.runtime.utils;

import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import java.sql.SQLException;

public class OracleEBSLogUtil  {
	
	private ActivityLogger logger;
	
	/**
	 * A null logger is accepted; every method then does nothing.
	 */
	public OracleEBSLogUtil(ActivityLogger activityLogger) {
		logger=activityLogger;
	}
	
	public void info(BundleMessage bundleMessage)
	{
		if(logger!=null&&logger.isInfoEnabled())
		logger.info(bundleMessage);
	}
	public void info(BundleMessage bundleMessage,Object [] arguments)
	{
		if(logger!=null&&logger.isInfoEnabled())
		logger.info(bundleMessage,arguments);
	}
	
	public void warn(BundleMessage bundleMessage)
	{
		if(logger!=null&&logger.isWarnEnabled())
			logger.warn(bundleMessage);
	}
	public void warn(BundleMessage bundleMessage,Object [] arguments)
	{
		if(logger!=null&&logger.isWarnEnabled())
		logger.warn(bundleMessage, arguments);
	}
	/**
	 * Returns true regardless of the logger.
	 */
	public boolean getLogToDatabaseProperty() {
		return true;
	}
	
	/**
	 * The text is passed as the sole argument of the DEBUG_MESSAGE bundle entry.
	 */
	public void debug(String message)
	{
		if(logger!=null&&logger.isDebugEnabled())
		logger.debug(RuntimeMessageBundle.DEBUG_MESSAGE, new Object[]{message});
	}
	
	public void debug(BundleMessage bundleMessage, Object [] arguments)
	{
		if(logger!=null&&logger.isDebugEnabled())
			logger.debug(bundleMessage, arguments);
	}
	
	public void debug(BundleMessage message) {
		if(logger!=null&&logger.isDebugEnabled())
			logger.debug(message);
	}

	public void error(BundleMessage bundleMessage, Object [] arguments) {
		if(logger!=null&&logger.isErrorEnabled())
			logger.error(bundleMessage, arguments);
	}

	public void error(BundleMessage bundleMessage) {
		if(logger!=null&&logger.isErrorEnabled())
			logger.error(bundleMessage);
	}

	/**
	 * The stack trace is formatted only after the debug check, so nothing is built when debug is
	 * off; a null exception message becomes "null" before the newline and trace.
	 */
	public void debug(SQLException e) {
		if(logger!=null&&logger.isDebugEnabled())
		{
			String loginfo=new StringBuilder(String.valueOf(e.getMessage())).append("\n").append(OracleEBSPLSQLAPIUtil.stackTraceToString(e)).toString(); 
			logger.debug(RuntimeMessageBundle.DEBUG_EXCEPTION_MESSAGE, new Object[]{loginfo});
		}
			
	}
	
}
