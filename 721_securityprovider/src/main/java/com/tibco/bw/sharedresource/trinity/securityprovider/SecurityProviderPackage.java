/*
 * Describes an EMF model of security provider settings to the rest of the program: a numeric ID
 * for each classifier and for each structural feature, accessors that return the matching metadata
 * objects, and a factory accessor. The singleton eINSTANCE is built by
 * SecurityProviderPackageImpl.init() when this interface is first initialized, and the constants
 * in the nested Literals interface read from it, so any use of Literals sets up the package first.
 * Classifier IDs 0 to 4 name classes and 5 to 13 name enums. Feature IDs are positions within one
 * class, and the shared features come first.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider;

import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SecurityProviderPackage extends EPackage {

	/**
	 * Name, namespace URI and prefix that identify the package; EMF uses the namespace URI as the
	 * key when it looks a package up in its registry or while reading a serialized document.
	 */
	String eNAME = "securityprovider";
	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider";
	String eNS_PREFIX = "sp";
	/**
	 * Set during interface initialization, so every constant below that reads eINSTANCE sees a
	 * package that init() has already set up.
	 */
	SecurityProviderPackage eINSTANCE = SecurityProviderPackageImpl.init();
	/**
	 * Classifier ID of the base class. The authentication, credential and identity classes reuse
	 * feature IDs 0 and 1 for the same two features and number their own features from 2.
	 */
	int SECURITY_PROVIDER = 0;
	int SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;
	int SECURITY_PROVIDER__CONFIGURATION = 1;
	/**
	 * Each feature count equals the highest feature ID of its class plus one. When features
	 * change, keep the counts and the repeated IDs 0 and 1 in step.
	 */
	int SECURITY_PROVIDER_FEATURE_COUNT = 2;
	/**
	 * The configuration class has only the substitution-bindings feature, so its count is 1.
	 */
	int SECURITY_PROVIDER_CONFIGURATION = 1;
	int SECURITY_PROVIDER_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int SECURITY_PROVIDER_CONFIGURATION_FEATURE_COUNT = 1;
	int AUTHENTICATION_SECURITY_PROVIDER = 2;
	int AUTHENTICATION_SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;
	int AUTHENTICATION_SECURITY_PROVIDER__CONFIGURATION = 1;
	int AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS = 2;
	int AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS = 3;
	int AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY = 4;
	int AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS = 5;
	int AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE = 6;
	/**
	 * 7 is the two shared features (0 and 1) plus five own attributes numbered 2 to 6.
	 */
	int AUTHENTICATION_SECURITY_PROVIDER_FEATURE_COUNT = 7;
	int CREDENTIAL_SECURITY_PROVIDER = 3;
	int CREDENTIAL_SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;
	int CREDENTIAL_SECURITY_PROVIDER__CONFIGURATION = 1;
	int CREDENTIAL_SECURITY_PROVIDER_FEATURE_COUNT = 2;
	int IDENTITY_SECURITY_PROVIDER = 4;
	int IDENTITY_SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;
	int IDENTITY_SECURITY_PROVIDER__CONFIGURATION = 1;
	int IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER = 2;
	int IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL = 3;
	int IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH = 4;
	int IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS = 5;
	/**
	 * 6 is the two shared features plus four SSL attributes numbered 2 to 5.
	 */
	int IDENTITY_SECURITY_PROVIDER_FEATURE_COUNT = 6;
	/**
	 * From here on the IDs name enums, which have no features, so no feature constants or counts
	 * follow.
	 */
	int SSL_CIPHER_STRENGTH = 5;
	int WSS_CIPHER_STRENGTH = 6;
	int SSL_CLIENT_AUTH = 7;
	int XML_CANONICALIZATION = 8;
	int DIGEST_ALGORITHM = 9;
	int SYMMETRIC_ALGORITHM = 10;
	int KEY_ENCRYPTION_ALGORITHM = 11;
	int KEY_TYPE_ALGORITHM = 12;
	int SIGNATURE_ALGORITHM = 13;

	/**
	 * These accessors return the EClass, EReference, EAttribute and EEnum objects for the IDs
	 * above; reflective eGet and eSet calls on model objects take these objects.
	 */
	EClass getSecurityProvider();

	EReference getSecurityProvider_Configuration();

	EClass getSecurityProviderConfiguration();

	EClass getAuthenticationSecurityProvider();

	EAttribute getAuthenticationSecurityProvider_GenerateSAML11Assertions();

	EAttribute getAuthenticationSecurityProvider_GenerateSAML20Assertions();

	EAttribute getAuthenticationSecurityProvider_SamlTokenValidity();

	EAttribute getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass();

	EAttribute getAuthenticationSecurityProvider_EnableSecurityTokenAttribute();

	EClass getCredentialSecurityProvider();

	EClass getIdentitySecurityProvider();

	EAttribute getIdentitySecurityProvider_SslProvider();

	EAttribute getIdentitySecurityProvider_SslProtocol();

	EAttribute getIdentitySecurityProvider_SslCipherStrength();

	EAttribute getIdentitySecurityProvider_SslExplicitCiphers();

	EEnum getSSLCipherStrength();

	EEnum getWSSCipherStrength();

	EEnum getSSLClientAuth();

	EEnum getXMLCanonicalization();

	EEnum getDigestAlgorithm();

	EEnum getSymmetricAlgorithm();

	EEnum getKeyEncryptionAlgorithm();

	EEnum getKeyTypeAlgorithm();

	EEnum getSignatureAlgorithm();

	/**
	 * Returns the factory that creates instances of the classes this package describes.
	 */
	SecurityProviderFactory getSecurityProviderFactory();

	/**
	 * Each constant is resolved from eINSTANCE once, when Literals is first initialized, so it
	 * holds the same object the matching getter returns.
	 */
	public interface Literals {

		EClass SECURITY_PROVIDER = SecurityProviderPackage.eINSTANCE.getSecurityProvider();

		EReference SECURITY_PROVIDER__CONFIGURATION = SecurityProviderPackage.eINSTANCE.getSecurityProvider_Configuration();

		EClass SECURITY_PROVIDER_CONFIGURATION = SecurityProviderPackage.eINSTANCE.getSecurityProviderConfiguration();

		EClass AUTHENTICATION_SECURITY_PROVIDER = SecurityProviderPackage.eINSTANCE
				.getAuthenticationSecurityProvider();

		EAttribute AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS = SecurityProviderPackage.eINSTANCE
				.getAuthenticationSecurityProvider_GenerateSAML11Assertions();

		EAttribute AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS = SecurityProviderPackage.eINSTANCE
				.getAuthenticationSecurityProvider_GenerateSAML20Assertions();

		EAttribute AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY = SecurityProviderPackage.eINSTANCE
				.getAuthenticationSecurityProvider_SamlTokenValidity();

		EAttribute AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS = SecurityProviderPackage.eINSTANCE
				.getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass();

		EAttribute AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE = SecurityProviderPackage.eINSTANCE
				.getAuthenticationSecurityProvider_EnableSecurityTokenAttribute();

		EClass CREDENTIAL_SECURITY_PROVIDER = SecurityProviderPackage.eINSTANCE.getCredentialSecurityProvider();

		EClass IDENTITY_SECURITY_PROVIDER = SecurityProviderPackage.eINSTANCE.getIdentitySecurityProvider();

		EAttribute IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER = SecurityProviderPackage.eINSTANCE
				.getIdentitySecurityProvider_SslProvider();

		EAttribute IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL = SecurityProviderPackage.eINSTANCE
				.getIdentitySecurityProvider_SslProtocol();

		EAttribute IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH = SecurityProviderPackage.eINSTANCE
				.getIdentitySecurityProvider_SslCipherStrength();

		EAttribute IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS = SecurityProviderPackage.eINSTANCE
				.getIdentitySecurityProvider_SslExplicitCiphers();

		EEnum SSL_CIPHER_STRENGTH = SecurityProviderPackage.eINSTANCE.getSSLCipherStrength();

		EEnum WSS_CIPHER_STRENGTH = SecurityProviderPackage.eINSTANCE.getWSSCipherStrength();

		EEnum SSL_CLIENT_AUTH = SecurityProviderPackage.eINSTANCE.getSSLClientAuth();

		EEnum XML_CANONICALIZATION = SecurityProviderPackage.eINSTANCE.getXMLCanonicalization();

		EEnum DIGEST_ALGORITHM = SecurityProviderPackage.eINSTANCE.getDigestAlgorithm();

		EEnum SYMMETRIC_ALGORITHM = SecurityProviderPackage.eINSTANCE.getSymmetricAlgorithm();

		EEnum KEY_ENCRYPTION_ALGORITHM = SecurityProviderPackage.eINSTANCE.getKeyEncryptionAlgorithm();

		EEnum KEY_TYPE_ALGORITHM = SecurityProviderPackage.eINSTANCE.getKeyTypeAlgorithm();

		EEnum SIGNATURE_ALGORITHM = SecurityProviderPackage.eINSTANCE.getSignatureAlgorithm();

	}

}
