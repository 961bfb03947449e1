/*
 * Declares a schema whose dynamic field attributes are given as an EMF list of KeyPart objects.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface EntitySchema extends SubstitutableObject {

	//	getter for the "DynamicFieldAttrs" attribute
	public abstract EList<KeyPart> getDynamicFieldAttrs();

}
