/*
 * Holds a paramiotype string, a collection flag and a string list of entity types; the list has no
 * setter and is changed in place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>CrmBaseEntityNode</b></em>'. */
public interface CrmBaseEntityNode extends EObject {
	String getParamiotype();

	void setParamiotype(String value);

	boolean isCollection();

	void setCollection(boolean value);

	EList<String> getEntitytypes();
}
