package com.tibco.bw.sharedresource.twitter.model.twitter.impl;

import com.tibco.bw.sharedresource.twitter.model.twitter.OAuth;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>OAuth</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl#getConsumerKey <em>consumerKey</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl#getConsumerSecret <em>consumerSecret</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl#getAccessToken <em>accessToken</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl#getAccessTokenSecret <em>accessTokenSecret</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OAuthImpl extends SubstitutableObjectImpl implements OAuth {
	/**
	 * The default value of the '{@link #getConsumerKey() <em>Consumer Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConsumerKey()
	 * @generated
	 * @ordered
	 */
	protected static final String CONSUMER_KEY_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getConsumerKey() <em>Consumer Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConsumerKey()
	 * @generated
	 * @ordered
	 */
	protected String consumerKey = CONSUMER_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getConsumerSecret() <em>Consumer Secret</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConsumerSecret()
	 * @generated
	 * @ordered
	 */
	protected static final String CONSUMER_SECRET_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getConsumerSecret() <em>Consumer Secret</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConsumerSecret()
	 * @generated
	 * @ordered
	 */
	protected String consumerSecret = CONSUMER_SECRET_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessToken() <em>Access Token</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAccessToken()
	 * @generated
	 * @ordered
	 */
	protected static final String ACCESS_TOKEN_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getAccessToken() <em>Access Token</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAccessToken()
	 * @generated
	 * @ordered
	 */
	protected String accessToken = ACCESS_TOKEN_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessTokenSecret() <em>Access Token Secret</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAccessTokenSecret()
	 * @generated
	 * @ordered
	 */
	protected static final String ACCESS_TOKEN_SECRET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessTokenSecret() <em>Access Token Secret</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAccessTokenSecret()
	 * @generated
	 * @ordered
	 */
	protected String accessTokenSecret = ACCESS_TOKEN_SECRET_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected OAuthImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TwitterPackage.Literals.OAUTH;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConsumerKey() {
		return consumerKey;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConsumerKey(String newConsumerKey) {
		String oldConsumerKey = consumerKey;
		consumerKey = newConsumerKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.OAUTH__CONSUMER_KEY, oldConsumerKey, consumerKey));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConsumerSecret() {
		return consumerSecret;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConsumerSecret(String newConsumerSecret) {
		String oldConsumerSecret = consumerSecret;
		consumerSecret = newConsumerSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.OAUTH__CONSUMER_SECRET, oldConsumerSecret, consumerSecret));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAccessToken(String newAccessToken) {
		String oldAccessToken = accessToken;
		accessToken = newAccessToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.OAUTH__ACCESS_TOKEN, oldAccessToken, accessToken));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getAccessTokenSecret() {
		return accessTokenSecret;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAccessTokenSecret(String newAccessTokenSecret) {
		String oldAccessTokenSecret = accessTokenSecret;
		accessTokenSecret = newAccessTokenSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.OAUTH__ACCESS_TOKEN_SECRET, oldAccessTokenSecret, accessTokenSecret));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TwitterPackage.OAUTH__CONSUMER_KEY:
				return getConsumerKey();
			case TwitterPackage.OAUTH__CONSUMER_SECRET:
				return getConsumerSecret();
			case TwitterPackage.OAUTH__ACCESS_TOKEN:
				return getAccessToken();
			case TwitterPackage.OAUTH__ACCESS_TOKEN_SECRET:
				return getAccessTokenSecret();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TwitterPackage.OAUTH__CONSUMER_KEY:
				setConsumerKey((String)newValue);
				return;
			case TwitterPackage.OAUTH__CONSUMER_SECRET:
				setConsumerSecret((String)newValue);
				return;
			case TwitterPackage.OAUTH__ACCESS_TOKEN:
				setAccessToken((String)newValue);
				return;
			case TwitterPackage.OAUTH__ACCESS_TOKEN_SECRET:
				setAccessTokenSecret((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TwitterPackage.OAUTH__CONSUMER_KEY:
				setConsumerKey(CONSUMER_KEY_EDEFAULT);
				return;
			case TwitterPackage.OAUTH__CONSUMER_SECRET:
				setConsumerSecret(CONSUMER_SECRET_EDEFAULT);
				return;
			case TwitterPackage.OAUTH__ACCESS_TOKEN:
				setAccessToken(ACCESS_TOKEN_EDEFAULT);
				return;
			case TwitterPackage.OAUTH__ACCESS_TOKEN_SECRET:
				setAccessTokenSecret(ACCESS_TOKEN_SECRET_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TwitterPackage.OAUTH__CONSUMER_KEY:
				return CONSUMER_KEY_EDEFAULT == null ? consumerKey != null : !CONSUMER_KEY_EDEFAULT.equals(consumerKey);
			case TwitterPackage.OAUTH__CONSUMER_SECRET:
				return CONSUMER_SECRET_EDEFAULT == null ? consumerSecret != null : !CONSUMER_SECRET_EDEFAULT.equals(consumerSecret);
			case TwitterPackage.OAUTH__ACCESS_TOKEN:
				return ACCESS_TOKEN_EDEFAULT == null ? accessToken != null : !ACCESS_TOKEN_EDEFAULT.equals(accessToken);
			case TwitterPackage.OAUTH__ACCESS_TOKEN_SECRET:
				return ACCESS_TOKEN_SECRET_EDEFAULT == null ? accessTokenSecret != null : !ACCESS_TOKEN_SECRET_EDEFAULT.equals(accessTokenSecret);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (consumerKey: ");
		result.append(consumerKey);
		result.append(", consumerSecret: ");
		result.append(consumerSecret);
		result.append(", accessToken: ");
		result.append(accessToken);
		result.append(", accessTokenSecret: ");
		result.append(accessTokenSecret);
		result.append(')');
		return result.toString();
	}

} //OAuthImpl
