/*
 * EMF model object pairing an untyped type and value; neither has unset or is-set methods.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlJavaTypeAdapter extends EObject {

	public Object getType();

	public void setType(Object value);
 
	public Object getValue();

	public void setValue(Object value);
	
}
