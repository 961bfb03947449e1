package com.tibco.bw.palette.redis.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

/** The Redis Command activity's fault for any other failure: its code is the message's error code, its cause the client's exception. */
public class RedisPluginException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	public <N> RedisPluginException(ActivityContext<N> activityContext, int errorCode, String message, Throwable cause) {
		super(activityContext, String.valueOf(errorCode), message, cause);
	}
}
