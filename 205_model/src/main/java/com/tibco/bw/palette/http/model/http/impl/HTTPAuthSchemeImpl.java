package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.AuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.HttpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>HTTP Auth Scheme</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPAuthSchemeImpl#getAuthScheme <em>Auth Scheme</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPAuthSchemeImpl#getAuthIdentity <em>Auth Identity</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPAuthSchemeImpl#getAuthUsername <em>Auth Username</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPAuthSchemeImpl#getAuthPassword <em>Auth Password</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPAuthSchemeImpl#getAuthDomain <em>Auth Domain</em>}</li>
 * </ul>
 *
 * @generated
 */
public class HTTPAuthSchemeImpl extends EObjectImpl implements HTTPAuthScheme {
	/**
	 * The default value of the '{@link #getAuthScheme() <em>Auth Scheme</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthScheme()
	 * @generated
	 * @ordered
	 */
	protected static final AuthScheme AUTH_SCHEME_EDEFAULT = AuthScheme.NONE;

	/**
	 * The cached value of the '{@link #getAuthScheme() <em>Auth Scheme</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthScheme()
	 * @generated
	 * @ordered
	 */
	protected AuthScheme authScheme = AUTH_SCHEME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthIdentity() <em>Auth Identity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthIdentity()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_IDENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthIdentity() <em>Auth Identity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthIdentity()
	 * @generated
	 * @ordered
	 */
	protected String authIdentity = AUTH_IDENTITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthUsername() <em>Auth Username</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthUsername()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthUsername() <em>Auth Username</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthUsername()
	 * @generated
	 * @ordered
	 */
	protected String authUsername = AUTH_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthPassword() <em>Auth Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthPassword() <em>Auth Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthPassword()
	 * @generated
	 * @ordered
	 */
	protected String authPassword = AUTH_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthDomain() <em>Auth Domain</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthDomain()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthDomain() <em>Auth Domain</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAuthDomain()
	 * @generated
	 * @ordered
	 */
	protected String authDomain = AUTH_DOMAIN_EDEFAULT;

	protected HTTPAuthSchemeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.HTTP_AUTH_SCHEME;
	}

	@Override
	public AuthScheme getAuthScheme() {
		return authScheme;
	}

	@Override
	public void setAuthScheme(AuthScheme newAuthScheme) {
		AuthScheme oldAuthScheme = authScheme;
		authScheme = newAuthScheme == null ? AUTH_SCHEME_EDEFAULT : newAuthScheme;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAuthScheme, authScheme));
		}
	}

	@Override
	public String getAuthIdentity() {
		return authIdentity;
	}

	@Override
	public void setAuthIdentity(String newAuthIdentity) {
		String oldAuthIdentity = authIdentity;
		authIdentity = newAuthIdentity;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAuthIdentity, authIdentity));
		}
	}

	@Override
	public String getAuthUsername() {
		return authUsername;
	}

	@Override
	public void setAuthUsername(String newAuthUsername) {
		String oldAuthUsername = authUsername;
		authUsername = newAuthUsername;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAuthUsername, authUsername));
		}
	}

	@Override
	public String getAuthPassword() {
		return authPassword;
	}

	@Override
	public void setAuthPassword(String newAuthPassword) {
		String oldAuthPassword = authPassword;
		authPassword = newAuthPassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAuthPassword, authPassword));
		}
	}

	@Override
	public String getAuthDomain() {
		return authDomain;
	}

	@Override
	public void setAuthDomain(String newAuthDomain) {
		String oldAuthDomain = authDomain;
		authDomain = newAuthDomain;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAuthDomain, authDomain));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getAuthScheme();
			case 1:
				return getAuthIdentity();
			case 2:
				return getAuthUsername();
			case 3:
				return getAuthPassword();
			case 4:
				return getAuthDomain();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setAuthScheme((AuthScheme)newValue);
				return;
			case 1:
				setAuthIdentity((String)newValue);
				return;
			case 2:
				setAuthUsername((String)newValue);
				return;
			case 3:
				setAuthPassword((String)newValue);
				return;
			case 4:
				setAuthDomain((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setAuthScheme(AUTH_SCHEME_EDEFAULT);
				return;
			case 1:
				setAuthIdentity(AUTH_IDENTITY_EDEFAULT);
				return;
			case 2:
				setAuthUsername(AUTH_USERNAME_EDEFAULT);
				return;
			case 3:
				setAuthPassword(AUTH_PASSWORD_EDEFAULT);
				return;
			case 4:
				setAuthDomain(AUTH_DOMAIN_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return authScheme != AUTH_SCHEME_EDEFAULT;
			case 1:
				return AUTH_IDENTITY_EDEFAULT == null ? authIdentity != null : !AUTH_IDENTITY_EDEFAULT.equals(authIdentity);
			case 2:
				return AUTH_USERNAME_EDEFAULT == null ? authUsername != null : !AUTH_USERNAME_EDEFAULT.equals(authUsername);
			case 3:
				return AUTH_PASSWORD_EDEFAULT == null ? authPassword != null : !AUTH_PASSWORD_EDEFAULT.equals(authPassword);
			case 4:
				return AUTH_DOMAIN_EDEFAULT == null ? authDomain != null : !AUTH_DOMAIN_EDEFAULT.equals(authDomain);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (authScheme: ");
		result.append(authScheme);
		result.append(", authIdentity: ");
		result.append(authIdentity);
		result.append(", authUsername: ");
		result.append(authUsername);
		result.append(", authPassword: ");
		result.append(authPassword == null ? null : "********");
		result.append(", authDomain: ");
		result.append(authDomain);
		result.append(')');
		return result.toString();
	}

} //HTTPAuthSchemeImpl
