package com.tibco.bw.sharedresource.trinity.ssl.sslclient;

import com.tibco.bw.sharedresource.trinity.ssl.sslclient.impl.SslclientPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: ids and meta objects of its one class and its features.
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientFactory
 * @model kind="package"
 * @generated
 */
public interface SslclientPackage extends EPackage {
	String eNAME = "sslclient";

	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient";

	String eNS_PREFIX = "sslclient";

	SslclientPackage eINSTANCE = SslclientPackageImpl.init();

	/**
	 * The qualified name of the shared resource type.
	 * @generated
	 */
	QName SSL_CLIENT_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI, "SSLClientConfiguration", eNS_PREFIX);

	int SSL_CLIENT_CONFIGURATION = 0;

	int SSL_CLIENT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	int SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 1;

	int SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = 2;

	int SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = 3;

	int SSL_CLIENT_CONFIGURATION__KEY_ALIAS = 4;

	int SSL_CLIENT_CONFIGURATION__KEY_PASSWORD = 5;

	int SSL_CLIENT_CONFIGURATION__SSL_PROVIDER = 6;

	int SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL = 7;

	int SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH = 8;

	int SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS = 9;

	int SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = 10;

	int SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = 11;

	int SSL_CLIENT_CONFIGURATION_FEATURE_COUNT = 12;

	EClass getSSLClientConfiguration();

	EAttribute getSSLClientConfiguration_EnableTrustStoreAccess();

	EAttribute getSSLClientConfiguration_EnableMutualAuthentication();

	EAttribute getSSLClientConfiguration_EnableCredentialStoreAccess();

	EAttribute getSSLClientConfiguration_KeyAlias();

	EAttribute getSSLClientConfiguration_KeyPassword();

	EAttribute getSSLClientConfiguration_SslProvider();

	EAttribute getSSLClientConfiguration_SslProtocol();

	EAttribute getSSLClientConfiguration_SslCipherStrength();

	EAttribute getSSLClientConfiguration_SslExplicitCiphers();

	EAttribute getSSLClientConfiguration_VerifyRemoteHostName();

	EAttribute getSSLClientConfiguration_ExpectedRemoteHostName();

	SslclientFactory getSslclientFactory();

	interface Literals {
		EClass SSL_CLIENT_CONFIGURATION = eINSTANCE.getSSLClientConfiguration();

		EAttribute SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = eINSTANCE.getSSLClientConfiguration_EnableTrustStoreAccess();

		EAttribute SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = eINSTANCE.getSSLClientConfiguration_EnableMutualAuthentication();

		EAttribute SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = eINSTANCE.getSSLClientConfiguration_EnableCredentialStoreAccess();

		EAttribute SSL_CLIENT_CONFIGURATION__KEY_ALIAS = eINSTANCE.getSSLClientConfiguration_KeyAlias();

		EAttribute SSL_CLIENT_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getSSLClientConfiguration_KeyPassword();

		EAttribute SSL_CLIENT_CONFIGURATION__SSL_PROVIDER = eINSTANCE.getSSLClientConfiguration_SslProvider();

		EAttribute SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL = eINSTANCE.getSSLClientConfiguration_SslProtocol();

		EAttribute SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH = eINSTANCE.getSSLClientConfiguration_SslCipherStrength();

		EAttribute SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS = eINSTANCE.getSSLClientConfiguration_SslExplicitCiphers();

		EAttribute SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = eINSTANCE.getSSLClientConfiguration_VerifyRemoteHostName();

		EAttribute SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = eINSTANCE.getSSLClientConfiguration_ExpectedRemoteHostName();
	}

} //SslclientPackage
