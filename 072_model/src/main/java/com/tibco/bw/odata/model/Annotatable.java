/*
 * Marks an EMF object that carries a list of Annotation elements.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Annotatable extends EObject{
	public EList<Annotation> getAnnotations();
}
