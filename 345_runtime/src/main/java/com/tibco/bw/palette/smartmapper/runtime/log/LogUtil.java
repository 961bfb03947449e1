package com.tibco.bw.palette.smartmapper.runtime.log;

import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.neo.localized.BundleMessage;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Static logging facade that hands each call to the CommonLogger installed for the current thread.
 * setLogger installs one and removeLogger clears it. With none installed, trace prints to standard
 * output, error(Throwable) prints the stack trace, and the level checks return false through
 * EmptyLogger.
 */
public class LogUtil {
	
	/**
	 * Each thread sees only its own logger, so setLogger and removeLogger affect the calling
	 * thread alone.
	 */
	private static ThreadLocal<CommonLogger> logger = new ThreadLocal<CommonLogger>();
	
	public static void setLogger(CommonLogger activityLogger) {
		logger.set(activityLogger);
	}
	
	public static void removeLogger (){
		logger.remove();
	}

	/**
	 * @param code error code prefixed with "BW-SMARTMAPPER-"
	 */
	public static void trace(String code, String ... params) {
		// Fallback output: trace("BW-SMARTMAPPER-7", "a", "b") prints "BW-SMARTMAPPER-7:a.b.",
		// with a dot after every parameter.
		if(null == getLogger()) {
			StringBuffer sb = new StringBuffer();
			sb.append(code + ":");
			for(int i = 0; i < params.length; i++) {
				sb.append(params[i] + ".");
			}
			System.out.println(sb.toString());
			return;
		}
		getLogger().trace(code, params);
	}

	public static void trace(BundleMessage bundleMessage, String ... params) {
		if(null == getLogger()) {
			StringBuffer sb = new StringBuffer();
			// The printed code is the component ID and the error code joined by "-", matching the
			// code format used in the faults.
			String code = new StringBuilder().append(bundleMessage.getComponentID()).append("-")
			.append(bundleMessage.getErrorCode()).toString();
			sb.append(code + ":");
			for(int i = 0; i < params.length; i++) {
				sb.append(params[i] + ".");
			}
			System.out.println(sb.toString());
			return;
		}
		getLogger().trace(bundleMessage, params);
	}
	
	public static void error(String params) {
		// Raw error text goes through trace with the unexpected-error bundle message. The
		// installed logger's role mapping for that message therefore decides its level.
		LogUtil.trace(SMMessageBundle.SMARTMAPPER_UNEXPECTED_ERROR, params);
	}
	
	public static void error(Throwable e) {
		String message = getStackTraceAsString(e);
		// This reads the ThreadLocal directly because getLogger never returns null and would hide
		// a missing logger.
		if(null!=logger.get()){
			getLogger().error(message);
		}
		else{
			e.printStackTrace();
		}
		
	}
		
	public static boolean isDebugEnabled() {
		return LogUtil.getLogger().isDebugEnabled();
	}
	
	public static boolean isTraceEnabled() {
		return LogUtil.getLogger().isTraceEnabled();
	}
	
	public static boolean isInfoEnabled() {
		return LogUtil.getLogger().isInfoEnabled();
	}

	public static boolean isWarnEnabled() {
		return LogUtil.getLogger().isWarnEnabled();
	}

	public static boolean isErrorEnabled() {
		return LogUtil.getLogger().isErrorEnabled();
	}
	
	/**
	 * Never returns null. When no logger is set, a new EmptyLogger is made on every call.
	 */
	public static CommonLogger getLogger() {
		CommonLogger log = logger.get();
		if(null == log) {
			return new EmptyLogger();
		}
		return log;
	}
	
	private static String getStackTraceAsString(Throwable e) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);
		StringBuffer error = stringWriter.getBuffer();
		return error.toString() ;
	}
	
	/**
	 * No-op logger: it drops every message and reports every level as disabled.
	 */
	public static class EmptyLogger implements CommonLogger {
		public void trace(String code, String ... params) {}

		public boolean isDebugEnabled() {
			return false;
		}

		public boolean isTraceEnabled() {
			return false;
		}

		public boolean isInfoEnabled() {
			return false;
		}

		public boolean isWarnEnabled() {
			return false;
		}

		public boolean isErrorEnabled() {
			return false;
		}

		public void trace(BundleMessage bundleMessage, String ... params) {
			// empty
		}

		public void error(String param) {
			// empty
		}
	}
}
