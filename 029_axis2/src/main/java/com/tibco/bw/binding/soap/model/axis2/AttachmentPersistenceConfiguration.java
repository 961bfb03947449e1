package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>AttachmentPersistenceConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getAttachmentPersistenceConfiguration()
 * @model
 * @generated
 */
public interface AttachmentPersistenceConfiguration extends EObject {
	/**
	 * Returns the value of the '<em><b>id</b></em>' attribute.
	 * @see #setId(String)
	 * @model
	 * @generated
	 */
	String getId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration#getId <em>id</em>}' attribute.
	 * @generated
	 */
	void setId(String value);

} // AttachmentPersistenceConfiguration
