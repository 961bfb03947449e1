/*
 * Named EMF container holding a list of APIArgument entries, used by BaseAPI and by prerequisite
 * procedures.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface APIArguments extends EObject {

	String getName();

	void setName(String value);

	EList<APIArgument> getApiArgumentRef();
}
