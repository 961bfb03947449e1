/*
 * Check-in object for stateless session beans that also keeps the bean name, so deleteRemoteObject
 * can ask the pool to drop the remote held under that name.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPool;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;

public class EJBPluginCheckinObjectForStatelessSessionBean extends EJBPluginCheckinObject implements Serializable {
	private static final long serialVersionUID = 1L;
	String beanName = null;

	public EJBPluginCheckinObjectForStatelessSessionBean(Object remoteObject, String beanName, EJBPluginConnectionPool connPool, boolean verifySecurityContext) {
		super(remoteObject, connPool, verifySecurityContext);
		this.beanName = beanName;
	}
	
	/**
	 * Does nothing when the pool is null, and any pool failure is swallowed. Because release here
	 * leaves the pool in place, this still works after release.
	 */
	public void deleteRemoteObject(ActivityContext ac,  ProcessContext pc) {
		try {
			if (connectionPool != null) {
				connectionPool.deleteEjbRemote(ac, this.beanName);
			}
		} catch (Throwable ex) {
		}
	}
	
	/*
	 * For stateless session bean, do not release the ejb remote or the connection pool.
	 */
	public void release(ActivityContext ac, ProcessContext pc) {
	}


}
