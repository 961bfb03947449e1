/*
 * Activity fault reporting that an activity timed out, built from the activity's name and the
 * cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class ActivityTimedOutException extends ActivityFault {
	private static final long serialVersionUID = 3922125494342195818L;

	public ActivityTimedOutException(String sourceActivityName, Exception cause) {
		// No activity context is passed; the message is the bundle's timed-out text filled with
		// the source activity name.
		super((com.tibco.bw.runtime.ActivityContext<Object>) null, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_TIMEDOUT_FAULT, new Object [] { sourceActivityName }), null, null, cause);
		
	}
	
	public QName getFaultElementQName() {
		return new QName ("http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions", "ActivityTimedOutException");
	}

}
