package com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger;

/**
 * Front for the report generator that drops null messages, so callers can log without their own
 * null check. Each method forwards to the level of the same name.
 */
public class LoggerWidget implements ILogger{
	/**
	 * The generator is initialised on the given directory before any message can be logged through
	 * this widget.
	 */
	public LoggerWidget(String filePath){
		refactorReportGenerator.init(filePath);
	}
    /**
     * Writes at INFO level, the same as info(Object).
     */
    public void append(String message){
		if(message != null && !"".equals(message))
			refactorReportGenerator.info(message);
    }
    /**
     * Logs the message with the <code>DEBUG</code> level unless it is null or empty.
     *
     * @param message
     *            the message object to log.
     */
    @Override
    public void debug(Object message){
    	if(message != null && !"".equals(message)){
    		refactorReportGenerator.debug(message);
    	}
    }

    /**
     * Logs the message with the <code>DEBUG</code> level including the stack trace of <code>t</code>, unless the message is null or empty.
     *
     * @param message
     *            the message object to log.
     * @param t
     *            the exception to log, including its stack trace.
     */
    @Override
    public void debug(Object message, Throwable t){
    	if(message != null && !"".equals(message))
    		refactorReportGenerator.debug(message,t);
    }
    /**
     * Logs the message with the <code>INFO</code> level unless it is null or empty.
     *
     * @param message
     *            the message object to log.
     */
    @Override
    public void info(Object message){
    	if(message != null && !"".equals(message)){
    		refactorReportGenerator.info(message);
    	}
    }
    /**
     * Logs the message with the <code>INFO</code> level including the stack trace of <code>t</code>, unless the message is null or empty.
     *
     * @param message
     *            the message object to log.
     * @param t
     *            the exception to log, including its stack trace.
     */
    @Override
    public void info(Object message, Throwable t){
    	if(message != null && !"".equals(message))
    		refactorReportGenerator.info(message,t);
    }
    
    /**
     * Logs the message with the <code>WARN</code> level unless it is null or empty.
     *
     * @param message
     *            the message object to log.
     */
    @Override
    public void warn(Object message){
    	if(message != null && !"".equals(message)){
    		refactorReportGenerator.warn(message);
    	}
    }
    /**
     * Logs the message with the <code>WARN</code> level including the stack trace of <code>t</code>, unless the message is null or empty.
     *
     * @param message
     *            the message object to log.
     * @param t
     *            the exception to log, including its stack trace.
     */
    @Override
    public void warn(Object message, Throwable t){
    	if(message != null && !"".equals(message))
    		refactorReportGenerator.warn(message,t);
    }

    /**
     * Logs the message with the <code>ERROR</code> level unless it is null or empty.
     *
     * @param message
     *            the message object to log
     */
    @Override
    public void error(Object message){
    	if(message != null && !"".equals(message)){
    		refactorReportGenerator.error(message);
    	}
    }
    /**
     * Logs the message with the <code>ERROR</code> level including the stack trace of <code>t</code>,
     * only if the message is neither null nor empty and <code>t</code> is not null.
     *
     * @param message
     *            the message object to log.
     * @param t
     *            the exception to log, including its stack trace.
     */
    @Override
    public void error(Object message, Throwable t){
    	// Unlike the other two-argument methods, this also drops the call when t is null. An error
    	// without a throwable must go through error(Object) to be logged.
    	if(message != null && !"".equals(message) && t!= null)
    		refactorReportGenerator.error(message,t);
    }
    
}
