package com.tibco.bw.palette.redis.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

/** The Redis Command activity's fault when the server cannot be reached: its code is the message's error code, its cause the client's exception. */
public class RedisConnectionException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	public <N> RedisConnectionException(ActivityContext<N> activityContext, int errorCode, String message, Throwable cause) {
		super(activityContext, String.valueOf(errorCode), message, cause);
	}
}
