/*
 * Finds the NetSuite connection configured for a model element. A process property holds a shared
 * resource name, and that name is looked up as a named resource whose configuration is the
 * connection. One lazily created instance is handed out through the synchronized getInstance.
 */
package com.tibco.bw.palette.netsuite.design.helper;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import org.eclipse.emf.ecore.EObject;

public class SharedResModelHelper {
	private static SharedResModelHelper INSTANCE = null;

	private SharedResModelHelper() {

	}

	public static synchronized SharedResModelHelper getInstance() {

		if (INSTANCE == null) {
			INSTANCE = new SharedResModelHelper();
		}
		return INSTANCE;
	}

	/**
	 * Returns null whenever a link in the chain is missing: a null model, an empty property name,
	 * an unknown property, an empty default value, a lookup result that is not a NamedResource, or
	 * a resource with no configuration.
	 */
	public NetSuiteConnection getConnectionFromSharedResource(EObject model,
			String netSuiteSharedResourceProperty) {
		NetSuiteConnection nscon = null;
		if (model != null
				&& !NSStringUtils
						.IsNullOrEmpty(netSuiteSharedResourceProperty)) {

			// retrieval
			final ProcessProperty property = ModelHelper.INSTANCE.getProperty(
					model, netSuiteSharedResourceProperty);
			if (property != null) {

				// Only the property's default value is used as the resource name.
				final String propertyValue = property.getDefaultValue();

				if (!NSStringUtils.IsNullOrEmpty(propertyValue)) {
					try {

						EObject eo = ModelHelper.INSTANCE.getNamedResource(
								model, propertyValue);
						if (eo != null && eo instanceof NamedResource) {

							NamedResource nameResource = (NamedResource) eo;
							EObject objectRef = nameResource.getConfiguration();

							if (objectRef == null) {
								return null;
							} else {
								nscon = (NetSuiteConnection) objectRef;
							}
						}

					} catch (Exception e) {
						System.err.println("Get the current NetSuite Connection throws:"
										+ e.getMessage());
						// Any exception in the lookup is printed and rethrown wrapped in a
						// RuntimeException, including the cast failure when the configuration is
						// not a NetSuiteConnection.
						throw new RuntimeException(e);
					}
				}
			}
		}
		return nscon;
}
}
