/*
 * Tracks every OSGi service registered as a JMSProviderHelper while this bundle is active, and
 * lets callers pick one by initial context factory class name. start stores the bundle context and
 * opens the tracker, and stop closes it and clears the context. getJMSHelperFor reads the static
 * tracker, so it relies on start having run first.
 */
package com.tibco.bw.sr.jms.runtime;

import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class JMSSRBundleActivator implements BundleActivator {

	public static BundleContext bundleContext = null;
	private static ServiceTracker<JMSProviderHelper, JMSProviderHelper> tracker;
	
	protected static BundleContext getBundleContext() {
		return bundleContext;
	}

	
	@Override
	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		tracker = new ServiceTracker<JMSProviderHelper, JMSProviderHelper>(context, JMSProviderHelper.class, null);
		tracker.open();
	}


	@Override
	public void stop(BundleContext context) throws Exception {
		
		tracker.close();
		bundleContext = null;
	}
	
	
	/**
     * Finds the registered {@link JMSProviderHelper} whose initial context
     * factory class name matches the given one (case-insensitive).
     * 
     * @param contextFactoryClass
     * @return The instance of {@link JMSProviderHelper}. Otherwise null
     */
    public static JMSProviderHelper getJMSHelperFor(String contextFactoryClass) {
        
        //If empty, then as Generic return generic one.
        if (contextFactoryClass == null || contextFactoryClass.isEmpty()) {
            // A null or empty name means the generic case, so whichever tracked helper the tracker
            // returns is used, or null when none is tracked.
            return tracker.getService();
        }

        Object[] services = tracker.getServices();
        // getServices returns null rather than an empty array when nothing is tracked.
        if (services == null) {
            return null;
        }
        for (Object obj : services) {
            if (obj instanceof JMSProviderHelper) {
                JMSProviderHelper helper = (JMSProviderHelper) obj;
                // Matching ignores case, and the first match in the tracker's array order wins, so
                // two helpers with the same factory name cannot both be reached.
                if (helper.getInitialContextFactory().equalsIgnoreCase(
                        contextFactoryClass)) {
                    return helper;
                }
            }
        }

        return null;
    }

}
