/*
 * Single parameter inside a ConcurrentProgramDetails_Parameters group, with a name, a type and a
 * required flag.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface ConcurrentProgramDetails_parameter extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	boolean isRequired();

	void setRequired(boolean value);
}
