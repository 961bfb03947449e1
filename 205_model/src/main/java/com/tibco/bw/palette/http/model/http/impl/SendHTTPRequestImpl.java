/*
 * Holds the settings of an HTTP send-request model object: a client resource name, a contained
 * auth scheme, schema element and type references for input headers, a header QName, a post-data
 * mode and a boolean flag. Each setter stores the new value and, when listeners are attached,
 * notifies them using feature IDs 6 to 12. The reflective eGet, eSet, eUnset and eIsSet methods
 * switch on those same IDs and pass any other ID to HTTPCommonConfigImpl. The auth scheme is a
 * containment that setAuthScheme keeps consistent through inverse add and remove calls, while the
 * two schema references resolve proxies lazily on read.
 */
package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * An implementation of the model object '<em><b>Send HTTP Request</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link SendHTTPRequestImpl#getHttpClientResource <em>Http Client Resource</em>}</li>
 *   <li>{@link SendHTTPRequestImpl#getAuthScheme <em>Auth Scheme</em>}</li>
 *   <li>{@link SendHTTPRequestImpl#getInputHeaders <em>Input Headers</em>}</li>
 *   <li>{@link SendHTTPRequestImpl#getInputHeadersType <em>Input Headers Type</em>}</li>
 *   <li>{@link SendHTTPRequestImpl#getInputHeadersQName <em>Input Headers QName</em>}</li>
 *   <li>{@link SendHTTPRequestImpl#getPostDataAs <em>Post Data As</em>}</li>
 *   <li>{@link SendHTTPRequestImpl#isProvideClientResourceName <em>Provide Client Resource Name</em>}</li>
 * </ul>
 * </p>
 */
public class SendHTTPRequestImpl extends HTTPCommonConfigImpl implements SendHTTPRequest {
	/**
	 * The default value of the '{@link #getHttpClientResource() <em>Http Client Resource</em>}' attribute.
	 * @see #getHttpClientResource()
	 */
	protected static final String HTTP_CLIENT_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpClientResource() <em>Http Client Resource</em>}' attribute.
	 * @see #getHttpClientResource()
	 */
	protected String httpClientResource = HTTP_CLIENT_RESOURCE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAuthScheme() <em>Auth Scheme</em>}' containment reference.
	 * @see #getAuthScheme()
	 */
	protected HTTPAuthScheme authScheme;

	/**
	 * The cached value of the '{@link #getInputHeaders() <em>Input Headers</em>}' reference.
	 * @see #getInputHeaders()
	 */
	protected XSDElementDeclaration inputHeaders;

	/**
	 * The cached value of the '{@link #getInputHeadersType() <em>Input Headers Type</em>}' reference.
	 * @see #getInputHeadersType()
	 */
	protected XSDTypeDefinition inputHeadersType;

	/**
	 * The default value of the '{@link #getInputHeadersQName() <em>Input Headers QName</em>}' attribute.
	 * @see #getInputHeadersQName()
	 */
	protected static final QName INPUT_HEADERS_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputHeadersQName() <em>Input Headers QName</em>}' attribute.
	 * @see #getInputHeadersQName()
	 */
	protected QName inputHeadersQName = INPUT_HEADERS_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPostDataAs() <em>Post Data As</em>}' attribute.
	 * @see #getPostDataAs()
	 */
	protected static final String POST_DATA_AS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPostDataAs() <em>Post Data As</em>}' attribute.
	 * @see #getPostDataAs()
	 */
	protected String postDataAs = POST_DATA_AS_EDEFAULT;

	/**
	 * The default value of the '{@link #isProvideClientResourceName() <em>Provide Client Resource Name</em>}' attribute.
	 * @see #isProvideClientResourceName()
	 */
	protected static final boolean PROVIDE_CLIENT_RESOURCE_NAME_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProvideClientResourceName() <em>Provide Client Resource Name</em>}' attribute.
	 * @see #isProvideClientResourceName()
	 */
	protected boolean provideClientResourceName = PROVIDE_CLIENT_RESOURCE_NAME_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected SendHTTPRequestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective EMF machinery uses this EClass literal to look up feature metadata for the
		// IDs used throughout this class.
		return HttpPackage.Literals.SEND_HTTP_REQUEST;
	}

	@Override
	public String getHttpClientResource() {
		return httpClientResource;
	}

	@Override
	public void setHttpClientResource(String newHttpClientResource) {
		// The old value is captured before overwriting so the notification can carry both values,
		// and the notification is built only when eNotificationRequired reports listeners.
		String oldHttpClientResource = httpClientResource;
		httpClientResource = newHttpClientResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHttpClientResource, httpClientResource));
	}

	@Override
	public HTTPAuthScheme getAuthScheme() {
		return authScheme;
	}

	/**
	 * Assigns the field without touching the inverse side. The notification is appended to msgs,
	 * or becomes the chain when msgs is null, and the caller must dispatch the returned chain;
	 * setAuthScheme and eInverseRemove both rely on this.
	 */
	public NotificationChain basicSetAuthScheme(HTTPAuthScheme newAuthScheme, NotificationChain msgs) {
		HTTPAuthScheme oldAuthScheme = authScheme;
		authScheme = newAuthScheme;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldAuthScheme, newAuthScheme);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setAuthScheme(HTTPAuthScheme newAuthScheme) {
		// The comparison is by identity. Passing the same instance changes no containment but
		// still emits a SET notification whose old and new values are equal.
		if (newAuthScheme != authScheme) {
			NotificationChain msgs = null;
			// The old scheme is detached from this container first. The negative ID built from
			// EOPPOSITE_FEATURE_BASE marks feature 7 as seen from the contained side.
			if (authScheme != null)
				msgs = ((InternalEObject)authScheme).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newAuthScheme != null)
				msgs = ((InternalEObject)newAuthScheme).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			// All notifications from the detach, the attach and the field change are gathered in
			// one chain and dispatched together after the field is updated, so listeners see the
			// final state.
			msgs = basicSetAuthScheme(newAuthScheme, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newAuthScheme, newAuthScheme));
	}

	@Override
	public XSDElementDeclaration getInputHeaders() {
		// An unresolved proxy is replaced by the resolved object on first read. A RESOLVE
		// notification fires only when resolution produced a different object; if the proxy cannot
		// be resolved, eResolveProxy returns the proxy itself and nothing changes.
		if (inputHeaders != null && inputHeaders.eIsProxy()) {
			InternalEObject oldInputHeaders = (InternalEObject)inputHeaders;
			inputHeaders = (XSDElementDeclaration)eResolveProxy(oldInputHeaders);
			if (inputHeaders != oldInputHeaders) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldInputHeaders, inputHeaders));
			}
		}
		return inputHeaders;
	}

	/**
	 * Returns the stored value as is, possibly still a proxy; eGet uses it when resolve is false.
	 */
	public XSDElementDeclaration basicGetInputHeaders() {
		return inputHeaders;
	}

	@Override
	public void setInputHeaders(XSDElementDeclaration newInputHeaders) {
		// This is a plain reference, so unlike the auth scheme no inverse bookkeeping is done.
		XSDElementDeclaration oldInputHeaders = inputHeaders;
		inputHeaders = newInputHeaders;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInputHeaders, inputHeaders));
	}

	@Override
	public XSDTypeDefinition getInputHeadersType() {
		// Same lazy proxy resolution as getInputHeaders, reported under feature ID 9.
		if (inputHeadersType != null && inputHeadersType.eIsProxy()) {
			InternalEObject oldInputHeadersType = (InternalEObject)inputHeadersType;
			inputHeadersType = (XSDTypeDefinition)eResolveProxy(oldInputHeadersType);
			if (inputHeadersType != oldInputHeadersType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldInputHeadersType, inputHeadersType));
			}
		}
		return inputHeadersType;
	}

	public XSDTypeDefinition basicGetInputHeadersType() {
		return inputHeadersType;
	}

	@Override
	public void setInputHeadersType(XSDTypeDefinition newInputHeadersType) {
		XSDTypeDefinition oldInputHeadersType = inputHeadersType;
		inputHeadersType = newInputHeadersType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldInputHeadersType, inputHeadersType));
	}

	@Override
	public QName getInputHeadersQName() {
		return inputHeadersQName;
	}

	@Override
	public void setInputHeadersQName(QName newInputHeadersQName) {
		QName oldInputHeadersQName = inputHeadersQName;
		inputHeadersQName = newInputHeadersQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldInputHeadersQName, inputHeadersQName));
	}

	@Override
	public String getPostDataAs() {
		return postDataAs;
	}

	@Override
	public void setPostDataAs(String newPostDataAs) {
		String oldPostDataAs = postDataAs;
		postDataAs = newPostDataAs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPostDataAs, postDataAs));
	}

	@Override
	public boolean isProvideClientResourceName() {
		return provideClientResourceName;
	}

	@Override
	public void setProvideClientResourceName(boolean newProvideClientResourceName) {
		boolean oldProvideClientResourceName = provideClientResourceName;
		provideClientResourceName = newProvideClientResourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldProvideClientResourceName, provideClientResourceName));
	}

	/**
	 * Called when the contained auth scheme is detached from the other end, for example when it is
	 * moved into another container. The field is cleared through basicSetAuthScheme so no inverse
	 * call goes back to the scheme.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return basicSetAuthScheme(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Maps each feature ID to its getter; for ID 12 the boolean is autoboxed into a Boolean.
		switch (featureID) {
			case 6:
				return getHttpClientResource();
			case 7:
				return getAuthScheme();
			case 8:
				// The resolve flag chooses between the proxy-resolving getter and the raw field.
				if (resolve) return getInputHeaders();
				return basicGetInputHeaders();
			case 9:
				if (resolve) return getInputHeadersType();
				return basicGetInputHeadersType();
			case 10:
				return getInputHeadersQName();
			case 11:
				return getPostDataAs();
			case 12:
				return isProvideClientResourceName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to the feature's type, so a wrongly typed value throws
		// ClassCastException. For ID 12 the cast Boolean is unboxed, so passing null throws
		// NullPointerException.
		switch (featureID) {
			case 6:
				setHttpClientResource((String)newValue);
				return;
			case 7:
				setAuthScheme((HTTPAuthScheme)newValue);
				return;
			case 8:
				setInputHeaders((XSDElementDeclaration)newValue);
				return;
			case 9:
				setInputHeadersType((XSDTypeDefinition)newValue);
				return;
			case 10:
				setInputHeadersQName((QName)newValue);
				return;
			case 11:
				setPostDataAs((String)newValue);
				return;
			case 12:
				setProvideClientResourceName((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets each feature to its default through its setter, so listeners are notified. For ID
		// 7 this means setAuthScheme(null), which detaches the contained scheme.
		switch (featureID) {
			case 6:
				setHttpClientResource(HTTP_CLIENT_RESOURCE_EDEFAULT);
				return;
			case 7:
				setAuthScheme((HTTPAuthScheme)null);
				return;
			case 8:
				setInputHeaders((XSDElementDeclaration)null);
				return;
			case 9:
				setInputHeadersType((XSDTypeDefinition)null);
				return;
			case 10:
				setInputHeadersQName(INPUT_HEADERS_QNAME_EDEFAULT);
				return;
			case 11:
				setPostDataAs(POST_DATA_AS_EDEFAULT);
				return;
			case 12:
				setProvideClientResourceName(PROVIDE_CLIENT_RESOURCE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set when it differs from its default. Because every default here is
		// null or false, this reduces to a non-null or true check.
		switch (featureID) {
			case 6:
				// The generic form would use equals for a non-null default; with the null default,
				// httpClientResource "x" gives true and null gives false.
				return HTTP_CLIENT_RESOURCE_EDEFAULT == null ? httpClientResource != null : !HTTP_CLIENT_RESOURCE_EDEFAULT.equals(httpClientResource);
			case 7:
				// The fields are tested directly without resolving, so an unresolved proxy still
				// counts as set.
				return authScheme != null;
			case 8:
				return inputHeaders != null;
			case 9:
				return inputHeadersType != null;
			case 10:
				return INPUT_HEADERS_QNAME_EDEFAULT == null ? inputHeadersQName != null : !INPUT_HEADERS_QNAME_EDEFAULT.equals(inputHeadersQName);
			case 11:
				return POST_DATA_AS_EDEFAULT == null ? postDataAs != null : !POST_DATA_AS_EDEFAULT.equals(postDataAs);
			case 12:
				return provideClientResourceName != PROVIDE_CLIENT_RESOURCE_NAME_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned and the attribute values are skipped.
		if (eIsProxy()) return super.toString();

		// Only the four attributes are appended, not the auth scheme or header references. A fresh
		// instance ends with " (httpClientResource: null, inputHeadersQName: null, postDataAs:
		// null, provideClientResourceName: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (httpClientResource: ");
		result.append(httpClientResource);
		result.append(", inputHeadersQName: ");
		result.append(inputHeadersQName);
		result.append(", postDataAs: ");
		result.append(postDataAs);
		result.append(", provideClientResourceName: ");
		result.append(provideClientResourceName);
		result.append(')');
		return result.toString();
	}

} //SendHTTPRequestImpl
