/*
 * Holds the settings for sending a short message as an EMF object with eleven String attributes: a
 * connection name plus service type, source and destination number type and numbering plan,
 * delivery receipt, content holder, segment reference, alphabet and message class. Each attribute
 * has a default constant, a field that starts from it, and a getter and setter, where the setter
 * notifies attached listeners with the old and new values. The reflective methods route the
 * package's send feature IDs 0 to 10 to those accessors and use the defaults for unset and is-set
 * checks. Any other ID is handed to EObjectImpl.
 */
package com.tibco.bw.palette.smpp.model.smpp.impl;

import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class SendShortMessageImpl extends EObjectImpl implements SendShortMessage
{
    /**
     * This is the only attribute with a null default, so it is the only one that eIsSet reports as
     * unset while null.
     */
    protected static final String CONNECTION_EDEFAULT = null;

    protected String connection = CONNECTION_EDEFAULT;

    /**
     * Every default from here on is a fixed non-null string, so a fresh object reports none of
     * these attributes as set.
     */
    protected static final String SERVICE_TYPE_EDEFAULT = "Cellular messaging";

    protected String serviceType = SERVICE_TYPE_EDEFAULT;

    /**
     * Source and destination type of number share the default "International" but are separate
     * fields with separate feature IDs, 2 and 3.
     */
    protected static final String SOURCE_TYPE_OF_NUMBER_EDEFAULT = "International";

    protected String sourceTypeOfNumber = SOURCE_TYPE_OF_NUMBER_EDEFAULT;

    protected static final String DEST_TYPE_OF_NUMBER_EDEFAULT = "International";

    protected String destTypeOfNumber = DEST_TYPE_OF_NUMBER_EDEFAULT;

    /**
     * Both numbering plans default to "ISDN"; the source plan has feature ID 4 and the destination
     * plan 5, after both type-of-number IDs.
     */
    protected static final String SOURCE_NUMERIC_PLAN_INDICATOR_EDEFAULT = "ISDN";

    protected String sourceNumericPlanIndicator = SOURCE_NUMERIC_PLAN_INDICATOR_EDEFAULT;

    protected static final String DEST_NUMERIC_PLAN_INDICATOR_EDEFAULT = "ISDN";

    protected String destNumericPlanIndicator = DEST_NUMERIC_PLAN_INDICATOR_EDEFAULT;

    /**
     * Starts as "Disabled"; the value is free text, since the setter stores whatever it is given.
     */
    protected static final String DELIVERY_RECEIPT_EDEFAULT = "Disabled";

    protected String deliveryReceipt = DELIVERY_RECEIPT_EDEFAULT;

    /**
     * Starts as "Automatic" and returns to it on eUnset of feature ID 7.
     */
    protected static final String MESSAGE_CONTENT_HOLDER_EDEFAULT = "Automatic";

    protected String messageContentHolder = MESSAGE_CONTENT_HOLDER_EDEFAULT;

    /**
     * Starts as "TLV" (feature ID 8).
     */
    protected static final String MESSAGE_SEGMENT_REFERENCE_EDEFAULT = "TLV";

    protected String messageSegmentReference = MESSAGE_SEGMENT_REFERENCE_EDEFAULT;

    /**
     * eIsSet compares with equals, so the same words in different letter case count as set.
     */
    protected static final String ALPHABET_EDEFAULT = "SMSC Default Alphabet";

    protected String alphabet = ALPHABET_EDEFAULT;

    /**
     * The default is the text "None", a real string rather than null, so eIsSet reports a null
     * message class as set.
     */
    protected static final String MESSAGE_CLASS_EDEFAULT = "None";

    protected String messageClass = MESSAGE_CLASS_EDEFAULT;

    /**
     * Leaves every field at its declared default.
     */
    protected SendShortMessageImpl()
    {
        super();
    }

    /**
     * Ties this object to the send EClass, which EMF uses to interpret the feature IDs below.
     */
    @Override
    protected EClass eStaticClass()
    {
        return SmppPackage.Literals.SEND_SHORT_MESSAGE;
    }

    @Override
    public String getConnection()
    {
        return connection;
    }

    @Override
    public void setConnection(String newConnection)
    {
        // Saves the old name first so the SET notification can report both values, and builds the
        // notification only when a listener needs it.
        String oldConnection = connection;
        connection = newConnection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__CONNECTION, oldConnection, connection));
    }

    @Override
    public String getServiceType()
    {
        return serviceType;
    }

    @Override
    public void setServiceType(String newServiceType)
    {
        // No equality check is made, so setting the same service type again still notifies
        // listeners.
        String oldServiceType = serviceType;
        serviceType = newServiceType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE, oldServiceType, serviceType));
    }

    @Override
    public String getSourceTypeOfNumber()
    {
        return sourceTypeOfNumber;
    }

    @Override
    public void setSourceTypeOfNumber(String newSourceTypeOfNumber)
    {
        // The notification uses feature ID 2; a listener told of ID 3 is hearing about the
        // destination field instead.
        String oldSourceTypeOfNumber = sourceTypeOfNumber;
        sourceTypeOfNumber = newSourceTypeOfNumber;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER, oldSourceTypeOfNumber, sourceTypeOfNumber));
    }

    @Override
    public String getDestTypeOfNumber()
    {
        return destTypeOfNumber;
    }

    @Override
    public void setDestTypeOfNumber(String newDestTypeOfNumber)
    {
        // Uses the same pattern with feature ID 3; null is accepted and stored, after which eIsSet
        // reports the field as set.
        String oldDestTypeOfNumber = destTypeOfNumber;
        destTypeOfNumber = newDestTypeOfNumber;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER, oldDestTypeOfNumber, destTypeOfNumber));
    }

    @Override
    public String getSourceNumericPlanIndicator()
    {
        return sourceNumericPlanIndicator;
    }

    @Override
    public void setSourceNumericPlanIndicator(String newSourceNumericPlanIndicator)
    {
        // Feature ID 4 in the notification matches the case label used by eGet, so listeners and
        // reflective reads agree on which field changed.
        String oldSourceNumericPlanIndicator = sourceNumericPlanIndicator;
        sourceNumericPlanIndicator = newSourceNumericPlanIndicator;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR, oldSourceNumericPlanIndicator, sourceNumericPlanIndicator));
    }

    @Override
    public String getDestNumericPlanIndicator()
    {
        return destNumericPlanIndicator;
    }

    @Override
    public void setDestNumericPlanIndicator(String newDestNumericPlanIndicator)
    {
        // Stores the value as given, with no trimming or validation, then notifies with feature ID
        // 5.
        String oldDestNumericPlanIndicator = destNumericPlanIndicator;
        destNumericPlanIndicator = newDestNumericPlanIndicator;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR, oldDestNumericPlanIndicator, destNumericPlanIndicator));
    }

    @Override
    public String getDeliveryReceipt()
    {
        return deliveryReceipt;
    }

    @Override
    public void setDeliveryReceipt(String newDeliveryReceipt)
    {
        // Uses feature ID 6; after setDeliveryReceipt("Disabled"), eIsSet returns false again
        // because the value equals the default.
        String oldDeliveryReceipt = deliveryReceipt;
        deliveryReceipt = newDeliveryReceipt;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT, oldDeliveryReceipt, deliveryReceipt));
    }

    @Override
    public String getMessageContentHolder()
    {
        return messageContentHolder;
    }

    @Override
    public void setMessageContentHolder(String newMessageContentHolder)
    {
        // Uses feature ID 7; the old value is read before the assignment, otherwise the
        // notification would report the new value twice.
        String oldMessageContentHolder = messageContentHolder;
        messageContentHolder = newMessageContentHolder;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER, oldMessageContentHolder, messageContentHolder));
    }

    @Override
    public String getMessageSegmentReference()
    {
        return messageSegmentReference;
    }

    @Override
    public void setMessageSegmentReference(String newMessageSegmentReference)
    {
        // Uses feature ID 8; the field is updated before eNotify, so a listener that reads the
        // getter during notification sees the new value.
        String oldMessageSegmentReference = messageSegmentReference;
        messageSegmentReference = newMessageSegmentReference;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE, oldMessageSegmentReference, messageSegmentReference));
    }

    @Override
    public String getAlphabet()
    {
        return alphabet;
    }

    @Override
    public void setAlphabet(String newAlphabet)
    {
        // Uses feature ID 9; a null alphabet is stored and appears in toString as "null".
        String oldAlphabet = alphabet;
        alphabet = newAlphabet;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__ALPHABET, oldAlphabet, alphabet));
    }

    @Override
    public String getMessageClass()
    {
        return messageClass;
    }

    @Override
    public void setMessageClass(String newMessageClass)
    {
        // Uses feature ID 10, the last send feature, which matches the
        // SEND_SHORT_MESSAGE_FEATURE_COUNT of 11.
        String oldMessageClass = messageClass;
        messageClass = newMessageClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS, oldMessageClass, messageClass));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // Each send feature ID maps to its getter; IDs outside 0 to 10 are passed to EObjectImpl.
        switch (featureID)
        {
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
                return getConnection();
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                return getServiceType();
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER:
                return getSourceTypeOfNumber();
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER:
                return getDestTypeOfNumber();
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR:
                return getSourceNumericPlanIndicator();
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR:
                return getDestNumericPlanIndicator();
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

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            // Each case casts to String, so a value of another type throws ClassCastException,
            // while null passes through and is stored.
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
                setConnection((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                setServiceType((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER:
                setSourceTypeOfNumber((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER:
                setDestTypeOfNumber((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR:
                setSourceNumericPlanIndicator((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR:
                setDestNumericPlanIndicator((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT:
                setDeliveryReceipt((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER:
                setMessageContentHolder((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE:
                setMessageSegmentReference((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__ALPHABET:
                setAlphabet((String)newValue);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS:
                setMessageClass((String)newValue);
                return;
        }
        // IDs not handled above are passed to EObjectImpl unchanged.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        // Restores the default through each setter, so listeners see a SET from the current value
        // back to the default; afterwards eIsSet returns false for that ID.
        switch (featureID)
        {
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
                setConnection(CONNECTION_EDEFAULT);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                setServiceType(SERVICE_TYPE_EDEFAULT);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER:
                setSourceTypeOfNumber(SOURCE_TYPE_OF_NUMBER_EDEFAULT);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER:
                setDestTypeOfNumber(DEST_TYPE_OF_NUMBER_EDEFAULT);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR:
                setSourceNumericPlanIndicator(SOURCE_NUMERIC_PLAN_INDICATOR_EDEFAULT);
                return;
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR:
                setDestNumericPlanIndicator(DEST_NUMERIC_PLAN_INDICATOR_EDEFAULT);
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

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            // Each case tests whether the field differs from its default; the null test on the
            // default keeps equals from being called on null.
            case SmppPackage.SEND_SHORT_MESSAGE__CONNECTION:
                return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
            case SmppPackage.SEND_SHORT_MESSAGE__SERVICE_TYPE:
                // A serviceType of "Cellular messaging" gives false; after setServiceType(null) it
                // gives true, since the non-null default does not equal null.
                return SERVICE_TYPE_EDEFAULT == null ? serviceType != null : !SERVICE_TYPE_EDEFAULT.equals(serviceType);
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER:
                return SOURCE_TYPE_OF_NUMBER_EDEFAULT == null ? sourceTypeOfNumber != null : !SOURCE_TYPE_OF_NUMBER_EDEFAULT.equals(sourceTypeOfNumber);
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER:
                return DEST_TYPE_OF_NUMBER_EDEFAULT == null ? destTypeOfNumber != null : !DEST_TYPE_OF_NUMBER_EDEFAULT.equals(destTypeOfNumber);
            case SmppPackage.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR:
                return SOURCE_NUMERIC_PLAN_INDICATOR_EDEFAULT == null ? sourceNumericPlanIndicator != null : !SOURCE_NUMERIC_PLAN_INDICATOR_EDEFAULT.equals(sourceNumericPlanIndicator);
            case SmppPackage.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR:
                return DEST_NUMERIC_PLAN_INDICATOR_EDEFAULT == null ? destNumericPlanIndicator != null : !DEST_NUMERIC_PLAN_INDICATOR_EDEFAULT.equals(destNumericPlanIndicator);
            case SmppPackage.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT:
                return DELIVERY_RECEIPT_EDEFAULT == null ? deliveryReceipt != null : !DELIVERY_RECEIPT_EDEFAULT.equals(deliveryReceipt);
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER:
                return MESSAGE_CONTENT_HOLDER_EDEFAULT == null ? messageContentHolder != null : !MESSAGE_CONTENT_HOLDER_EDEFAULT.equals(messageContentHolder);
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE:
                return MESSAGE_SEGMENT_REFERENCE_EDEFAULT == null ? messageSegmentReference != null : !MESSAGE_SEGMENT_REFERENCE_EDEFAULT.equals(messageSegmentReference);
            case SmppPackage.SEND_SHORT_MESSAGE__ALPHABET:
                return ALPHABET_EDEFAULT == null ? alphabet != null : !ALPHABET_EDEFAULT.equals(alphabet);
            case SmppPackage.SEND_SHORT_MESSAGE__MESSAGE_CLASS:
                // With the default "None", a message class of "Class 1" gives true and "None"
                // gives false.
                return MESSAGE_CLASS_EDEFAULT == null ? messageClass != null : !MESSAGE_CLASS_EDEFAULT.equals(messageClass);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // An unresolved proxy prints only the base description, without field values.
        if (eIsProxy()) return super.toString();

        // Uses the synchronized StringBuffer, where the receive class uses StringBuilder; the text
        // is assembled the same way.
        StringBuffer result = new StringBuffer(super.toString());
        // Fields are appended in feature-ID order, 0 to 10, so a fresh object's text begins "
        // (connection: null, serviceType: Cellular messaging, ...".
        result.append(" (connection: ");
        result.append(connection);
        result.append(", serviceType: ");
        result.append(serviceType);
        result.append(", sourceTypeOfNumber: ");
        result.append(sourceTypeOfNumber);
        result.append(", destTypeOfNumber: ");
        result.append(destTypeOfNumber);
        result.append(", sourceNumericPlanIndicator: ");
        result.append(sourceNumericPlanIndicator);
        result.append(", DestNumericPlanIndicator: ");
        result.append(destNumericPlanIndicator);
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
        // The closing parenthesis ends the field list opened after the base text.
        result.append(')');
        return result.toString();
    }

} // SendShortMessageImpl
