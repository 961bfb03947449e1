package com.tibco.bw.palette.rv.model.rv;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A representation of the model object '<em><b>Send Rendezvous Request</b></em>'.
 *
 * @see com.tibco.bw.palette.rv.model.rv.RvPackage#getSendRendezvousRequest()
 * @model
 * @generated
 */
public interface SendRendezvousRequest extends EObject {
	/**
	 * Returns the value of the '<em><b>Subject</b></em>' attribute.
	 * @see #setSubject(String)
	 * @model
	 * @generated
	 */
	String getSubject();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getSubject <em>Subject</em>}' attribute.
	 * @generated
	 */
	void setSubject(String value);

	/**
	 * Returns the value of the '<em><b>Request Timeout</b></em>' attribute.
	 * @see #setRequestTimeout(int)
	 * @model
	 * @generated
	 */
	int getRequestTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getRequestTimeout <em>Request Timeout</em>}' attribute.
	 * @generated
	 */
	void setRequestTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Pre Register Listener</b></em>' attribute.
	 * @see #setPreRegisterListener(String)
	 * @model
	 * @generated
	 */
	String getPreRegisterListener();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getPreRegisterListener <em>Pre Register Listener</em>}' attribute.
	 * @generated
	 */
	void setPreRegisterListener(String value);

	/**
	 * Returns the value of the '<em><b>Xml Format</b></em>' attribute.
	 * @see #setXmlFormat(boolean)
	 * @model
	 * @generated
	 */
	boolean isXmlFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#isXmlFormat <em>Xml Format</em>}' attribute.
	 * @generated
	 */
	void setXmlFormat(boolean value);

	/**
	 * Returns the value of the '<em><b>Need Output Validation</b></em>' attribute.
	 * @see #setNeedOutputValidation(boolean)
	 * @model
	 * @generated
	 */
	boolean isNeedOutputValidation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#isNeedOutputValidation <em>Need Output Validation</em>}' attribute.
	 * @generated
	 */
	void setNeedOutputValidation(boolean value);

	/**
	 * Returns the value of the '<em><b>Need Output Filter</b></em>' attribute.
	 * @see #setNeedOutputFilter(boolean)
	 * @model
	 * @generated
	 */
	boolean isNeedOutputFilter();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#isNeedOutputFilter <em>Need Output Filter</em>}' attribute.
	 * @generated
	 */
	void setNeedOutputFilter(boolean value);

	/**
	 * Returns the value of the '<em><b>Need XML Compliant Field Name Input</b></em>' attribute.
	 * @see #setNeedXMLCompliantFieldNameInput(boolean)
	 * @model
	 * @generated
	 */
	boolean isNeedXMLCompliantFieldNameInput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#isNeedXMLCompliantFieldNameInput <em>Need XML Compliant Field Name Input</em>}' attribute.
	 * @generated
	 */
	void setNeedXMLCompliantFieldNameInput(boolean value);

	/**
	 * Returns the value of the '<em><b>Need XML Compliant Field Name Output</b></em>' attribute.
	 * @see #setNeedXMLCompliantFieldNameOutput(boolean)
	 * @model
	 * @generated
	 */
	boolean isNeedXMLCompliantFieldNameOutput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#isNeedXMLCompliantFieldNameOutput <em>Need XML Compliant Field Name Output</em>}' attribute.
	 * @generated
	 */
	void setNeedXMLCompliantFieldNameOutput(boolean value);

	/**
	 * Returns the value of the '<em><b>Input Element</b></em>' reference.
	 * @see #setInputElement(XSDElementDeclaration)
	 * @model
	 * @generated
	 */
	XSDElementDeclaration getInputElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getInputElement <em>Input Element</em>}' reference.
	 * @generated
	 */
	void setInputElement(XSDElementDeclaration value);

	/**
	 * Returns the value of the '<em><b>Output Element</b></em>' reference.
	 * @see #setOutputElement(XSDElementDeclaration)
	 * @model
	 * @generated
	 */
	XSDElementDeclaration getOutputElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getOutputElement <em>Output Element</em>}' reference.
	 * @generated
	 */
	void setOutputElement(XSDElementDeclaration value);

	/**
	 * Returns the value of the '<em><b>Transport</b></em>' attribute.
	 * @see #setTransport(String)
	 * @model
	 * @generated
	 */
	String getTransport();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getTransport <em>Transport</em>}' attribute.
	 * @generated
	 */
	void setTransport(String value);

	/**
	 * Returns the value of the '<em><b>Input Element Qname</b></em>' attribute.
	 * @see #setInputElementQname(QName)
	 * @model
	 * @generated
	 */
	QName getInputElementQname();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getInputElementQname <em>Input Element Qname</em>}' attribute.
	 * @generated
	 */
	void setInputElementQname(QName value);

	/**
	 * Returns the value of the '<em><b>Output Element Qname</b></em>' attribute.
	 * @see #setOutputElementQname(QName)
	 * @model
	 * @generated
	 */
	QName getOutputElementQname();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#getOutputElementQname <em>Output Element Qname</em>}' attribute.
	 * @generated
	 */
	void setOutputElementQname(QName value);

	/**
	 * Returns the value of the '<em><b>Need XML Format</b></em>' attribute.
	 * @see #setNeedXMLFormat(boolean)
	 * @model
	 * @generated
	 */
	boolean isNeedXMLFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest#isNeedXMLFormat <em>Need XML Format</em>}' attribute.
	 * @generated
	 */
	void setNeedXMLFormat(boolean value);
} // SendRendezvousRequest
