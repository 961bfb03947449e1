/*
 * Named, typed group inside ConcurrentProgramDetails that holds a list of
 * ConcurrentProgramDetails_parameter entries, reached through getParametersRef.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ConcurrentProgramDetails_Parameters extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	EList<ConcurrentProgramDetails_parameter> getParameterRef();
}
