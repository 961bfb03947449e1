/*
 * EMF model object for a root element mapping: untyped name and namespace, each with set, unset
 * and is-set methods.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlRootElement extends EObject {

	public Object getName(); 

	public void setName(Object name); 

	public void unsetName();

	public boolean isSetName();

	public Object getNamespace();
 
	public void setNamespace(Object namespace);

	public void unsetNamespace();

	public boolean isSetNamespace();

}
