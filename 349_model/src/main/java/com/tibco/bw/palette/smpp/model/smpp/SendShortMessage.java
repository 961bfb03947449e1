package com.tibco.bw.palette.smpp.model.smpp;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Send Short Message</b></em>'.
 *
 * @see com.tibco.bw.palette.smpp.model.smpp.SmppPackage#getSendShortMessage()
 * @model
 * @generated
 */
public interface SendShortMessage extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection</b></em>' attribute.
	 * @see #setConnection(String)
	 * @model
	 * @generated
	 */
	String getConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getConnection <em>Connection</em>}' attribute.
	 * @generated
	 */
	void setConnection(String value);

	/**
	 * Returns the value of the '<em><b>Service Type</b></em>' attribute.
	 * @see #setServiceType(String)
	 * @model
	 * @generated
	 */
	String getServiceType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getServiceType <em>Service Type</em>}' attribute.
	 * @generated
	 */
	void setServiceType(String value);

	/**
	 * Returns the value of the '<em><b>Source Type Of Number</b></em>' attribute.
	 * @see #setSourceTypeOfNumber(String)
	 * @model
	 * @generated
	 */
	String getSourceTypeOfNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getSourceTypeOfNumber <em>Source Type Of Number</em>}' attribute.
	 * @generated
	 */
	void setSourceTypeOfNumber(String value);

	/**
	 * Returns the value of the '<em><b>Dest Type Of Number</b></em>' attribute.
	 * @see #setDestTypeOfNumber(String)
	 * @model
	 * @generated
	 */
	String getDestTypeOfNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getDestTypeOfNumber <em>Dest Type Of Number</em>}' attribute.
	 * @generated
	 */
	void setDestTypeOfNumber(String value);

	/**
	 * Returns the value of the '<em><b>Source Numeric Plan Indicator</b></em>' attribute.
	 * @see #setSourceNumericPlanIndicator(String)
	 * @model
	 * @generated
	 */
	String getSourceNumericPlanIndicator();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getSourceNumericPlanIndicator <em>Source Numeric Plan Indicator</em>}' attribute.
	 * @generated
	 */
	void setSourceNumericPlanIndicator(String value);

	/**
	 * Returns the value of the '<em><b>Dest Numeric Plan Indicator</b></em>' attribute.
	 * @see #setDestNumericPlanIndicator(String)
	 * @model
	 * @generated
	 */
	String getDestNumericPlanIndicator();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getDestNumericPlanIndicator <em>Dest Numeric Plan Indicator</em>}' attribute.
	 * @generated
	 */
	void setDestNumericPlanIndicator(String value);

	/**
	 * Returns the value of the '<em><b>Delivery Receipt</b></em>' attribute.
	 * @see #setDeliveryReceipt(String)
	 * @model
	 * @generated
	 */
	String getDeliveryReceipt();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getDeliveryReceipt <em>Delivery Receipt</em>}' attribute.
	 * @generated
	 */
	void setDeliveryReceipt(String value);

	/**
	 * Returns the value of the '<em><b>Message Content Holder</b></em>' attribute.
	 * @see #setMessageContentHolder(String)
	 * @model
	 * @generated
	 */
	String getMessageContentHolder();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageContentHolder <em>Message Content Holder</em>}' attribute.
	 * @generated
	 */
	void setMessageContentHolder(String value);

	/**
	 * Returns the value of the '<em><b>Message Segment Reference</b></em>' attribute.
	 * @see #setMessageSegmentReference(String)
	 * @model
	 * @generated
	 */
	String getMessageSegmentReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageSegmentReference <em>Message Segment Reference</em>}' attribute.
	 * @generated
	 */
	void setMessageSegmentReference(String value);

	/**
	 * Returns the value of the '<em><b>Alphabet</b></em>' attribute.
	 * @see #setAlphabet(String)
	 * @model
	 * @generated
	 */
	String getAlphabet();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getAlphabet <em>Alphabet</em>}' attribute.
	 * @generated
	 */
	void setAlphabet(String value);

	/**
	 * Returns the value of the '<em><b>Message Class</b></em>' attribute.
	 * @see #setMessageClass(String)
	 * @model
	 * @generated
	 */
	String getMessageClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageClass <em>Message Class</em>}' attribute.
	 * @generated
	 */
	void setMessageClass(String value);
} // SendShortMessage
