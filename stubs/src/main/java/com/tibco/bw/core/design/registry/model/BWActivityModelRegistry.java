// Stand-in for the designer's activity model registry. The designer fills it from the palettes' design
// plug-ins, which are not here: an activity class gets an extension whose helper creates the model object
// with its package's factory where that factory makes objects of the class, else one without a helper, so
// its callers create the model object with the palette's own factory.
package com.tibco.bw.core.design.registry.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;

public class BWActivityModelRegistry {

	public static final BWActivityModelRegistry INSTANCE = new BWActivityModelRegistry();

	private final Map<EClass, BWActivityModelExtension> emfEClassMap = new HashMap<EClass, BWActivityModelExtension>();

	public synchronized BWActivityModelExtension getExtension(EClass eClass) {
		return emfEClassMap.computeIfAbsent(eClass, c -> new BWActivityModelExtension(createsTyped(c) ? () -> create(c) : null));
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
