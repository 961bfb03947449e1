// Stand-in for the designer's activity model registry. The designer fills it from the palettes' design
// plug-ins: an activity class gets the model helper that a loaded design plug-in declares for it (the point
// com.tibco.bw.core.design.activityModel: eClass, packageNamespace, modelHelperClass), else an extension whose
// helper creates the model object with its package's factory where that factory makes objects of the class, else
// one without a helper, so its callers create the model object with the palette's own factory.
package com.tibco.bw.core.design.registry.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;

public class BWActivityModelRegistry {

	public static final BWActivityModelRegistry INSTANCE = new BWActivityModelRegistry();

	private final Map<EClass, BWActivityModelExtension> emfEClassMap = new HashMap<EClass, BWActivityModelExtension>();

	public static final String EXTENSION_POINT_ID = "com.tibco.bw.core.design.activityModel"; //$NON-NLS-1$

	public synchronized BWActivityModelExtension getExtension(EClass eClass) {
		BWActivityModelHelper declared = declaredHelper(eClass);
		return declared != null ? new BWActivityModelExtension(declared)
				: emfEClassMap.computeIfAbsent(eClass, c -> new BWActivityModelExtension(createsTyped(c) ? () -> create(c) : null));
	}

	/** The model helper that the plug-ins loaded so far declare for the class, or null. */
	private static BWActivityModelHelper declaredHelper(EClass eClass) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null || eClass.getEPackage() == null) {
			return null;
		}
		for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
			if (eClass.getName().equals(element.getAttribute("eClass")) //$NON-NLS-1$
					&& eClass.getEPackage().getNsURI().equals(element.getAttribute("packageNamespace"))) { //$NON-NLS-1$
				try {
					return (BWActivityModelHelper) element.createExecutableExtension("modelHelperClass"); //$NON-NLS-1$
				} catch (CoreException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	private static EObject create(EClass eClass) {
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}

	private static boolean createsTyped(EClass eClass) {
		try {
			return eClass.getInstanceClass() != null && !eClass.isAbstract() && eClass.getInstanceClass().isInstance(create(eClass));
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** The extension of a model object's class. */
	public BWActivityModelExtension getExtension(EObject eObject) {
		return getExtension(eObject.eClass());
	}
}
