// Stand-in for the platform's packaging model (an archive's TIBCO.xml): the unit's modules.
package com.tibco.schemas.tra.model.core.packaging;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Modules extends EObject {

	EList<Module> getModule();
}
