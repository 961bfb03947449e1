/*
 * Extends the shared interface info with a home activity name and a release flag.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.runtime.util.EJBPluginInterfaceInfo;

public class EJBPluginRemoteInterfaceInfo extends EJBPluginInterfaceInfo {
	public String homeActivityName = null;
	public boolean releaseRemote = false;
	
}
