/*
 * Activity fault raised when an activity's output fails validation, built from the activity's
 * context and either a localized or a plain message.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityOutputValidationException extends ActivityFault {
	private static final long serialVersionUID = 1L;

	public <N> ActivityOutputValidationException(ActivityContext<N> activityContext,
            LocalizedMessage msg) {
        super(activityContext, msg);
    }

	public <N> ActivityOutputValidationException(ActivityContext<N> activityContext,
            String msg) {
        super(activityContext, msg);
    }

    /**
     * Returns a fixed QName in the 6.0 exceptions namespace, so every instance maps to the same
     * fault element whatever its message.
     */
    @Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/pe/plugin/6.0/exceptions", "ActivityOutputValidationException");
    }
}
