/*
 * Writes a message from the activity input to a logger at a chosen level. init takes the
 * configured logger name or builds a default from the module and activity names. With enhanced log
 * control, init instead appends a deployment unit or process suffix between '#' marks. execute
 * picks the target logger in order of precedence: first a name built from the input event type
 * when control by event type is on, then a logger name from the input, then the logger built in
 * init. The level comes from the input if present, else from the configured role, and the message
 * can carry a message code prefix and job details.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.palette.generalactivities.runtime.util.LogEventDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LogActivity.java This activity can be used to print messages with
 * configurable severity levels in BW log files.
 * 
 */

public class LogActivity<N> extends SyncActivity<N> {

	/**
	 * The BW 6 activity logger instance that is used to log messages.
	 */
	private ActivityLogger logger;

	/* Activity Configuration Used at Runtime */
	@Property
	public Log activityConfig;

	/**
	 * Root of every logger name this activity builds.
	 */
	private static String LOGGER_NAME_PREFIX = "com.tibco.bw.palette.generalactivities.Log";

	/**
	 * Set by init only under enhanced log control; getEffectiveLoggerName reuses it when building
	 * per-event-type names.
	 */
	private String suffix;

	@Override
	public void init() throws ActivityLifecycleFault {

		final String moduleName = activityContext.getModuleName();
		String loggerName = activityConfig.getLoggerName();

		// Example: module "M" and activity "Log1" give
		// "com.tibco.bw.palette.generalactivities.Log.M.Log1".
		if (loggerName == null || "".equals(loggerName.trim())) {
			loggerName = LOGGER_NAME_PREFIX + "." + moduleName + "."
					+ activityContext.getActivityName();
		}

		String controlBy = activityConfig.getControlBy();
		// Under enhanced control the name is rebuilt from the prefix, so a configured logger name
		// is replaced; with "Application" and deployment unit "App" it becomes
		// "...Log.M.Log1.#App#".
		if (activityConfig.isEnhanceLogControl() && controlBy != null) {
			if (controlBy.equals("Application")) {
				suffix = activityContext.getDeploymentUnitName();
			} else if (controlBy.equals("Process")) {
				suffix = activityContext.getDeploymentUnitName() + "."
                 + activityContext.getProcessName();
			}
			loggerName = LOGGER_NAME_PREFIX + "." + moduleName + "."
					+ activityContext.getActivityName() + ".#" + suffix + "#";
		}
		logger = activityContext.getActivityLogger(loggerName);				
	}

	/**
	 * 
	 * Implement activity logic
	 * 
	 * @param context
	 * @throws ActivityFault
	 */
	public  N execute(N input, ProcessContext<N> context)
			throws ActivityFault {
		N result = null;
		try {
			ActivityLogger targetLogger = this.logger;
			Logger targetLoggerFromInput = null;
			/*
			 * A logger name specified in the input is used instead of the
			 * logger from the configuration.
			 */
			String loggerNameInput = LogEventDataHelper.getLoggerName(input, context
					.getXMLProcessingContext());

			// An input logger name is looked up through SLF4J directly instead of through the
			// activity logger.
			if  (loggerNameInput != null &&
					!"".equals(loggerNameInput)) {
				targetLoggerFromInput = LoggerFactory.getLogger(loggerNameInput);
			}
			
			/*
			 * When controlled by event type, the logger name built from the
			 * event type and the suffix takes precedence.
			 */
			if (activityConfig.isControlByEventType()) {
				String effectiveLoggerName = getEffectiveLoggerName(input, context);
				// A null name means neither an event type nor a suffix is available, so the input
				// logger, or else the init logger, stays in use.
				if (effectiveLoggerName != null) {
					targetLoggerFromInput = LoggerFactory
							.getLogger(effectiveLoggerName);
				}
			}
			String effectiveLogLevel = activityConfig.getRole();
			String logLevelInput = LogEventDataHelper.getLogLevel(input, context
					.getXMLProcessingContext());

			// An empty input level counts as absent, so the configured role applies.
			if ((logLevelInput != null) && (!"".equals(logLevelInput))) {
				effectiveLogLevel = logLevelInput;
			}

			String message = LogEventDataHelper.getLogMessage(input, context
					.getXMLProcessingContext());
			String messageId = LogEventDataHelper.getLogMessageCode(input, context
					.getXMLProcessingContext());

			String msg = message;
			// Example: code "E100" and message "Disk full" give "E100: Disk full".
			if (messageId != null && ! "".equals(messageId)){
				msg = messageId + ": " + message; 
			}

			// Job, process, module and application details are appended after the message, with
			// module and application each followed by its version.
			if ( !activityConfig.isSuppressJobInfo() ) {
				msg = String
						.format(
								"%s. JobId [%s], ProcessInstanceId [%s], Activity [%s], Process [%s], Module [%s:%s], Application [%s:%s].",
								msg, context.getJobId(), context
										.getProcessInstanceId(), activityContext
										.getActivityName(), context.getProcessName(),
								activityContext.getModuleName(), activityContext.getModuleVersion(), 
								context.getApplicationName(), context.getApplicationVersion());

			} 
			if (targetLoggerFromInput != null) {
				doLogging(targetLoggerFromInput, effectiveLogLevel, msg);		
			} else {
				String[] msgs = {msg};
				// Level names match without regard to case, "Warn" and "Warning" are the same
				// level, and an unrecognized or null level logs at info.
				if ("Debug".equalsIgnoreCase(effectiveLogLevel)) {
					if (targetLogger.isDebugEnabled()) {
						targetLogger.debug(msg);
					}
				} else if ("Info".equalsIgnoreCase(effectiveLogLevel)) {
					if (targetLogger.isInfoEnabled()) {
						targetLogger.info(null, msgs);
					}
				} else if ("Warn".equalsIgnoreCase(effectiveLogLevel)
						|| "Warning".equalsIgnoreCase(effectiveLogLevel)) {
					if (targetLogger.isWarnEnabled()) {
						targetLogger.warn(null, msgs);
					}
				} else if ("Error".equalsIgnoreCase(effectiveLogLevel)) {
					if (targetLogger.isErrorEnabled()) {
						targetLogger.error(null, msgs);
					}
				} else {
					if (targetLogger.isInfoEnabled()) {
						targetLogger.info(null, msgs);
					}
				}
			}			
			// result is never assigned, so the activity returns null.
			return result;
		} catch (Exception e) {
			// Any failure, including one from the input helpers or the format call, surfaces as an
			// ActivityFault.
			throw new ActivityFault(activityContext, e);
		}
	}

