/*
 * Check-in object for session beans: release does the base cleanup, then drops the remote object
 * so later getRemoteObject calls return null.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPool;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;

public class EJBPluginCheckinObjectForSessionBean extends EJBPluginCheckinObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public EJBPluginCheckinObjectForSessionBean(Object remoteObject, EJBPluginConnectionPool connPool, boolean verifySecurityContext) {
		super(remoteObject, connPool, verifySecurityContext);
	}

	/**
	 * The remote is nulled after the pool and claim-check cleanup, whether or not a claim check
	 * exists.
	 */
	public void release(ActivityContext ac, ProcessContext pc) {
		super.release(ac,pc);
		try {
			ejbRemoteObject=null;
		} catch (Throwable ex) {
		}
	}


}
