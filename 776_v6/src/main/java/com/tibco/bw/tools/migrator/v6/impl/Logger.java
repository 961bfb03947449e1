/*
 * Implements ILogger by passing debug, info, warn and error messages, with or without a throwable,
 * to the method of the same level on migrationReportGenerator, and drops null messages.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.ILogger;

public class Logger implements ILogger {

	Logger logger;

	
	
	/**
	 * Each of the eight overrides uses the same guard before forwarding. Nothing is passed on for
	 * a null message; otherwise the message, and the throwable where one is given, go through
	 * unchanged.
	 */
	@Override
	public void debug(Object message) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.debug(message);
		}
	}

	@Override
	public void debug(Object message, Throwable t) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.debug(message, t);
		}
	}

	@Override
	public void info(Object message) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.info(message);
		}
	}
	
	@Override
	public void info(Object message, Throwable t) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.info(message, t);
		}

	}
	
	@Override
	public void warn(Object message) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.warn(message);
		}
	}

	@Override
	public void warn(Object message, Throwable t) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.warn(message, t);
		}
	}

	@Override
	public void error(Object message) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.error(message);
		}
	}

	@Override
	public void error(Object message, Throwable t) {
		if((message!=null) &&(message!="")){
			migrationReportGenerator.error(message, t);
		}
	}
	

}
