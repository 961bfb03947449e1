package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.URLProperties;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Server Listener</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl#getHttpConnection <em>Http Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl#getHttpRelativePath <em>Http Relative Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl#getEdmFilePath <em>Edm File Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl#getURLParameters <em>URL Parameters</em>}</li>
 * </ul>
 *
 */
public class ServerListenerImpl extends EObjectImpl implements ServerListener {
    /**
     * The default value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute.
     * @see #getHttpConnection()
     */
    protected static final String HTTP_CONNECTION_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute.
     * @see #getHttpConnection()
     */
    protected String httpConnection = HTTP_CONNECTION_EDEFAULT;

    /**
     * The default value of the '{@link #getHttpRelativePath() <em>Http Relative Path</em>}' attribute.
     * @see #getHttpRelativePath()
     */
    protected static final String HTTP_RELATIVE_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHttpRelativePath() <em>Http Relative Path</em>}' attribute.
     * @see #getHttpRelativePath()
     */
    protected String httpRelativePath = HTTP_RELATIVE_PATH_EDEFAULT;

    /**
     * The default value of the '{@link #getEdmFilePath() <em>Edm File Path</em>}' attribute.
     * @see #getEdmFilePath()
     */
    protected static final String EDM_FILE_PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEdmFilePath() <em>Edm File Path</em>}' attribute.
     * @see #getEdmFilePath()
     */
    protected String edmFilePath = EDM_FILE_PATH_EDEFAULT;

    /**
     * The cached value of the '{@link #getURLParameters() <em>URL Parameters</em>}' containment reference list.
     * @see #getURLParameters()
     */
    protected EList<URLProperties> urlParameters;

    protected ServerListenerImpl() {
		super();
	}

    @Override
	protected EClass eStaticClass() {
		// Feature IDs 0 to 3 used throughout this class (0 httpConnection, 1 httpRelativePath, 2
		// edmFilePath, 3 urlParameters) must stay in step with the feature order of this EClass.
		return ODataPackage.Literals.SERVER_LISTENER;
	}

    @Override
	public String getHttpConnection() {
		return httpConnection;
	}

    @Override
	public void setHttpConnection(String newHttpConnection) {
		// The previous value is kept so the SET notification carries both old and new values. It
		// is sent even when the new value equals the old one, and only if some adapter is
		// listening.
		String oldHttpConnection = httpConnection;
		httpConnection = newHttpConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHttpConnection, httpConnection));
	}

    @Override
	public String getHttpRelativePath() {
		return httpRelativePath;
	}

    @Override
	public void setHttpRelativePath(String newHttpRelativePath) {
		String oldHttpRelativePath = httpRelativePath;
		httpRelativePath = newHttpRelativePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHttpRelativePath, httpRelativePath));
	}

    @Override
	public String getEdmFilePath() {
		return edmFilePath;
	}

    @Override
	public void setEdmFilePath(String newEdmFilePath) {
		String oldEdmFilePath = edmFilePath;
		edmFilePath = newEdmFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEdmFilePath, edmFilePath));
	}

    @Override
	public EList<URLProperties> getURLParameters() {
		// Created lazily on first access. Because this is a containment list under feature 3,
		// adding a URLProperties makes this listener its container.
		if (urlParameters == null) {
			urlParameters = new EObjectContainmentEList<URLProperties>(URLProperties.class, this, 3);
		}
		return urlParameters;
	}

    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// Called when a contained URLProperties is moved to another container. basicRemove
				// drops it from this list without sending a second inverse update back.
				return ((InternalEList<?>)getURLParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getHttpConnection();
			case 1:
				return getHttpRelativePath();
			case 2:
				return getEdmFilePath();
			case 3:
				return getURLParameters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

    @SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setHttpConnection((String)newValue);
				return;
			case 1:
				setHttpRelativePath((String)newValue);
				return;
			case 2:
				setEdmFilePath((String)newValue);
				return;
			case 3:
				// Clearing first makes the list end up equal to the given collection. That
				// collection must hold only URLProperties instances.
				getURLParameters().clear();
				getURLParameters().addAll((Collection<? extends URLProperties>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

    @Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Restores the empty string rather than null, since that is this attribute's
				// default.
				setHttpConnection(HTTP_CONNECTION_EDEFAULT);
				return;
			case 1:
				setHttpRelativePath(HTTP_RELATIVE_PATH_EDEFAULT);
				return;
			case 2:
				setEdmFilePath(EDM_FILE_PATH_EDEFAULT);
				return;
			case 3:
				getURLParameters().clear();
				return;
		}
		super.eUnset(featureID);
	}

    @Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// For httpConnection the empty string counts as unset, while null counts as set.
				// The other two attributes count any non-null value as set, the empty string
				// included.
				return HTTP_CONNECTION_EDEFAULT == null ? httpConnection != null : !HTTP_CONNECTION_EDEFAULT.equals(httpConnection);
			case 1:
				return HTTP_RELATIVE_PATH_EDEFAULT == null ? httpRelativePath != null : !HTTP_RELATIVE_PATH_EDEFAULT.equals(httpRelativePath);
			case 2:
				return EDM_FILE_PATH_EDEFAULT == null ? edmFilePath != null : !EDM_FILE_PATH_EDEFAULT.equals(edmFilePath);
			case 3:
				// Reads the field rather than the getter, so checking never creates the list. A
				// list that was never created, or is empty, counts as unset.
				return urlParameters != null && !urlParameters.isEmpty();
		}
		return super.eIsSet(featureID);
	}

    @Override
    public String toString() {
		// Proxies print only the inherited form. The URL parameter list is never included in the
		// output.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (httpConnection: ");
		result.append(httpConnection);
		result.append(", httpRelativePath: ");
		result.append(httpRelativePath);
		result.append(", edmFilePath: ");
		result.append(edmFilePath);
		result.append(')');
		return result.toString();
	}

} //ServerListenerImpl
