package com.tibco.bw.palette.saphanadb.jdbc.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * An activity's failure to start: code, message and cause as given.
 */
public class SapHanaDatabaseJdbcLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 1L;

	public SapHanaDatabaseJdbcLifecycleFault(String msgCode, String msg, Throwable cause) {
		super(msgCode, msg, cause);
	}
}
