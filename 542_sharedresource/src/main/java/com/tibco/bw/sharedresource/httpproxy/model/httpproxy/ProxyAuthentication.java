package com.tibco.bw.sharedresource.httpproxy.model.httpproxy;


import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Proxy Authentication</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthentication()
 * @model
 * @generated
 */
public interface ProxyAuthentication extends EObject {
	/**
	 * Returns the value of the '<em><b>ProxyAuthenticationType</b></em>' attribute.
	 *
	 * @return the value of the '<em>ProxyAuthenticationType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthentication_ProxyAuthenticationType()
	 * @model
	 * @generated
	 */
	ProxyAuthenticationType getProxyAuthenticationType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getProxyAuthenticationType <em>ProxyAuthenticationType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ProxyAuthenticationType</em>' attribute.
	 * @see #getProxyAuthenticationType()
	 * @generated
	 */
	void setProxyAuthenticationType(ProxyAuthenticationType value);

	/**
	 * Returns the value of the '<em><b>IdentityResource</b></em>' attribute.
	 *
	 * @return the value of the '<em>IdentityResource</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthentication_IdentityResource()
	 * @model
	 * @generated
	 */
	String getIdentityResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getIdentityResource <em>IdentityResource</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IdentityResource</em>' attribute.
	 * @see #getIdentityResource()
	 * @generated
	 */
	void setIdentityResource(String value);

	/**
	 * Returns the value of the '<em><b>DomainName</b></em>' attribute.
	 *
	 * @return the value of the '<em>DomainName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthentication_DomainName()
	 * @model
	 * @generated
	 */
	String getDomainName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getDomainName <em>DomainName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DomainName</em>' attribute.
	 * @see #getDomainName()
	 * @generated
	 */
	void setDomainName(String value);

	/**
	 * Returns the value of the '<em><b>IdentityUsername</b></em>' attribute.
	 *
	 * @return the value of the '<em>IdentityUsername</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthentication_IdentityUsername()
	 * @model
	 * @generated
	 */
	String getIdentityUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getIdentityUsername <em>IdentityUsername</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IdentityUsername</em>' attribute.
	 * @see #getIdentityUsername()
	 * @generated
	 */
	void setIdentityUsername(String value);

	/**
	 * Returns the value of the '<em><b>IdentityPassword</b></em>' attribute.
	 *
	 * @return the value of the '<em>IdentityPassword</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthentication_IdentityPassword()
	 * @model
	 * @generated
	 */
	String getIdentityPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getIdentityPassword <em>IdentityPassword</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IdentityPassword</em>' attribute.
	 * @see #getIdentityPassword()
	 * @generated
	 */
	void setIdentityPassword(String value);

} // ProxyAuthentication
