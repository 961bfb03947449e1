package com.tibco.bw.sharedresource.trinity.securityprovider;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Security Provider</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProvider#getConfiguration <em>Configuration</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getSecurityProvider()
 * @model extendedMetaData="name='SecurityProvider'"
 * @generated
 */
public interface SecurityProvider extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Configuration</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Configuration</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Configuration</em>' containment reference.
	 * @see #setConfiguration(SecurityProviderConfiguration)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getSecurityProvider_Configuration()
	 * @model containment="true"
	 * @generated
	 */
	SecurityProviderConfiguration getConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProvider#getConfiguration <em>Configuration</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Configuration</em>' containment reference.
	 * @see #getConfiguration()
	 * @generated
	 */
	void setConfiguration(SecurityProviderConfiguration value);

} // SecurityProvider
