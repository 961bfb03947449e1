// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import org.osgi.framework.Bundle;

/** What the host tells the engine about a deployed module: its bundle, properties and schemas. */
public interface BxExtModuleContext {

	interface VariableDetails {
	}

	enum PropertyType {
		MODULE, ENVIRONMENT, SYSTEM
	}

	enum PagingStrategy {
		PAGE_ON_DELETE, PAGE_ON_IDLE
	}

	Bundle getBundle();

	ClassLoader getClassLoader();

	String getVersion();

	BxExtAppContext getAppContext();

	<B> B getProperty(Class<B> type, String propertyName);

	<B> B getProperty(Class<B> type, String propertyName, String processName, Integer propertyVersion);

	/** A process's property, at its latest version. */
	default <B> B getProperty(Class<B> type, String propertyName, String processName) {
		return getProperty(type, propertyName, processName, null);
	}

	String getProperty(PropertyType propertyType, String propertyName);

	Object getSchemaResolver();

	/** The engine tells the host that the module has no jobs left, once a graceful stop asked for it. */
	default void readyToUndeploy() {
	}

	/** The named process template of the module; with no name, the one that the component runs. None by default. */
	default BxProcessInfo getProcessTemplateInfo(String processName) {
		return null;
	}

	/** The references of the named process (with none, of the component), by name: the endpoints that its invokes call. None by default. */
	default java.util.Map<String, com.tibco.bx.api.services.BxEndpointReference> getReferences(String processName) {
		return java.util.Collections.emptyMap();
	}
}
