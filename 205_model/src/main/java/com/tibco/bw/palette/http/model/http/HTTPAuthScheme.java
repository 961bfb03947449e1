package com.tibco.bw.palette.http.model.http;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Authentication Scheme</b></em>'. <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPAuthScheme()
 * @model interface="true" abstract="true"
 * @generated
 */
public interface HTTPAuthScheme extends EObject {
	/**
	 * Returns the value of the '<em><b>Auth Scheme</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.palette.http.model.http.AuthScheme}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Auth Scheme</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Auth Scheme</em>' attribute.
	 * @see com.tibco.bw.palette.http.model.http.AuthScheme
	 * @see #setAuthScheme(AuthScheme)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPAuthScheme_AuthScheme()
	 * @model
	 * @generated
	 */
	AuthScheme getAuthScheme();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPAuthScheme#getAuthScheme <em>Auth Scheme</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auth Scheme</em>' attribute.
	 * @see com.tibco.bw.palette.http.model.http.AuthScheme
	 * @see #getAuthScheme()
	 * @generated
	 */
	void setAuthScheme(AuthScheme value);

	/**
	 * Returns the value of the '<em><b>Auth Identity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Auth Identity</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Auth Identity</em>' attribute.
	 * @see #setAuthIdentity(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPAuthScheme_AuthIdentity()
	 * @model
	 * @generated
	 */
	String getAuthIdentity();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPAuthScheme#getAuthIdentity <em>Auth Identity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auth Identity</em>' attribute.
	 * @see #getAuthIdentity()
	 * @generated
	 */
	void setAuthIdentity(String value);

	/**
	 * Returns the value of the '<em><b>Auth Username</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Auth Username</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Auth Username</em>' attribute.
	 * @see #setAuthUsername(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPAuthScheme_AuthUsername()
	 * @model
	 * @generated
	 */
	String getAuthUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPAuthScheme#getAuthUsername <em>Auth Username</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auth Username</em>' attribute.
	 * @see #getAuthUsername()
	 * @generated
	 */
	void setAuthUsername(String value);

	/**
	 * Returns the value of the '<em><b>Auth Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Auth Password</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Auth Password</em>' attribute.
	 * @see #setAuthPassword(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPAuthScheme_AuthPassword()
	 * @model
	 * @generated
	 */
	String getAuthPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPAuthScheme#getAuthPassword <em>Auth Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auth Password</em>' attribute.
	 * @see #getAuthPassword()
	 * @generated
	 */
	void setAuthPassword(String value);

	/**
	 * Returns the value of the '<em><b>Auth Domain</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Auth Domain</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Auth Domain</em>' attribute.
	 * @see #setAuthDomain(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPAuthScheme_AuthDomain()
	 * @model
	 * @generated
	 */
	String getAuthDomain();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPAuthScheme#getAuthDomain <em>Auth Domain</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auth Domain</em>' attribute.
	 * @see #getAuthDomain()
	 * @generated
	 */
	void setAuthDomain(String value);

} // HTTPAuthScheme
