package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>SOAPOperationConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getSOAPOperationConfiguration()
 * @model
 * @generated
 */
public interface SOAPOperationConfiguration extends ExtensibleObject {
	/**
	 * Returns the value of the '<em><b>description</b></em>' attribute.
	 * @see #setDescription(String)
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getDescription <em>description</em>}' attribute.
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>operationName</b></em>' attribute.
	 * @see #setOperationName(String)
	 * @model
	 * @generated
	 */
	String getOperationName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getOperationName <em>operationName</em>}' attribute.
	 * @generated
	 */
	void setOperationName(String value);

	/**
	 * Returns the value of the '<em><b>action</b></em>' attribute.
	 * @see #setAction(String)
	 * @model
	 * @generated
	 */
	String getAction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getAction <em>action</em>}' attribute.
	 * @generated
	 */
	void setAction(String value);

	/**
	 * Returns the value of the '<em><b>actionNeeded</b></em>' attribute.
	 * @see #setActionNeeded(boolean)
	 * @model
	 * @generated
	 */
	boolean isActionNeeded();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#isActionNeeded <em>actionNeeded</em>}' attribute.
	 * @generated
	 */
	void setActionNeeded(boolean value);

	/**
	 * Returns the value of the '<em><b>bindingType</b></em>' reference.
	 * @see #setBindingType(BindingType)
	 * @model
	 * @generated
	 */
	BindingType getBindingType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getBindingType <em>bindingType</em>}' reference.
	 * @generated
	 */
	void setBindingType(BindingType value);

	/**
	 * Returns the value of the '<em><b>timeout</b></em>' attribute.
	 * @see #setTimeout(long)
	 * @model
	 * @generated
	 */
	long getTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getTimeout <em>timeout</em>}' attribute.
	 * @generated
	 */
	void setTimeout(long value);

	/**
	 * Returns the value of the '<em><b>attachmentStyle</b></em>' attribute.
	 * @see #setAttachmentStyle(String)
	 * @model
	 * @generated
	 */
	String getAttachmentStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getAttachmentStyle <em>attachmentStyle</em>}' attribute.
	 * @generated
	 */
	void setAttachmentStyle(String value);

	/**
	 * Returns the value of the '<em><b>messageConfiguration</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<SOAPMessageConfiguration> getMessageConfiguration();

	/**
	 * Returns the value of the '<em><b>context</b></em>' reference.
	 * @see #setContext(SOAPOperationContextMappings)
	 * @model
	 * @generated
	 */
	SOAPOperationContextMappings getContext();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getContext <em>context</em>}' reference.
	 * @generated
	 */
	void setContext(SOAPOperationContextMappings value);

	/**
	 * Returns the value of the '<em><b>persistenceConfiguration</b></em>' reference.
	 * @see #setPersistenceConfiguration(AttachmentPersistenceConfiguration)
	 * @model
	 * @generated
	 */
	AttachmentPersistenceConfiguration getPersistenceConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getPersistenceConfiguration <em>persistenceConfiguration</em>}' reference.
	 * @generated
	 */
	void setPersistenceConfiguration(AttachmentPersistenceConfiguration value);

	/**
	 * Returns the value of the '<em><b>durableSubscriber</b></em>' attribute.
	 * @see #setDurableSubscriber(boolean)
	 * @model
	 * @generated
	 */
	boolean isDurableSubscriber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#isDurableSubscriber <em>durableSubscriber</em>}' attribute.
	 * @generated
	 */
	void setDurableSubscriber(boolean value);

	/**
	 * Returns the value of the '<em><b>subscriptionName</b></em>' attribute.
	 * @see #setSubscriptionName(String)
	 * @model
	 * @generated
	 */
	String getSubscriptionName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration#getSubscriptionName <em>subscriptionName</em>}' attribute.
	 * @generated
	 */
	void setSubscriptionName(String value);

} // SOAPOperationConfiguration
