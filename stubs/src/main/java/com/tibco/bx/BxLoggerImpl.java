// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx;

import java.util.HashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The engine's logger on SLF4J, named after the class that logs. */
public class BxLoggerImpl implements BxLogger {

	private final Logger logger;

	public BxLoggerImpl(Class clazz) {
		this.logger = LoggerFactory.getLogger(clazz);
	}

	@Override
	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	@Override
	public void debug(String message) {
		logger.debug(message);
	}

	@Override
	public void info(String message) {
		logger.info(message);
	}

	@Override
	public void error(String message, String messageId, HashMap map, Throwable throwable) {
		logger.error(messageId == null ? message : messageId + ": " + message, throwable);
	}
}
