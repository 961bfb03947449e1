/*
 * Stores the receive settings as an EMF object. Three fields start at their defaults, and each
 * setter writes its field and, when listeners are attached, sends a SET notification carrying the
 * old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map the package's
 * receive feature IDs onto those accessors and pass any other ID to EObjectImpl.
 */
package com.tibco.bw.palette.smpp.model.smpp.impl;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ReceiveShortMessageImpl extends EObjectImpl implements ReceiveShortMessage
{
    /**
     * A null default means eIsSet reports the connection as set whenever it holds any non-null
     * name.
     */
    protected static final String CONNECTION_EDEFAULT = null;

    protected String connection = CONNECTION_EDEFAULT;
    
    /**
     * eUnset restores this text, and eIsSet treats this exact text as unset.
     */
    protected static final String EVENT_TYPE_EDEFAULT = "Default message";
    
    protected String eventType = EVENT_TYPE_EDEFAULT;
    
    /**
     * The flag starts false, and eIsSet reports it as set only while it is true.
     */
    protected static final boolean SERVICE_TYPE_FLAG_EDEFAULT = false;
	
	protected boolean serviceTypeFlag = SERVICE_TYPE_FLAG_EDEFAULT;

    /**
     * Protected, so instances come from this package or a subclass.
     */
    protected ReceiveShortMessageImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return SmppPackage.Literals.RECEIVE_SHORT_MESSAGE;
    }

    @Override
    public String getConnection()
    {
        return connection;
    }

    @Override
    public void setConnection(String newConnection)
    {
        // The old value is kept before the write so the notification can carry both values; the
        // check skips building a notification when no adapter needs one.
        String oldConnection = connection;
        connection = newConnection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.RECEIVE_SHORT_MESSAGE__CONNECTION, oldConnection, connection));
    }
    
    @Override
    public String getEventType()
    {
        return eventType;
    }

    @Override
    public void setEventType(String newEventType)
    {
        String oldEventType = eventType;
        eventType = newEventType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.RECEIVE_SHORT_MESSAGE__EVENT_TYPE, oldEventType, eventType));
    }
    
    @Override
    public boolean isServiceTypeFlag()
	{
		return serviceTypeFlag;
	}

	@Override
	public void setServiceTypeFlag(boolean serviceTypeFlag) 
	{
		// No equality check is made, so setting the same value again still sends a SET
		// notification when listeners are attached.
		boolean oldServiceTypeFlag = this.serviceTypeFlag;
		this.serviceTypeFlag = serviceTypeFlag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG, oldServiceTypeFlag, this.serviceTypeFlag));
		
	}

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // Dispatches on the receive feature IDs; the flag comes back boxed as a Boolean.
        switch (featureID)
        {
            case SmppPackage.RECEIVE_SHORT_MESSAGE__CONNECTION:
                return getConnection();
            case SmppPackage.RECEIVE_SHORT_MESSAGE__EVENT_TYPE:
                return getEventType();
            case SmppPackage.RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG:
            	return isServiceTypeFlag();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            case SmppPackage.RECEIVE_SHORT_MESSAGE__CONNECTION:
                setConnection((String)newValue);
                return;
            case SmppPackage.RECEIVE_SHORT_MESSAGE__EVENT_TYPE:
                setEventType((String)newValue);
                return;
            case SmppPackage.RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG:
            	// The value must be a non-null Boolean because the cast result is unboxed for the
            	// setter; null throws NullPointerException.
            	setServiceTypeFlag((Boolean)newValue);
            	return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        // Resets through the setters rather than the fields, so listeners are notified of the
        // return to the default.
        switch (featureID)
        {
            case SmppPackage.RECEIVE_SHORT_MESSAGE__CONNECTION:
                setConnection(CONNECTION_EDEFAULT);
                return;
            case SmppPackage.RECEIVE_SHORT_MESSAGE__EVENT_TYPE:
                setEventType(EVENT_TYPE_EDEFAULT);
                return;
            case SmppPackage.RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG:
            	setServiceTypeFlag(SERVICE_TYPE_FLAG_EDEFAULT);
            	return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case SmppPackage.RECEIVE_SHORT_MESSAGE__CONNECTION:
                // For example, a connection of "c1" gives true and null gives false.
                return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
            case SmppPackage.RECEIVE_SHORT_MESSAGE__EVENT_TYPE:
                // An event type of "Default message" gives false, while null gives true because
                // the default is non-null.
                return EVENT_TYPE_EDEFAULT == null ? eventType != null : !EVENT_TYPE_EDEFAULT.equals(eventType);
            case SmppPackage.RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG:
            	return serviceTypeFlag;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // An unresolved proxy prints only the base EObjectImpl description, without field values.
        if (eIsProxy()) return super.toString();

        // A fresh object's text ends with " (connection: null, eventType: Default message,
        // serviceTypeFlag: false)".
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (connection: ");
        result.append(connection);
        result.append(", eventType: ");
        result.append(eventType);
        result.append(", serviceTypeFlag: ");
        result.append(serviceTypeFlag);
        result.append(')');
        return result.toString();
    }
}