	/**
	 * Mirrors the level selection in execute for an SLF4J logger; each enabled check skips output
	 * when that level is off.
	 */
	private void doLogging(Logger effectiveLoggerFromInput,
			String effectiveLogLevel, String msg) {		
		if ("Debug".equalsIgnoreCase(effectiveLogLevel)) {
			if (effectiveLoggerFromInput.isDebugEnabled()) {
				effectiveLoggerFromInput.debug(msg);
			}
		} else if ("Info".equalsIgnoreCase(effectiveLogLevel)) {
			if (effectiveLoggerFromInput.isInfoEnabled()) {
				effectiveLoggerFromInput.info(msg);
			}
		} else if ("Warn".equalsIgnoreCase(effectiveLogLevel)
				|| "Warning".equalsIgnoreCase(effectiveLogLevel)) {
			if (effectiveLoggerFromInput.isWarnEnabled()) {
				effectiveLoggerFromInput.warn(msg);
			}
		} else if ("Error".equalsIgnoreCase(effectiveLogLevel)) {
			if (effectiveLoggerFromInput.isErrorEnabled()) {
				effectiveLoggerFromInput.error(msg);
			}
		} else {
			if (effectiveLoggerFromInput.isInfoEnabled()) {
					effectiveLoggerFromInput.info(msg);
			}
		}
	}

	/**
	 * Builds the event-type logger name. Event type "Audit" with suffix "App" gives
	 * "...Log.M.Log1.#Audit.App#", with no suffix it gives "...#Audit#", and with neither it
	 * returns null.
	 */
	private  String getEffectiveLoggerName(
			 N input, ProcessContext<N> context) {

		String loggerName = null;
		String effectiveSuffix = suffix;
		// execute calls this only when control by event type is on, so this check repeats the
		// caller's.
		if (activityConfig.isControlByEventType()) {
			final String eventTypeInput = LogEventDataHelper.getEventType(input, context
					.getXMLProcessingContext());

			/*
			 * if the input event type is non-null and not empty, prepend it
			 * to the configured suffix.
			 */

			if (eventTypeInput != null && !"".equals(eventTypeInput)) {
				effectiveSuffix =  effectiveSuffix != null ? eventTypeInput + "." + effectiveSuffix : eventTypeInput;
			}
		}

		if (effectiveSuffix != null) {
			loggerName = LOGGER_NAME_PREFIX + "." + activityContext.getModuleName() + "." + activityContext.getActivityName() + ".#" + effectiveSuffix + "#";
		}

		return loggerName;
	}

}
