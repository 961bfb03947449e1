/*
 * Checks that updated rejects, with a ConfigurationException, a property set in which two unscoped
 * values refer to each other.
 */
package com.tibco.bw.thor.runtime;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.bw.thor.runtime.model.Constituent;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.service.cm.ConfigurationException;

/** An application's properties, as configuration admin hands them to the application. */
class ApplicationPropertiesImplTest {

	@Test
	void unscopedPropertiesThatReferToEachOtherAreRefused() {
		// The proxy answers every BundleContext call with null, which lets the properties object
		// be built without an OSGi framework.
		BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> null);
		ApplicationPropertiesImpl properties = new ApplicationPropertiesImpl("orders.application",
				new Constituent("orders.application", "1.2", Set.of("bw-application"), null, null), context);
		Hashtable<String, Object> dict = new Hashtable<String, Object>();
		dict.put(".rev", 1);
		// host refers to port and port refers back to host, so neither value can be resolved.
		dict.put("host", "%%port%%");
		dict.put("port", "%%host%%");
		assertThrows(ConfigurationException.class, () -> properties.updated(dict));
	}
}
