package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>LLP Request Response</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getHost <em>Host</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getPort <em>Port</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getSeparator <em>Separator</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getEncoding <em>Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getRequestTimeout <em>Request Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getConnRetries <em>Conn Retries</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#getRetryWait <em>Retry Wait</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPRequestResponseImpl#isIsOneWay <em>Is One Way</em>}</li>
 * </ul>
 */
public class LLPRequestResponseImpl extends EObjectImpl implements LLPRequestResponse {
	/**
	 * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * @see #getHost()
	 */
	protected static final String HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * @see #getHost()
	 */
	protected String host = HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected static final String PORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected String port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSeparator() <em>Separator</em>}' attribute.
	 * @see #getSeparator()
	 */
	protected static final String SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSeparator() <em>Separator</em>}' attribute.
	 * @see #getSeparator()
	 */
	protected String separator = SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected static final String ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected String encoding = ENCODING_EDEFAULT;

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
	 * The default value of the '{@link #getConnRetries() <em>Conn Retries</em>}' attribute.
	 * @see #getConnRetries()
	 */
	protected static final int CONN_RETRIES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnRetries() <em>Conn Retries</em>}' attribute.
	 * @see #getConnRetries()
	 */
	protected int connRetries = CONN_RETRIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryWait() <em>Retry Wait</em>}' attribute.
	 * @see #getRetryWait()
	 */
	protected static final int RETRY_WAIT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRetryWait() <em>Retry Wait</em>}' attribute.
	 * @see #getRetryWait()
	 */
	protected int retryWait = RETRY_WAIT_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsOneWay() <em>Is One Way</em>}' attribute.
	 * @see #isIsOneWay()
	 */
	protected static final boolean IS_ONE_WAY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsOneWay() <em>Is One Way</em>}' attribute.
	 * @see #isIsOneWay()
	 */
	protected boolean isOneWay = IS_ONE_WAY_EDEFAULT;

	/**
	 * Protected: only this package and subclasses can construct it.
	 */
	protected LLPRequestResponseImpl() {
		super();
	}

    @Override
    protected EClass eStaticClass() {
        // The literal IDs 0 to 7 used throughout this class are taken as feature IDs of this
        // metaclass.
        return Hl7Package.Literals.LLP_REQUEST_RESPONSE;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String newHost) {
        String oldHost = host;
        host = newHost;
        // A notification is built only when an adapter is attached. It fires even when the host is
        // unchanged. ID 0 must match case 0 in all four reflective switches.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHost, host));
    }

    public String getPort() {
        return port;
    }

    public void setPort(String newPort) {
        String oldPort = port;
        port = newPort;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPort, port));
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String newSeparator) {
        String oldSeparator = separator;
        separator = newSeparator;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSeparator, separator));
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String newEncoding) {
        String oldEncoding = encoding;
        encoding = newEncoding;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEncoding, encoding));
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(int newRequestTimeout) {
        int oldRequestTimeout = requestTimeout;
        requestTimeout = newRequestTimeout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRequestTimeout, requestTimeout));
    }

    public int getConnRetries() {
        return connRetries;
    }

    public void setConnRetries(int newConnRetries) {
        int oldConnRetries = connRetries;
        connRetries = newConnRetries;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldConnRetries, connRetries));
    }

    public int getRetryWait() {
        return retryWait;
    }

    public void setRetryWait(int newRetryWait) {
        int oldRetryWait = retryWait;
        retryWait = newRetryWait;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRetryWait, retryWait));
    }

    public boolean isIsOneWay() {
        return isOneWay;
    }

    public void setIsOneWay(boolean newIsOneWay) {
        boolean oldIsOneWay = isOneWay;
        isOneWay = newIsOneWay;
        // The old and new booleans are passed as primitives. Listeners receive ID 7 even if
        // isOneWay did not change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIsOneWay, isOneWay));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // ID mapping: 0 host, 1 port, 2 separator, 3 encoding, 4 requestTimeout, 5 connRetries, 6
        // retryWait, 7 isOneWay. Primitives are returned boxed, and resolve and coreType have no
        // effect on these features. Unknown IDs go to the superclass.
        switch (featureID) {
            case 0:
                return getHost();
            case 1:
                return getPort();
            case 2:
                return getSeparator();
            case 3:
                return getEncoding();
            case 4:
                return getRequestTimeout();
            case 5:
                return getConnRetries();
            case 6:
                return getRetryWait();
            case 7:
                return isIsOneWay();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setHost((String)newValue);
                return;
            case 1:
                setPort((String)newValue);
                return;
            case 2:
                setSeparator((String)newValue);
                return;
            case 3:
                setEncoding((String)newValue);
                return;
            case 4:
                // Casting then unboxing: a null value throws NullPointerException, and a value of
                // another type throws ClassCastException. The same holds for cases 5, 6 and 7.
                setRequestTimeout((Integer)newValue);
                return;
            case 5:
                setConnRetries((Integer)newValue);
                return;
            case 6:
                setRetryWait((Integer)newValue);
                return;
            case 7:
                setIsOneWay((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                // Each reset uses the setter, so listeners are notified. Afterwards eIsSet reports
                // false for that ID.
                setHost(HOST_EDEFAULT);
                return;
            case 1:
                setPort(PORT_EDEFAULT);
                return;
            case 2:
                setSeparator(SEPARATOR_EDEFAULT);
                return;
            case 3:
                setEncoding(ENCODING_EDEFAULT);
                return;
            case 4:
                setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
                return;
            case 5:
                setConnRetries(CONN_RETRIES_EDEFAULT);
                return;
            case 6:
                setRetryWait(RETRY_WAIT_EDEFAULT);
                return;
            case 7:
                setIsOneWay(IS_ONE_WAY_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // The default is null, so any non-null host counts as set, including an empty
                // string.
                return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
            case 1:
                return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
            case 2:
                return SEPARATOR_EDEFAULT == null ? separator != null : !SEPARATOR_EDEFAULT.equals(separator);
            case 3:
                return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
            case 4:
                // For the int and boolean features, a value equal to the default reads as unset.
                // For example, setConnRetries(0) or setIsOneWay(false) leaves eIsSet false.
                return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
            case 5:
                return connRetries != CONN_RETRIES_EDEFAULT;
            case 6:
                return retryWait != RETRY_WAIT_EDEFAULT;
            case 7:
                return isOneWay != IS_ONE_WAY_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy has no loaded attributes, so only the superclass description is given.
        if (eIsProxy()) return super.toString();

        // On a fresh instance the suffix reads "(Host: null, Port: null, Separator: null,
        // Encoding: null, RequestTimeout: 0, ConnRetries: 0, RetryWait: 0, IsOneWay: false)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (Host: ");
        result.append(host);
        result.append(", Port: ");
        result.append(port);
        result.append(", Separator: ");
        result.append(separator);
        result.append(", Encoding: ");
        result.append(encoding);
        result.append(", RequestTimeout: ");
        result.append(requestTimeout);
        result.append(", ConnRetries: ");
        result.append(connRetries);
        result.append(", RetryWait: ");
        result.append(retryWait);
        result.append(", IsOneWay: ");
        result.append(isOneWay);
        result.append(')');
        return result.toString();
    }

} //LLPRequestResponseImpl
