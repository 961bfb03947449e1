package com.tibco.bw.palette.smpp.model.smpp.impl;

import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Send Short Message</b></em>'. <!-- end-user-doc -->
 * <p>
 * </p>
 * 
 * @generated
 */
public class SendShortMessageImpl extends EObjectImpl implements SendShortMessage {

    /**
     * The default value of the '{@link #getConnection() <em>Connection</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getConnection()
     * @generated
     * @ordered
     */
	protected static final String CONNECTION_EDEFAULT = null;
	/**
     * The cached value of the '{@link #getConnection() <em>Connection</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getConnection()
     * @generated
     * @ordered
     */
	protected String connection = CONNECTION_EDEFAULT;
    /**
     * The default value of the '{@link #getServiceType() <em>cellular messaging</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getServiceType()
     * @generated
     * @ordered
     */
	protected static final String SERVICE_TYPE_EDEFAULT = "Cellular messaging";
    /**
     * The cached value of the '{@link #getServiceType() <em>cellular messaging</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getServiceType()
     * @generated
     * @ordered
     */
	protected String serviceType = SERVICE_TYPE_EDEFAULT;    
    
    /**
     * The default value of the '{@link #getTypeOfNumber() <em>unknown</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTypeOfNumber()
     * @generated
     * @ordered
     */
	protected static final String TYPE_OF_NUMBER_EDEFAULT = "Unknown";
    /**
     * The cached value of the '{@link #getTypeOfNumber() <em>unknown</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTypeOfNumber()
     * @generated
     * @ordered
     */
	protected String typeOfNumber = TYPE_OF_NUMBER_EDEFAULT;    
    
    /**
     * The default value of the '{@link #getNumberingPlanIndicator() <em>unknown</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getNumberingPlanIndicator()
     * @generated
     * @ordered
     */
	protected static final String NUMBERING_PLAN_INDICATOR_EDEFAULT = "Unknown";
    /**
     * The cached value of the '{@link #getNumberingPlanIndicator() <em>unknown</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getNumberingPlanIndicator()
     * @generated
     * @ordered
     */
	protected String numberingPlanIndicator = NUMBERING_PLAN_INDICATOR_EDEFAULT;
	
    /**
     * The default value of the '{@link #getDeliveryReceipt() <em>Disabled</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDeliveryReceipt()
     * @generated
     * @ordered
     */
	protected static final String DELIVERY_RECEIPT_EDEFAULT = "Disabled";
    /**
     * The cached value of the '{@link #getDeliveryReceipt() <em>Disabled</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDeliveryReceipt()
     * @generated
     * @ordered
     */
	protected String deliveryReceipt = DELIVERY_RECEIPT_EDEFAULT;
	
    /**
     * The default value of the '{@link #getMessageContentHolder() <em>Body</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMessageContentHolder()
     * @generated
     * @ordered
     */
	protected static final String MESSAGE_CONTENT_HOLDER_EDEFAULT = "Body";
	
    /**
     * The cached value of the '{@link #getMessageContentHolder() <em>Body</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMessageContentHolder()
     * @generated
     * @ordered
     */
	protected String messageContentHolder = MESSAGE_CONTENT_HOLDER_EDEFAULT;

    /**
     * The default value of the '{@link #getMessageSegmentReference() <em>Disabled</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMessageSegmentReference()
     * @generated
     * @ordered
     */
	protected static final String MESSAGE_SEGMENT_REFERENCE_EDEFAULT = "Disabled";
    /**
     * The cached value of the '{@link #getMessageSegmentReference() <em>Disabled</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMessageSegmentReference()
     * @generated
     * @ordered
     */
	protected String messageSegmentReference = MESSAGE_SEGMENT_REFERENCE_EDEFAULT;	
	
    /**
     * The default value of the '{@link #getAlphabet() <em>SMSC Default Alphabet</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getAlphabet()
     * @generated
     * @ordered
     */
	protected static final String ALPHABET_EDEFAULT = "SMSC Default Alphabet";
    /**
     * The cached value of the '{@link #getAlphabet() <em>SMSC Default Alphabet</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getAlphabet()
     * @generated
     * @ordered
     */
	protected String alphabet = ALPHABET_EDEFAULT;	
    
