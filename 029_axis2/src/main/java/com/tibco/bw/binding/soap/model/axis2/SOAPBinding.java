package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>SOAPBinding</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getSOAPBinding()
 * @model abstract="true"
 * @generated
 */
public interface SOAPBinding extends Binding, ExtensibleObject {
	/**
	 * Returns the value of the '<em><b>description</b></em>' attribute.
	 * @see #setDescription(String)
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getDescription <em>description</em>}' attribute.
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>targetNamespace</b></em>' attribute.
	 * @see #setTargetNamespace(String)
	 * @model
	 * @generated
	 */
	String getTargetNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getTargetNamespace <em>targetNamespace</em>}' attribute.
	 * @generated
	 */
	void setTargetNamespace(String value);

	/**
	 * Returns the value of the '<em><b>soapVersion</b></em>' attribute.
	 * @see #setSoapVersion(String)
	 * @model
	 * @generated
	 */
	String getSoapVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getSoapVersion <em>soapVersion</em>}' attribute.
	 * @generated
	 */
	void setSoapVersion(String value);

	/**
	 * Returns the value of the '<em><b>portTypeQName</b></em>' attribute.
	 * @see #setPortTypeQName(QName)
	 * @model
	 * @generated
	 */
	QName getPortTypeQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getPortTypeQName <em>portTypeQName</em>}' attribute.
	 * @generated
	 */
	void setPortTypeQName(QName value);

	/**
	 * Returns the value of the '<em><b>transportBindingType</b></em>' attribute.
	 * @see #setTransportBindingType(String)
	 * @model
	 * @generated
	 */
	String getTransportBindingType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getTransportBindingType <em>transportBindingType</em>}' attribute.
	 * @generated
	 */
	void setTransportBindingType(String value);

	/**
	 * Returns the value of the '<em><b>bindingType</b></em>' reference.
	 * @see #setBindingType(BindingType)
	 * @model
	 * @generated
	 */
	BindingType getBindingType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getBindingType <em>bindingType</em>}' reference.
	 * @generated
	 */
	void setBindingType(BindingType value);

	/**
	 * Returns the value of the '<em><b>inboundConfiguration</b></em>' reference.
	 * @see #setInboundConfiguration(TransportConfiguration)
	 * @model
	 * @generated
	 */
	TransportConfiguration getInboundConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getInboundConfiguration <em>inboundConfiguration</em>}' reference.
	 * @generated
	 */
	void setInboundConfiguration(TransportConfiguration value);

	/**
	 * Returns the value of the '<em><b>operationConfiguration</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<SOAPOperationConfiguration> getOperationConfiguration();

	/**
	 * Returns the value of the '<em><b>outboundConfiguration</b></em>' reference.
	 * @see #setOutboundConfiguration(TransportConfiguration)
	 * @model
	 * @generated
	 */
	TransportConfiguration getOutboundConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getOutboundConfiguration <em>outboundConfiguration</em>}' reference.
	 * @generated
	 */
	void setOutboundConfiguration(TransportConfiguration value);

	/**
	 * Returns the value of the '<em><b>attachmentStyle</b></em>' attribute.
	 * @see #setAttachmentStyle(String)
	 * @model
	 * @generated
	 */
	String getAttachmentStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getAttachmentStyle <em>attachmentStyle</em>}' attribute.
	 * @generated
	 */
	void setAttachmentStyle(String value);

	/**
	 * Returns the value of the '<em><b>modelVersion</b></em>' attribute.
	 * @see #setModelVersion(String)
	 * @model
	 * @generated
	 */
	String getModelVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getModelVersion <em>modelVersion</em>}' attribute.
	 * @generated
	 */
	void setModelVersion(String value);

	/**
	 * Returns the value of the '<em><b>persistenceConfiguration</b></em>' reference.
	 * @see #setPersistenceConfiguration(AttachmentPersistenceConfiguration)
	 * @model
	 * @generated
	 */
	AttachmentPersistenceConfiguration getPersistenceConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getPersistenceConfiguration <em>persistenceConfiguration</em>}' reference.
	 * @generated
	 */
	void setPersistenceConfiguration(AttachmentPersistenceConfiguration value);

	/**
	 * Returns the value of the '<em><b>portTypeWSDLLocation</b></em>' attribute.
	 * @see #setPortTypeWSDLLocation(String)
	 * @model
	 * @generated
	 */
	String getPortTypeWSDLLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding#getPortTypeWSDLLocation <em>portTypeWSDLLocation</em>}' attribute.
	 * @generated
	 */
	void setPortTypeWSDLLocation(String value);

} // SOAPBinding
