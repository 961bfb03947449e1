/*
 * Base for the asynchronous Salesforce composite activities. init resolves the connection's WSDL
 * path to a URL, first from the module's resources and then from the bundle behind the
 * SalesforceConnectionResource service reference, and stores an open stream of it in ServiceHolder
 * under the module name. Subclasses supply the connection through getSalesforceConnection. They
 * use the helpers to read optional HTTP headers from input, to build a fault and hand it to the
 * notifier, and to reach the bundle and XML processing context.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ResourceAccessException;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public abstract class CompositeAbstractAsyncActivity<N> extends
		AsyncActivity<N> implements SalesforceCompositeConstants {
	protected URL wsdlUrl;
	/**
	 * Module name from the activity context; ServiceHolder stores the WSDL service under this key,
	 * so later lookups must use the same value.
	 */
	protected String projectName;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		projectName = activityContext.getModuleName();
		String wsdlPath = getSalesforceConnection().getWsdlFilePath();
		ModuleResource<N> mr = activityContext.getModuleResource();
		try {
			this.wsdlUrl = mr.getResourceURL(wsdlPath);
			// A null result from the module means the path is not a module resource, so the bundle
			// registering the connection resource is searched next; a second null ends init with a
			// fault.
			if (wsdlUrl == null) {
				ServiceReference<?> ref = getBundleContext()
						.getServiceReference(
								SalesforceConnectionResource.class.getName());
				Bundle srBundle = getBundleContext().getBundle(
						ref.getBundle().getBundleId());
				wsdlUrl = srBundle.getResource(wsdlPath);
				if (wsdlUrl == null) {
					throw new ActivityLifecycleFault(
							"The wsdl path provided is invalid");
				}
			}
			InputStream inputStream = wsdlUrl.openStream();
			ServiceHolder.putService(projectName, inputStream);
		} catch (ResourceAccessException e) {
			throw new ActivityLifecycleFault(
					"init wsdl service failed due to: " + e.getMessage());
		} catch (IOException e) {
			throw new ActivityLifecycleFault(
					"init wsdl service failed due to: " + e.getMessage());
		}
	}

	protected abstract SalesforceConnectionResource getSalesforceConnection();

	/**
	 * Collects key and value text of each SalesforceOptionalInput/HttpHeader child into a map;
	 * without the optional element the map is empty. A repeated key keeps the last value, e.g. key
	 * "A" with "1" then "2" gives {A=2}.
	 */
	public Map<String, String> getHeadersFromInput(N inputData,
			final ProcessingContext<N> xmlProcessingContext) {
		Map<String, String> headerMap = new HashMap<String, String>();
		final Model<N> model = xmlProcessingContext.getModel();
		N optionalEl = model.getFirstChildElementByName(inputData, null,
				"SalesforceOptionalInput");
		if (optionalEl != null) {
			Iterable<N> headers = model.getChildElementsByName(optionalEl,
					null, "HttpHeader");
			if (headers != null) {
				headers.forEach(n -> {
					String key = model
							.getStringValue(model.getFirstChildElementByName(n,
									null, "key"));
					String val = model.getStringValue(model
							.getFirstChildElementByName(n, null, "value"));
					headerMap.put(key, val);
				});
			}
		}
		return headerMap;
	}

	protected void buildFault(ActivityFault fault, ProcessingContext<N> context,
			AsyncActivityCompletionNotifier notifier) {
		// The fault is built against the context before it reaches the notifier, so it holds its
		// fault data when delivered.
		fault.buildFault(context);
		notifier.setReady(fault);
	}

	protected BundleContext getBundleContext() {
		return FrameworkUtil.getBundle(getClass()).getBundleContext();
	}

	protected ProcessingContext<N> getProcessingContext() {
		return this.activityContext
				.getXMLProcessingContext();
	}
}
