// Stand-in for the designer's bundle class loading (its plug-ins' classes come from bundles; here they come
// from the class path): while DesignerWorkbench's framework runs, the platform runtime's own classes
// (org.eclipse.core.internal.runtime) belong to its system bundle, as the runtime's services expect.
package com.tibco.bw.design.propertysection;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class DesignerBundles implements FrameworkUtilHelper {

	/** The system bundle of the designer's framework, once it runs. */
	static volatile Bundle system;

	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		return system != null && classFromBundle.getName().startsWith("org.eclipse.core.internal.runtime.")
				? Optional.of(system) : Optional.empty();
	}
}
