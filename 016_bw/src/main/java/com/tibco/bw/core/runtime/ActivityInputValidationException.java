/*
 * Activity fault raised when an activity's input fails validation, built from the activity's
 * context and either a localized or a plain message.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityInputValidationException extends ActivityFault {
	private static final long serialVersionUID = 1L;

	public <N> ActivityInputValidationException(ActivityContext<N> activityContext,
            LocalizedMessage msg) {
        super(activityContext, msg);
    }

	public <N> ActivityInputValidationException(ActivityContext<N> activityContext,
            String msg) {
        super(activityContext, msg);
    }

    /**
     * Returns a fixed QName in the 6.0 exceptions namespace, so every instance maps to the same
     * fault element whatever its message.
     */
    @Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/pe/plugin/6.0/exceptions", "ActivityInputValidationException");
    }
}
