/*
 * Holds the string constants and fixed lookup sets shared by the migration code. They cover file
 * and report names, resource extensions and names, JSON tag and key names, and qualified names of
 * shared resource models. They also list the accepted values for environment, tenant type,
 * authentication, keystore type, SSL protocol and cipher class. Each set is filled once at class
 * load by an anonymous HashSet subclass with an instance initializer. Membership tests against
 * these sets are therefore exact, case-sensitive string matches, and HanaSchemaBuilder compares a
 * connection's system type with ENV_PUBLIC.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.util;

import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

public class MigrationConstants {

	/**
	 * Unlike every other constant here, FILE_NAME is not final, so any code can reassign it.
	 */
	public static String FILE_NAME = "sapecc2saps4hana.json";

	public static final String REPORT_FILE_NAME = "RefactoringReport";

	public static final String REPORT_FILE_EXTENSION = "log";

	public static final String HANACONNECTION_EXTENSION = "s4hanaconnectionResource";

	public static final String KEYSTOREPROVIDER_RESOURCE_EXTENSION = "keystoreProviderResource";

	public static final String SSL_CLIENT_RESOURCE_EXTENSION = "sslClientResource";

	public static final String HANACONNECTION_NAME = "HanaConnection";

	public static final String KEYSTORETRUSTSTORE_NAME = "KeystoreProviderTrustStore";

	public static final String IDENTITYSTORE_NAME = "IdentityStoreProvider";

	public static final String SSLCONNRES_NAME = "SSLClientResource";

	/**
	 * JSONTAG_REFACTORING is the base name of FILE_NAME, sapecc2saps4hana without its .json
	 * suffix.
	 */
	public static final String JSONTAG_REFACTORING = "sapecc2saps4hana";

	public static final String JSONTAG_SHAREDRESOURCE = "sharedResource";

	public static final String JSONTAG_S4HANA_CONNECTION = "s4HanaConnection";

	public static final String JSONTAG_COMMENT = "comment";

	public static final String JSONTAG_COMMON = "common";

	/**
	 * JSONTAG_SSLCLIENTRES has the same text as SSL_CLIENT_RESOURCE_EXTENSION.
	 * JSONTAG_IDENTITYSTOREPROVIDER and JSONTAG_KEYSTOREPROVIDERTRUSTSTORE likewise equal
	 * IDENTITYSTORE_NAME and KEYSTORETRUSTSTORE_NAME. These pairs are separate constants, so
	 * editing one leaves its twin unchanged.
	 */
	public static final String JSONTAG_SSLCLIENTRES = "sslClientResource";

	public static final String JSONTAG_IDENTITYSTOREPROVIDER = "IdentityStoreProvider";

	public static final String JSONTAG_KEYSTOREPROVIDERTRUSTSTORE = "KeystoreProviderTrustStore";

	public static final String JSONTAG_PLUGIN = "plugin";

	public static final String JSONTAG_PLUGINSAP = "bwpluginsap";

	public static final String JSONTAG_ACTIVITY = "activity";

	public static final String JSONTAG_INVOKEACTIVITY = "InvokeRFCBAPIInSAP";

	public static final String RESOURCES_FOLDER = "Resources";

	public static final String TRANSPORT = "transport";

	public static final String CONFIDENTIALITY = "confidentiality";

	public static final String IDENTITY_STORE_SERVICE_PROVIDER_KEY = "identityStoreServiceProvider";

	public static final String TRUST_STORE_SERVICE_PROVIDER_KEY = "trustStoreServiceProvider";

	public static final String IDENTITY_SET_TAG = "IdentitySet";

	/**
	 * Keystore type labels. PKCS#11 is accepted in KEYSTORE_TYPES_SET but not in
	 * OAUTH_KEYSTORE_TYPES_SET, which holds only JKS, JCEKS and PKCS#12.
	 */
	public static final String KEYSTOREJKS = "JKS";

	public static final String KEYSTOREJCEKS = "JCEKS";

	public static final String KEYSTOREPKCS12 = "PKCS#12";

	public static final String KEYSTOREPKCS11 = "PKCS#11";

	/**
	 * Cipher class labels are display strings with spaces; all seven form SSL_CIPHER_CLASS_SET.
	 */
	public static final String NOEXPOCIPHERS = "No Exportable Ciphers";

	public static final String ALLCIPHERS = "All Ciphers";

	public static final String ATLEAST128 = "At Least 128 Bit";

	public static final String MORETHAN128 = "More Than 128 Bit";

	public static final String ATLEAST256 = "At Least 256 Bit";

	public static final String FIPSCIPER = "FIPS Ciphers";

	public static final String EXPLICITCIPHER = "Explicit Ciphers";

	public static final String PROTOCOL_TLSV1 = "TLSv1";

	public static final String PROTOCOL_TLSV1_1 = "TLSv1.1";

	public static final String PROTOCOL_TLSV1_2 = "TLSv1.2";

	public static final String PROTOCOL_SSLV3 = "SSLv3";

	/**
	 * ENV_PUBLIC and SAP_SYSTEM_PUBLIC share the text Public, but the private labels differ.
	 * ENV_PRIVATE is Private while SAP_SYSTEM_PRIVATE is On-Premise/Private Cloud, so the two
	 * groups are not interchangeable in equality checks.
	 */
	public static final String ENV_PUBLIC = "Public";

	public static final String ENV_PRIVATE = "Private";

	public static final String SAP_SYSTEM_PUBLIC = "Public";

	public static final String SAP_SYSTEM_PRIVATE = "On-Premise/Private Cloud";

	public static final String TENANTTYPE_SANDBOX = "Sandbox";

	public static final String TENANTTYPE_PRODUCTION = "Production";

	/**
	 * Authentication labels. AUTH_TYPES_SET holds all three, while PRIVATE_AUTH_TYPES_SET leaves
	 * out SSL.
	 */
	public static final String BASICAUTH = "Basic Authentication";

	public static final String OAUTH = "OAuth 2.0";

	public static final String SSL = "SSL";

	/**
	 * The local part is the name of the SSL client configuration class read from its EMF package,
	 * so loading this class also initialises that package.
	 */
	public static final QName SSLCLIENT_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient",
			SslclientPackage.eINSTANCE.getSSLClientConfiguration().getName(), "sslclient");


	/**
	 * CONFIDENTIALITY doubles as the local part of this name, with sca_ext as the prefix.
	 */
	public static final QName IDENTITYSET_QNAME = new QName("http://www.tibco.com/ns/sca/201311", CONFIDENTIALITY,
			"sca_ext");

	public static final QName S4HCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection",
			"S4Connection", "s4hanaconnection");

	public static final QName KEYSTORE_QNAME = new QName(
	"http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/keystore",
	"KeystoreConfiguration", "keystore");

	/**
	 * istrue holds only True and true. TRUE belongs to booleanSet but not to istrue, so a value
	 * can pass a boolean check and still not count as true.
	 */
	public static final Set<String> istrue = new HashSet<String>() {
		{
			add("True");
			add("true");
		}
	};

	public static final Set<String> booleanSet = new HashSet<String>() {
		{
			add("True");
			add("true");
			add("TRUE");
			add("False");
			add("false");
			add("FALSE");
		}
	};

	/**
	 * Provider names are lower case and matched exactly, so Sun or IBMJCE are not members.
	 */
	public static final Set<String> PROVIDERS_SET = new HashSet<String>() {

		{
			add("sun");
			add("ibmjce");
			add("none");
		}
	};

	/**
	 * Upper-case key names for SSL client settings; all of them are collected in
	 * JSON_SSLCLIENT_KEYS.
	 */
	public static final String MUTUALAUTH = "MUTUALAUTHENTICATION";

	public static final String KEYALIASNAME = "KEYALIASNAME";

	public static final String KEYALIASPASS = "KEYALIASPASSWORD";

	public static final String SSLSECURITYPROVIDER = "SSLSECURITYPROVIDER";

	public static final String SSLPROTOCOL = "SSLPROTOCOL";

	public static final String SSLCIPHERCLASS = "SSLCIPHERCLASS";

	public static final String SSLCIPHERLIST = "SSLEXPLICITCIPHERLIST";

	public static final String VERIFYREMOTEHOST = "VERIFYREMOTEHOST";

	public static final String REMOTEHOSTNAME = "REMOTEHOSTNAME";

	// S4Connection
	public static final String ENV = "ENVIRONMENT";

	public static final String SYSHOSTNAME = "SYSHOSTNAME";

	public static final String SYSPORT = "SYSPORT";

	public static final String SYSREQURI = "SYSREQURI";

	public static final String SYSAUTHTYPE = "SYSAUTHTYPE";

	public static final String SYSUSERNAME = "SYSUSERNAME";

	public static final String SYSPASSWORD = "SYSPASSWORD";

	public static final String SERVICEUSERNAME = "SERVICEUSERNAME";

	public static final String SERVICEPASSWORD = "SERVICEPASSWORD";

	public static final String SCOPE = "SCOPE";

	public static final String REPOURL = "REPOURL";

	public static final String REPOUSERNAME = "REPOUSERNAME";

	public static final String REPOPASSWORD = "REPOPASSWORD";

	public static final String TENANTTYPE = "TENANTTYPE";

	public static final String TENANTURL = "TENANTURL";

	public static final String TENANTAUTHTYPE = "TENANTAUTHENTICATIONTYPE";

	public static final String TENANTCOMMUSERNAME = "TENANTCOMMUNICATIONUSERNAME";

	public static final String TENANTCOMMPASSWORD = "TENANTCOMMUNICATIONPASSWORD";

	public static final String TENANTBUSINESSUSEREMAIL = "TENANTBUSINESSUSEREMAIL";

	/**
	 * The thread count key is NUMBEROFTHREADS, not a TENANT-prefixed name like the keys around it,
	 * though it still belongs to the S4Connection key set.
	 */
	public static final String TENANTTHREADCOUNT = "NUMBEROFTHREADS";

	public static final String OAUTHKEYSTORETYPE = "OAUTHKEYSTORETYPE";

	public static final String OAUTHKEYSTOREURL = "OAUTHKEYSTOREURL";

	public static final String OAUTHKEYSTOREPASSWORD = "OAUTHKEYSTOREPASSWORD";

	public static final String OAUTHKEYALIASNAME = "OAUTHKEYALIASNAME";

	// IdentityStoreProvider
	public static final String KEYSTOREPROVIDER = "PROVIDER";

	/**
	 * Keystore keys are plain words such as URL and TYPE; together with PROVIDER they form
	 * JSON_KEYSTORE_KEYS.
	 */
	public static final String KEYSTOREURL = "URL";

	public static final String KEYSTOREPASSWORD = "PASSWORD";

	public static final String KEYSTORETYPE = "TYPE";

	public static final String KEYSTOREREFINTERVAL = "REFRESHINTERVAL";

	/**
	 * SERVICE and MAPPING belong to none of the key sets below.
	 */
	public static final String SERVICE = "SERVICE";

	public static final String MAPPING = "MAPPING";

	/**
	 * Holds all 24 S4Connection keys, from ENVIRONMENT to OAUTHKEYALIASNAME; being a set, it would
	 * drop a key added twice without notice.
	 */
	public static final Set<String> JSON_S4HANACONN_KEYS = new HashSet<String>() {
		{
			add(ENV);
			add(SYSHOSTNAME);
			add(SYSPORT);
			add(SYSREQURI);
			add(SYSAUTHTYPE);
			add(SYSUSERNAME);
			add(SYSPASSWORD);
			add(SERVICEUSERNAME);
			add(SERVICEPASSWORD);
			add(SCOPE);
			add(REPOURL);
			add(REPOUSERNAME);
			add(REPOPASSWORD);
			add(TENANTTYPE);
			add(TENANTURL);
			add(TENANTAUTHTYPE);
			add(TENANTCOMMUSERNAME);
			add(TENANTCOMMPASSWORD);
			add(TENANTBUSINESSUSEREMAIL);
			add(TENANTTHREADCOUNT);
			add(OAUTHKEYSTORETYPE);
			add(OAUTHKEYSTOREURL);
			add(OAUTHKEYSTOREPASSWORD);
			add(OAUTHKEYALIASNAME);
		}
	};

	/**
	 * Holds the nine SSL client keys declared above.
	 */
	public static final Set<String> JSON_SSLCLIENT_KEYS = new HashSet<String>() {
		{
			add(MUTUALAUTH);
			add(KEYALIASNAME);
			add(KEYALIASPASS);
			add(SSLSECURITYPROVIDER);
			add(SSLPROTOCOL);
			add(SSLCIPHERCLASS);
			add(SSLCIPHERLIST);
			add(VERIFYREMOTEHOST);
			add(REMOTEHOSTNAME);
		}
	};

	/**
	 * Accepted environment values are only Public and Private; SAP_SYSTEM_PRIVATE is not among
	 * them.
	 */
	public static final Set<String> JSON_ENV_SET = new HashSet<String>() {

		{
			add(ENV_PUBLIC);
			add(ENV_PRIVATE);
		}
	};

	public static final Set<String> JSON_KEYSTORE_KEYS = new HashSet<String>() {

		{
			add(KEYSTOREPROVIDER);
			add(KEYSTOREURL);
			add(KEYSTOREPASSWORD);
			add(KEYSTORETYPE);
			add(KEYSTOREREFINTERVAL);
		}
	};

	public static final Set<String> AUTH_TYPES_SET = new HashSet<String>() {

		{
			add(MigrationConstants.BASICAUTH);
			add(MigrationConstants.OAUTH);
			add(MigrationConstants.SSL);
		}
	};

	public static final Set<String> PRIVATE_AUTH_TYPES_SET = new HashSet<String>() {
		{
			add(MigrationConstants.BASICAUTH);
			add(MigrationConstants.OAUTH);
		}
	};

	/**
	 * Tenant types are matched exactly, so sandbox in lower case is not a member.
	 */
	public static final Set<String> TENANT_TYPES_SET = new HashSet<String>() {

		{
			add(TENANTTYPE_SANDBOX);
			add(TENANTTYPE_PRODUCTION);
		}
	};

	public static final Set<String> OAUTH_KEYSTORE_TYPES_SET = new HashSet<String>() {
		{
			add(KEYSTOREJKS);
			add(KEYSTOREJCEKS);
			add(KEYSTOREPKCS12);
		}
	};

	public static final Set<String> KEYSTORE_TYPES_SET = new HashSet<String>() {
		{
			add(KEYSTOREJKS);
			add(KEYSTOREJCEKS);
			add(KEYSTOREPKCS11);
			add(KEYSTOREPKCS12);
		}
	};

	/**
	 * Protocol names keep their mixed case, e.g. TLSv1.2, and must match it exactly.
	 */
	public static final Set<String> SSL_PROTOCOLS_SET = new HashSet<String>() {
		{
			add(PROTOCOL_TLSV1);
			add(PROTOCOL_TLSV1_1);
			add(PROTOCOL_TLSV1_2);
			add(PROTOCOL_SSLV3);
		}
	};

	/**
	 * A value such as At Least 128 Bit must match this text, spaces and case included.
	 */
	public static final Set<String> SSL_CIPHER_CLASS_SET = new HashSet<String>() {
		{
			add(NOEXPOCIPHERS);
			add(ALLCIPHERS);
			add(ATLEAST128);
			add(MORETHAN128);
			add(ATLEAST256);
			add(FIPSCIPER);
			add(EXPLICITCIPHER);
		}
	};
}
