/*
 * EMF container holding the DynamicField list that makes up an input schema.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Inputschema extends EObject {
	public EList<DynamicField> getField();	
}
