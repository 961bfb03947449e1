package com.tibco.bw.palette.kafka.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

/**
 * Base of the Kafka activities' faults: a numeric error code and its message; subclasses name the fault
 * element and build its data.
 */
public abstract class KafkaActivityBaseException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	public <N> KafkaActivityBaseException(ActivityContext<N> activityContext, int errorCode, String errorMessage,
			Throwable cause) {
		super(activityContext, String.valueOf(errorCode), errorMessage, cause);
	}

	public <N> KafkaActivityBaseException(ActivityContext<N> activityContext, String errorMessage) {
		super(activityContext, errorMessage);
	}

	public <N> KafkaActivityBaseException(ActivityContext<N> activityContext, Integer errorCode,
			BundleMessage errorMessage) {
		super(activityContext, String.valueOf(errorCode), errorMessage.format());
	}
}
