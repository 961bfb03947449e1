/*
 * EMF model object for schema-wide settings: attribute and element form defaults as XmlNsForm
 * values, an untyped location and namespace that can be unset, and a list of XmlNs bindings. That
 * list is reached only through getXmlns, with no setter.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface XmlSchema extends EObject {

	public XmlNsForm getAttributeFormDefault();  

	public void setAttributeFormDefault(XmlNsForm value); 

	public XmlNsForm getElementFormDefault();   

	public void setElementFormDefault(XmlNsForm value);

	public Object getLocation(); 

	public void setLocation(Object location); 

	public void unsetLocation();

	public boolean isSetLocation();

	public Object getNamespace(); 

	public void setNamespace(Object namespace); 

	public void unsetNamespace();

	public boolean isSetNamespace();
 
	public EList<XmlNs> getXmlns(); 

}
