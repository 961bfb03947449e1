/*
 * Public mutable fields describing one EJB home lookup; both bean type fields start as
 * BEAN_TYPE_AUTO and both caching flags start off.
 */
package com.tibco.bw.palette.ejb.runtime.util;

public class EJBPluginHomeInterfaceInfo {
	//EJB Home

	public String beanName = null;
	public String connectionRef = null;
	public int configBeanType = EJBPluginConstants.BEAN_TYPE_AUTO;
	public int beanType = EJBPluginConstants.BEAN_TYPE_AUTO;

	public String remoteInterfaceName = null;
	public boolean cacheHome = false;
	public boolean cacheRemote = false;
	public String homeActivityName = null;

}
