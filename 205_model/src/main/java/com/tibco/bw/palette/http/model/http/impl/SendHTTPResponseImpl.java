package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.SendHTTPResponse;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * An implementation of the model object '<em><b>Send HTTP Response</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link SendHTTPResponseImpl#getReplyFor <em>Reply For</em>}</li>
 *   <li>{@link SendHTTPResponseImpl#isFlushResponse <em>Flush Response</em>}</li>
 *   <li>{@link SendHTTPResponseImpl#isCloseConnection <em>Close Connection</em>}</li>
 *   <li>{@link SendHTTPResponseImpl#getInputHeaders <em>Input Headers</em>}</li>
 *   <li>{@link SendHTTPResponseImpl#getInputHeadersType <em>Input Headers Type</em>}</li>
 *   <li>{@link SendHTTPResponseImpl#getInputHeadersQName <em>Input Headers QName</em>}</li>
 * </ul>
 * </p>
 */
public class SendHTTPResponseImpl extends EObjectImpl implements SendHTTPResponse {
	/**
	 * The default value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * @see #getReplyFor()
	 */
	protected static final String REPLY_FOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * @see #getReplyFor()
	 */
	protected String replyFor = REPLY_FOR_EDEFAULT;

	/**
	 * The default value of the '{@link #isFlushResponse() <em>Flush Response</em>}' attribute.
	 * @see #isFlushResponse()
	 */
	protected static final boolean FLUSH_RESPONSE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFlushResponse() <em>Flush Response</em>}' attribute.
	 * @see #isFlushResponse()
	 */
	protected boolean flushResponse = FLUSH_RESPONSE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCloseConnection() <em>Close Connection</em>}' attribute.
	 * @see #isCloseConnection()
	 */
	protected static final boolean CLOSE_CONNECTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCloseConnection() <em>Close Connection</em>}' attribute.
	 * @see #isCloseConnection()
	 */
	protected boolean closeConnection = CLOSE_CONNECTION_EDEFAULT;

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
	 * Extends EObjectImpl directly, so this class owns the whole feature range and its IDs run
	 * from 0 to 5.
	 */
	protected SendHTTPResponseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.SEND_HTTP_RESPONSE;
	}

	@Override
	public String getReplyFor() {
		return replyFor;
	}

	@Override
	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		// The notification is built only when something is listening. Setting the same value again
		// still notifies, with equal old and new values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldReplyFor, replyFor));
	}

	@Override
	public boolean isFlushResponse() {
		return flushResponse;
	}

	@Override
	public void setFlushResponse(boolean newFlushResponse) {
		boolean oldFlushResponse = flushResponse;
		flushResponse = newFlushResponse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFlushResponse, flushResponse));
	}

	@Override
	public boolean isCloseConnection() {
		return closeConnection;
	}

	@Override
	public void setCloseConnection(boolean newCloseConnection) {
		boolean oldCloseConnection = closeConnection;
		closeConnection = newCloseConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCloseConnection, closeConnection));
	}

	@Override
	public XSDElementDeclaration getInputHeaders() {
		// A proxy is resolved on first read and the cached field is replaced. RESOLVE is sent only
		// if a different object came back. An unresolvable proxy is returned as is.
		if (inputHeaders != null && inputHeaders.eIsProxy()) {
			InternalEObject oldInputHeaders = (InternalEObject)inputHeaders;
			inputHeaders = (XSDElementDeclaration)eResolveProxy(oldInputHeaders);
			if (inputHeaders != oldInputHeaders) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldInputHeaders, inputHeaders));
			}
		}
		return inputHeaders;
	}

	/**
	 * Returns the raw field, possibly an unresolved proxy. eGet uses it when resolve is false.
	 */
	public XSDElementDeclaration basicGetInputHeaders() {
		return inputHeaders;
	}

	@Override
	public void setInputHeaders(XSDElementDeclaration newInputHeaders) {
		XSDElementDeclaration oldInputHeaders = inputHeaders;
		inputHeaders = newInputHeaders;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldInputHeaders, inputHeaders));
	}

	@Override
	public XSDTypeDefinition getInputHeadersType() {
		// Same lazy proxy resolution as getInputHeaders, reported under feature 4.
		if (inputHeadersType != null && inputHeadersType.eIsProxy()) {
			InternalEObject oldInputHeadersType = (InternalEObject)inputHeadersType;
			inputHeadersType = (XSDTypeDefinition)eResolveProxy(oldInputHeadersType);
			if (inputHeadersType != oldInputHeadersType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldInputHeadersType, inputHeadersType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldInputHeadersType, inputHeadersType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldInputHeadersQName, inputHeadersQName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The attribute features ignore resolve. The booleans in features 1 and 2 are returned
		// boxed.
		switch (featureID) {
			case 0:
				return getReplyFor();
			case 1:
				return isFlushResponse();
			case 2:
				return isCloseConnection();
			case 3:
				if (resolve) return getInputHeaders();
				return basicGetInputHeaders();
			case 4:
				if (resolve) return getInputHeadersType();
				return basicGetInputHeadersType();
			case 5:
				return getInputHeadersQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setReplyFor((String)newValue);
				return;
			case 1:
				// Casting to Boolean unboxes, so a null value throws NullPointerException here and
				// in feature 2. Use eUnset to return to false.
				setFlushResponse((Boolean)newValue);
				return;
			case 2:
				setCloseConnection((Boolean)newValue);
				return;
			case 3:
				setInputHeaders((XSDElementDeclaration)newValue);
				return;
			case 4:
				setInputHeadersType((XSDTypeDefinition)newValue);
				return;
			case 5:
				setInputHeadersQName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case 1:
				setFlushResponse(FLUSH_RESPONSE_EDEFAULT);
				return;
			case 2:
				setCloseConnection(CLOSE_CONNECTION_EDEFAULT);
				return;
			case 3:
				setInputHeaders((XSDElementDeclaration)null);
				return;
			case 4:
				setInputHeadersType((XSDTypeDefinition)null);
				return;
			case 5:
				setInputHeadersQName(INPUT_HEADERS_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// With null and false defaults, a feature counts as set only when it holds a non-null
		// value or true. flushResponse=false therefore reads as unset even after an explicit set.
		switch (featureID) {
			case 0:
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case 1:
				return flushResponse != FLUSH_RESPONSE_EDEFAULT;
			case 2:
				return closeConnection != CLOSE_CONNECTION_EDEFAULT;
			case 3:
				return inputHeaders != null;
			case 4:
				return inputHeadersType != null;
			case 5:
				return INPUT_HEADERS_QNAME_EDEFAULT == null ? inputHeadersQName != null : !INPUT_HEADERS_QNAME_EDEFAULT.equals(inputHeadersQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass text. Only attributes are listed, so printing never
		// resolves the header references.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (replyFor: ");
		result.append(replyFor);
		result.append(", flushResponse: ");
		result.append(flushResponse);
		result.append(", closeConnection: ");
		result.append(closeConnection);
		result.append(", inputHeadersQName: ");
		result.append(inputHeadersQName);
		result.append(')');
		return result.toString();
	}

} //SendHTTPResponseImpl
