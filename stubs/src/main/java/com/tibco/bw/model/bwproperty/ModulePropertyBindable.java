// Stand-in for the process model's object whose attributes may be bound to module properties: only what the project calls.
package com.tibco.bw.model.bwproperty;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ModulePropertyBindable extends EObject {
	EList<ModulePropertyBinding> getModulePropertyBindings();
}
