package com.tibco.bw.palette.smpp.model.smpp;

import com.tibco.bw.palette.smpp.model.smpp.impl.SmppPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.smpp.model.smpp.SmppFactory
 * @model kind="package"
 * @generated
 */
public interface SmppPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "smpp";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/smpp";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "smpp";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	SmppPackage eINSTANCE = SmppPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.smpp.model.smpp.impl.SendShortMessageImpl <em>Send Short Message</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.smpp.model.smpp.impl.SendShortMessageImpl
	 * @see com.tibco.bw.palette.smpp.model.smpp.impl.SmppPackageImpl#getSendShortMessage()
	 * @generated
	 */
	int SEND_SHORT_MESSAGE = 0;
	
	/**
	 * The feature id for the '<em><b>Connection</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__CONNECTION = 0;
	
	/**
	 * The feature id for the '<em><b>Service Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__SERVICE_TYPE = 1;
	
	/**
	 * The feature id for the '<em><b>Type Of Number</b></em>' attribute. 
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__TYPE_OF_NUMBER = 2;	
    
	/**
	 * The feature id for the '<em><b>Numbering Plan Indicator</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR  = 3;
	
	/**
	 * The feature id for the '<em><b>Delivery Receipt</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__DELIVERY_RECEIPT  = 4;
	
	/**
	 * The feature id for the '<em><b>Message Content Holder</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER = 5;	
	
	/**
	 * The feature id for the '<em><b>Segment Reference</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE = 6;	

	/**
	 * The feature id for the '<em><b>Alphabet</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__ALPHABET = 7;		
	
	/**
	 * The feature id for the '<em><b>Message Class</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE__MESSAGE_CLASS = 8;	
	

	/**
	 * The number of structural features of the '<em>Send Short Message</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SEND_SHORT_MESSAGE_FEATURE_COUNT = 9;	


	
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.smpp.model.smpp.impl.ReceiveShortMessageImpl <em>Receive Short Message</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.smpp.model.smpp.impl.ReceiveShortMessageImpl
	 * @see com.tibco.bw.palette.smpp.model.smpp.impl.SmppPackageImpl#getReceiveShortMessage()
	 * @generated
	 */
	int RECEIVE_SHORT_MESSAGE = 1;
	
	/**
	 * The feature id for the '<em><b>Connection</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int RECEIVE_SHORT_MESSAGE__CONNECTION = 0;	
	
	/**
	 * The feature id for the '<em><b>Event Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int RECEIVE_SHORT_MESSAGE__EVENT_TYPE = 1;	
	
	/**
	 * The number of structural features of the '<em>Receive Short Message</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int RECEIVE_SHORT_MESSAGE_FEATURE_COUNT = 2;	
	
	
	// ***************************** Insert Smpp package classes and features of view Before this line *****////////

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage <em>SMPP Send Short Message</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Send Short Message</em>'.
	 * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage
	 * @generated
	 */
	EClass getSendShortMessage();

    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getConnection <em>Connection</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Connection</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getConnection()
     * @see #getSendShortMessage()
     * @generated
     */
	EAttribute getSendShortMessage_Connection();     
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getServiceType <em>Service Type</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Service Type</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getServiceType()
     * @see #getSendShortMessage()
     * @generated
     */
    EAttribute getSendShortMessage_ServiceType();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getTypeOfNumber() <em>Type Of Number</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Type Of Number</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getTypeOfNumber()
     * @see #getSendShortMessage()
     * @generated
     */
    EAttribute getSendShortMessage_TypeOfNumber();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getNumberingPlanIndicator
     * <em>Numbering Plan Indicator</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Numbering Plan Indicator</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getNumberingPlanIndicator()
     * @see #getSendShortMessage()
     * @generated
     */
    EAttribute getSendShortMessage_NumberingPlanIndicator();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getDeliveryReceipt
     * <em>Delivery Receipt</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Delivery Receipt</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getDeliveryReceipt()
     * @see #getSendShortMessage()
     * @generated
     */
	EAttribute getSendShortMessage_DeliveryReceipt();
	
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageContentHolder
     * <em>Message Content Holder</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Message Content Holder</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageContentHolder()
     * @see #getSendShortMessage()
     * @generated
     */
	EAttribute getSendShortMessage_MessageContentHolder();
	
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageSegmentReference
     * <em>Message Segment Reference</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Message Segment Reference</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageSegmentReference()
     * @see #getSendShortMessage()
     * @generated
     */
	EAttribute getSendShortMessage_MessageSegmentReference();
	
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getAlphabet
     * <em>Alphabet</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Alphabet</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getAlphabet()
     * @see #getSendShortMessage()
     * @generated
     */
	EAttribute getSendShortMessage_Alphabet();
	
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageClass
     * <em>Message Class</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Message Class</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.SendShortMessage#getMessageClass()
     * @see #getSendShortMessage()
     * @generated
     */
	EAttribute getSendShortMessage_MessageClass();	

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage <em>Receive Short Message</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Receive Short Message</em>'.
	 * @see com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage
	 * @generated
	 */
	EClass getReceiveShortMessage();
	
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage#getConnection <em>Connection</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Connection</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage#getConnection()
     * @see #getReceiveShortMessage()
     * @generated
     */
	EAttribute getReceiveShortMessage_Connection();
	
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage#getEventType
     * <em>Event Type</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Event Type</em>'.
     * @see com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage#getEventType()
     * @see #getReceiveShortMessage()
     * @generated
     */
	EAttribute getReceiveShortMessage_EventType();
	
