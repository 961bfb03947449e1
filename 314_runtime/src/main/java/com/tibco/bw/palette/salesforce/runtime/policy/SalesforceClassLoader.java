package com.tibco.bw.palette.salesforce.runtime.policy;

import java.net.URL;

import org.osgi.framework.Bundle;

/**
 * Loads an interceptor bundle's module classes and resources from the bundle, after the palette's
 * own loader.
 */
public class SalesforceClassLoader extends ClassLoader {

	private final Bundle bundle;

	public SalesforceClassLoader(Bundle bundle) {
		super(SalesforceClassLoader.class.getClassLoader());
		this.bundle = bundle;
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		return bundle.loadClass(name);
	}

	@Override
	protected URL findResource(String name) {
		return bundle.getResource(name);
	}
}
