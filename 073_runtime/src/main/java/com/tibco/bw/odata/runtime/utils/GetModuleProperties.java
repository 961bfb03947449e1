/*
 * Looks up the OSGi ApplicationProperties service registered for an application bundle and uses it
 * to replace the values in an endpoint configuration map. Those values are read as module property
 * names and swapped for the values they resolve to. resolveModuleProperties gets the bundle from
 * the map's ".bundle" entry, obtains the service through getApplicationProperties, and writes the
 * resolved values back under the same keys.
 */
package com.tibco.bw.odata.runtime.utils;

import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.runtime.api.ResourceProperty;

import java.util.Collection;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class GetModuleProperties {

	public static ApplicationProperties getApplicationProperties(Bundle appBundle, BundleContext ctx) throws InvalidSyntaxException {
		StringBuilder filter = new StringBuilder();
		// For a bundle named app at version 1.0.0, the filter becomes
		// (&(objectClass=com.tibco.bw.thor.frwk.api.ApplicationProperties)(app=1.0.0)).
		filter.append("(&")
		.append("(objectClass=")
		.append(ApplicationProperties.class.getName())
		.append(")");
		filter.append("(")
		.append(appBundle.getSymbolicName())
		.append("=")
		.append(appBundle.getVersion())
		.append(")")
		.append(")");
		
		Collection<ServiceReference<ApplicationProperties>> refs = ctx.getServiceReferences(
				ApplicationProperties.class, 
				filter.toString());
		
		// With no matching service there are no properties to resolve.
		if (refs.isEmpty()) {
			return null;
		}
		// If several services match, the first reference returned is used.
		ServiceReference<ApplicationProperties> reference = refs.iterator().next();
		ApplicationProperties service = ctx.getService(reference);
		// The reference is released right after the service object is obtained, and that object is
		// still returned.
		ctx.ungetService(reference);
		return	service;
		
	}

    public static void resolveModuleProperties(Map<String, Object> endpointConfigurationProperties, BundleContext bundleContext) throws InvalidSyntaxException{
        // The map must hold the application Bundle under the ".bundle" key.
        Bundle appBundle = (Bundle) endpointConfigurationProperties.get(".bundle");
        ApplicationProperties props = getApplicationProperties(appBundle, bundleContext);
        if(props != null) {
            for(String key : endpointConfigurationProperties.keySet()) {
                Object mpName = endpointConfigurationProperties.get(key);
                // Keys that start with a dot are skipped, and every other value is read as a
                // module property name.
                if(!key.startsWith(".")) {
                    if(props.hasProperty(appBundle.getSymbolicName(), mpName.toString())) {
                        Object propValue = null;
                        if(props.getProperty(appBundle.getSymbolicName(), mpName.toString()) instanceof ResourceProperty){
                            ResourceProperty prop = (ResourceProperty)props.getProperty(appBundle.getSymbolicName(), mpName.toString());
                            // A resource property resolves to its target, or to its default value
                            // when no target is set.
                            propValue =prop.getTarget() == null ? prop.getDefaultValue() : prop.getTarget();

                        }else{
                            propValue = props.getProperty(appBundle.getSymbolicName(), mpName.toString()).getValue();
                        }

                        // The resolved value replaces the name under the same key, and names the
                        // bundle does not define keep their original value.
                        endpointConfigurationProperties.put(key, propValue);
                    }
                }
            }
        }
    }
}
