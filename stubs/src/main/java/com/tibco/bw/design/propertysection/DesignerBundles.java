// Stand-in for the designer's bundle class loading (its plug-ins' classes come from bundles; here they come
// from the class path): while DesignerWorkbench's workbench is open, the platform runtime's own classes
// (org.eclipse.core.internal.runtime), its content types (org.eclipse.core.internal.content) and the workbench's dialog settings service belong to its framework's
// system bundle, as their services expect.
package com.tibco.bw.design.propertysection;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class DesignerBundles implements FrameworkUtilHelper {

	/** The system bundle of the designer's framework while its workbench is open. */
	static volatile Bundle system;

	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		String name = classFromBundle.getName();
		return system != null && (name.startsWith("org.eclipse.core.internal.runtime.") || name.startsWith("org.eclipse.core.internal.content.")
				|| name.equals("org.eclipse.e4.ui.internal.workbench.swt.DialogSettingsProviderService")) ? Optional.of(system) : Optional.empty();
	}
}
