package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>MIMEReferencePartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getMIMEReferencePartConfiguration()
 * @model
 * @generated
 */
public interface MIMEReferencePartConfiguration extends BodyPartConfiguration {
	/**
	 * Returns the value of the '<em><b>contentType</b></em>' attribute list.
	 * @model
	 * @generated
	 */
	EList<String> getContentType();

} // MIMEReferencePartConfiguration
