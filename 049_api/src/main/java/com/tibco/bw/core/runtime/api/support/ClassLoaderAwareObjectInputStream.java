package com.tibco.bw.core.runtime.api.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Proxy;

/**
 * {@link ClassLoaderAwareObjectInputStream}, which uses a class loader as
 * classloader for loading local classes, falling back to the class loader
 * returned by {@link #getFallbackClassLoader()} (if any) if resolving it with
 * the specified class loader fails.
 * 
 *
 */
public class ClassLoaderAwareObjectInputStream extends ObjectInputStream {

	private final ClassLoader classLoader;

	/**
	 * Create a new ObjectInputStream for the given InputStream and
	 * ClassLoader.
	 * 
	 * @param inputStream
	 *            the InputStream to read from
	 * @param classLoader
	 *            the ClassLoader to use for loading local classes
	 * @throws IOException
	 *             if an I/O error occurs while creating the ObjectInputStream
	 */
	public ClassLoaderAwareObjectInputStream(InputStream inputStream, ClassLoader classLoader) throws IOException {
		// The superclass constructor reads the stream header first, so an I/O error there surfaces
		// before the null check below.
		super(inputStream);
		if (classLoader == null) {
			throw new IllegalArgumentException("class loader cannot be null");
		}
		this.classLoader = classLoader;
	}

	/**
	 * Overriden version that uses the specified class loader first,
	 * falling back to the fallback class loader if necessary.
	 * 
	 * @see java.io.ObjectInputStream#resolveClass(ObjectStreamClass)
	 */
	protected Class<?> resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
		String name = objectStreamClass.getName();
		return loadClassInternal(name);
	}

	private Class<?> loadClassInternal(String name) throws ClassNotFoundException {

		try {
			// The given loader always comes first; the fallback is tried only after it throws
			// ClassNotFoundException.
			return Class.forName(name, false, this.classLoader);
		}

		catch (ClassNotFoundException originalException) {
			// With a fallback, its own ClassNotFoundException propagates. Without one, the
			// original exception is rethrown.
			if (getFallbackClassLoader() != null) {
				return Class.forName(name, false, getFallbackClassLoader());
			}
			throw originalException;
		}
	}

	/**
	 * Returns null here, so no fallback is used unless a subclass overrides this.
	 */
	protected ClassLoader getFallbackClassLoader() {
		return null;
	}

	/**
	 * Use the specified class loader to resolve proxy classes.
	 */
	@SuppressWarnings("unchecked")
	protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {

		Class[] resolvedInterfaces = new Class[interfaces.length];
		for (int i = 0; i < interfaces.length; i++) {
			resolvedInterfaces[i] = loadClassInternal(interfaces[i]);
		}

		// The proxy class is defined in the first interface's loader, so every interface must be
		// visible from it, or Proxy.getProxyClass throws IllegalArgumentException.
		return Proxy.getProxyClass(resolvedInterfaces[0].getClassLoader(), resolvedInterfaces);
	}

}
