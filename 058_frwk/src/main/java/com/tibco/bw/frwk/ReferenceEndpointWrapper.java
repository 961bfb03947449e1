/*
 * Holds at most one service registration. start does nothing while a registration exists or when
 * the bundle has no context. stop clears the registration, so a later start registers again. Both
 * are synchronized, so a start racing a stop cannot leave two registrations. The endpoint name,
 * invoke and data model calls all pass straight to the wrapped endpoint.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;

import java.util.Hashtable;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The endpoint of a reference binding, named after its component, reference and application:
 * started, it is registered as a ReferenceEndpoint service of the application's bundle; stopped,
 * it is withdrawn. Calls go to the binding's endpoint.
 */
class ReferenceEndpointWrapper implements ReferenceEndpoint {

	private final String componentName;
	private final String referenceName;
	private final String applicationName;
	private final String applicationVersion;
	private final ReferenceEndpoint endpoint;
	private final Bundle bundle;
	/**
	 * Null while not registered. Its presence is what makes a second start do nothing.
	 */
	private ServiceRegistration<ReferenceEndpoint> registration;

	ReferenceEndpointWrapper(String componentName, String referenceName, String applicationName,
			String applicationVersion, ReferenceEndpoint endpoint, Bundle bundle) {
		this.componentName = componentName;
		this.referenceName = referenceName;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.endpoint = endpoint;
		this.bundle = bundle;
	}

	synchronized void start() {
		// A bundle that is not starting, active or stopping returns no context, so nothing is
		// registered for it.
		BundleContext context = bundle != null ? bundle.getBundleContext() : null;
		if (registration != null || context == null) {
			return;
		}
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		// Hashtable rejects null values, so the optional component name is only put when present.
		// The next three are put unconditionally, so a null reference name, application name or
		// version throws a NullPointerException.
		if (componentName != null) {
			properties.put(".component.name", componentName);
		}
		properties.put(".reference.name", referenceName);
		properties.put(".deployment.name", applicationName);
		properties.put(".deployment.version", applicationVersion);
		// The wrapper itself is registered, so users of the service reach the endpoint through it.
		registration = context.registerService(ReferenceEndpoint.class, this, properties);
	}

	synchronized void stop() {
		if (registration != null) {
			try {
				registration.unregister();
			} catch (IllegalStateException e) {
				// the bundle has stopped, which withdrew the service already
			}
			// Cleared even when unregister failed, so a later start can register anew.
			registration = null;
		}
	}

	public String getEndpointName() {
		return endpoint.getEndpointName();
	}

	public <N> void invoke(MessageContext msgContext, N[] resultObjs) {
		endpoint.invoke(msgContext, resultObjs);
	}

	public Endpoint.MessageDataModel[] getMessageDataModel() {
		return endpoint.getMessageDataModel();
	}

	@Override
	public String toString() {
		return new StringBuilder("ReferenceEndpoint(").append(componentName).append("/").append(referenceName).append(")").toString();
	}
}
