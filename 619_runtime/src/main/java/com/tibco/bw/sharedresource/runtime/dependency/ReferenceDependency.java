/*
 * Turns a resource dependency descriptor into a tracked OSGi service requirement. start() builds
 * an LDAP filter and opens a ServiceTracker with this object as its customizer. addingService
 * admits references according to update policy and cardinality, stores them in a shared
 * synchronized list, delegates to the wrapped customizer and reevaluates state; removedService
 * reverses those steps. isSatisfied is false before start(), true for optional cardinalities, and
 * otherwise true only while a reference is held. The first time a mandatory dependency is found
 * unmet, the failure is reported once.
 */
package com.tibco.bw.sharedresource.runtime.dependency;

import com.tibco.bw.dependencyframework.AbstractDependency;
import com.tibco.bw.dependencyframework.DependencyState;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.UnresolvedDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationMessageBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.Filter;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class ReferenceDependency<T> extends AbstractDependency<ResourceDependencyDescriptor> implements ServiceTrackerCustomizer<T, String> {
	
	private final ResourceDependencyDescriptor dependencyDescriptor;
	private final ResourceReferenceDescriptor referenceDescriptor;
	/**
	 * Holds only references admitted by addingService; every call on the list is synchronized.
	 */
	private final List<ServiceReference<T>> references = Collections.synchronizedList(new ArrayList<ServiceReference<T>>());

	private final ServiceTrackerCustomizer<T, String> customizer;
	private final Bundle bundle;

	
	private ServiceTracker<?,String> serviceTracker;
	
	/**
	 * Set only after the tracker has opened, so isSatisfied returns false for callbacks delivered
	 * during open().
	 */
	private boolean started;
	/**
	 * Once set, by a report or by any satisfied check, no failure is reported again.
	 */
	private boolean failureReported;


	public ReferenceDependency(ResourceDependencyDescriptor dependencyDescriptor, ResourceReferenceDescriptor referenceDescriptor, ServiceTrackerCustomizer<T, String> customizer, Bundle bundle) {
		super(dependencyDescriptor.getName(), ReferenceDependency.class.getName(), dependencyDescriptor);
		this.dependencyDescriptor = dependencyDescriptor;
		this.referenceDescriptor = referenceDescriptor;
		this.customizer = customizer;
		this.bundle = bundle;
		
	}

	public void start() {

		String filterString = buildFilter(dependencyDescriptor);
		
		Filter filter = null;
		try {
			filter = bundle.getBundleContext().createFilter(filterString);
		} catch (InvalidSyntaxException e) {
			logger.warn(Messages.WARNING_REFERENCE_FILTER_INVALID_SYNTAX.format(filterString), e);
			// With no tracker opened, started stays false, so isSatisfied keeps returning false
			// even for optional cardinalities.
			return;
		}		
		serviceTracker = new ServiceTracker<T, String>(bundle.getBundleContext(), filter, this);

		if (logger.isDebugEnabled()){
			logger.debug(Messages.STARTING_REFERENCE_TRACKER.format(referenceDescriptor.getName(), dependencyDescriptor.getInterface().getName(), filterString));
		}		
		serviceTracker.open();

		started = true;
	}

	public void stop() {
		if (serviceTracker != null) {
			try {
				
				if (logger.isDebugEnabled()) {
					logger.debug(Messages.STOPPING_REFERENCE_TRACKER.format(dependencyDescriptor.getName(), dependencyDescriptor.getInterface().getName()));
				}
				
				serviceTracker.close();
				serviceTracker = null;
			} catch (Exception e) {
				logger.warn(Messages.ERROR_STOPPING_REFERENCE_TRACKER.format(dependencyDescriptor.getName(), dependencyDescriptor.getInterface().getName()));
			}
		}
		// Cleared even when close() throws; in that case serviceTracker keeps its old value.
		started = false;
	}

	@Override
	public String addingService(ServiceReference<T> reference) {
		// Under STATIC policy, once any reference is held every later one is refused by returning
		// null, which tells the tracker not to track it.
		if (dependencyDescriptor.getUpdatePolicy() == ResourceDependencyDescriptor.UpdatePolicy.STATIC){
			if (references != null && !references.isEmpty()){
				if (dependencyDescriptor.getCardinality() == ResourceDependencyDescriptor.Cardinality.MANDATORY_MULTIPLE || dependencyDescriptor.getCardinality() == ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE){
					logger.warn(Messages.WARN_STATIC_MULTIPLE_NO_SUPPORT.format(referenceDescriptor.getName(), dependencyDescriptor.getName()));
				}else{
					logger.debug(Messages.MULTIPLE_IGNORED.format(referenceDescriptor.getName(), dependencyDescriptor.getName()));
				}
				return null;
			}
		}else{
			// Under any other policy, singular cardinalities keep only the first reference, while
			// multiple cardinalities accept them all.
			if ((dependencyDescriptor.getCardinality() == ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR || dependencyDescriptor.getCardinality() == ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR) && references != null){
				if (!references.isEmpty()){
					logger.debug(Messages.MULTIPLE_IGNORED.format(referenceDescriptor.getName(), dependencyDescriptor.getName()));
					return null;
				}
			}
		}
		
		// Recorded before delegating so that the reevaluation below sees the new reference.
		references.add(reference);
		
		String service = customizer.addingService(reference);
		
		reevaluateDependencyState();
		
		return service;
	}

	@Override
	public void modifiedService(ServiceReference<T> reference, String service) {
		customizer.modifiedService(reference, service);
	}

	@Override
	public void removedService(ServiceReference<T> reference, String service) {
		// The reference is removed before the customizer and reevaluation run, so the new state no
		// longer counts it.
		references.remove(reference);
		customizer.removedService(reference, service);	
		reevaluateDependencyState();
	}

	public DependencyState getDependencyState() {
		return isSatisfied() ? DependencyState.SATISFIED : DependencyState.UNSATISFIED;
	}


	public boolean isSatisfied() {
		
		if (!started) {
			return false;
		}
		
		// Optional dependencies are satisfied as soon as tracking has started, whether or not a
		// service exists.
		if (dependencyDescriptor.getCardinality() == ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR || dependencyDescriptor.getCardinality() == ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE){
			return true;
		} 
		
		boolean satisfied = !references.isEmpty();
	
		if (!satisfied && !failureReported) {
			
			UnresolvedDependencyDescriptor descriptor = dependencyDescriptor.getDependencyResolutionFailureDescriptor();
			// Spins until the framework reports it has started, re-reading the reference list on
			// each pass; a reference that arrives meanwhile makes the check succeed without a
			// report.
			if (descriptor != null) {
				// Wait until the framework has started before reporting the failure
				while (true) {
					if (Activator.isFrameworkStarted()) {
						if (!satisfied) {
							
							Utils.publishEvent("com/tibco/bw/sharedresource/SharedResourceFailedEvent", referenceDescriptor.getConfiguration());
							
							final String reason = descriptor.getReason();
							
							final String resourceName   = (String)referenceDescriptor.getConfiguration().get(".name");
							final String deploymentName = (String)referenceDescriptor.getConfiguration().get(".deployment.name");
							final String depVersion     = (String)referenceDescriptor.getConfiguration().get(".deployment.version");						
							
							final String deployType     = (String)referenceDescriptor.getConfiguration().get(".deployment.type");
							// An engine deployment is named by deployment name and version; any
							// other type also names the module bundle and version.
							if ("bwengine".equals(deployType)) {
								logger.error(ConfigurationMessageBundle.SR_UNRESOLVED_DEPENDENCY_ERROR.format(new Object[] { resourceName, "for BWEngine [" + deploymentName + ":" + depVersion + "]", reason}));									
							} else {
								
								final String bundleName = (String)referenceDescriptor.getConfiguration().get(".bundle.name");
								final String bundleVersion = (String)referenceDescriptor.getConfiguration().get(".bundle.version");

								logger.error(ConfigurationMessageBundle.SR_UNRESOLVED_DEPENDENCY_ERROR.format(new Object[] { resourceName, "from Module [" + bundleName + ":" + bundleVersion +  "], DeploymentUnit [" + deploymentName + ":" + depVersion + "]", reason}));									
							}								
						}
						break;
					}
					satisfied = !references.isEmpty();
				}
			}
			// Set even when no failure descriptor exists, so an unmet mandatory dependency is
			// reported at most once.
			failureReported = true;
		} else if (satisfied) {
			failureReported = true;
		}
		
		return satisfied;

	}
	
	public List<ServiceReference<T>> getServiceReferences(){
		// A read-only view backed by the live list, so it reflects later additions and removals.
		return Collections.unmodifiableList(references);
	}
	
	public UnresolvedDependencyDescriptor getUnresolvedDependencyDescriptor() {
		return dependencyDescriptor.getDependencyResolutionFailureDescriptor();
	}
	
	/**
	 * For interface x.Y with target filter (a=1) this yields "(&(objectClass=x.Y)(a=1))"; a
	 * ResourceReference interface also gets (.deployment.name=D)(.deployment.version=V) from the
	 * reference configuration.
	 */
	private String buildFilter(ResourceDependencyDescriptor dependencyDescriptor){

		StringBuilder builder = new StringBuilder();
		builder.append("(&");
		
		builder.append("(objectClass=").append(dependencyDescriptor.getInterface().getName()).append(")");
		
		if (dependencyDescriptor.getTargetFilter() != null){
			builder.append(dependencyDescriptor.getTargetFilter());
		}
		
		if (dependencyDescriptor.getInterface() != null && ResourceReference.class.getName().equals(dependencyDescriptor.getInterface().getName())){
			
			String deploymentName = (String)referenceDescriptor.getConfiguration().get(".deployment.name");
			String version = (String)referenceDescriptor.getConfiguration().get(".deployment.version");
			
			builder.append("(").append(".deployment.name").append("=" ).append(deploymentName).append(")");				
			builder.append("(").append(".deployment.version").append("=" ).append(version).append(")");			
		}	
		
		builder.append(")");		
		
		return builder.toString();
	
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReferenceDependency [name=").append(dependencyDescriptor.getName());
		builder.append(", services = ").append(references);
		// Calling isSatisfied here can trigger the one-time failure report and its wait for
		// framework start.
		builder.append(", satisfied = ").append(isSatisfied()).append("]");
		return builder.toString();
	}
}
