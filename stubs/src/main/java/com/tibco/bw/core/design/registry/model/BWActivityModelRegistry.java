// Stand-in for the designer's activity model registry. The designer fills it from the palettes' design
// plug-ins, which are not here: an activity class that nothing registered gets an extension without a
// helper, so its callers create the model object with the palette's own factory.
package com.tibco.bw.core.design.registry.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;

public class BWActivityModelRegistry {

	public static final BWActivityModelRegistry INSTANCE = new BWActivityModelRegistry();

	private final Map<EClass, BWActivityModelExtension> emfEClassMap = new HashMap<EClass, BWActivityModelExtension>();

	public synchronized BWActivityModelExtension getExtension(EClass eClass) {
		return emfEClassMap.computeIfAbsent(eClass, c -> new BWActivityModelExtension(null));
	}
}
