/*
 * Immutable holder that links a JAX-RS Application class to the BW application and module bundle
 * it was found in, and to the context path it is served under.
 */
package com.tibco.bw.binding.rest.jaxrs.runtime;

import com.tibco.bw.thor.runtime.model.Application;

import org.osgi.framework.Bundle;

public class JaxRsApplication {

	private final Application bwApplication;
	private final Bundle applicationBundle;
	private final Class<?> jaxRsApplicationClass;
	/**
	 * Taken straight from the manifest entry, so it may lack a leading "/"; deploy and stop both
	 * add one before matching Jetty handlers.
	 */
	private final String contextPath;

	public JaxRsApplication(Application application, Bundle applicationBundle, Class<?> jaxRsApplicationClass,
			String contextPath) {
		this.bwApplication = application;
		this.applicationBundle = applicationBundle;
		this.jaxRsApplicationClass = jaxRsApplicationClass;
		this.contextPath = contextPath;
	}

	public Application getBwApplication() {
		return this.bwApplication;
	}

	public Bundle getApplicationBundle() {
		return this.applicationBundle;
	}

	public Class<?> getJaxRsApplicationClass() {
		return this.jaxRsApplicationClass;
	}

	public String getContextPath() {
		return this.contextPath;
	}
}
