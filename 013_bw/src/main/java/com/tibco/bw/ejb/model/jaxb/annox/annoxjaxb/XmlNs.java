/*
 * EMF model object for one namespace binding: an untyped namespace URI and prefix, each with unset
 * and is-set methods. XmlSchema holds a list of these.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlNs extends EObject {

	public Object getNamespaceURI(); 

	public void setNamespaceURI(Object value); 

	public void unsetNamespaceURI();

	public boolean isSetNamespaceURI();

	public Object getPrefix(); 

	public void setPrefix(Object value);

	public void unsetPrefix();

	public boolean isSetPrefix();

}
