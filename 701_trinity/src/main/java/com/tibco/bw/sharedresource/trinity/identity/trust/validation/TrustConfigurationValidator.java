/*
 * Declares a validator contract for trust settings: a no-argument validate() plus one
 * boolean-returning check per setting, each taking a single value of that setting's type, such as
 * a boolean flag, a String, an algorithm enum from the security provider package or an Integer.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.validation;

import com.tibco.bw.sharedresource.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;

public interface TrustConfigurationValidator {

	boolean validate();

	boolean validateEnableTrustStoreAccess(boolean enableTrustStoreAccess);

	boolean validateSslHostname(String sslHostname);

	boolean validateSslVerifyHost(boolean sslVerifyHost);

	boolean validateWssStrictTimeStamp(boolean wssStrictTimeStamp);

	boolean validateWssBspCompliant(boolean wssBspCompliant);

	boolean validateWssEncryptionAlgorithm(SymmetricAlgorithm wssEncryptionAlgorithm);

	boolean validateWssKeyEncryptionAlgorithm(KeyEncryptionAlgorithm wssKeyEncryptionAlgorithm);

	boolean validateWssEnableSignatureConfirmation(boolean wssEnableSignatureConfirmation);

	boolean validateWssKeyTypeSpecification(KeyTypeAlgorithm wssKeyTypeSpecification);

	boolean validateSslExplicitlyTrustAllCAs(boolean sslExplicitlyTrustAllCAs);

	boolean validateKerberosServicePrincipalName(String kerberosServicePrincipalName);

	/**
	 * Integer rather than int, so a null value can reach the implementation and must be judged
	 * there.
	 */
	boolean validateWssTimeStampTTL(Integer wssTimeStampTTL);

	boolean validateWssTimeStampFutureTTL(Integer wssTimeStampFutureTTL);

}
