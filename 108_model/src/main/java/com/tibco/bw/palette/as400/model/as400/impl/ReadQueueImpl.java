/*
 * Holds the settings for reading a queue as an Ecore model object, adding a polling interval, a
 * key value, a shared flag with its shared message, and a browse flag to what
 * AbstractQueueObjectImpl keeps. Its features use IDs 8 to 12. Each setter sends a SET
 * notification with that ID and the old and new value. The reflective eGet, eSet, eUnset and
 * eIsSet switch on the same numbers and hand every other ID to the superclass. All five defaults
 * are 0, null or false, so eIsSet is true for a feature only once it holds a non-default value.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ReadQueueImpl extends AbstractQueueObjectImpl implements ReadQueue
{
	/**
	 * Each constant is both the value its field starts with and the value eUnset restores.
	 */
	protected static final int 		INTERVAL_EDEFAULT = 0;
	protected int 					interval = INTERVAL_EDEFAULT;
	protected static final String 	KEY_VALUE_EDEFAULT = null;
	protected String 				keyValue = KEY_VALUE_EDEFAULT;
	protected static final boolean 	IS_SHARED_EDEFAULT = false;
	protected boolean 				isShared = IS_SHARED_EDEFAULT;
	protected static final String 	SHARED_MESSAGE_EDEFAULT = null;
	protected String 				sharedMessage = SHARED_MESSAGE_EDEFAULT;
	protected static final boolean 	IS_BROWSE_EDEFAULT = false;
	protected boolean 				isBrowse = IS_BROWSE_EDEFAULT;
	
	/**
	 * The constructor is protected, so instances come through the model's factory or a subclass.
	 */
	protected ReadQueueImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return As400Package.Literals.READ_QUEUE;
	}

	@Override
	public int getInterval() 
	{
		return interval;
	}

	@Override
	public void setInterval(int newInterval) 
	{
		int oldInterval = interval;
		interval = newInterval;
		// ID 8 must match the interval case in the reflective switches, since listeners and
		// reflective callers name the feature by this number. The notification is sent whenever
		// listeners are attached, even if the value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInterval, interval));
	}

	@Override
	public String getKeyValue() 
	{
		return keyValue;
	}

	@Override
	public void setKeyValue(String newKeyValue) 
	{
		String oldKeyValue = keyValue;
		keyValue = newKeyValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldKeyValue, keyValue));
	}

	@Override
	public boolean isIsShared() 
	{
		return isShared;
	}

	@Override
	public void setIsShared(boolean newIsShared) 
	{
		boolean oldIsShared = isShared;
		isShared = newIsShared;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldIsShared, isShared));
	}

	@Override
	public String getSharedMessage() 
	{
		return sharedMessage;
	}

	@Override
	public void setSharedMessage(String newSharedMessage) 
	{
		String oldSharedMessage = sharedMessage;
		sharedMessage = newSharedMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSharedMessage, sharedMessage));
	}

	@Override
	public boolean isIsBrowse() 
	{
		return isBrowse;
	}

	@Override
	public void setIsBrowse(boolean newIsBrowse) 
	{
		boolean oldIsBrowse = isBrowse;
		isBrowse = newIsBrowse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldIsBrowse, isBrowse));
	}

	/**
	 * The typed getters answer IDs 8 to 12 with boxed ints and booleans; resolve and coreType are
	 * only passed on to the superclass for inherited features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 8:
			{
				return getInterval();
			}
			case 9:
			{
				return getKeyValue();
			}
			case 10:
			{
				return isIsShared();
			}
			case 11:
			{
				return getSharedMessage();
			}
			case 12:
			{
				return isIsBrowse();
			}
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	/**
	 * The casts require an Integer for ID 8, a String for IDs 9 and 11, and a Boolean for IDs 10
	 * and 12; a null Integer or Boolean fails on unboxing with NullPointerException.
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 8:
			{
				setInterval((Integer) newValue);
				return;
			}
			case 9:
			{
				setKeyValue((String) newValue);
				return;
			}
			case 10:
			{
				setIsShared((Boolean) newValue);
				return;
			}
			case 11:
			{
				setSharedMessage((String) newValue);
				return;
			}
			case 12:
			{
				setIsBrowse((Boolean) newValue);
				return;
			}
		}
		super.eSet(featureID, newValue);
	}
	
	/**
	 * Resets go through the setters, so returning a feature to its default also notifies
	 * listeners.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 8:
			{
				setInterval(INTERVAL_EDEFAULT);
				return;
			}
			case 9:
			{
				setKeyValue(KEY_VALUE_EDEFAULT);
				return;
			}
			case 10:
			{
				setIsShared(IS_SHARED_EDEFAULT);
				return;
			}
			case 11:
			{
				setSharedMessage(SHARED_MESSAGE_EDEFAULT);
				return;
			}
			case 12:
			{
				setIsBrowse(IS_BROWSE_EDEFAULT);
				return;
			}
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 8:
			{
				return interval != INTERVAL_EDEFAULT;
			}
			case 9:
			{
				// With a null default this means keyValue != null, so an empty key still counts as
				// set.
				return KEY_VALUE_EDEFAULT == null ? keyValue != null : !KEY_VALUE_EDEFAULT.equals(keyValue);
			}
			case 10:
			{
				return isShared != IS_SHARED_EDEFAULT;
			}
			case 11:
			{
				return SHARED_MESSAGE_EDEFAULT == null ? sharedMessage != null : !SHARED_MESSAGE_EDEFAULT.equals(sharedMessage);
			}
			case 12:
			{
				return isBrowse != IS_BROWSE_EDEFAULT;
			}
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy returns only the superclass text. Otherwise these five values are appended after it;
	 * a fresh object gives " (interval: 0, keyValue: null, isShared: false, sharedMessage: null,
	 * isBrowse: false)".
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
		{
			return super.toString();
		}
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (interval: ");
		result.append(interval);
		result.append(", keyValue: ");
		result.append(keyValue);
		result.append(", isShared: ");
		result.append(isShared);
		result.append(", sharedMessage: ");
		result.append(sharedMessage);
		result.append(", isBrowse: ");
		result.append(isBrowse);
		result.append(')');
		return result.toString();
	}

}
