/*
 * Bundle activator that stores the bundle context in a static field, which SSLClientResource reads
 * in start and stop. When the bundle starts, it registers a subject
 * ConnectorManagedConnectionFactoryImpl, built with false, only if no service under that name
 * already exists. On stop it releases the reference it finds under that name.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.runtime;

import com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class SSLClientResourceActivator implements BundleActivator {

	//Holds the bundle context for the bundle Activator and SSLClientResource classes
	public static BundleContext bundleContext = null;
	
	/** Method returns the Bundle Context
	 */
	protected static BundleContext getBundleContext(){
		return bundleContext;
	}
	
	public void start(BundleContext context) throws Exception {

		//Get reference to the Bundle context
		bundleContext = context;
		
		// This lookup is done by class name, so a registration already made elsewhere prevents a
		// second instance from being added here.
		ServiceReference<?> serviceReference = context.getServiceReference("com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl");
		if(serviceReference == null){
			context.registerService("com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl", new ConnectorManagedConnectionFactoryImpl(false), null);
		}
	}

	public void stop(BundleContext context) throws Exception {

		// Services this bundle registered are removed by the OSGi framework itself when the bundle
		// stops; here only the looked-up reference is released.
		ServiceReference<?> serviceReference = context.getServiceReference("com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl");
		if(serviceReference != null){
			context.ungetService(serviceReference);
		}
	}
}
