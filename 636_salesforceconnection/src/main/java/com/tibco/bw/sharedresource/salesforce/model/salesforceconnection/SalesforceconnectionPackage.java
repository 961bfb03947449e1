package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection;

import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * EMF package metadata for the SalesforceConnection model: names, feature IDs and meta objects.
 */
public interface SalesforceconnectionPackage extends EPackage {

	String eNAME = "salesforceconnection";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/salesforceconnection";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "salesforceconnection";

	/**
	 * The singleton instance of the package.
	 */
	SalesforceconnectionPackage eINSTANCE = SalesforceconnectionPackageImpl.init();

	/**
	 * Classifier ID of SalesforceConnection, the only class in this package.
	 */
	int SALESFORCE_CONNECTION = 0;

	/**
	 * Feature IDs follow the EClass feature order. ID 0 is the substitution bindings feature
	 * inherited from SubstitutableObject, and the class's own attributes follow from 1 in
	 * declaration order. Inserting or reordering an attribute shifts every later ID, and EMF's
	 * reflective eGet and eSet look features up by these numbers.
	 */
	int SALESFORCE_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	int SALESFORCE_CONNECTION__WSDL_FILE_PATH = 1;

	int SALESFORCE_CONNECTION__SERVER_URL = 2;

	int SALESFORCE_CONNECTION__USER_NAME = 3;

	int SALESFORCE_CONNECTION__PASSWORD = 4;

	int SALESFORCE_CONNECTION__SESSION_TIMEOUT = 5;

	int SALESFORCE_CONNECTION__WSDL_STRING = 6;

	int SALESFORCE_CONNECTION__SSL_ENABLED = 7;

	int SALESFORCE_CONNECTION__PERSISTENCE_ENABLED = 8;

	int SALESFORCE_CONNECTION__JDBC_CONNECTION = 9;

	int SALESFORCE_CONNECTION__CLIENT_ID = 10;

	int SALESFORCE_CONNECTION__AUDIENCE = 11;

	int SALESFORCE_CONNECTION__SUBJECT = 12;

	int SALESFORCE_CONNECTION__KEYSTORE_URL = 13;

	int SALESFORCE_CONNECTION__KEYSTORE_PWD = 14;

	int SALESFORCE_CONNECTION__KEYALIAS_PWD = 15;

	int SALESFORCE_CONNECTION__KEYALIAS = 16;

	int SALESFORCE_CONNECTION__OAUTH_ENABLED = 17;

	int SALESFORCE_CONNECTION__JWTEXPIRY = 18;

	int SALESFORCE_CONNECTION__KEYSTORE_TYPE = 19;

