package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Wait For Completion</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.WaitForCompletionImpl#getSparkConnection <em>Spark Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.WaitForCompletionImpl#getInternal <em>Internal</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.WaitForCompletionImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.WaitForCompletionImpl#getWaitType <em>Wait Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.WaitForCompletionImpl#isStopSession <em>Stop Session</em>}</li>
 * </ul>
 */
public class WaitForCompletionImpl extends EObjectImpl implements WaitForCompletion {
	/**
	 * The default value of the '{@link #getSparkConnection() <em>Spark Connection</em>}' attribute.
	 * @see #getSparkConnection()
	 */
	protected static final String SPARK_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSparkConnection() <em>Spark Connection</em>}' attribute.
	 * @see #getSparkConnection()
	 */
	protected String sparkConnection = SPARK_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getInternal() <em>Internal</em>}' attribute.
	 * @see #getInternal()
	 */
	protected static final String INTERNAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInternal() <em>Internal</em>}' attribute.
	 * @see #getInternal()
	 */
	protected String internal = INTERNAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final String TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected String timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getWaitType() <em>Wait Type</em>}' attribute.
	 * @see #getWaitType()
	 */
	protected static final String WAIT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWaitType() <em>Wait Type</em>}' attribute.
	 * @see #getWaitType()
	 */
	protected String waitType = WAIT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isStopSession() <em>Stop Session</em>}' attribute.
	 * @see #isStopSession()
	 */
	protected static final boolean STOP_SESSION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStopSession() <em>Stop Session</em>}' attribute.
	 * @see #isStopSession()
	 */
	protected boolean stopSession = STOP_SESSION_EDEFAULT;

	protected WaitForCompletionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SparkPackage.Literals.WAIT_FOR_COMPLETION;
	}

	@Override
	public String getSparkConnection() {
		return sparkConnection;
	}

	@Override
	public void setSparkConnection(String newSparkConnection) {
		String oldSparkConnection = sparkConnection;
		sparkConnection = newSparkConnection;
		// The notification is built only when adapters are attached and delivery is on, and it
		// carries the old and new values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSparkConnection, sparkConnection));
	}

	@Override
	public String getInternal() {
		return internal;
	}

	@Override
	public void setInternal(String newInternal) {
		String oldInternal = internal;
		internal = newInternal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInternal, internal));
	}

	@Override
	public String getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(String newTimeout) {
		String oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTimeout, timeout));
	}

	@Override
	public String getWaitType() {
		return waitType;
	}

	@Override
	public void setWaitType(String newWaitType) {
		String oldWaitType = waitType;
		waitType = newWaitType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWaitType, waitType));
	}

	@Override
	public boolean isStopSession() {
		return stopSession;
	}

	@Override
	public void setStopSession(boolean newStopSession) {
		boolean oldStopSession = stopSession;
		stopSession = newStopSession;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldStopSession, stopSession));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 to 4 follow the feature order of SparkPackage.Literals.WAIT_FOR_COMPLETION and
		// must match the IDs in the setters' notifications. The stopSession boolean is returned
		// autoboxed.
		switch (featureID) {
			case 0:
				return getSparkConnection();
			case 1:
				return getInternal();
			case 2:
				return getTimeout();
			case 3:
				return getWaitType();
			case 4:
				return isStopSession();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSparkConnection((String)newValue);
				return;
			case 1:
				setInternal((String)newValue);
				return;
			case 2:
				setTimeout((String)newValue);
				return;
			case 3:
				setWaitType((String)newValue);
				return;
			case 4:
				// newValue must be a non-null Boolean, since null fails when unboxed.
				setStopSession((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters, so each reset sends a SET notification with the
		// previous value.
		switch (featureID) {
			case 0:
				setSparkConnection(SPARK_CONNECTION_EDEFAULT);
				return;
			case 1:
				setInternal(INTERNAL_EDEFAULT);
				return;
			case 2:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 3:
				setWaitType(WAIT_TYPE_EDEFAULT);
				return;
			case 4:
				setStopSession(STOP_SESSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Timeout and the other attributes are kept as unparsed text with null defaults.
				// Each counts as set once it is non-null, whatever its content.
				return SPARK_CONNECTION_EDEFAULT == null ? sparkConnection != null : !SPARK_CONNECTION_EDEFAULT.equals(sparkConnection);
			case 1:
				return INTERNAL_EDEFAULT == null ? internal != null : !INTERNAL_EDEFAULT.equals(internal);
			case 2:
				return TIMEOUT_EDEFAULT == null ? timeout != null : !TIMEOUT_EDEFAULT.equals(timeout);
			case 3:
				return WAIT_TYPE_EDEFAULT == null ? waitType != null : !WAIT_TYPE_EDEFAULT.equals(waitType);
			case 4:
				// The default is false, so stopSession counts as set only when true. A stored
				// false cannot be told apart from an unset value.
				return stopSession != STOP_SESSION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy, only the superclass form with the proxy URI is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (SparkConnection: ");
		result.append(sparkConnection);
		result.append(", Internal: ");
		result.append(internal);
		result.append(", Timeout: ");
		result.append(timeout);
		result.append(", WaitType: ");
		result.append(waitType);
		result.append(", stopSession: ");
		result.append(stopSession);
		result.append(')');
		return result.toString();
	}

} //WaitForCompletionImpl
