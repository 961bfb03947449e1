/*
 * Name/value string pair stored in the item list of ConcurrentProgramConfiguration.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface Item extends EObject {

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);
}
