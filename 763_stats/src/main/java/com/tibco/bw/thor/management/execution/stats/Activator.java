/*
 * Finds OSGi services of type ExecutionStatsHelper and returns one by provider type. start keeps
 * the bundle context in a static field and opens a tracker for that type. getExecutionStatsFor
 * reads from this tracker, so it depends on start having run first. stop closes the tracker and
 * clears the context.
 */
package com.tibco.bw.thor.management.execution.stats;

import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class Activator implements BundleActivator {

	private static BundleContext context;
	private static ServiceTracker<ExecutionStatsHelper, ExecutionStatsHelper> tracker;

	static BundleContext getContext() {
		return context;
	}

	/**
	 * Use the tracker to get the helper implementation
	 */
	public static ExecutionStatsHelper getExecutionStatsFor(String providerType) {
		// A null or empty type returns any one tracked helper, or null if none is tracked.
		if (null == providerType || providerType.isEmpty()) {
			return tracker.getService();
		}

		Object[] services = tracker.getServices();
		// the tracker returns null when no service is being tracked
		if (services == null) {
			return null;
		}
		for (Object obj : services) {
			if ((obj instanceof ExecutionStatsHelper)) {
				ExecutionStatsHelper helper = (ExecutionStatsHelper) obj;
				// Case is ignored, so "JMS" matches "jms". The first match in array order is
				// returned.
				if (helper.getProviderType().equalsIgnoreCase(providerType)) {
					return helper;
				}
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
	 * )
	 */
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		// Passing null as the customizer keeps the default tracking behavior.
		tracker = new ServiceTracker<ExecutionStatsHelper, ExecutionStatsHelper>(context, ExecutionStatsHelper.class,
				null);
		tracker.open();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.
	 * BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		if (tracker != null) {
			tracker.close();
		}
		context = null;
	}

}
