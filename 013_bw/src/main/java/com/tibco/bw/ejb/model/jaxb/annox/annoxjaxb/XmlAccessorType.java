/*
 * EMF model object holding one ValueType, with get, set, unset and is-set methods.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlAccessorType extends EObject {

	public ValueType getValue();

	public void setValue(ValueType value);

	public void unsetValue();

	public boolean isSetValue();

}
