package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ExtensibleObject</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getExtensibleObject()
 * @model abstract="true" interface="true"
 * @generated
 */
public interface ExtensibleObject extends EObject {
	/**
	 * Returns the value of the '<em><b>extendedAttributes</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<ExtendedAttribute> getExtendedAttributes();

} // ExtensibleObject
