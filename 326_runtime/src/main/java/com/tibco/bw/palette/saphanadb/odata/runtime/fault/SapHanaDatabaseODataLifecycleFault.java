package com.tibco.bw.palette.saphanadb.odata.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * The class <code><b>SapHanaDatabaseODataLifecycleFault</b></code> will create
 * exception during lifecycle of SapHanaDatabaseOData activity when exceptions
 * occur due to system configuration errors.
 */

public class SapHanaDatabaseODataLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 8692347276679540983L;

	/**
	 * Passes the message code, text and cause to the lifecycle fault unchanged and adds no state
	 * of its own.
	 */
	public SapHanaDatabaseODataLifecycleFault(final String msgCode,
			final String msg, final Throwable cause) {
		super(msgCode, msg, cause);
	}
}
