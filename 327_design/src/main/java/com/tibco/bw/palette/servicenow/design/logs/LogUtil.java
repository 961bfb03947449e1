/*
 * Gives each thread a ServicenowLogger: bindLogger stores one in a ThreadLocal and getLogger
 * returns it, falling back to a shared DefaultLogger when none is bound or after unbindLogger.
 * DefaultLogger reads LogLevel from a log.properties resource once, when the nested class is first
 * initialized. It then prints messages of enabled levels to System.out, and errors to System.err,
 * each prefixed by a level tag and a timestamp. A thread that binds a logger keeps it until
 * unbindLogger runs on that same thread.
 */
package com.tibco.bw.palette.servicenow.design.logs;

import com.tibco.neo.localized.BundleMessage;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class LogUtil {

	/**
	 * A value set on one thread is not seen by others, so getLogger on a thread that never bound a
	 * logger returns defaultLogger.
	 */
	private static final ThreadLocal<ServicenowLogger> loggerHolder = new ThreadLocal<ServicenowLogger>();
	private static final ServicenowLogger defaultLogger = new DefaultLogger();

	public static void bindLogger(ServicenowLogger logger) {
		loggerHolder.set(logger);
	}

	public static void unbindLogger() {
		// Setting null keeps the ThreadLocal entry but makes getLogger fall back to defaultLogger.
		loggerHolder.set(null);
	}

	public static ServicenowLogger getLogger() {
		ServicenowLogger logger = loggerHolder.get();
		if (logger != null) {
			return logger;
		}
		return defaultLogger;
	}

	private static class DefaultLogger implements ServicenowLogger {

		/**
		 * A level is enabled when logLevel is at or above it, e.g. logLevel 3 (info) enables info,
		 * warn and error but not trace or debug.
		 */
		private static final int LEVEL_DEBUG = 5;
		private static final int LEVEL_TRACE = 4;
		private static final int LEVEL_INFO = 3;
		private static final int LEVEL_WARN = 2;
		private static final int LEVEL_ERROR = 1;

		/**
		 * Stays at debug, the most verbose level, when the resource is missing or LogLevel is
		 * absent or unrecognized.
		 */
		private static int logLevel = LEVEL_DEBUG;

		static {
			// The name has no leading slash, so it resolves relative to LogUtil's package; if the
			// resource is absent, the stream is null, load throws, and the catch prints the stack
			// trace.
			InputStream file = LogUtil.class.getResourceAsStream("log.properties");

			Properties properties = new Properties();

			try {
				properties.load(file);

				String levelString = properties.getProperty("LogLevel");
				// Matching ignores case, so "INFO" and "Info" both select info; a missing key
				// yields null, which matches no branch.
				if ("debug".equalsIgnoreCase(levelString)) {
					logLevel = LEVEL_DEBUG;
				} else if ("trace".equalsIgnoreCase(levelString)) {
					logLevel = LEVEL_TRACE;
				} else if ("info".equalsIgnoreCase(levelString)) {
					logLevel = LEVEL_INFO;
				} else if ("warn".equalsIgnoreCase(levelString)) {
					logLevel = LEVEL_WARN;
				} else if ("error".equalsIgnoreCase(levelString)) {
					logLevel = LEVEL_ERROR;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (file != null) {
					try {
						file.close();
					} catch (Exception closeEx) {
						closeEx.printStackTrace();
					}
				}
			}
		}

		public boolean isTraceEnabled() {
			if (logLevel >= LEVEL_TRACE) {
				return true;
			}
			return false;
		}

		/**
		 * Debug ranks above trace here: logLevel 4 (trace) enables trace but not debug, while 5
		 * (debug) enables both.
		 */
		public boolean isDebugEnabled() {
			if (logLevel >= LEVEL_DEBUG) {
				return true;
			}
			return false;
		}

		public boolean isInfoEnabled() {
			if (logLevel >= LEVEL_INFO) {
				return true;
			}
			return false;
		}

		public boolean isWarnEnabled() {
			if (logLevel >= LEVEL_WARN) {
				return true;
			}
			return false;
		}

		public boolean isErrorEnabled() {
			if (logLevel >= LEVEL_ERROR) {
				return true;
			}
			return false;
		}

		public void trace(String logString) {
			if (isTraceEnabled()) {

				System.out.println("--[Trace]--" + timestamp() + logString);
			}
		}

		public void trace(BundleMessage logMsg) {
			if (isTraceEnabled()) {
				System.out.println("--[Trace]--" + timestamp() + logMsg.format());
			}
		}

		public void trace(BundleMessage logMsg, Object[] arg) {
			if (isTraceEnabled()) {
				System.out.println("--[Trace]--" + timestamp() + logMsg.format(arg));
			}
		}

		public void debug(String logString) {
			if (isDebugEnabled()) {
				System.out.println("--[Debug]--" + timestamp() + logString);
			}
		}

		/**
		 * The parts are joined with no separator, so debug("a", "b") prints "ab"; a call with one
		 * String picks debug(String) instead.
		 */
		public void debug(String... infos) {
			if (isDebugEnabled()) {

				StringBuffer sb = new StringBuffer();
				for (String info : infos) {
					sb.append(info);
				}
				System.out.println("--[Debug]--" + timestamp() + sb.toString());
			}
		}

		public void debug(BundleMessage logMsg) {
			if (isDebugEnabled()) {
				System.out.println("--[Debug]--" + timestamp() + logMsg.format());
			}
		}

		public void debug(BundleMessage logMsg, Object[] arg) {
			if (isDebugEnabled()) {
				System.out.println("--[Debug]--" + timestamp() + logMsg.format(arg));
			}
		}

		public void info(BundleMessage logMsg) {
			if (isInfoEnabled()) {
				System.out.println("--[Info]--" + timestamp() + logMsg.format());
			}
		}

		public void info(BundleMessage logMsg, Object[] arg) {
			if (isInfoEnabled()) {
				System.out.println("--[Info]--" + timestamp() + logMsg.format(arg));
			}
		}

		public void warn(BundleMessage logMsg) {
			if (isWarnEnabled()) {
				System.out.println("--[Warn]--" + timestamp() + logMsg.format());
			}
		}

		public void warn(BundleMessage logMsg, Object[] arg) {
			if (isWarnEnabled()) {
				System.out.println("--[Warn]--" + timestamp() + logMsg.format(arg));
			}
		}

		public void error(BundleMessage logMsg) {
			if (isErrorEnabled()) {
				// Only the error methods write to System.err, so error output can be split from
				// the other levels.
				System.err.println("--[Error]--" + timestamp() + logMsg.format());
			}
		}

		public void error(BundleMessage logMsg, Object[] arg) {
			if (isErrorEnabled()) {
				System.err.println("--[Error]--" + timestamp() + logMsg.format(arg));
			}
		}

		/**
		 * A null ex still logs the message; the stack trace is printed only when ex is non-null.
		 */
		public void error(BundleMessage logMsg, Throwable ex) {
			if (isErrorEnabled()) {
				System.err.println("--[Error]--" + timestamp() + logMsg.format());
				if (ex != null) {
					ex.printStackTrace(System.err);
				}
			}
		}

		public void error(BundleMessage logMsg, Object[] arg, Throwable ex) {
			if (isErrorEnabled()) {
				System.err.println("--[Error]--" + timestamp() + logMsg.format(arg));
				if (ex != null) {
					ex.printStackTrace(System.err);
				}
			}
		}

		/**
		 * The message is joined by string concatenation, so null prints as "null" and other
		 * objects use toString.
		 */
		public void error(Object message, Throwable ex) {
			if (isErrorEnabled()) {
				System.err.println("--[Error]--" + timestamp() + message);
				if (ex != null) {
					ex.printStackTrace(System.err);
				}
			}
		}

		public void error(Object message) {
			if (isErrorEnabled()) {
				System.err.println("--[Error]--" + timestamp() + message);
			}
		}

		/**
		 * A new SimpleDateFormat per call means threads never share an instance, which matters
		 * because SimpleDateFormat is not thread-safe. The result is "yyyy-MM-dd HH:mm:ss"
		 * followed by "--", or the empty string if formatting fails.
		 */
		public String timestamp() {
			try {
				Date date = new Date();
				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				StringBuffer buf = new StringBuffer();
				buf.append(sdf.format(date)).append("--");
				return buf.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
	}

}
