/*
 * Holds the six settings of a request-response activity: five strings and an int timeout, each
 * starting at its default of null or 0. Setters store the new value and, when listeners are
 * attached, emit an EMF SET notification tagged with the matching TuxPackage feature id. The
 * reflective eGet, eSet, eUnset and eIsSet switch on ids 1 to 6 and call the typed accessors.
 * Other ids, such as substitution bindings at 0, go to the superclass. RequestResponseValidator
 * reads four of these values through the getters to decide which errors to raise.
 */
package com.tibco.bw.palette.tux.model.tux.impl;

import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The feature ids used in the switches must stay in step with the REQUEST_RESPONSE__ constants in
 * TuxPackage. A mismatch would route reflective reads and writes to the wrong field.
 */
public class RequestResponseImpl extends SubstitutableObjectImpl implements RequestResponse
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
	 * The default value of the '{@link #getInputSchema() <em>Input Schema</em>}' attribute.
	 * @see #getInputSchema()
	 */
	protected static final String INPUT_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputSchema() <em>Input Schema</em>}' attribute.
	 * @see #getInputSchema()
	 */
	protected String inputSchema = INPUT_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputSchema() <em>Output Schema</em>}' attribute.
	 * @see #getOutputSchema()
	 */
	protected static final String OUTPUT_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputSchema() <em>Output Schema</em>}' attribute.
	 * @see #getOutputSchema()
	 */
	protected String outputSchema = OUTPUT_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsnAddr() <em>Wsn Addr</em>}' attribute.
	 * @see #getWsnAddr()
	 */
	protected static final String WSN_ADDR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsnAddr() <em>Wsn Addr</em>}' attribute.
	 * @see #getWsnAddr()
	 */
	protected String wsnAddr = WSN_ADDR_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 * @see #getServiceName()
	 */
	protected static final String SERVICE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 * @see #getServiceName()
	 */
	protected String serviceName = SERVICE_NAME_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses obtains instances through the
	 * factory's createRequestResponse.
	 */
	protected RequestResponseImpl()
	{
		super();
	}

	/**
	 * The returned literal is read from TuxPackage.eINSTANCE when the Literals interface is first
	 * used, so the package is initialised before this metaclass is handed out.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return TuxPackage.Literals.REQUEST_RESPONSE;
	}

	public String getTuxConnection()
	{
		return tuxConnection;
	}

	/**
	 * The old value is kept before assignment so the SET notification carries the old and new
	 * connection. The notification is only built when eNotificationRequired says a listener needs
	 * it.
	 */
	public void setTuxConnection( String newTuxConnection)
	{
		String oldTuxConnection = tuxConnection;
		tuxConnection = newTuxConnection;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.REQUEST_RESPONSE__TUX_CONNECTION, oldTuxConnection, tuxConnection));
	}

	public String getInputSchema()
	{
		return inputSchema;
	}

	/**
	 * Same old-then-new notification pattern, tagged with the input schema id (2).
	 */
	public void setInputSchema( String newInputSchema)
	{
		String oldInputSchema = inputSchema;
		inputSchema = newInputSchema;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.REQUEST_RESPONSE__INPUT_SCHEMA, oldInputSchema, inputSchema));
	}

	public String getOutputSchema()
	{
		return outputSchema;
	}

	/**
	 * Same pattern, tagged with the output schema id (3).
	 */
	public void setOutputSchema( String newOutputSchema)
	{
		String oldOutputSchema = outputSchema;
		outputSchema = newOutputSchema;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.REQUEST_RESPONSE__OUTPUT_SCHEMA, oldOutputSchema, outputSchema));
	}

	public String getWsnAddr()
	{
		return wsnAddr;
	}

	/**
	 * Same pattern, tagged with the wsn address id (4). The validator does not check this field.
	 */
	public void setWsnAddr( String newWsnAddr)
	{
		String oldWsnAddr = wsnAddr;
		wsnAddr = newWsnAddr;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.REQUEST_RESPONSE__WSN_ADDR, oldWsnAddr, wsnAddr));
	}

	public int getRequestTimeout()
	{
		return requestTimeout;
	}

	/**
	 * The int old and new values go into the notification directly. No range check is made, so
	 * zero or negative timeouts are stored as given.
	 */
	public void setRequestTimeout( int newRequestTimeout)
	{
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.REQUEST_RESPONSE__REQUEST_TIMEOUT, oldRequestTimeout, requestTimeout));
	}

	public String getServiceName()
	{
		return serviceName;
	}

	/**
	 * Same pattern, tagged with the service name id (6).
	 */
	public void setServiceName( String newServiceName)
	{
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if ( eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuxPackage.REQUEST_RESPONSE__SERVICE_NAME, oldServiceName, serviceName));
	}

	/**
	 * The timeout is returned as an Integer through autoboxing, since the reflective signature
	 * returns Object.
	 */
	@Override
	public Object eGet( int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case TuxPackage.REQUEST_RESPONSE__TUX_CONNECTION:
				return getTuxConnection();
			case TuxPackage.REQUEST_RESPONSE__INPUT_SCHEMA:
				return getInputSchema();
			case TuxPackage.REQUEST_RESPONSE__OUTPUT_SCHEMA:
				return getOutputSchema();
			case TuxPackage.REQUEST_RESPONSE__WSN_ADDR:
				return getWsnAddr();
			case TuxPackage.REQUEST_RESPONSE__REQUEST_TIMEOUT:
				return getRequestTimeout();
			case TuxPackage.REQUEST_RESPONSE__SERVICE_NAME:
				return getServiceName();
		}
		return super.eGet( featureID, resolve, coreType);
	}

	/**
	 * String features are cast to String. The timeout is cast to Integer and unboxed into
	 * setRequestTimeout. A value of the wrong type for any of these ids throws ClassCastException.
	 */
	@Override
	public void eSet( int featureID, Object newValue)
	{
		switch (featureID)
		{
			case TuxPackage.REQUEST_RESPONSE__TUX_CONNECTION:
				setTuxConnection(( String)newValue);
				return;
			case TuxPackage.REQUEST_RESPONSE__INPUT_SCHEMA:
				setInputSchema(( String)newValue);
				return;
			case TuxPackage.REQUEST_RESPONSE__OUTPUT_SCHEMA:
				setOutputSchema(( String)newValue);
				return;
			case TuxPackage.REQUEST_RESPONSE__WSN_ADDR:
				setWsnAddr(( String)newValue);
				return;
			case TuxPackage.REQUEST_RESPONSE__REQUEST_TIMEOUT:
				setRequestTimeout(( Integer)newValue);
				return;
			case TuxPackage.REQUEST_RESPONSE__SERVICE_NAME:
				setServiceName(( String)newValue);
				return;
		}
		super.eSet( featureID, newValue);
	}

	/**
	 * Each feature is reset through its setter, so listeners see a SET notification. The strings
	 * go back to null and the timeout goes back to 0.
	 */
	@Override
	public void eUnset( int featureID)
	{
		switch (featureID)
		{
			case TuxPackage.REQUEST_RESPONSE__TUX_CONNECTION:
				setTuxConnection(TUX_CONNECTION_EDEFAULT);
				return;
			case TuxPackage.REQUEST_RESPONSE__INPUT_SCHEMA:
				setInputSchema(INPUT_SCHEMA_EDEFAULT);
				return;
			case TuxPackage.REQUEST_RESPONSE__OUTPUT_SCHEMA:
				setOutputSchema(OUTPUT_SCHEMA_EDEFAULT);
				return;
			case TuxPackage.REQUEST_RESPONSE__WSN_ADDR:
				setWsnAddr(WSN_ADDR_EDEFAULT);
				return;
			case TuxPackage.REQUEST_RESPONSE__REQUEST_TIMEOUT:
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case TuxPackage.REQUEST_RESPONSE__SERVICE_NAME:
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
		}
		super.eUnset( featureID);
	}

	/**
	 * A string feature counts as set when it is non-null. The timeout counts as set when it
	 * differs from 0. Example: after setRequestTimeout(30) this returns true, and after
	 * setRequestTimeout(0) it returns false, the same as never set.
	 */
	@Override
	public boolean eIsSet( int featureID)
	{
		switch (featureID)
		{
			case TuxPackage.REQUEST_RESPONSE__TUX_CONNECTION:
				return TUX_CONNECTION_EDEFAULT == null ? tuxConnection != null : !TUX_CONNECTION_EDEFAULT.equals(tuxConnection);
			case TuxPackage.REQUEST_RESPONSE__INPUT_SCHEMA:
				return INPUT_SCHEMA_EDEFAULT == null ? inputSchema != null : !INPUT_SCHEMA_EDEFAULT.equals(inputSchema);
			case TuxPackage.REQUEST_RESPONSE__OUTPUT_SCHEMA:
				return OUTPUT_SCHEMA_EDEFAULT == null ? outputSchema != null : !OUTPUT_SCHEMA_EDEFAULT.equals(outputSchema);
			case TuxPackage.REQUEST_RESPONSE__WSN_ADDR:
				return WSN_ADDR_EDEFAULT == null ? wsnAddr != null : !WSN_ADDR_EDEFAULT.equals(wsnAddr);
			case TuxPackage.REQUEST_RESPONSE__REQUEST_TIMEOUT:
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case TuxPackage.REQUEST_RESPONSE__SERVICE_NAME:
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
		}
		return super.eIsSet( featureID);
	}

	/**
	 * A proxy gives only the inherited text. Otherwise all six fields are appended in declaration
	 * order, for example " (tuxConnection: c1, inputSchema: null, outputSchema: null, wsnAddr:
	 * null, requestTimeout: 0, serviceName: SVC)".
	 */
	@Override
	public String toString()
	{
		if ( eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tuxConnection: ");
		result.append(tuxConnection);
		result.append(", inputSchema: ");
		result.append(inputSchema);
		result.append(", outputSchema: ");
		result.append(outputSchema);
		result.append(", wsnAddr: ");
		result.append(wsnAddr);
		result.append(", requestTimeout: ");
		result.append(requestTimeout);
		result.append(", serviceName: ");
		result.append(serviceName);
		result.append(')');
		return result.toString();
	}

} //RequestResponseImpl
