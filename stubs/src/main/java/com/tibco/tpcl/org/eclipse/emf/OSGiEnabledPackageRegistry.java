// Stand-in for the platform's OSGi-aware EMF package registry: the bundle that the current thread
// loads models for; the models that the node loads (the packaging model) are registered with EMF.
package com.tibco.tpcl.org.eclipse.emf;

import com.tibco.schemas.tra.model.core.packaging.impl.PackagingPackage;

public final class OSGiEnabledPackageRegistry {

	private static final ThreadLocal<Object> BUNDLE = new ThreadLocal<>();

	static {
		PackagingPackage.register();
	}

	private OSGiEnabledPackageRegistry() {
	}

	/** Sets the bundle that the current thread's model loading belongs to; returns the one it replaces. */
	public static Object setThreadLocalBundle(Object bundle) {
		Object previous = BUNDLE.get();
		BUNDLE.set(bundle);
		return previous;
	}
}
