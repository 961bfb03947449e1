/*
 * Holds a remote EJB object with its connection pool and a JNDI-check flag, and clears per-call
 * state on release. The three-argument release first records a claim check, then the two-argument
 * release drops the pool and removes that claim check's process resource. Subclasses override
 * release and deleteRemoteObject.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPool;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;

public abstract class EJBPluginCheckinObject implements Serializable {
	private static final long serialVersionUID = 1L;
	public Object ejbRemoteObject = null;
	public String outputObjectClaimCheck = null;
	public EJBPluginConnectionPool connectionPool = null;
	public boolean verifyJndiContext = false;
	
	public EJBPluginCheckinObject(Object remoteObject, EJBPluginConnectionPool connPool, boolean verifyJndiContext) {
		this.ejbRemoteObject = remoteObject;
		this.connectionPool = connPool;
		this.verifyJndiContext = verifyJndiContext;
	}
	
	public EJBPluginConnectionPool getConnectionPool() {
		return connectionPool;
	}

	public boolean verifyJndiCtx() {
		return verifyJndiContext;
	}
	
	/**
	 * Both context arguments are ignored, and the stored object is returned as is, which is null
	 * after an entity or session bean release.
	 */
	public Object getRemoteObject(ActivityContext ac,  ProcessContext pc) {
		return ejbRemoteObject;
	}

	public void deleteRemoteObject(ActivityContext ac,  ProcessContext pc) {
		
	}

	public void setOutputObjectClaimCheck(String claimCheck) {
		this.outputObjectClaimCheck = claimCheck;
	}
	

	public void release(ActivityContext ac, ProcessContext pc, String claimCheck) {
		setOutputObjectClaimCheck(claimCheck);
		release(ac, pc);
	}

	/**
	 * The pool is cleared before the claim-check removal, so it is dropped even if that removal
	 * throws; any error is swallowed.
	 */
	public void release(ActivityContext ac,  ProcessContext pc) {
		try {
			connectionPool = null;
			if (outputObjectClaimCheck != null) {
				pc.removeProcessResource(outputObjectClaimCheck);
			}
		}  catch (Throwable ex) {
		}
	}

}
