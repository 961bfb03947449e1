package com.tibco.bw.palette.smartmapper.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

/**
 * The Class SmartMapperException.
 */
public class SmartMapperException extends ActivityFault {

	/**
	 * Set by every constructor and used to build the fault element namespace.
	 */
	private String crrentActivityName;
	
	/**
	 * Instantiates a new smart mapper exception.
	 *
	 * @param <N> the node type
	 * @param activityContext the activity context
	 * @param code the code
	 * @param bundleMessage the bundle message
	 */
	public <N> SmartMapperException(ActivityContext<N> activityContext, Integer code,
			BundleMessage bundleMessage) {
		// The code is passed as text, so a null code throws NullPointerException. The message is
		// localized with no arguments.
		super(activityContext, code.toString(), (ActivityFault.createLocalizedMessage(
				bundleMessage, new Object[0])).toString());
		crrentActivityName = activityContext.getActivityName();
	}

	/**
	 * Instantiates a new smart mapper exception.
	 *
	 * @param <N> the node type
	 * @param activityContext the activity context
	 * @param code the code
	 * @param bundleMessage the bundle message
	 * @param obj the obj
	 */
	public <N> SmartMapperException(ActivityContext<N> activityContext, Integer code,
			BundleMessage bundleMessage, Object obj[]) {
		super(activityContext, code.toString(), (ActivityFault.createLocalizedMessage(
				bundleMessage, obj)).toString());
		crrentActivityName = activityContext.getActivityName();
	}

	/**
	 * Instantiates a new smart mapper exception.
	 *
	 * @param <N> the node type
	 * @param activityContext the activity context
	 * @param bundleMessage the bundle message
	 * @param obj the obj
	 */
	public <N> SmartMapperException(ActivityContext<N> activityContext, BundleMessage bundleMessage,
			Object obj[]) {
		// The code comes from the bundle message itself. The name assignment repeats what the
		// delegated constructor already set.
		this(activityContext, Integer.valueOf(bundleMessage.getErrorCode()), bundleMessage, obj);
		crrentActivityName = activityContext.getActivityName();
	}

	public <N> SmartMapperException(ActivityContext<N> activityContext, BundleMessage bundleMessage) {
		this(activityContext, bundleMessage, new Object[0]);
	}

	/**
	 * Instantiates a new smart mapper exception.
	 *
	 * @param <N> the node type
	 * @param activityContext the activity context
	 * @param code the code
	 * @param message the message
	 */
	public <N> SmartMapperException(ActivityContext<N> activityContext, Integer code, String message) {
		super(activityContext, code.toString(), message);
		crrentActivityName = activityContext.getActivityName();
	}
	
	
	/**
	 * Instantiates a new smart mapper exception.
	 *
	 * @param <N> the node type
	 * @param activityContext the activity context
	 * @param message the message
	 */
	public <N> SmartMapperException(ActivityContext<N> activityContext, String message) {
		super(activityContext, message);
		crrentActivityName = activityContext.getActivityName();
	}
	
	public <N> SmartMapperException(ActivityContext<N> activityContext, String message, Throwable cause) {
		super(activityContext, message, cause);
		crrentActivityName = activityContext.getActivityName();
	}

	public <N> SmartMapperException(ActivityContext<N> activityContext, QName qName) {
		super(activityContext, qName);
		crrentActivityName = activityContext.getActivityName();
	}
	/**
	 * Instantiates a new smart mapper exception.
	 *
	 * @param <N> the node type
	 * @param activityContext the activity context
	 * @param throwable the throwable
	 */
	public <N> SmartMapperException(ActivityContext<N> activityContext, Throwable throwable) {

		super(activityContext, throwable);
		crrentActivityName = activityContext.getActivityName();
	}
	
	
	/**
	 * The namespace is ".../smartmapper/<activity name>+Fault" and the local name is
	 * SmartMapperException. Subclasses such as WizardOperationException keep the namespace but
	 * change the local name.
	 */
	public QName getFaultElementQName() {
		return new QName(new StringBuilder("http://www.tibco.com/namespaces/tnt/plugins/smartmapper/").append(crrentActivityName).append("+").append(
				"Fault").toString(), "SmartMapperException");
	}

	/**
	 * Lets subclasses build the same activity-specific namespace.
	 */
	protected String getCrrentActivityName() {
		return crrentActivityName;
	}
}
