package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Http Transport Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HttpTransportConfigurationImpl#getSubstitutionBindings
 *     <em>Substitution Bindings</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HttpTransportConfigurationImpl#getEndpointURI
 *     <em>Endpoint URI</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HttpTransportConfigurationImpl#getHttpConnector
 *     <em>Http Connector</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HttpTransportConfigurationImpl#getHttpClient
 *     <em>Http Client</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HttpTransportConfigurationImpl#isUseHTTPAuthentication
 *     <em>Use HTTP Authentication</em>}</li>
 * </ul>
 */
public class HttpTransportConfigurationImpl extends TransportConfigurationImpl implements
	HttpTransportConfiguration {
	/**
	 * The cached value of the '{@link #getSubstitutionBindings() <em>Substitution Bindings</em>}'
	 * containment reference list.
	 * 
	 * @see #getSubstitutionBindings()
	 */
	protected EList substitutionBindings;

	/**
	 * The default value of the '{@link #getEndpointURI() <em>Endpoint URI</em>}' attribute.
	 * @see #getEndpointURI()
	 */
	protected static final String ENDPOINT_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndpointURI() <em>Endpoint URI</em>}' attribute.
	 * @see #getEndpointURI()
	 */
	protected String endpointURI = ENDPOINT_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpConnector() <em>Http Connector</em>}' attribute.
	 * @see #getHttpConnector()
	 */
	protected static final String HTTP_CONNECTOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpConnector() <em>Http Connector</em>}' attribute.
	 * @see #getHttpConnector()
	 */
	protected String httpConnector = HTTP_CONNECTOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpClient() <em>Http Client</em>}' attribute.
	 * @see #getHttpClient()
	 */
	protected static final String HTTP_CLIENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpClient() <em>Http Client</em>}' attribute.
	 * @see #getHttpClient()
	 */
	protected String httpClient = HTTP_CLIENT_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseHTTPAuthentication() <em>Use HTTP Authentication</em>}' attribute.
	 * @see #isUseHTTPAuthentication()
	 */
	protected static final boolean USE_HTTP_AUTHENTICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseHTTPAuthentication() <em>Use HTTP Authentication</em>}' attribute.
	 * @see #isUseHTTPAuthentication()
	 */
	protected boolean useHTTPAuthentication = USE_HTTP_AUTHENTICATION_EDEFAULT;

	protected HttpTransportConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.HTTP_TRANSPORT_CONFIGURATION;
	}

	/**
	 * Creates the containment list on first access, so eGet, eSet and eUnset on id 0 always
	 * allocate it, while eIsSet reads the field directly to avoid that. Objects added to this list
	 * become contained by this object.
	 */
	public EList getSubstitutionBindings() {
		if (substitutionBindings == null) {
			substitutionBindings = new EObjectContainmentEList(
					SubstitutionBinding.class, this,
					0);
		}
		return substitutionBindings;
	}

	@Override
	public String getEndpointURI() {
		return endpointURI;
	}

	/**
	 * The feature ids 1 to 4 in the setters' notifications must match the case labels in eGet,
	 * eSet, eUnset and eIsSet. Id 0 is the substitution binding list.
	 */
	@Override
	public void setEndpointURI(String newEndpointURI) {
		final String oldEndpointURI = endpointURI;
		endpointURI = newEndpointURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldEndpointURI, endpointURI));
	}

	@Override
	public String getHttpConnector() {
		return httpConnector;
	}

	@Override
	public void setHttpConnector(String newHttpConnector) {
		final String oldHttpConnector = httpConnector;
		httpConnector = newHttpConnector;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldHttpConnector, httpConnector));
	}

	@Override
	public String getHttpClient() {
		return httpClient;
	}

	@Override
	public void setHttpClient(String newHttpClient) {
		final String oldHttpClient = httpClient;
		httpClient = newHttpClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldHttpClient, httpClient));
	}

	@Override
	public boolean isUseHTTPAuthentication() {
		return useHTTPAuthentication;
	}

	@Override
	public void setUseHTTPAuthentication(boolean newUseHTTPAuthentication) {
		final boolean oldUseHTTPAuthentication = useHTTPAuthentication;
		useHTTPAuthentication = newUseHTTPAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldUseHTTPAuthentication, useHTTPAuthentication));
	}

	/**
	 * Called when a contained substitution binding is detached from the other end. basicRemove
	 * takes it out of the list without issuing a further inverse call back to that object.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList) getSubstitutionBindings()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getSubstitutionBindings();
		case 1:
			return getEndpointURI();
		case 2:
			return getHttpConnector();
		case 3:
			return getHttpClient();
		case 4:
			// The boolean is boxed to Boolean for the reflective caller.
			return isUseHTTPAuthentication();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// Replaces the list contents: newValue must be a Collection of SubstitutionBinding
			// objects, and the old bindings are removed before the new ones are added.
			getSubstitutionBindings().clear();
			getSubstitutionBindings().addAll((Collection) newValue);
			return;
		case 1:
			setEndpointURI((String) newValue);
			return;
		case 2:
			setHttpConnector((String) newValue);
			return;
		case 3:
			setHttpClient((String) newValue);
			return;
		case 4:
			// newValue must be a non-null Boolean, because unboxing null throws
			// NullPointerException.
			setUseHTTPAuthentication((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Unsetting the list empties it, which eIsSet treats as unset.
			getSubstitutionBindings().clear();
			return;
		case 1:
			setEndpointURI(ENDPOINT_URI_EDEFAULT);
			return;
		case 2:
			setHttpConnector(HTTP_CONNECTOR_EDEFAULT);
			return;
		case 3:
			setHttpClient(HTTP_CLIENT_EDEFAULT);
			return;
		case 4:
			setUseHTTPAuthentication(USE_HTTP_AUTHENTICATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// An empty or never-created list counts as unset, so clearing the list is equivalent
			// to unsetting it.
			return substitutionBindings != null && !substitutionBindings.isEmpty();
		case 1:
			return ENDPOINT_URI_EDEFAULT == null ? endpointURI != null : !ENDPOINT_URI_EDEFAULT
					.equals(endpointURI);
		case 2:
			return HTTP_CONNECTOR_EDEFAULT == null ? httpConnector != null : !HTTP_CONNECTOR_EDEFAULT
					.equals(httpConnector);
		case 3:
			return HTTP_CLIENT_EDEFAULT == null ? httpClient != null : !HTTP_CLIENT_EDEFAULT
					.equals(httpClient);
		case 4:
			// This is set only when true, since the default is false.
			return useHTTPAuthentication != USE_HTTP_AUTHENTICATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps the substitution bindings feature to its id in {@link SubstitutableObject}.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Only feature 0 is shared with SubstitutableObject, and it has the same id on both sides.
		// A result of -1 means the other features of this class have no counterpart there.
		if (baseClass == SubstitutableObject.class) {
			switch (derivedFeatureID) {
			case 0:
				return 0;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps the {@link SubstitutableObject} substitution bindings feature to its id in this class.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// This is the inverse of eBaseStructuralFeatureID: SubstitutableObject's feature 0 is this
		// class's feature 0, and no other id maps.
		if (baseClass == SubstitutableObject.class) {
			switch (baseFeatureID) {
			case 0:
				return 0;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Substitution bindings are left out of the string and only the four attributes are appended,
	 * e.g. " (endpointURI: null, httpConnector: null, httpClient: null, useHTTPAuthentication:
	 * false)" for a fresh instance.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (endpointURI: ");
		result.append(endpointURI);
		result.append(", httpConnector: ");
		result.append(httpConnector);
		result.append(", httpClient: ");
		result.append(httpClient);
		result.append(", useHTTPAuthentication: ");
		result.append(useHTTPAuthentication);
		result.append(')');
		return result.toString();
	}

} // HttpTransportConfigurationImpl