	/**
	 * One inherited feature plus 19 own attributes gives 20. A new attribute needs the next free
	 * ID, 20, and this count raised to 21.
	 */
	int SALESFORCE_CONNECTION_FEATURE_COUNT = 20;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection <em>Salesforce Connection</em>}'.
	 */
	EClass getSalesforceConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection#getWsdlFilePath <em>Wsdl File Path</em>}'.
	 */
	EAttribute getSalesforceConnection_WsdlFilePath();

	/**
	 * Returns the meta object for the attribute 'Server URL'.
	 */
	EAttribute getSalesforceConnection_ServerURL();

	/**
	 * Returns the meta object for the attribute 'User Name'.
	 */
	EAttribute getSalesforceConnection_UserName();

	/**
	 * Returns the meta object for the attribute 'Password'.
	 */
	EAttribute getSalesforceConnection_Password();

	/**
	 * Returns the meta object for the attribute 'Session Timeout'.
	 */
	EAttribute getSalesforceConnection_SessionTimeout();

	/**
	 * Returns the meta object for the attribute 'Wsdl String'.
	 */
	EAttribute getSalesforceConnection_WsdlString();

	/**
	 * Returns the meta object for the attribute 'Ssl Enabled'.
	 */
	EAttribute getSalesforceConnection_SslEnabled();

	/**
	 * Returns the meta object for the attribute 'Persistence Enabled'.
	 */
	EAttribute getSalesforceConnection_PersistenceEnabled();

	/**
	 * Returns the meta object for the attribute 'Jdbc Connection'.
	 */
	EAttribute getSalesforceConnection_JdbcConnection();

	/**
	 * Returns the meta object for the attribute 'Client Id'.
	 */
	EAttribute getSalesforceConnection_ClientId();

	/**
	 * Returns the meta object for the attribute 'Audience'.
	 */
	EAttribute getSalesforceConnection_Audience();

	/**
	 * Returns the meta object for the attribute 'Subject'.
	 */
	EAttribute getSalesforceConnection_Subject();

	/**
	 * Returns the meta object for the attribute 'Keystore URL'.
	 */
	EAttribute getSalesforceConnection_KeystoreUrl();

	/**
	 * Returns the meta object for the attribute 'Keystore Password'.
	 */
	EAttribute getSalesforceConnection_KeystorePwd();

	/**
	 * Returns the meta object for the attribute 'Key Password'.
	 */
	EAttribute getSalesforceConnection_KeyaliasPwd();

	/**
	 * Returns the meta object for the attribute 'Keyalias'.
	 */
	EAttribute getSalesforceConnection_Keyalias();

	/**
	 * Returns the meta object for the attribute 'Oauth Enabled'.
	 */
	EAttribute getSalesforceConnection_OauthEnabled();

	/**
	 * Returns the meta object for the attribute 'Jwtexpiry'.
	 */
	EAttribute getSalesforceConnection_Jwtexpiry();

	/**
	 * Returns the meta object for the attribute 'Keystore Type'.
	 */
	EAttribute getSalesforceConnection_KeystoreType();

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	SalesforceconnectionFactory getSalesforceconnectionFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 */
	interface Literals {

		/**
		 * Each literal is read from eINSTANCE when Literals is first loaded, so touching any of
		 * them initializes the package first. They hold the meta objects that the package getters
		 * return.
		 */
		EClass SALESFORCE_CONNECTION = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection();

		EAttribute SALESFORCE_CONNECTION__WSDL_FILE_PATH = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_WsdlFilePath();

		EAttribute SALESFORCE_CONNECTION__SERVER_URL = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_ServerURL();

		EAttribute SALESFORCE_CONNECTION__USER_NAME = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_UserName();

		EAttribute SALESFORCE_CONNECTION__PASSWORD = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_Password();

		EAttribute SALESFORCE_CONNECTION__SESSION_TIMEOUT = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_SessionTimeout();

		EAttribute SALESFORCE_CONNECTION__WSDL_STRING = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_WsdlString();

		EAttribute SALESFORCE_CONNECTION__SSL_ENABLED = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_SslEnabled();

		EAttribute SALESFORCE_CONNECTION__PERSISTENCE_ENABLED = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_PersistenceEnabled();

		EAttribute SALESFORCE_CONNECTION__JDBC_CONNECTION = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_JdbcConnection();

		EAttribute SALESFORCE_CONNECTION__CLIENT_ID = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_ClientId();

		EAttribute SALESFORCE_CONNECTION__AUDIENCE = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_Audience();

		EAttribute SALESFORCE_CONNECTION__SUBJECT = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_Subject();

		EAttribute SALESFORCE_CONNECTION__KEYSTORE_URL = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_KeystoreUrl();

		EAttribute SALESFORCE_CONNECTION__KEYSTORE_PWD = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_KeystorePwd();

		EAttribute SALESFORCE_CONNECTION__KEYALIAS_PWD = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_KeyaliasPwd();

		EAttribute SALESFORCE_CONNECTION__KEYALIAS = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_Keyalias();

		EAttribute SALESFORCE_CONNECTION__OAUTH_ENABLED = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_OauthEnabled();

		EAttribute SALESFORCE_CONNECTION__JWTEXPIRY = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_Jwtexpiry();

		EAttribute SALESFORCE_CONNECTION__KEYSTORE_TYPE = SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_KeystoreType();

	}

} // SalesforceconnectionPackage
