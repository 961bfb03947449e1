// Stand-in for the designer's registry of palette activity designs, read from the plug-ins'
// declarations: no plug-in declares one here, so each activity gets a design without icons.
package com.tibco.bw.core.design.registry.activitydesign;

import org.eclipse.emf.ecore.EObject;

public class BWActivityDesignRegistry {

	public static final BWActivityDesignRegistry INSTANCE = new BWActivityDesignRegistry();

	public BWActivityDesignExtension getActivityDesign(EObject activityModel) {
		return new BWActivityDesignExtension(null);
	}
}
