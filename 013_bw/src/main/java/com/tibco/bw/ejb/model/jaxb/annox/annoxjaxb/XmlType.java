/*
 * EMF model object for a type mapping: factory class, factory method, name, namespace and property
 * order, all untyped Objects. All but the factory class have unset and is-set methods.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlType extends EObject {

	public Object getFactoryClass();

	public void setFactoryClass(Object value);

	public Object getFactoryMethod();

	public void setFactoryMethod(Object value);

	public void unsetFactoryMethod();

	public boolean isSetFactoryMethod();

	public Object getName();

	public void setName(Object name); 

	public void unsetName(); 

	public boolean isSetName();

	public Object getNamespace();

	public void setNamespace(Object value);

	public void unsetNamespace(); 

	public boolean isSetNamespace(); 

	public Object getPropOrder();

	public void setPropOrder(Object value); 

	public void unsetPropOrder(); 

	public boolean isSetPropOrder(); 

}
