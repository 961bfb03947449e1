/*
 * Holds an HTTP proxy's host, port and optional contained authentication object as an EMF model
 * object built on a substitutable base class. Each setter stores the new value first and then,
 * only when listeners are attached, sends a SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on the package's feature IDs, route to
 * the typed accessors, and hand any other ID to the superclass. Replacing the authentication goes
 * through setProxyAuthentication, which detaches the old child and attaches the new one, then
 * dispatches all resulting notifications together.
 */
package com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Http Proxy Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.HttpProxyConfigurationImpl#getProxyHost <em>Proxy Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.HttpProxyConfigurationImpl#getProxyPort <em>Proxy Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.HttpProxyConfigurationImpl#getProxyAuthentication <em>Proxy Authentication</em>}</li>
 * </ul>
 * </p>
 */
public class HttpProxyConfigurationImpl extends SubstitutableObjectImpl implements HttpProxyConfiguration {
	/**
	 * The default value of the '{@link #getProxyHost() <em>Proxy Host</em>}' attribute.
	 * @see #getProxyHost()
	 */
	protected static final String PROXY_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyHost() <em>Proxy Host</em>}' attribute.
	 * @see #getProxyHost()
	 */
	protected String proxyHost = PROXY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 */
	protected static final int PROXY_PORT_EDEFAULT = 4480;

	/**
	 * The cached value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 */
	protected int proxyPort = PROXY_PORT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProxyAuthentication() <em>Proxy Authentication</em>}' containment reference.
	 * @see #getProxyAuthentication()
	 */
	protected ProxyAuthentication proxyAuthentication;

	/**
	 * Protected so that instances come from the factory's createHttpProxyConfiguration rather than
	 * direct construction.
	 */
	protected HttpProxyConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Tells EMF which metaclass this object belongs to, so the reflective methods resolve
		// feature IDs against the HttpProxyConfiguration class.
		return HttpProxyPackage.Literals.HTTP_PROXY_CONFIGURATION;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String newProxyHost) {
		String oldProxyHost = proxyHost;
		proxyHost = newProxyHost;
		// The notification is only allocated when some adapter is listening, so setting a value on
		// an unobserved object costs just the field write.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_HOST, oldProxyHost, proxyHost));
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		// Any int is stored as given, including zero or negative values; the old and new values
		// are boxed into the notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_PORT, oldProxyPort, proxyPort));
	}

	public ProxyAuthentication getProxyAuthentication() {
		return proxyAuthentication;
	}

	/**
	 * Only swaps the field and records a notification; it does not touch the child's container
	 * link, so callers must already have handled eInverseAdd or eInverseRemove.
	 */
	public NotificationChain basicSetProxyAuthentication(ProxyAuthentication newProxyAuthentication, NotificationChain msgs) {
		ProxyAuthentication oldProxyAuthentication = proxyAuthentication;
		proxyAuthentication = newProxyAuthentication;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION, oldProxyAuthentication, newProxyAuthentication);
			// With no chain yet, this notification becomes the chain; otherwise it is appended, so
			// the caller can dispatch everything at once.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setProxyAuthentication(ProxyAuthentication newProxyAuthentication) {
		// Identity comparison: passing the current child again skips all container changes but
		// still fires a SET notification whose old and new values are the same object.
		if (newProxyAuthentication != proxyAuthentication) {
			NotificationChain msgs = null;
			// The old child drops its container link; subtracting the feature ID from
			// EOPPOSITE_FEATURE_BASE is EMF's encoding for a containment with no opposite
			// reference.
			if (proxyAuthentication != null)
				msgs = ((InternalEObject)proxyAuthentication).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION, null, msgs);
			if (newProxyAuthentication != null)
				msgs = ((InternalEObject)newProxyAuthentication).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION, null, msgs);
			msgs = basicSetProxyAuthentication(newProxyAuthentication, msgs);
			// Dispatching once, after both ends are updated, means listeners never see the child
			// and this container out of step.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION, newProxyAuthentication, newProxyAuthentication));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when the contained child is moved elsewhere; the field is cleared with basicSet
		// so no further inverse call is made back to the child.
		switch (featureID) {
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION:
				return basicSetProxyAuthentication(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_HOST:
				return getProxyHost();
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_PORT:
				return getProxyPort();
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION:
				return getProxyAuthentication();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_HOST:
				setProxyHost((String)newValue);
				return;
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_PORT:
				// The cast unboxes the value, so a null newValue for the port throws
				// NullPointerException instead of setting anything.
				setProxyPort((Integer)newValue);
				return;
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION:
				setProxyAuthentication((ProxyAuthentication)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_HOST:
				// Unsetting restores the defaults: host becomes null, port becomes 4480, and
				// authentication goes through the full setter so the child's container link is
				// also cleared.
				setProxyHost(PROXY_HOST_EDEFAULT);
				return;
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_PORT:
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION:
				setProxyAuthentication((ProxyAuthentication)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_HOST:
				// Because the default is null, the host counts as set whenever it is non-null,
				// including an empty string.
				return PROXY_HOST_EDEFAULT == null ? proxyHost != null : !PROXY_HOST_EDEFAULT.equals(proxyHost);
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_PORT:
				// Set is judged by value, so a port explicitly set to 4480 reports as not set,
				// while 8080 reports as set.
				return proxyPort != PROXY_PORT_EDEFAULT;
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION:
				return proxyAuthentication != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the base representation, without reading its fields.
		if (eIsProxy()) return super.toString();

		// Only host and port are appended; the authentication child is left out of the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (proxyHost: ");
		result.append(proxyHost);
		result.append(", proxyPort: ");
		result.append(proxyPort);
		result.append(')');
		return result.toString();
	}

} //HttpProxyConfigurationImpl
