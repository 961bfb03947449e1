/*
 * EMF model object for an attribute mapping: untyped name and namespace plus a boolean required
 * flag. Each of the three has unset and is-set methods, so an explicit value can be told apart
 * from none.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlAttribute extends EObject {
	public Object getName(); 

	public void setName(Object value); 

	public void unsetName(); 


	public boolean isSetName(); 


	public Object getNamespace(); 

	public void setNamespace(Object value); 

	public void unsetNamespace(); 

	public boolean isSetNamespace(); 

	public boolean isRequired(); 

	public void setRequired(boolean value); 

	public void unsetRequired(); 

	public boolean isSetRequired(); 

}
