package com.tibco.bw.palette.redis.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

/** The Redis Command activity's fault when the server refuses a command (an error reply): its code is the message's error code, its cause the client's exception. */
public class RedisDataException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	public <N> RedisDataException(ActivityContext<N> activityContext, int errorCode, String message, Throwable cause) {
		super(activityContext, String.valueOf(errorCode), message, cause);
	}
}
