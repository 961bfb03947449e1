/*
 * EMF model object describing an element mapping: name, namespace, default value and type are held
 * as untyped Objects, beside nillable and required flags. Name, namespace and both flags come with
 * unset and is-set methods. Default value and type have only a getter and a setter.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlElement extends EObject {

	public Object getDefaultValue(); 

	public void setDefaultValue(Object value); 


	public Object getName() ; 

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

	public Object getType(); 

	public void setType(Object value); 

}
