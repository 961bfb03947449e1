package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.OERPConnectionPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionFactory
 * @generated
 */
public interface OERPConnectionPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "oerpconnection";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/oerpconnection";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "oerpconnection";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	OERPConnectionPackage eINSTANCE = OERPConnectionPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection <em>OERPConnection</em>}' class.
	 *
	 * @generated
	 */
	int OERP_CONNECTION = 0;

	int OERP_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Uid</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__UID = 1;

	/**
	 * The feature id for the '<em><b>AuthUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__AUTH_URL = 2;

	/**
	 * The feature id for the '<em><b>BasicAuthUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__BASIC_AUTH_USER_NAME = 3;

	/**
	 * The feature id for the '<em><b>BasicAuthPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__BASIC_AUTH_PASSWORD = 4;

	/**
	 * The feature id for the '<em><b>ThreadNum</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__THREAD_NUM = 5;

	/**
	 * The feature id for the '<em><b>AuthenticationType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__AUTHENTICATION_TYPE = 6;

	/**
	 * The feature id for the '<em><b>OAuthClientId</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_CLIENT_ID = 7;

	/**
	 * The feature id for the '<em><b>OAuthSecretId</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_SECRET_ID = 8;

	/**
	 * The feature id for the '<em><b>OAuthScope</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_SCOPE = 9;

	/**
	 * The feature id for the '<em><b>OAuthClientToken</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_CLIENT_TOKEN = 10;

	/**
	 * The feature id for the '<em><b>OAuthJwt</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_JWT = 11;

	/**
	 * The feature id for the '<em><b>OAuthClientCred</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_CLIENT_CRED = 12;

	/**
	 * The feature id for the '<em><b>OAuthIdentityUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_IDENTITY_URL = 13;

	/**
	 * The feature id for the '<em><b>OAuthCertificate</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_CERTIFICATE = 14;

	/**
	 * The feature id for the '<em><b>OAuthCertificateAlias</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS = 15;

	/**
	 * The feature id for the '<em><b>OAuthCertificatePassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD = 16;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__VERSION = 17;

	/**
	 * The feature id for the '<em><b>PillarName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION__PILLAR_NAME = 18;

	/**
	 * The number of structural features of the '<em>OERPConnection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int OERP_CONNECTION_FEATURE_COUNT = 19;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection <em>OERPConnection</em>}'.
	 *
	 * @generated
	 */
	EClass getOERPConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getUid <em>Uid</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_Uid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getAuthUrl <em>AuthUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_AuthUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getBasicAuthUserName <em>BasicAuthUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_BasicAuthUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getBasicAuthPassword <em>BasicAuthPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_BasicAuthPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getThreadNum <em>ThreadNum</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_ThreadNum();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getAuthenticationType <em>AuthenticationType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_AuthenticationType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthClientId <em>OAuthClientId</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthClientId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthSecretId <em>OAuthSecretId</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthSecretId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthScope <em>OAuthScope</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthScope();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthClientToken <em>OAuthClientToken</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthClientToken();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthJwt <em>OAuthJwt</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthJwt();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthClientCred <em>OAuthClientCred</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthClientCred();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthIdentityUrl <em>OAuthIdentityUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthIdentityUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthCertificate <em>OAuthCertificate</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthCertificate();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthCertificateAlias <em>OAuthCertificateAlias</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthCertificateAlias();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthCertificatePassword <em>OAuthCertificatePassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_OAuthCertificatePassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getVersion <em>Version</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_Version();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getPillarName <em>PillarName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOERPConnection_PillarName();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	OERPConnectionFactory getOERPConnectionFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass OERP_CONNECTION = eINSTANCE.getOERPConnection();

		EAttribute OERP_CONNECTION__UID = eINSTANCE.getOERPConnection_Uid();

		EAttribute OERP_CONNECTION__AUTH_URL = eINSTANCE.getOERPConnection_AuthUrl();

		EAttribute OERP_CONNECTION__BASIC_AUTH_USER_NAME = eINSTANCE.getOERPConnection_BasicAuthUserName();

		EAttribute OERP_CONNECTION__BASIC_AUTH_PASSWORD = eINSTANCE.getOERPConnection_BasicAuthPassword();

		EAttribute OERP_CONNECTION__THREAD_NUM = eINSTANCE.getOERPConnection_ThreadNum();

		EAttribute OERP_CONNECTION__AUTHENTICATION_TYPE = eINSTANCE.getOERPConnection_AuthenticationType();

		EAttribute OERP_CONNECTION__OAUTH_CLIENT_ID = eINSTANCE.getOERPConnection_OAuthClientId();

		EAttribute OERP_CONNECTION__OAUTH_SECRET_ID = eINSTANCE.getOERPConnection_OAuthSecretId();

		EAttribute OERP_CONNECTION__OAUTH_SCOPE = eINSTANCE.getOERPConnection_OAuthScope();

		EAttribute OERP_CONNECTION__OAUTH_CLIENT_TOKEN = eINSTANCE.getOERPConnection_OAuthClientToken();

		EAttribute OERP_CONNECTION__OAUTH_JWT = eINSTANCE.getOERPConnection_OAuthJwt();

		EAttribute OERP_CONNECTION__OAUTH_CLIENT_CRED = eINSTANCE.getOERPConnection_OAuthClientCred();

		EAttribute OERP_CONNECTION__OAUTH_IDENTITY_URL = eINSTANCE.getOERPConnection_OAuthIdentityUrl();

		EAttribute OERP_CONNECTION__OAUTH_CERTIFICATE = eINSTANCE.getOERPConnection_OAuthCertificate();

		EAttribute OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS = eINSTANCE.getOERPConnection_OAuthCertificateAlias();

		EAttribute OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD = eINSTANCE.getOERPConnection_OAuthCertificatePassword();

		EAttribute OERP_CONNECTION__VERSION = eINSTANCE.getOERPConnection_Version();

		EAttribute OERP_CONNECTION__PILLAR_NAME = eINSTANCE.getOERPConnection_PillarName();

	}

} //OERPConnectionPackage
