/*
 * EMF model object for a wrapper element: untyped name and namespace plus nillable and required
 * flags. Each of the four has unset and is-set methods, so a flag left unset can be told apart
 * from one set to false.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlElementWrapper extends EObject {

	public Object getName(); 

	public void setName(Object value); 

	public void unsetName(); 

	public boolean isSetName(); 


	public Object getNamespace(); 

	public void setNamespace(Object value); 

	public void unsetNamespace(); 

	public boolean isSetNamespace(); 

	public boolean isNillable(); 

	public void setNillable(boolean value); 

	public void unsetNillable(); 

	public boolean isSetNillable(); 

	public boolean isRequired(); 

	public void setRequired(boolean value); 

	public void unsetRequired(); 

	public boolean isSetRequired(); 

}
