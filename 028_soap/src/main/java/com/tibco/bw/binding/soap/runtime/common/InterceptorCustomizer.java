/*
 * Reacts to OSGi bundles as a bundle tracker picks them up, using each bundle's Provide-Capability
 * header. A header exactly equal to "bw.soap.interceptor" deploys the bundle's
 * `/META-INF/module.xml` through a class loader built for that bundle. Otherwise, headers
 * containing the service or reference metadata capabilities deploy the entries under `/services`
 * and `/references`.
 */
package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.util.tracker.BundleTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterceptorCustomizer implements BundleTrackerCustomizer {
	private static final QName NAME = new QName("name");

	private static final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	@Override
	public Object addingBundle(Bundle bundle, BundleEvent event) {
		Dictionary<String, String> dict = bundle.getHeaders();
		String name = dict.get("Provide-Capability");
		try {
			// The interceptor check uses `equals`, so the header must contain only that
			// capability. The metadata checks below use `contains`, so one header can trigger both
			// the service and the reference deployment.
			if (name != null && name.equals("bw.soap.interceptor")) {
				URL url = bundle.getEntry("/META-INF/module.xml");
				ClassLoader moduleClassLoader = new InterceptorClassLoader(bundle);
				
				SOAPServiceDeployer.deployModule(url, moduleClassLoader);
			} else {
				name = dict.get("Provide-Capability");
				if(name != null && name.contains("bw.soap.service.metadata")){
					Enumeration<String> urls = bundle.getEntryPaths("/services");
					processURLs(urls, bundle);
				}
				if(name != null && name.contains("bw.soap.reference.metadata")){
					Enumeration<String> urls = bundle.getEntryPaths("/references");
					processURLs(urls, bundle);
				}
			} 
		} catch (Throwable e) {
			// Any deployment failure is logged with the bundle symbolic name, exception class and
			// message, and is not rethrown, so the tracker moves on.
			Object[] largs = new Object[] { bundle.getSymbolicName(), e.getClass().getName(), e.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_BINDING_MODULE_DEPLOYMENT_EXCP, largs);

			if (logger.isErrorEnabled()) {
				logger.error(locMsg.getMessage());
			}
		}
		// Returning null from `addingBundle` tells the OSGi `BundleTracker` not to track the
		// bundle, so `modifiedBundle` and `removedBundle` are not called for it.
		return null;
	}
	
	private void processURLs(Enumeration<String> urls, Bundle bundle) throws AxisFault{
		
			SOAPServiceDeployer.deployMetadata(urls, bundle);
		
	}

	@Override
	public void modifiedBundle(Bundle bundle, BundleEvent event, Object service) {
	}

	@Override
	public void removedBundle(Bundle bundle, BundleEvent event, Object service) {
	}

}
