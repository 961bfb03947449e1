/*
 * Extends the shared interface info with a bean name, a connection reference and flags for proxy
 * caching, proxy release and statefulness.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.runtime.util.EJBPluginInterfaceInfo;

public class EJBPluginRemoteInvocationInfo extends EJBPluginInterfaceInfo {
	public String beanName = null;;
	public String connectionRef = null;
	public boolean cacheProxies = false;;
	public boolean releaseProxy = false;;
	public boolean stateful = false;
}
