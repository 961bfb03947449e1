// Stand-in for the platform's OSGi-aware EMF package registry: the bundle that the current thread
// loads models for; the models that the node loads (the packaging model, and the engine's process
// models that a module's processes are read with) are registered with EMF, globally and for the
// class loader of each bundle that loads them (EMF's registry answers per context class loader).
package com.tibco.tpcl.org.eclipse.emf;

import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.schemas.tra.model.core.packaging.impl.PackagingPackage;

import org.eclipse.emf.ecore.EPackage;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;

public final class OSGiEnabledPackageRegistry {

	private static final ThreadLocal<Object> BUNDLE = new ThreadLocal<>();

	static {
		PackagingPackage.register(EPackage.Registry.INSTANCE);
	}

	private OSGiEnabledPackageRegistry() {
	}

	/** Sets the bundle that the current thread's model loading belongs to; returns the one it replaces. */
	public static Object setThreadLocalBundle(Object bundle) {
		Object previous = BUNDLE.get();
		BUNDLE.set(bundle);
		BundleWiring wiring = bundle instanceof Bundle ? ((Bundle) bundle).adapt(BundleWiring.class) : null;
		if (wiring != null) {
			Thread thread = Thread.currentThread();
			ClassLoader loader = thread.getContextClassLoader();
			// The packages that EMF registered globally (Ecore, XML type, XSD, ...) are the bundle's too.
			java.util.Map<String, Object> global = new java.util.HashMap<>(EPackage.Registry.INSTANCE);
			thread.setContextClassLoader(wiring.getClassLoader());
			try {
				global.forEach(EPackage.Registry.INSTANCE::putIfAbsent);
				PackagingPackage.register(EPackage.Registry.INSTANCE);
				EPackage.Registry.INSTANCE.putIfAbsent(BwextPackage.eNS_URI, BwextPackage.eINSTANCE);
				EPackage.Registry.INSTANCE.putIfAbsent(ActivityConfigPackage.eNS_URI, ActivityConfigPackage.eINSTANCE);
			} finally {
				thread.setContextClassLoader(loader);
			}
		}
		return previous;
	}
}
