/*
 * Adapts the model's ILogger calls onto a SharedResourceLogger. Each level passes the caller's
 * text as the single argument of that level's bundle message. The error variant that takes a
 * Throwable first appends the throwable's toString to the text.
 */
package com.tibco.bw.sharedresource.netsuite.runtime;

import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.DEBUG_FORMAT1;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.ERROR_FORMAT1;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.INFO_FORMAT1;
import static com.tibco.bw.sharedresource.netsuite.runtime.RuntimeMessageBundle.WARN_FORMAT1;

import com.tibco.bw.sharedresource.netsuite.model.logging.ILogger;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

public class NLoggerBridge implements ILogger {

	private SharedResourceLogger logger;

	/**
	 * Package-private, so only code in this package can build the bridge around a logger.
	 */
	NLoggerBridge(SharedResourceLogger logger) {
		this.logger = logger;
	}

	@Override
	public void info(String msg) {

		logger.info(INFO_FORMAT1, new String[] { msg });
	}

	@Override
	public void warn(String msg) {

		logger.warn(WARN_FORMAT1, new String[] { msg });
	}

	@Override
	public void error(Throwable excpetion, String msg) {

		// With a null throwable the message is logged as given, the same as error(String).
		if (excpetion != null) {
			msg += ". Details:" + excpetion.toString();
		}

		logger.error(ERROR_FORMAT1, new String[] { msg });
	}

	@Override
	public void error(String msg) {

		logger.error(ERROR_FORMAT1, new String[] { msg });
	}

	@Override
	public void debug(String msg) {

		logger.debug(DEBUG_FORMAT1, new String[] { msg });
	}
}
