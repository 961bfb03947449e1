/*
 * Registers one ConnectorManagedConnectionFactoryImpl as an OSGi service when the bundle starts,
 * unless a service under that class name is already visible. It keeps the bundle context in a
 * static field that getBundleContext exposes to other classes in this package. stop looks up the
 * same class name through that stored context, so start must have run first.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.runtime;

import com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl;

import java.util.Dictionary;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class SubjectResourceActivator implements BundleActivator{

    private static BundleContext context;

    static BundleContext getBundleContext()
    {
        return context;
    }

    public void start(BundleContext bundleContext) throws Exception
    {
        context = bundleContext;
	    
    	ServiceReference<?> registeredService = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
    	
    	// The null check stops a second factory being registered when another bundle or an earlier
    	// start has already registered one under the same name.
    	if (registeredService == null)
    	{	
		final Dictionary<String, String> properties = null;
    	    bundleContext.registerService (ConnectorManagedConnectionFactoryImpl.class.getName(),	   
		    		                   		new ConnectorManagedConnectionFactoryImpl(false),
		    		                   		properties);
    	}
    }


    public void stop(BundleContext bundleContext) throws Exception
    {
    	ServiceReference<?> registeredService = context.getServiceReference(ConnectorManagedConnectionFactoryImpl.class.getName());
    	
    	if (registeredService != null)
    	{
    		context.ungetService(registeredService);
    	}
    }
}
