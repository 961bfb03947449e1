/*
 * Extends OSGiServiceDependency and overrides its add and remove callbacks for ResourceReference
 * services. The services are matched by a filter built from the property's name, its type and,
 * optionally, the application. Every matching resource is kept in a list. The first one added
 * becomes the target and resolves the dependency. When the target goes, the earliest remaining
 * resource takes over. Only when none remain does the dependency become Unresolved. Each change of
 * target is written to the property as the resource's name.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.OSGiServiceDependency;
import com.tibco.bw.thor.runtime.api.ResourceProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * A dependency on the shared resource that a resource property names: resolved while a
 * ResourceReference of that name and type (and of the application, when one is given) is
 * registered; the property's target is then the resource.
 */
public class ResourceDependency extends OSGiServiceDependency<ResourceReference, ResourceReference> {

	private final ResourceProperty property;

	private final EventRecorder eventRecorder;

	private ResourceReference reference;

	/**
	 * Every matching resource in arrival order, the target included. This is where a replacement
	 * target comes from.
	 */
	private final List<ResourceReference> resources = new ArrayList<ResourceReference>();

	private Dependency.DependencyState state = Dependency.DependencyState.Unresolved;

	public ResourceDependency(BundleContext context, ResourceProperty property, EventRecorder eventRecorder) {
		this(context, property, eventRecorder, null, null);
	}

	public ResourceDependency(BundleContext context, ResourceProperty property, EventRecorder eventRecorder,
			String appName, String appVersion) {
		super(context, createFilter(property, appName, appVersion), null);
		this.property = property;
		this.eventRecorder = eventRecorder;
	}

	EventRecorder getEventRecorder() {
		return eventRecorder;
	}

	@Override
	public String getName() {
		return property.getName();
	}

	@Override
	public synchronized Dependency.DependencyState getState() {
		return state;
	}

	@Override
	public QName getType() {
		return property.getType();
	}

	@Override
	public synchronized ResourceReference getTarget() {
		return reference;
	}

	@Override
	public Class<ResourceReference> getTargetType() {
		return ResourceReference.class;
	}

	@Override
	public synchronized ResourceReference addingService(ServiceReference<ResourceReference> serviceReference) {
		ResourceReference resource = super.addingService(serviceReference);
		if (resource != null) {
			resources.add(resource);
		}
		// Only a resource added while there is no target becomes the target. Later ones just wait
		// in the list.
		if (reference == null) {
			reference = resource;
			property.setTarget(resource != null ? resource.getName() : null);
			setState(Dependency.DependencyState.Resolved);
		}
		return resource;
	}

	@Override
	public synchronized void removedService(ServiceReference<ResourceReference> serviceReference, ResourceReference service) {
		try {
			super.removedService(serviceReference, service);
		} catch (IllegalStateException e) {
			// the bundle that held the resource has gone
		}
		// Removal compares by identity, so only the removed service object leaves the list.
		resources.removeIf(resource -> resource == service);
		if (service == reference) {
			// Example: with A, B and C held and A the target, removing A makes B the target and
			// the state stays Resolved. Removing C instead leaves A as the target and nothing is
			// notified.
			reference = resources.isEmpty() ? null : resources.get(0);
			property.setTarget(reference != null ? reference.getName() : null);
			if (reference == null) {
				setState(Dependency.DependencyState.Unresolved);
			}
		}
	}

	/**
	 * Stores the state and notifies on every call. Callers only call it when a target first
	 * appears or the last resource goes.
	 */
	private void setState(Dependency.DependencyState newState) {
		this.state = newState;
		notifyListeners(newState);
	}

	@Override
	public String toString() {
		return new StringBuilder("ResourceDep(").append(getName()).append(",").append(getType()).append("=")
				.append(reference != null ? reference.getName() : "<unbound>").append(")").toString();
	}

	/**
	 * The base filter matches the object class and the property name. The type, application name
	 * and version each add a clause only when not null. The type is appended as its QName string.
	 * Values are not escaped, so one that breaks the syntax ends in an IllegalArgumentException.
	 */
	private static Filter createFilter(ResourceProperty property, String appName, String appVersion) {
		StringBuilder filter = new StringBuilder("(&(").append(Constants.OBJECTCLASS).append("=")
				.append(ResourceReference.class.getName()).append(")(.name=").append(property.getName()).append(")");
		if (property.getType() != null) {
			filter.append("(.type=").append(property.getType()).append(")");
		}
		if (appName != null) {
			filter.append("(.deployment.name=").append(appName).append(")");
		}
		if (appVersion != null) {
			filter.append("(.deployment.version=").append(appVersion).append(")");
		}
		try {
			return FrameworkUtil.createFilter(filter.append(")").toString());
		} catch (InvalidSyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
