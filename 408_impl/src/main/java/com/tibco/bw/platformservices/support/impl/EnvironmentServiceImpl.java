/*
 * Reads the domain, appspace and appnode names once at activation and serves them through
 * getProperty under fixed uppercase keys. Each name comes from the bundle context's properties
 * first, with JVM system properties as the fallback. Values stay null before activate runs, or
 * when neither source sets them.
 */
package com.tibco.bw.platformservices.support.impl;

import com.tibco.bw.platformservices.support.EnvironmentService;

import org.osgi.framework.BundleContext;

public class EnvironmentServiceImpl implements EnvironmentService {

	private static final String NODE_NAME_PROPERTY = "bw.appnode";

	private static final String APPSPACE_NAME_PROPERTY = "bw.appspace";

	private static final String DOMAIN_NAME_PROPERTY = "bw.domain";

	private String domain;

	private String appNode;

	private String appSpace;

	@SuppressWarnings("unused")
	public void activate(BundleContext context) {
		String propertyValue = null;
		// The system property is read only when the context returns null, so an empty string from
		// the context is kept as is.
		propertyValue = context.getProperty(DOMAIN_NAME_PROPERTY);
		if (propertyValue == null) {
			propertyValue = System.getProperty(DOMAIN_NAME_PROPERTY);
		}
		domain = propertyValue;

		propertyValue = context.getProperty(APPSPACE_NAME_PROPERTY);
		if (propertyValue == null) {
			propertyValue = System.getProperty(APPSPACE_NAME_PROPERTY);
		}
		appSpace = propertyValue;

		propertyValue = context.getProperty(NODE_NAME_PROPERTY);
		if (propertyValue == null) {
			propertyValue = System.getProperty(NODE_NAME_PROPERTY);
		}
		appNode = propertyValue;
	}

	public void deactivate() {

	}

	@Override
	public String getProperty(String name) {
		if (name == null)
			throw new IllegalArgumentException("name cannot be null");

		// Keys are exact and case-sensitive, so a name like "bw.domain" reaches the default branch
		// and throws instead of returning null.
		switch (name) {
		case "BW.DOMAIN_NAME":
			return domain;
		case "BW.APPSPACE_NAME":
			return appSpace;
		case "BW.APPNODE_NAME":
			return appNode;
		default:
			throw new IllegalArgumentException("unsupported property name " + name);

		}
	}
}
