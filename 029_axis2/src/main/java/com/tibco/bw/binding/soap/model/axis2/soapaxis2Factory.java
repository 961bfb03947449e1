package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.bw.binding.soap.model.axis2.impl.soapaxis2FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class
 * of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package
 * @generated
 */
public interface soapaxis2Factory extends EFactory {
		/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	soapaxis2Factory eINSTANCE = soapaxis2FactoryImpl.init();

	
	/**
	 * Returns a new object of class '<em>Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Binding</em>'.
	 * @generated
	 */
	BindingType createBindingType();
	
	/**
	 * Returns a new object of class '<em>SOAP Service Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SOAP Service Binding</em>'.
	 * @generated
	 */
	SOAPServiceBinding createSOAPServiceBinding();

	/**
	 * Returns a new object of class '<em>SOAP Reference Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SOAP Reference Binding</em>'.
	 * @generated
	 */
	SOAPReferenceBinding createSOAPReferenceBinding();

	/**
	 * Returns a new object of class '<em>Operation Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Operation Configuration</em>'.
	 * @generated
	 */
	SOAPOperationConfiguration createSOAPOperationConfiguration();
	
	/**
	 * Returns a new object of class '<em>Operation Context Mappings</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Operation Context Mappings</em>'.
	 * @generated
	 */
	SOAPOperationContextMappings createSOAPOperationContextMappings();
	
	/**
	 * Returns a new object of class '<em>Message Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Message Configuration</em>'.
	 * @generated
	 */
	SOAPMessageConfiguration createSOAPMessageConfiguration();
	
	/**
	 * Returns a new object of class '<em>Message Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Message Part Configuration</em>'.
	 * @generated
	 */
	MessagePartConfiguration createMessagePartConfiguration();
	
	/**
	 * Returns a new object of class '<em>SOAP Message Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SOAP Message Part Configuration</em>'.
	 * @generated
	 */
	SOAPMessagePartConfiguration createSOAPMessagePartConfiguration();

	/**
	 * Returns a new object of class '<em>Header Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Header Part Configuration</em>'.
	 * @generated
	 */
	HeaderPartConfiguration createHeaderPartConfiguration();
	
	/**
	 * Returns a new object of class '<em>Undescribed Header Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Undescribed Header Configuration</em>'.
	 * @generated
	 */
	UndescribedHeaderConfiguration createUndescribedHeaderConfiguration();
	
	/**
	 * Returns a new object of class '<em>Body Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Body Part Configuration</em>'.
	 * @generated
	 */
	BodyPartConfiguration createBodyPartConfiguration();
	
	/**
	 * Returns a new object of class '<em>Fault Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Fault Part Configuration</em>'.
	 * @generated
	 */
	FaultPartConfiguration createFaultPartConfiguration();
	
	/**
	 * Returns a new object of class '<em>MIME Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MIME Part Configuration</em>'.
	 * @generated
	 */
	MIMEPartConfiguration createMIMEPartConfiguration();
	
	/**
	 * Returns a new object of class '<em>MIME Reference Part Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MIME Reference Part Configuration</em>'.
	 * @generated
	 */
	MIMEReferencePartConfiguration createMIMEReferencePartConfiguration();

	/**
	 * Returns a new object of class '<em>Http Transport Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Http Transport Configuration</em>'.
	 * @generated
	 */
	HttpTransportConfiguration createHttpTransportConfiguration();

	/**
	 * Returns a new object of class '<em>JMS Inbound Transport Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>JMS Inbound Transport Configuration</em>'.
	 * @generated
	 */
	JMSInboundTransportConfiguration createJMSInboundTransportConfiguration();

	/**
	 * Returns a new object of class '<em>JMS Outbound Transport Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>JMS Outbound Transport Configuration</em>'.
	 * @generated
	 */
	JMSOutboundTransportConfiguration createJMSOutboundTransportConfiguration();
	
	/**
	 * Returns a new object of class '<em>Extended Attribute</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Extended Attribute</em>'.
	 * @generated
	 */
	ExtendedAttribute createExtendedAttribute();
	
	/**
	 * Returns a new object of class '<em>Context Mapping</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Context Mapping</em>'.
	 * @generated
	 */
	ContextMapping createContextMapping();

	/**
	 * Returns a new object of class '<em>Fault Context Mapping</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Fault Context Mapping</em>'.
	 * @generated
	 */
	FaultContextMapping createFaultContextMapping();
	
	/**
	 * Returns a new object of class '<em>Attachment Persistence Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Attachment Persistence Configuration</em>'.
	 * @generated
	 */
	AttachmentPersistenceConfiguration createAttachmentPersistenceConfiguration();

	/**
	 * Returns the package supported by this factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	soapaxis2Package getsoapaxis2Package();

} // soapaxis2Factory
