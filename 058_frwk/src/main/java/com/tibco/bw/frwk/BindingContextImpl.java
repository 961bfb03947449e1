/*
 * Gives a binding runtime access to the module it belongs to: caches and resolvers adapted from
 * the module model, the application name and version, the bundle id, shared resources found among
 * the dependency descriptor's dependencies, and a composed binding id. Each lookup goes through
 * moduleImpl.getModel() when it is called rather than caching values.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.ReferenceEndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.model.Application;

import javax.xml.namespace.QName;

class BindingContextImpl implements BindingContext {
	
	private final BWModuleImpl moduleImpl;
	
	private final DependencyDescriptor dependencyDescriptor;
	
	BindingContextImpl(final BWModuleImpl bwModuleImpl, final DependencyDescriptor dependencyDescriptor){
		this.moduleImpl = bwModuleImpl;
		// A null descriptor falls back to the module's own descriptor.
		this.dependencyDescriptor = (dependencyDescriptor != null) ? dependencyDescriptor : moduleImpl.getDependencyDescriptor();
	}

	public LocCacheService getGenXdmWSDLModuleCache() {
		return moduleImpl.getModel().adapt(LocCacheService.class);
	}

	public BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver() {
		return moduleImpl.getModel().adapt(BWModuleSchemaWsdlResolver.class);
	}
	
	@Override
	public ResourceReference getResourceDependency(final String name, final String type) {
		// Searches the descriptor's dependencies in order and returns the target of the first
		// ResourceDependency whose name and type both match, or null when none does.
		ResourceDependency dep = null;

		for (Dependency<?> d : dependencyDescriptor.getDependencies()) {
			if (!(d instanceof ResourceDependency)) {
				continue;
			}

			ResourceDependency rd = (ResourceDependency) d;
			// The type string is parsed in QName form: "{ns}Jdbc" gives namespace ns and local
			// part Jdbc, while a plain "Jdbc" has no namespace, and equality compares both parts.
			QName rtype = QName.valueOf(type);
			
			if (rd.getName().equals(name) && rd.getType().equals(rtype)) {
				dep = rd;
				break;
			}
		}

		if (dep != null) {
			return dep.getTarget();
		} else {
			return null;
		}
	}
	
	@Override
	public String getApplicationName() {
		Application application = moduleImpl.getModel().adapt(Application.class);
		return application.getName();
		
	}
	
	@Override
	public String getApplicationVersion() {
		Application application = moduleImpl.getModel().adapt(Application.class);
		return application.getVersion();
	}

	@Override
	public long getAppModuleBundleID() {
		return moduleImpl.getModel().getBundle().getBundleId();
	}
	
	@Override
	public String getBindingId (BindingConfiguration bindingConfiguration) {
		// For application App at version V, promoted name Svc and binding Http the id is
		// "App:V/Svc/Http"; a configuration that is neither service nor reference leaves the
		// middle empty, giving "App:V//Http".
		StringBuffer resourceId = new StringBuffer();
		// append application name and version
		resourceId.append(getApplicationName())
			.append(":").append(getApplicationVersion())
			.append("/");
		// check if reference or service binding
		if (bindingConfiguration.getEndpointConfiguration() instanceof ServiceEndpointConfiguration){
			resourceId.append(ServiceEndpointConfiguration.class.cast(
					bindingConfiguration.getEndpointConfiguration()).getPromotedName());
		} else if (bindingConfiguration.getEndpointConfiguration() instanceof ReferenceEndpointConfiguration) {
			resourceId.append(ReferenceEndpointConfiguration.class.cast(
					bindingConfiguration.getEndpointConfiguration()).getPromotedName());
		}
		// append binding name
		resourceId.append("/").append(bindingConfiguration.getBindingModel().getName());
		
		return resourceId.toString();
	}

}
