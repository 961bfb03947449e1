package com.tibco.bw.palette.ejb.runtime.util;

/**
 * A class loader that asks a first loader, then a second one, for each class and resource.
 */
public class JoinClassLoader extends ClassLoader {
	private final ClassLoader second;

	public JoinClassLoader(ClassLoader first, ClassLoader second) {
		super(first);
		this.second = second;
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		if (second == null) {
			throw new ClassNotFoundException(name);
		}
		return second.loadClass(name);
	}

	@Override
	protected java.net.URL findResource(String name) {
		return second == null ? null : second.getResource(name);
	}
}
