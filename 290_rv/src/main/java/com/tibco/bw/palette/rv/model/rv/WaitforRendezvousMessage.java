package com.tibco.bw.palette.rv.model.rv;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A representation of the model object '<em><b>Waitfor Rendezvous Message</b></em>'.
 *
 * @see com.tibco.bw.palette.rv.model.rv.RvPackage#getWaitforRendezvousMessage()
 * @model
 * @generated
 */
public interface WaitforRendezvousMessage extends RVEventSource {
	/**
	 * Returns the value of the '<em><b>Output Element</b></em>' reference.
	 * @see #setOutputElement(XSDElementDeclaration)
	 * @model
	 * @generated
	 */
	XSDElementDeclaration getOutputElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage#getOutputElement <em>Output Element</em>}' reference.
	 * @generated
	 */
	void setOutputElement(XSDElementDeclaration value);

	/**
	 * Returns the value of the '<em><b>Output Element Qname</b></em>' attribute.
	 * @see #setOutputElementQname(QName)
	 * @model
	 * @generated
	 */
	QName getOutputElementQname();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage#getOutputElementQname <em>Output Element Qname</em>}' attribute.
	 * @generated
	 */
	void setOutputElementQname(QName value);
} // WaitforRendezvousMessage
