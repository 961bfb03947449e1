/*
 * Creates ResourceDependency objects and answers wiring questions about bundles.
 * isModuleDependencyOf looks only at the root bundle's direct wires in the "com.tibco.bw.module"
 * namespace, so a dependency of a dependency is not found. isPublicPackage checks whether the
 * candidate declares a capability, in the given namespace, whose "name" attribute equals the
 * package part of a class name.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.frwk.ResourceDependency;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.ResourceProperty;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWire;

public class DependencyUtil {
	
	public static Dependency<?> createResourceDependency(BundleContext context, ResourceProperty property, EventRecorder eventRecorder) {
		return new ResourceDependency(context, property, eventRecorder);
	}
	
	public static Dependency<?> createResourceDependency(BundleContext context, ResourceProperty property, EventRecorder eventRecorder, String appName, String appVersion) {
		return new ResourceDependency(context, property, eventRecorder, appName, appVersion);
	}
	
	public static boolean isModuleDependencyOf(Bundle root, Bundle candidate) {
		if (root.equals(candidate))
			return true;
		BundleRevision rev = root.adapt(BundleRevision.class);
		// Only wires that the root requires in this namespace are checked, and each wire's
		// provider bundle is compared with the candidate.
		for (BundleWire wire : rev.getWiring().getRequiredWires("com.tibco.bw.module")) {
			Bundle bundle = wire.getProviderWiring().getBundle();
			if (bundle.equals(candidate))
				return true;
		}
		return false;
	}
	
	public static boolean isPublicPackage(String name, String namespace, Bundle candidate) {
		String pkg = getPackage(name);
		BundleRevision rev = candidate.adapt(BundleRevision.class);
		for (BundleCapability cap : rev.getDeclaredCapabilities(namespace)) {
			// A name with no package part matches as soon as the candidate declares any capability
			// in the namespace. It still returns false when the candidate declares none.
			if (pkg.equals(cap.getAttributes().get("name")) || pkg.equals(""))
				return true;
		}
		return false;
	}
	
	/**
	 * Takes everything before the last dot: "a.b.C" gives "a.b". Both "C" and ".C" give the empty
	 * string, because the index must be greater than 0.
	 */
	private static String getPackage(String name) {
		int idx = name.lastIndexOf('.');
		String pkg = "";
		if (idx > 0)
			pkg = name.substring(0, idx);
		return pkg;
	}
}
