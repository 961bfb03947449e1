/*
 * Forwards CICS client log calls to one SLF4J logger, looked up once at construction. Each level
 * has a plain message form and a buffer form. When a buffer is given, the buffer form joins the
 * message and a dump of the buffer with a newline; a null buffer logs the message alone. The
 * isXxxEnabled methods report the SLF4J logger's level settings.
 */
package com.tibco.bw.palette.cics.runtime.util;

import com.tibco.bw.palette.cics.client.CicsLogger;
import com.tibco.bw.palette.cics.client.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The CICS palette's logger on SLF4J, under the activity's logger name. A buffer is logged as a hex
 * dump after the message.
 */
public class Slf4jLogger implements CicsLogger {

	private final Logger logger;

	public Slf4jLogger(String name) {
		logger = LoggerFactory.getLogger(name);
	}

	public void debug(String msg) {
		logger.debug(msg);
	}

	/**
	 * The dump is built before debug is called, so it is computed even when debug is off; checking
	 * isDebugEnabled first avoids that work.
	 */
	public void debug(String strMeth, String vName, byte[] buf) {
		logger.debug(buf == null ? strMeth : strMeth + "\n" + Util.getHexDump(vName, buf));
	}

	public void error(String msg) {
		logger.error(msg);
	}

	public void error(String strMeth, String vName, byte[] buf) {
		logger.error(buf == null ? strMeth : strMeth + "\n" + Util.getHexDump(vName, buf));
	}

	public void info(String msg) {
		logger.info(msg);
	}

	public void info(String strMeth, String vName, byte[] buf) {
		logger.info(buf == null ? strMeth : strMeth + "\n" + Util.getHexDump(vName, buf));
	}

	public void warn(String msg) {
		logger.warn(msg);
	}

	public void warn(String strMeth, String vName, byte[] buf) {
		logger.warn(buf == null ? strMeth : strMeth + "\n" + Util.getHexDump(vName, buf));
	}

	/**
	 * Passes the exception to SLF4J, which logs its stack trace with the message.
	 */
	public void debug(String msg, Exception ex) {
		logger.debug(msg, ex);
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public boolean isErrorEnabled() {
		return logger.isErrorEnabled();
	}

	public boolean isInfoEnabled() {
		return logger.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return logger.isWarnEnabled();
	}
}
