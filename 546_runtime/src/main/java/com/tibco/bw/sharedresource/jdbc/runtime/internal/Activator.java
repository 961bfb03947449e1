/*
 * Keeps the OSGi bundle context in a static field between the framework's calls to start and stop,
 * and defines shared constants for Teradata, timeout units and an idle-timeout thread pool name.
 */
package com.tibco.bw.sharedresource.jdbc.runtime.internal;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator{
	
	/**
	 * Static so that code without an Activator instance can reach the context; it is null outside
	 * the span between start and stop.
	 */
	private static BundleContext m_bundleContext                                    = null;
	Logger logger									=	LoggerFactory.getLogger(getClass());
	public static final String TERADATA_URL = "jdbc:teradata:";	
	public static final String TERADATA_PING                                        = "SELECT CURRENT_DATE";
	public static final String TIMEOUT_IN_SECONDS                                   = "Seconds";
	public static final String TIMEOUT_IN_MINUTES                                   = "Minutes";
    public static final String TIMEOUT_IN_HOURS                                     = "Hours";
    public static final String DEFAULT_TIME                                         = "300";
    public static final String IDLE_CONN_THREADPOOL_NAME                            = "JDBC-IdleTimeOut-ThreadPool-Factory";
	
  
		@Override
		public void start(BundleContext bc) throws Exception {
			m_bundleContext = bc;
			
			
		}
		
		@Override
		public void stop(BundleContext bc) throws Exception {
			
			
			// Clearing the field stops a stale context from being handed out once the bundle has
			// stopped.
			m_bundleContext = null;
		}   

		/*
		 * Return bundle context to access bundle itself.
		 */
		public static BundleContext getBundleContext() {
			// May return null, so callers must check.
			return m_bundleContext;
		}

	

}
