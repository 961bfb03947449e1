/*
 * Routes engine error log calls by message id: job-fault messages are logged at error level and
 * job-canceled messages at warn level through an SLF4J logger, while every other id goes to the
 * inherited error handling.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bx.BxLoggerImpl;
import com.tibco.bx.core.BxSystemImpl;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link BxLoggerImpl} implementation for BW runtime
 * 
 */
public class BWBxLoggerImpl extends BxLoggerImpl {
	private final Logger mLogger = LoggerFactory.getLogger("com.tibco.bw.core");
	
	private final String BW_CORE_JOB_FAULT_ERROR_CODE =
			BWUtil.getBundleMessageComponentIdWithErrorCode(RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_ERROR);
	
	private final String BW_CORE_JOB_CANCELED_WARN_CODE =
			BWUtil.getBundleMessageComponentIdWithErrorCode(RuntimeMessageBundle.BW_ENG_PROCESS_JOB_CANCELED_WARN);
	
	public BWBxLoggerImpl(Class clazz) {
		super(clazz);
	}
	
	@Override
	public void error(String message, String messageId, HashMap map,
			Throwable throwable) {
		Logger log = this.mLogger;
		// A non-null application name selects that application's logger; otherwise the fixed
		// com.tibco.bw.core logger is used.
		if (BxSystemImpl.getAppName() != null){
			log = BWUtil.getLogger(BxSystemImpl.getAppName());
		}
		if (BW_CORE_JOB_FAULT_ERROR_CODE.equals(messageId)) {
			// With its one placeholder filled by the message, SLF4J treats the trailing throwable
			// as the exception to log with its stack trace.
			log.error("{}", message, throwable);
		} else if (BW_CORE_JOB_CANCELED_WARN_CODE.equals(messageId)) {
			log.warn("{}", message, throwable);
		} else {
			super.error(message, messageId, map, throwable);
		}
	}
	
	
}
