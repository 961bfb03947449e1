package com.tibco.bw.sharedresource.trinity.securityprovider;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Security Provider Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getSecurityProviderConfiguration()
 * @model extendedMetaData="name='SecurityProviderConfiguration'"
 * @generated
 */
public interface SecurityProviderConfiguration extends SubstitutableObject {

} // SecurityProviderConfiguration
