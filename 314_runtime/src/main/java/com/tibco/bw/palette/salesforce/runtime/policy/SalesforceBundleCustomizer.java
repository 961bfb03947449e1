/*
 * Watches OSGi bundles. For a bundle whose Provide-Capability header is exactly
 * bw.soap.interceptor, it passes that bundle's META-INF/module.xml entry and a class loader built
 * over the bundle to ServiceDeployer.
 */
package com.tibco.bw.palette.salesforce.runtime.policy;

import java.net.URL;
import java.util.Dictionary;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.util.tracker.BundleTrackerCustomizer;

public class SalesforceBundleCustomizer implements BundleTrackerCustomizer<Object> {

	@Override
	public Object addingBundle(Bundle bundle, BundleEvent event) {
		Dictionary<String, String> dict = bundle.getHeaders();
		String provideCapability = dict.get("Provide-Capability");
		try {
			if (provideCapability != null
					&& provideCapability.equals("bw.soap.interceptor")) {

				URL moduleURL = bundle.getEntry("/META-INF/module.xml");
				ClassLoader classloader = new SalesforceClassLoader(bundle);
				ServiceDeployer.deployModule(moduleURL, classloader);

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Returning null tells the tracker not to track the bundle, so modifiedBundle and
		// removedBundle are never called for it.
		return null;
	}

	@Override
	public void modifiedBundle(Bundle bundle, BundleEvent event, Object object) {

	}

	@Override
	public void removedBundle(Bundle bundle, BundleEvent event, Object object) {

	}

}
