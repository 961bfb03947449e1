/*
 * Holds the three string settings of a receive-notification activity: connection, event name and
 * event schema. Each starts at null. Setters store the new value and, when listeners are attached,
 * send an EMF SET notification tagged with the matching TuxPackage feature id. The reflective
 * eGet, eSet, eUnset and eIsSet switch on those ids and call the typed accessors. Any other id,
 * such as the inherited substitution bindings at 0, goes to the superclass.
 */
package com.tibco.bw.palette.tux.model.tux.impl;

import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ReceiveNotificationImpl extends SubstitutableObjectImpl implements ReceiveNotification
{
	/**
	 * The default value of the '{@link #getTuxConnection() <em>Tuxedo Connection</em>}' attribute.
	 * @see #getTuxConnection()
	 */
	protected static final String TUX_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTuxConnection() <em>Tuxedo Connection</em>}' attribute.
	 * @see #getTuxConnection()
	 */
	protected String tuxConnection = TUX_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventName() <em>Event Name</em>}' attribute.
	 * @see #getEventName()
	 */
	protected static final String EVENT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventName() <em>Event Name</em>}' attribute.
	 * @see #getEventName()
	 */
	protected String eventName = EVENT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventSchema() <em>Event Schema</em>}' attribute.
	 * @see #getEventSchema()
	 */
	protected static final String EVENT_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventSchema() <em>Event Schema</em>}' attribute.
	 * @see #getEventSchema()
	 */
	protected String eventSchema = EVENT_SCHEMA_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses gets instances through the
	 * factory's createReceiveNotification.
	 */
	protected ReceiveNotificationImpl()
	{
		super();
	}

	/**
	 * Names the metaclass whose feature ids (1 to 3 here) the reflective methods below switch on.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return TuxPackage.Literals.RECEIVE_NOTIFICATION;
	}

	public String getTuxConnection()
	{
		return tuxConnection;
	}

	/**
	 * The old value is captured before assignment so the notification can carry both old and new
	 * values. The notification object is built only when eNotificationRequired reports interest.
	 */
	public void setTuxConnection( String newTuxConnection)
	{
		String oldTuxConnection = tuxConnection;
		tuxConnection = newTuxConnection;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.RECEIVE_NOTIFICATION__TUX_CONNECTION, oldTuxConnection, tuxConnection));
	}

	public String getEventName()
	{
		return eventName;
	}

	/**
	 * Same old-then-new notification pattern as setTuxConnection, tagged with the event name id.
	 */
	public void setEventName( String newEventName)
	{
		String oldEventName = eventName;
		eventName = newEventName;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.RECEIVE_NOTIFICATION__EVENT_NAME, oldEventName, eventName));
	}

	public String getEventSchema()
	{
		return eventSchema;
	}

	/**
	 * Same pattern again, tagged with the event schema id.
	 */
	public void setEventSchema( String newEventSchema)
	{
		String oldEventSchema = eventSchema;
		eventSchema = newEventSchema;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.RECEIVE_NOTIFICATION__EVENT_SCHEMA, oldEventSchema, eventSchema));
	}

	/**
	 * Ids 1 to 3 map to the typed getters. Every other id falls through to the superclass.
	 */
	@Override
	public Object eGet( int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case TuxPackage.RECEIVE_NOTIFICATION__TUX_CONNECTION:
				return getTuxConnection();
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_NAME:
				return getEventName();
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_SCHEMA:
				return getEventSchema();
		}
		return super.eGet( featureID, resolve, coreType);
	}

	/**
	 * The value is cast to String, so a non-String value for these ids throws ClassCastException.
	 * Null is accepted and clears the field.
	 */
	@Override
	public void eSet( int featureID, Object newValue)
	{
		switch (featureID)
		{
			case TuxPackage.RECEIVE_NOTIFICATION__TUX_CONNECTION:
				setTuxConnection(( String)newValue);
				return;
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_NAME:
				setEventName(( String)newValue);
				return;
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_SCHEMA:
				setEventSchema(( String)newValue);
				return;
		}
		super.eSet( featureID, newValue);
	}

	/**
	 * Unsetting goes through the setter with the null default, so listeners still receive a SET
	 * notification.
	 */
	@Override
	public void eUnset( int featureID)
	{
		switch (featureID)
		{
			case TuxPackage.RECEIVE_NOTIFICATION__TUX_CONNECTION:
				setTuxConnection(TUX_CONNECTION_EDEFAULT);
				return;
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_NAME:
				setEventName(EVENT_NAME_EDEFAULT);
				return;
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_SCHEMA:
				setEventSchema(EVENT_SCHEMA_EDEFAULT);
				return;
		}
		super.eUnset( featureID);
	}

	/**
	 * Because every default here is null, a field counts as set exactly when it is non-null. An
	 * empty string therefore counts as set.
	 */
	@Override
	public boolean eIsSet( int featureID)
	{
		switch (featureID)
		{
			case TuxPackage.RECEIVE_NOTIFICATION__TUX_CONNECTION:
				return TUX_CONNECTION_EDEFAULT == null ? tuxConnection != null : !TUX_CONNECTION_EDEFAULT.equals(tuxConnection);
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_NAME:
				return EVENT_NAME_EDEFAULT == null ? eventName != null : !EVENT_NAME_EDEFAULT.equals(eventName);
			case TuxPackage.RECEIVE_NOTIFICATION__EVENT_SCHEMA:
				return EVENT_SCHEMA_EDEFAULT == null ? eventSchema != null : !EVENT_SCHEMA_EDEFAULT.equals(eventSchema);
		}
		return super.eIsSet( featureID);
	}

	/**
	 * A proxy returns only the inherited text. Otherwise the fields are appended: connection "c1"
	 * with the other two unset gives " (tuxConnection: c1, eventName: null, eventSchema: null)"
	 * after the inherited text.
	 */
	@Override
	public String toString()
	{
		if ( eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tuxConnection: ");
		result.append(tuxConnection);
		result.append(", eventName: ");
		result.append(eventName);
		result.append(", eventSchema: ");
		result.append(eventSchema);
		result.append(')');
		return result.toString();
	}

} //ReceiveNotificationImpl
