package com.tibco.bw.binding.soap.model.axis2;

import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>SOAPMessageConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getSOAPMessageConfiguration()
 * @model
 * @generated
 */
public interface SOAPMessageConfiguration extends ExtensibleObject {
	/**
	 * Returns the value of the '<em><b>description</b></em>' attribute.
	 * @see #setDescription(String)
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration#getDescription <em>description</em>}' attribute.
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>messageQName</b></em>' attribute.
	 * @see #setMessageQName(QName)
	 * @model
	 * @generated
	 */
	QName getMessageQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration#getMessageQName <em>messageQName</em>}' attribute.
	 * @generated
	 */
	void setMessageQName(QName value);

	/**
	 * Returns the value of the '<em><b>messageDirection</b></em>' attribute.
	 * @see #setMessageDirection(MessageDirection)
	 * @model
	 * @generated
	 */
	MessageDirection getMessageDirection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration#getMessageDirection <em>messageDirection</em>}' attribute.
	 * @generated
	 */
	void setMessageDirection(MessageDirection value);

	/**
	 * Returns the value of the '<em><b>action</b></em>' attribute.
	 * @see #setAction(String)
	 * @model
	 * @generated
	 */
	String getAction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration#getAction <em>action</em>}' attribute.
	 * @generated
	 */
	void setAction(String value);

	/**
	 * Returns the value of the '<em><b>messagePartConfigurations</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<MessagePartConfiguration> getMessagePartConfigurations();

	/**
	 * Returns the value of the '<em><b>unboundHeaderConfigurations</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<HeaderPartConfiguration> getUnboundHeaderConfigurations();

	/**
	 * Returns the value of the '<em><b>undescribedHeaderConfigurations</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<UndescribedHeaderConfiguration> getUndescribedHeaderConfigurations();

	/**
	 * Returns the value of the '<em><b>wsdlLocation</b></em>' attribute.
	 * @see #setWsdlLocation(String)
	 * @model
	 * @generated
	 */
	String getWsdlLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration#getWsdlLocation <em>wsdlLocation</em>}' attribute.
	 * @generated
	 */
	void setWsdlLocation(String value);

} // SOAPMessageConfiguration
