package com.tibco.bw.palette.snowflake.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * An activity's failure to start: code, message and cause as given.
 */
public class SnowflakeLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 1L;

	public SnowflakeLifecycleFault(String msgCode, String msg, Throwable cause) {
		super(msgCode, msg, cause);
	}
}
