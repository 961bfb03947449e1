/*
 * Registers the EMS JNDI initial context factory, the EMS object factory and an EMSProvider as
 * OSGi services when the bundle starts, and unregisters them when it stops. Each registration is
 * kept in a list so stop undoes exactly what start managed to register. The bundle context is held
 * in a static field between the two calls.
 */
package com.tibco.bw.sr.jms.runtime.ems.client;

import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;
import com.tibco.bw.sr.jms.runtime.ems.client.service.EMSProvider;
import com.tibco.tibjms.naming.TibjmsInitialContextFactory;
import com.tibco.tibjms.naming.TibjmsObjectFactory;

import java.util.ArrayList;
import java.util.List;

import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.ObjectFactory;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator{
	
	/**
	 * Set by start and reset to null by stop, so getContext returns null outside that window.
	 */
	private static BundleContext context;
	private final List<ServiceRegistration<?>> registrations = new ArrayList<ServiceRegistration<?>>();
	Logger logger = LoggerFactory.getLogger(this.getClass());
	
	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		// Catching Throwable also covers class loading errors. The failure is only logged, so the
		// bundle still starts, and any services registered before the failure stay in the list for
		// stop.
		try{
			
			TibjmsInitialContextFactory emsFactory = new TibjmsInitialContextFactory();
			// Registered under both the JNDI interface name and the concrete class name, so a
			// lookup by either name finds it.
			ServiceRegistration<?> reg = 
					bundleContext.registerService(new String[] {InitialContextFactory.class.getName(), TibjmsInitialContextFactory.class.getName()},
							emsFactory, null);
			registrations.add(reg);
			
			TibjmsObjectFactory objFactory = new TibjmsObjectFactory();
			reg = 
					bundleContext.registerService(new String[] {ObjectFactory.class.getName(), TibjmsObjectFactory.class.getName()},
							objFactory, null);
			registrations.add(reg);
			
			
			JMSProviderHelper helper = new EMSProvider();
			reg = 
					bundleContext.registerService(JMSProviderHelper.class.getName(), helper, null);
			registrations.add(reg);
			
			
		}
		catch(Throwable t){
			logger.warn("Could not load EMS Client library bundles. Ignore if not using " +
					"TIBCO EMS as your JMS server in your applications.");
		}
		
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		for (ServiceRegistration<?> reg : registrations){
			reg.unregister();
		}
		registrations.clear();
		Activator.context = null;
		
	}

}
