package com.tibco.bw.binding.soap.runtime.common;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

import org.osgi.framework.Bundle;

/** Loads the classes and resources of an interceptor bundle, for the Axis2 module it deploys. */
public class InterceptorClassLoader extends ClassLoader {

	private final Bundle bundle;

	public InterceptorClassLoader(Bundle bundle) {
		super(InterceptorClassLoader.class.getClassLoader());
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

	@Override
	protected Enumeration<URL> findResources(String name) throws IOException {
		return bundle.getResources(name);
	}
}
