/*
 * Holds the list of name/value Item entries for a concurrent program.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ConcurrentProgramConfiguration extends EObject {

	EList<Item> getItemRef();

}
