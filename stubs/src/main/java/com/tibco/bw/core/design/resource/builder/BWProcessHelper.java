// Stand-in for the designer's process helper: the module properties that an activity may refer to.
// The designer reads them from the module that holds the activity's process; the designer host
// opens sections on model objects that no module holds, so an activity there has none.
package com.tibco.bw.core.design.resource.builder;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class BWProcessHelper {

	public static final BWProcessHelper INSTANCE = new BWProcessHelper();

	/** The property groups of the activity's module, for a property picker's tree. */
	public List<ICompositePropertyGroup> getCompositePropertyGroupList(EObject activityModel) {
		return new ArrayList<>();
	}

	/** The properties of the activity's module, by name. */
	public HashMap<String, ICompositeProperty> getCompositeProperties(EObject activityModel) {
		return new HashMap<>();
	}
}
