/*
 * Adds an OSGi console command that lists HTTP endpoints. The bundle context stored by activate is
 * used to track every registered resource reference. For each reference of the HTTP connector
 * type, it prints host, port and name, then one line per application model of that connector. The
 * command lhttpep is a short alias for lHttpEndpoints.
 */
package com.tibco.bw.sharedresource.http.runtime.console;

import com.tibco.bw.sharedresource.http.inbound.api.HttpApplicationModel;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.JettyHttpConnectorImpl;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

import java.util.List;
import java.util.Map;

import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class HTTPConnectorCommandProvider implements CommandProvider {

	private BundleContext bundleContext;

	public HTTPConnectorCommandProvider() {
	}

	public void activate(BundleContext context) {
		this.bundleContext = context;
	}

	public void deactivate(BundleContext context) {
		this.bundleContext = null;
	}

	public void _lhttpep(final CommandInterpreter ci) throws Throwable {
		_lHttpEndpoints(ci);
	}

	public void _lHttpEndpoints(final CommandInterpreter ci) throws Throwable {
		// A new tracker is opened on each call and closed in the finally block, so no service
		// stays held between calls; activate must have run, since the tracker needs the bundle
		// context.
		ServiceTracker<ResourceReference, ResourceReference> tracker = new ServiceTracker(bundleContext, ResourceReference.class, null);

		tracker.open();
		try {
			ServiceReference<ResourceReference>[] services = tracker.getServiceReferences();
			// The tracker returns null rather than an empty array when nothing is registered,
			// hence the check.
			if (services != null)
				for (ServiceReference<ResourceReference> reference : services) {
					ResourceReference service = tracker.getService(reference);
					if (service.getType().equals(HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString())) {
						// The cast assumes every resource of the HTTP connector type is the Jetty
						// implementation that HttpConnectorManager creates.
						JettyHttpConnectorImpl resource = (JettyHttpConnectorImpl) service.getResource();
						List<HttpApplicationModel> servlets = resource.getApplicationModels();
						Map<String, ?> httpConfig = service.getConfiguration();
						ci.print(new StringBuilder(" ").append(httpConfig.get("host")).toString());
						ci.print(new StringBuilder(":").append(httpConfig.get("port")).toString());
						// The name comes from the ".name" key, the same key HttpConnectorManager
						// reads as the resource name.
						ci.println(new StringBuilder(" (").append(httpConfig.get(".name")).append(")").toString());
						for (HttpApplicationModel servlet : servlets) {
							ci.println(String.format("  %s/%s %s", servlet.getContext(), servlet.getPathSpec(), servlet));
						}
						ci.println();
					}
				}
		} finally {
			tracker.close();
		}
	}

	public String getHelp() {
		return "---HTTP endpoint Commands---\n" + "\tlhttpep                                                 - display the list of http endpoints\n";
	}
}
