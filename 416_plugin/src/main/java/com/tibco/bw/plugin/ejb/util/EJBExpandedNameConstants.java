/*
 * Holds the shared element names that the EJB plugin code uses to read and write configuration
 * values, such as bean lookup, home and remote method calls, connection pooling and JNDI settings.
 * Each constant is an ExpandedName built once from a fixed name string with ExpandedName.makeName.
 * Interface fields are implicitly public static final, so any implementing class can use them
 * unqualified.
 */
package com.tibco.bw.plugin.ejb.util;

import com.tibco.xml.data.primitive.ExpandedName;

public interface EJBExpandedNameConstants
{
	final ExpandedName EJBGLOBALINSTANCE_EN     	= ExpandedName.makeName("ConnectionReference");
	final ExpandedName JNDINAME_EN                  = ExpandedName.makeName("BeanName");
	final ExpandedName CACHEHOME_EN     			= ExpandedName.makeName("CacheHome");
	final ExpandedName REMOTEINTERFACENAME_EN       = ExpandedName.makeName("RemoteInterfaceName");
	/**
	 * Built from the same string as REMOTECLASS_EN, so the name alone does not tell a home class
	 * entry from a remote class entry; the same holds for the method name, return and parameter
	 * pairs.
	 */
	final ExpandedName HOMECLASSNAME_EN				= ExpandedName.makeName("className");
	final ExpandedName HOMEMETHODNAME_EN			= ExpandedName.makeName("methodName");
	final ExpandedName HOMEMETHODRETURN_EN			= ExpandedName.makeName("methodReturn");
	final ExpandedName CACHESTATELESSREMOTE_EN      = ExpandedName.makeName("CacheRemote");
	final ExpandedName HOMEMETHODPARAMETERS_EN		= ExpandedName.makeName("methodParameter");
	
	//EjbHome Configuration Tags
	final ExpandedName EJBHOMEACTIVITY_EN     		= ExpandedName.makeName("HomeActivityName");
	final ExpandedName RELEASEEJB2REMOTE_EN			= ExpandedName.makeName("ReleaseRemote");
	final ExpandedName REMOTECLASS_EN				= ExpandedName.makeName("className");
	final ExpandedName REMOTEMETHOD_EN				= ExpandedName.makeName("methodName");
	final ExpandedName EJBREMOTEMETHODRETURN_EN		= ExpandedName.makeName("methodReturn");
	final ExpandedName EJBREMOTEPARAMETERS_EN		= ExpandedName.makeName("methodParameter");
	
	final ExpandedName SR_MAXCONNECTION_EN			= ExpandedName.makeName("ConnectionPoolSize");
	final ExpandedName SR_CONNRETRIES_EN 			= ExpandedName.makeName("ConnectionRetry");
	final ExpandedName SR_USERNAME_EN				= ExpandedName.makeName("UserName");
	/**
	 * The argument is the four-character text "null", not a null reference.
	 */
	final ExpandedName SR_TESTCONNECTION_EN			= ExpandedName.makeName("null");
	final ExpandedName SR_CONTEXTFACTORY_EN			= ExpandedName.makeName("ContextFactory");
	final ExpandedName SR_PASSWORD_EN				= ExpandedName.makeName("UserPassword");
	final ExpandedName SR_CONTEXTURL_EN				= ExpandedName.makeName("ProviderUrl");
	
	//JNDI Configuration Tags
    final ExpandedName SR_USESHAREDJNDICONFIG_EN 	= ExpandedName.makeName("UseSharedJndiConfig");
    final ExpandedName SR_JNDISHAREDCONFIGURATION_EN= ExpandedName.makeName("JndiSharedConfiguration");
    /**
     * Shares its string with SR_CONTEXTFACTORY_EN, just as SR_JNDI_CONTEXTURL_EN shares
     * ProviderUrl with SR_CONTEXTURL_EN.
     */
    final ExpandedName SR_JNDI_CONTEXTFACTORY_EN	= ExpandedName.makeName("ContextFactory");
    final ExpandedName SR_JNDI_CONTEXTURL_EN		= ExpandedName.makeName("ProviderUrl");
    final ExpandedName SR_JNDI_USERNAME_EN			= ExpandedName.makeName("SecurityPrincipal");
    final ExpandedName SR_JNDI_PASSWORD_EN			= ExpandedName.makeName("SecurityCredentials");
}
