package com.tibco.bw.palette.tux.model.tux;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Configuration model of the receive-notification activity. It extends SubstitutableObject, so the
 * inherited substitution bindings take feature ID 0 and the three string attributes here take IDs
 * 1 to 3 in TuxPackage. All three start as null in ReceiveNotificationImpl.
 */
public interface ReceiveNotification extends SubstitutableObject
{
	/**
	 * Returns the value of the '<em><b>Tuxedo Connection</b></em>' attribute.
	 * @return the value of the '<em>Tuxedo Connection</em>' attribute.
	 * @see #setTuxConnection(String)
	 */
	String getTuxConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getTuxConnection <em>Tuxedo Connection</em>}' attribute.
	 * @param value the new value of the '<em>Tuxedo Connection</em>' attribute.
	 * @see #getTuxConnection()
	 */
	void setTuxConnection(String value);

	/**
	 * Returns the value of the '<em><b>Event Name</b></em>' attribute.
	 * @return the value of the '<em>Event Name</em>' attribute.
	 * @see #setEventName(String)
	 */
	String getEventName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getEventName <em>Event Name</em>}' attribute.
	 * @param value the new value of the '<em>Event Name</em>' attribute.
	 * @see #getEventName()
	 */
	void setEventName(String value);

	/**
	 * Returns the value of the '<em><b>Event Schema</b></em>' attribute.
	 * @return the value of the '<em>Event Schema</em>' attribute.
	 * @see #setEventSchema(String)
	 */
	String getEventSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.ReceiveNotification#getEventSchema <em>Event Schema</em>}' attribute.
	 * @param value the new value of the '<em>Event Schema</em>' attribute.
	 * @see #getEventSchema()
	 */
	void setEventSchema(String value);

} // ReceiveNotification
