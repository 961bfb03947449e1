/*
 * Builds the id and text of a job-fault message and renders a throwable's cause chain as text. The
 * fault message fills a localized job-fault pattern with the process, module and application
 * details plus the localized cause, then may add the failing activity's context and a stack trace.
 * The cause-chain text walks the causes recursively and gives each one its own tagged line.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class BWJobFaultMessageFormater {
	
	public static final String NEW_LINE = System.getProperty("line.separator"); 

	public static final String END_LINE = NEW_LINE + NEW_LINE;

	public static final int INITIAL_COUNTER = 0; 
	
	/**
	 * Both tags hold the same text: a line separator, three spaces, "<CausedBy>" and a space, so
	 * every tagged entry starts on a new indented line.
	 */
	public static final String CAUSE_TAG = NEW_LINE + "   <CausedBy>" + " ";
	
	public static final String REASON_TAG = NEW_LINE + "   <CausedBy>" + " ";

	static public BWBxProcessExitMessageInfo formatJobFaultedMessage(BxProcessInfo bxProcessInfo, BundleMessage causeBundleMessage, Object[] causeArgs) {
		// Passes null for the throwable and the activity name, so the message gets neither fault
		// context nor stack trace.
		return formatJobFaultedMessage(bxProcessInfo, causeBundleMessage, causeArgs, null, null);
	}
	
	static public BWBxProcessExitMessageInfo formatJobFaultedMessage(BxProcessInfo bxProcessInfo, BundleMessage causeBundleMessage, Object[] causeArgs,
			Throwable cause, String activityName) {
		String msgText = null;
		String partentProcessId = bxProcessInfo.getParentProcessId();
		// A parent id that is null or at most one character long is shown as "-"; for example, ""
		// and "7" both become "-".
		if (partentProcessId == null || partentProcessId.length() <= 1)
			partentProcessId = "-";
		LocalizedMessage causeLocMsg = new LocalizedMessage(causeBundleMessage, causeArgs);
		
		StringBuilder causeMsg = new StringBuilder().append(REASON_TAG).append(causeLocMsg.getLocalizedMessage());
		
		// Positional arguments for the job-fault pattern, with the tagged cause text as the ninth
		// and last value.
		Object [] jobFaultedArgs = {
                bxProcessInfo.getProcessName(),
                bxProcessInfo.getJobId(),
                bxProcessInfo.getProcessInstanceId(),
                partentProcessId,
                bxProcessInfo.getModuleName(),
                bxProcessInfo.getModuleVersion(),
                bxProcessInfo.getAppName(),
                bxProcessInfo.getAppVersion(),
                causeMsg
        };
		LocalizedMessage jobFaultedLocMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_ERROR, jobFaultedArgs);
		
		BundleMessage bundleMessage = jobFaultedLocMsg.getBundleMessage();
		// The id comes from the job-fault bundle message, not from the cause message.
		String msgId = BWUtil.getBundleMessageComponentIdWithErrorCode(bundleMessage);
		if (activityName == null)
			msgText = jobFaultedLocMsg.getLocalizedMessage() + BWUtil.NEW_LINE;
		else
			msgText = jobFaultedLocMsg.getLocalizedMessage() + BWUtil.getFaultContextMsg(activityName) + BWUtil.NEW_LINE;
		if(cause != null) {
			// The stack trace follows "..." and a line separator, after the line that already ends
			// the message.
			String stackTrace = "..."+ BWUtil.NEW_LINE + BWUtil.getStackTrace(cause);
			msgText = msgText + stackTrace;
		}
		
		BWBxProcessExitMessageInfo msgInfo = new BWBxProcessExitMessageInfo(msgId, msgText);
		return msgInfo;
	}
	
	/**
	 * Returns null for a null cause; otherwise the chain text, ending with one line separator.
	 */
	static public String formatJobFaultCause(Throwable cause) {
		if (cause == null)
			return null;
		StringBuffer sb = formatCause(cause, INITIAL_COUNTER);
		return sb.toString();
	}
	
	private static StringBuffer formatCause(Throwable cause, int counter) {
		StringBuffer sb = new StringBuffer();
		appendCause(sb, cause, counter);
		sb.append(NEW_LINE);
		return sb;
	}
	
	/**
	 * Each link adds its class name, plus ": " and its localized message when one exists, then
	 * recurses into its cause. Example: a RuntimeException("a") wrapping an IOException with no
	 * message gives "java.lang.RuntimeException: a", then "java.io.IOException".
	 */
	private static void appendCause(StringBuffer sb, Throwable cause, int counter) {
		if (cause == null)
			return;
		
		String expClassName = cause.getClass().getName();
		String expMsg = cause.getLocalizedMessage();
		if (expMsg == null)
			sb.append(CAUSE_TAG).append(expClassName);
		else
			sb.append(CAUSE_TAG).append(expClassName).append(": ").append(expMsg);
		
		Throwable expCause = cause.getCause();
        if(expCause != null) {
            int newCounter = counter + 1;
            appendCause(sb, expCause, newCounter);
        }
	}
	
}