//Package accessor features Above -smpp
  /**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
  SmppFactory getSmppFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.smpp.model.smpp.impl.SendShortMessageImpl <em>Send Short Message</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.smpp.model.smpp.impl.SendShortMessageImpl
		 * @see com.tibco.bw.palette.smpp.model.smpp.impl.SmppPackageImpl#getSendShortMessage()
		 * @generated
		 */
		EClass SEND_SHORT_MESSAGE = eINSTANCE
        .getSendShortMessage();	
			
		/**
		 * The meta object literal for the '<em><b>Connection</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__CONNECTION = eINSTANCE.getSendShortMessage_Connection();		

		
		/**
		 * The meta object literal for the '<em><b>Service Type</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__SERVICE_TYPE = eINSTANCE.getSendShortMessage_ServiceType();		
		
		
		/**
		 * The meta object literal for the '<em><b>Type Of Number</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__TYPE_OF_NUMBER = eINSTANCE.getSendShortMessage_TypeOfNumber();		
		
		/**
		 * The meta object literal for the '<em><b>Numbering Plan Indicator</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR  = eINSTANCE.getSendShortMessage_NumberingPlanIndicator();			

		/**
		 * The meta object literal for the '<em><b>Delivery Receipt</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__DELIVERY_RECEIPT = eINSTANCE.getSendShortMessage_DeliveryReceipt();	
		

		/**
		 * The meta object literal for the '<em><b>Message Content Holder</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER = eINSTANCE.getSendShortMessage_MessageContentHolder();			
		
		/**
		 * The meta object literal for the '<em><b>Message Segment Reference</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE = eINSTANCE.getSendShortMessage_MessageSegmentReference();	
		
		/**
		 * The meta object literal for the '<em><b>Alphabet</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__ALPHABET = eINSTANCE.getSendShortMessage_Alphabet();			
		
		/**
		 * The meta object literal for the '<em><b>Message Class</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SEND_SHORT_MESSAGE__MESSAGE_CLASS = eINSTANCE.getSendShortMessage_MessageClass();				

		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.smpp.model.smpp.impl.ReceiveShortMessageImpl <em>Receive Short Message</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.smpp.model.smpp.impl.ReceiveShortMessageImpl
		 * @see com.tibco.bw.palette.smpp.model.smpp.impl.SmppPackageImpl#getReceiveShortMessage()
		 * @generated
		 */
		EClass RECEIVE_SHORT_MESSAGE = eINSTANCE.getReceiveShortMessage();	
		
		/**
		 * The meta object literal for the '<em><b>Connection</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute RECEIVE_SHORT_MESSAGE__CONNECTION = eINSTANCE.getReceiveShortMessage_Connection();		
		
		/**
		 * The meta object literal for the '<em><b>Event Type</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute RECEIVE_SHORT_MESSAGE__EVENT_TYPE = eINSTANCE.getReceiveShortMessage_EventType();		
		
		// ***************************** Insert Smpp package classes and feature Literals of view Before this line *****////////

	}

} // SmppPackage
