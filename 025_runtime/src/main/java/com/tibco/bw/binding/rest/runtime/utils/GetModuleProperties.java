/*
 * Finds the application-properties service registered for an application bundle. It uses that
 * service to replace module-property names in an endpoint configuration map with their resolved
 * values. resolveModuleProperties reads the bundle from the ".bundle" entry and calls
 * getApplicationProperties. It then rewrites, in place, each entry whose key does not start with a
 * dot.
 */
package com.tibco.bw.binding.rest.runtime.utils;

import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.runtime.api.ResourceProperty;

import java.util.Collection;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class GetModuleProperties {
	
	public static ApplicationProperties getApplicationProperties(final Bundle appBundle, final BundleContext ctx)
			throws InvalidSyntaxException {
		// Builds an OSGi LDAP-style filter that matches the service interface name and a service
		// property. The property is named by the bundle's symbolic name and valued by its version,
		// for example (&(objectClass=...)(my.app=1.0.0)).
		final StringBuilder filter = new StringBuilder();
		filter.append("(&");
		filter.append("(objectClass=").append(ApplicationProperties.class.getName()).append(")");
		filter.append("(").append(appBundle.getSymbolicName()).append("=").append(appBundle.getVersion())
				.append(")");
		filter.append(")");

		final Collection<ServiceReference<ApplicationProperties>> refs = ctx
				.getServiceReferences(ApplicationProperties.class, filter.toString());

		// With no matching service there are no properties to resolve.
		if (refs.isEmpty()) {
			return null;
		}
		// When several services match, the first one the collection yields is used.
		final ServiceReference<ApplicationProperties> reference = refs.iterator().next();
		final ApplicationProperties service = ctx.getService(reference);
		// once the service is retrieved, it can be unget
		ctx.ungetService(reference);

		return service;
	}
	
	public static void resolveModuleProperties(Map<String, Object> endpointConfigurationProperties, 
			final BundleContext bundleContext) throws InvalidSyntaxException {
		
        final Bundle appBundle = (Bundle) endpointConfigurationProperties.get(".bundle");
        final ApplicationProperties props = getApplicationProperties(appBundle, bundleContext);
        
        if(props != null){
        	for(String key : endpointConfigurationProperties.keySet()){
        		Object mpName = endpointConfigurationProperties.get(key);
        		// Dot-prefixed keys such as ".bundle" hold internal entries and are skipped. Every
        		// other value is taken as a property name.
        		if(key.startsWith(".")){
					continue;
				}
				if (props.hasProperty(appBundle.getSymbolicName(), mpName.toString())){
					Object propValue = null;
					if(props.getProperty(appBundle.getSymbolicName(), mpName.toString()) instanceof ResourceProperty){
						ResourceProperty prop = (ResourceProperty) props.getProperty(appBundle.getSymbolicName(), mpName.toString());
						// A resource property resolves to its target, or to its default value when
						// no target is set.
						propValue =  prop.getTarget() == null ? prop.getDefaultValue() : prop.getTarget();
					}else{
						propValue =  props.getProperty(appBundle.getSymbolicName(), mpName.toString()).getValue();
					}
					// Replacing the value of an existing key leaves the map's structure unchanged,
					// so iterating over keySet can go on.
					endpointConfigurationProperties.put(key, propValue);
				}
        	}
        }
	}

}
