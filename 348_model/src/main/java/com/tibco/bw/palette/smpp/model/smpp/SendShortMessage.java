package com.tibco.bw.palette.smpp.model.smpp;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Send
 * Short Message</b></em>'. <!-- end-user-doc -->
 *
 *
 * @generated
 */
public interface SendShortMessage extends EObject {

    /**
     * Returns the value of the '<em><b>Connection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Connection</em>' attribute.
     * @see #setConnection(String)
     * @generated
     */
    String getConnection();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getConnection <em>Connection</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Connection</em>' attribute.
     * @see #getConnection()
     * @generated
     */
    void setConnection(String value);

    /**
     * Returns the value of the '<em><b>Service Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Service Type</em>' attribute.
     * @see #setServiceType(String)
     * @generated
     */
    String getServiceType();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getServiceType <em>Service Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Service Type</em>' attribute.
     * @see #getServiceType()
     * @generated
     */
    void setServiceType(String value);    
    
    /**
     * Returns the value of the '<em><b>Type Of Number</b></em>' attribute.	
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Type Of Number</em>' attribute.
     * @see #setTypeOfNumber(String)
     * @generated
     */
    public String getTypeOfNumber();    
    
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getTypeOfNumber <em>Type Of Number</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Type Of Number</em>' attribute.
     * @see #getTypeOfNumber()
     * @generated
     */
    public void setTypeOfNumber(String value);    
    
    /**
     * Returns the value of the '<em><b>Numbering Plan Indicator</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Numbering Plan Indicator</em>' attribute.
     * @see #setNumberingPlanIndicator(String)
     * @generated
     */
    String getNumberingPlanIndicator();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getNumberingPlanIndicator
     * <em>Numbering Plan Indicator</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Numbering Plan Indicator</em>' attribute.
     * @see #getNumberingPlanIndicator()
     * @generated
     */
    void setNumberingPlanIndicator(String value);
    
    /**
     * Returns the value of the '<em><b>Delivery Receipt</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Delivery Receipt</em>' attribute.
     * @see #setDeliveryReceipt(String)
     * @generated
     */
	String getDeliveryReceipt();
	
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getDeliveryReceipt
     * <em>Delivery Receipt</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param deliveryReceipt the new value of the '<em>Delivery Receipt</em>' attribute.
     * @see #getDeliveryReceipt()
     * @generated
     */
	void setDeliveryReceipt(String deliveryReceipt);
	
    /**
     * Returns the value of the '<em><b>Message Content Holder</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Message Content Holder</em>' attribute.
     * @see #setMessageContentHolder(String)
     * @generated
     */
	String getMessageContentHolder();
	
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageContentHolder
     * <em>Message Content Holder</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param messageContentHolder the new value of the '<em>Message Content Holder</em>' attribute.
     * @see #getMessageContentHolder()
     * @generated
     */
	void setMessageContentHolder(String messageContentHolder);  
	
    /**
     * Returns the value of the '<em><b>Message Segment Reference</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Message Segment Reference</em>' attribute.
     * @see #setMessageSegmentReference(String)
     * @generated
     */
	String getMessageSegmentReference();
	
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageSegmentReference
     * <em>Message Segment Reference</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param messageSegmentReference the new value of the '<em>Message Segment Reference</em>' attribute.
     * @see #getMessageSegmentReference()
     * @generated
     */
	void setMessageSegmentReference(String messageSegmentReference);
	
    /**
     * Returns the value of the '<em><b>Alphabet</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Alphabet</em>' attribute.
     * @see #setAlphabet(String)
     * @generated
     */
	String getAlphabet();
	
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getAlphabet
     * <em>Alphabet</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param alphabet the new value of the '<em>Alphabet</em>' attribute.
     * @see #getAlphabet()
     * @generated
     */
	void setAlphabet(String alphabet);
	
    /**
     * Returns the value of the '<em><b>Message Class</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Message Class</em>' attribute.
     * @see #setMessageClass(String)
     * @generated
     */
	String getMessageClass();
	
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageClass
     * <em>Message Class</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param messageClass the new value of the '<em>Message Class</em>' attribute.
     * @see #getMessageClass()
     * @generated
     */
	void setMessageClass(String messageClass);	
	
}// SendShortMessage
