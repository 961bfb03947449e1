// Stand-in for the platform's packaging model (an archive's TIBCO.xml): the unit's module properties.
package com.tibco.schemas.tra.model.core.packaging;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Properties extends EObject {

	EList<Property> getProperty();
}
