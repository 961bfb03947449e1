package com.tibco.util;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of extension jars: jars may be added after it is made.
 */
public class JarExtensionClassLoader extends URLClassLoader {

	public JarExtensionClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	@Override
	public void addURL(URL url) {
		super.addURL(url);
	}
}
