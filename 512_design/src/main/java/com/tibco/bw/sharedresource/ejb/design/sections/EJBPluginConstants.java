/*
 * Holds JNDI initial context factory class names and sample provider URLs, one factory constant
 * and one URL constant per application server, matched by name suffix. The connection section
 * compares the chosen factory against JNDI_CONTEXT_FACTORY_WEBSPHERE to decide whether extra
 * system properties are loaded from the project.
 */
package com.tibco.bw.sharedresource.ejb.design.sections;

public interface EJBPluginConstants {
	
	public static final String JNDI_CONTEXT_FACTORY_WEBSPHERE = "com.ibm.websphere.naming.WsnInitialContextFactory";
	public static final String JNDI_CONTEXT_FACTORY_JBOSS = "org.jnp.interfaces.NamingContextFactory";
	public static final String JNDI_CONTEXT_FACTORY_WEBLOGIC = "weblogic.jndi.WLInitialContextFactory";
	public static final String JNDI_CONTEXT_FACTORY_JBOSS7="org.jboss.naming.remote.client.InitialContextFactory";
	public static final String JNDI_CONTEXT_FACTORY_SJSA = "com.sun.jndi.cosnaming.CNCtxFactory";
	public static final String JNDI_CONTEXT_FACTORY_OC4J = "com.evermind.server.ApplicationClientInitialContextFactory";
	public static final String JNDI_CONTEXT_FACTORY_OPENEJB = "org.apache.openejb.client.RemoteInitialContextFactory";
	
	/**
	 * Sample provider URLs, each giving a scheme, host and port suited to the factory with the
	 * same suffix.
	 */
	public static final String JNDI_URL_WEBSPHERE = "iiop://locahost:2809";
	public static final String JNDI_URL_JBOSS = "jnp://localhost:1099";
	public static final String JNDI_URL_WEBLOGIC = "t3://localhost:7001";
	public static final String JNDI_URL_JBOSS7="remote://127.0.0.1:4447";
	public static final String JNDI_URL_SJSA = "iiop://127.0.0.1:3701";	
	public static final String JNDI_URL_OC4J = "opmn:ormi://127.0.0.1:home/<applicaionName>";
	public static final String JNDI_URL_OPENEJB = "ejbd://127.0.0.1:4201";
	
}
