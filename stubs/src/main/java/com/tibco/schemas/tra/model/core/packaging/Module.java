// Stand-in for the platform's packaging model (an archive's TIBCO.xml): one module of the unit.
package com.tibco.schemas.tra.model.core.packaging;

import org.eclipse.emf.ecore.EObject;

public interface Module extends EObject {

	String getSymbolicName();

	String getTechnologyType();

	String getTechnologyVersion();

	String getDescription();
}