    /**
     * The default value of the '{@link #getMessageClass() <em>None</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMessageClass()
     * @generated
     * @ordered
     */
	protected static final String MESSAGE_CLASS_EDEFAULT = "None";
    /**
     * The cached value of the '{@link #getMessageClass() <em>None</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMessageClass()
     * @generated
     * @ordered
     */
	protected String messageClass = MESSAGE_CLASS_EDEFAULT;	
	
    
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected SendShortMessageImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return SmppPackage.Literals.SEND_SHORT_MESSAGE;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getConnection() {
		return connection;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void setConnection(String newConnection) {
		String oldConnection = connection;
		connection = newConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__CONNECTION, oldConnection, connection));
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */    
    @Override
    public String getServiceType() {
        return serviceType;
    }
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */    
    @Override
    public void setServiceType(String newServiceType) {
        String oldServiceType = serviceType;
        serviceType = newServiceType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE,
                oldServiceType, serviceType));
    }
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */    
    @Override
    public String getTypeOfNumber() {
        return typeOfNumber;
    }
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */    
    @Override
    public void setTypeOfNumber(String newTypeOfNumber) {
        String oldTypeOfNumber = typeOfNumber;
        typeOfNumber = newTypeOfNumber;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__TYPE_OF_NUMBER,
                oldTypeOfNumber, typeOfNumber));
    }    
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getNumberingPlanIndicator() {
		return numberingPlanIndicator;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	@Override
	public void setNumberingPlanIndicator(String newNumberingPlanIndicator) {
		String oldNumberingPlanIndicator = numberingPlanIndicator;
		numberingPlanIndicator = newNumberingPlanIndicator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR, oldNumberingPlanIndicator, numberingPlanIndicator));
	}  
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getDeliveryReceipt() {
		return deliveryReceipt;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	@Override
	public void setDeliveryReceipt(String newDeliveryReceipt) {
		String oldDeliveryReceipt = deliveryReceipt;
		deliveryReceipt = newDeliveryReceipt;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT, oldDeliveryReceipt, deliveryReceipt));
	}    
	
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getMessageContentHolder() {
		return messageContentHolder;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	@Override
	public void setMessageContentHolder(String newMessageContentHolder) {
		String oldMessageContentHolder = messageContentHolder;
		messageContentHolder = newMessageContentHolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER, oldMessageContentHolder, messageContentHolder));
	}
	
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getMessageSegmentReference() {
		return messageSegmentReference;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	@Override
	public void setMessageSegmentReference(String newMessageSegmentReference) {
		String oldMessageSegmentReference = messageSegmentReference;
		messageSegmentReference = newMessageSegmentReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE, oldMessageSegmentReference, messageSegmentReference));
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getAlphabet() {
		return alphabet;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	@Override
	public void setAlphabet(String newAlphabet) {
		String oldAlphabet = alphabet;
		alphabet = newAlphabet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__ALPHABET, oldAlphabet, alphabet));
	}	
	
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getMessageClass() {
		return messageClass;
	}
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	@Override
	public void setMessageClass(String newMessageClass) {
		String oldMessageClass = messageClass;
		messageClass = newMessageClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS, oldMessageClass, messageClass));
	}		
	
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
                return getConnection();
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                return getServiceType();                
            case SmppPackage.SEND_SHORT_MESSAGE__TYPE_OF_NUMBER:
                return getTypeOfNumber();
            case SmppPackage.SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR:
            		return getNumberingPlanIndicator();
            case SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT:
            		return getDeliveryReceipt();
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER:
        	return getMessageContentHolder();
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE:
            	return getMessageSegmentReference();
            case SmppPackage.SEND_SHORT_MESSAGE__ALPHABET:
        	return getAlphabet();
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS:
            	return getMessageClass();       
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
        	setConnection((String) newValue);
		return;
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                setServiceType((String) newValue);
                return;    
            case SmppPackage.SEND_SHORT_MESSAGE__TYPE_OF_NUMBER:
                setTypeOfNumber((String) newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR:
                setNumberingPlanIndicator((String) newValue);
                return;            
            case SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT:
            	setDeliveryReceipt((String) newValue);
            	return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER:
        	setMessageContentHolder((String) newValue);
		return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE:
                setMessageSegmentReference((String) newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__ALPHABET:
        	setAlphabet((String) newValue);
		return;  
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS:
                setMessageClass((String) newValue);
                return;        
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
        	setConnection(CONNECTION_EDEFAULT);
		return;
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                setServiceType(SERVICE_TYPE_EDEFAULT);
                return;    
            case SmppPackage.SEND_SHORT_MESSAGE__TYPE_OF_NUMBER:
                setTypeOfNumber(TYPE_OF_NUMBER_EDEFAULT);
                return;            
            case SmppPackage.SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR:
                setNumberingPlanIndicator(NUMBERING_PLAN_INDICATOR_EDEFAULT);
                return;

            case SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT:
            	setDeliveryReceipt(DELIVERY_RECEIPT_EDEFAULT);
            	return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER:
            	setMessageContentHolder(MESSAGE_CONTENT_HOLDER_EDEFAULT);
            	return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE:
                setMessageSegmentReference(MESSAGE_SEGMENT_REFERENCE_EDEFAULT);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__ALPHABET:
            	setAlphabet(ALPHABET_EDEFAULT);
            	return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS:
                setMessageClass(MESSAGE_CLASS_EDEFAULT);
                return;            
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
        	return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                return SERVICE_TYPE_EDEFAULT == null ? serviceType != null : !SERVICE_TYPE_EDEFAULT.equals(serviceType);
            case SmppPackage.SEND_SHORT_MESSAGE__TYPE_OF_NUMBER:
                return TYPE_OF_NUMBER_EDEFAULT == null ? typeOfNumber != null : !TYPE_OF_NUMBER_EDEFAULT.equals(typeOfNumber);
            case SmppPackage.SEND_SHORT_MESSAGE__NUMBERING_PLAN_INDICATOR:
                return NUMBERING_PLAN_INDICATOR_EDEFAULT == null ? numberingPlanIndicator != null : !NUMBERING_PLAN_INDICATOR_EDEFAULT.equals(numberingPlanIndicator);

            case SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT:
            	return DELIVERY_RECEIPT_EDEFAULT == null ? deliveryReceipt != null : !DELIVERY_RECEIPT_EDEFAULT.equals(deliveryReceipt);
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER:
        	return MESSAGE_CONTENT_HOLDER_EDEFAULT == null ? messageContentHolder != null : !MESSAGE_CONTENT_HOLDER_EDEFAULT.equals(messageContentHolder);
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE:
                return MESSAGE_SEGMENT_REFERENCE_EDEFAULT == null ? messageSegmentReference != null : !MESSAGE_SEGMENT_REFERENCE_EDEFAULT.equals(messageSegmentReference);
            case SmppPackage.SEND_SHORT_MESSAGE__ALPHABET:
        	return ALPHABET_EDEFAULT == null ? alphabet != null : !ALPHABET_EDEFAULT.equals(alphabet);
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS:
                return MESSAGE_CLASS_EDEFAULT == null ? messageClass != null : !MESSAGE_CLASS_EDEFAULT.equals(messageClass);
                }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (connection: ");
        result.append(connection);
        result.append(", serviceType: ");
        result.append(serviceType);
        result.append(", typeOfNumber: ");
        result.append(typeOfNumber);
        result.append(", numberingPlanIndicator: ");
        result.append(numberingPlanIndicator);
        result.append(", deliveryReceipt: ");
        result.append(deliveryReceipt);
        result.append(", messageContentHolder: ");
        result.append(messageContentHolder);
        result.append(", messageSegmentReference: ");
        result.append(messageSegmentReference);
        result.append(", alphabet: ");
        result.append(alphabet);
        result.append(", messageClass: ");
        result.append(messageClass);
        result.append(')');
        return result.toString();
    }

}
