package com.tibco.bw.sharedresource.snowflake.design;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

public class JdbcConnectionUIPlugin extends EclipseUIPlugin {

	
	/**
	 * The plug-in ID.
	 */
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.snowflake.design";

	
	/**
	 * The shared instance.
	 */
	private static JdbcConnectionUIPlugin plugin;
	
	@SuppressWarnings("javadoc")
	static final String INFO="INFO" ,
						 WARN="WARN",
						 ERROR="ERROR";
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;	
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null once stopping begins.
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the shared instance.
	 * 
	 * @return the instance of the plug-in.
	 */
	public static JdbcConnectionUIPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Logs a design-time message in the Eclipse log using the message ID, a template key, and message parameters.
	 * 
	 * @param messageId
	 *            The message ID, specifying whether the message type is INFO, WARN or ERROR.
	 * @param templateKey
	 *            The template key specifying the template for building the message.
	 * @param parameters
	 *            The message parameters.
	 * @param cause
	 *            The status to log when the message ID is not INFO, WARN or ERROR.
	 */
	public void logMsg(String messageId, String templateKey, Object[] parameters, IStatus cause) {
		if ((messageId == null) || (templateKey == null)) {
			return;
		}

		String template = DesigntimeMessageBundle.getString(templateKey);
		String msg = template;
		if ((parameters != null) && (parameters.length > 0)) {
			// Formatting runs only when parameters are given, so a template logged without them
			// keeps its quotes and braces verbatim.
			msg = MessageFormat.format(DesigntimeMessageBundle.getString(templateKey), parameters);
		}

		// The null check above is required, because a switch on a null String throws
		// NullPointerException. Matching is by String equals, so the IDs are case-sensitive.
		switch (messageId) {
		case INFO:
			getLog().log(new Status(IStatus.INFO, PLUGIN_ID, msg));
			break;
		case WARN:
			getLog().log(new Status(IStatus.WARNING, PLUGIN_ID, msg));
			break;
		case ERROR:
			getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, msg));
			break;
		// For any other ID the formatted msg is discarded and only the caller's status is logged.
		default:
			getLog().log(cause);
		}
	}
	
}
