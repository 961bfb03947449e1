/*
 * EMF package metadata for the NetSuite model. It holds the package names and namespace URI, the
 * integer ids of the NetSuiteConnection class and its features, and accessors for their EClass and
 * EAttribute objects. NetsuitePackageImpl.init() builds eINSTANCE when the interface is first
 * initialized. The nested Literals interface reads its constants from that instance, so they are
 * ready only after the package is set up.
 */
package com.tibco.bw.sharedresource.netsuite.model.netsuite;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.impl.NetsuitePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface NetsuitePackage extends EPackage{
	
	String eNAME = "netsuite";
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/netsuite";
	String eNS_PREFIX = "netsuite"; 
	
	NetsuitePackage eINSTANCE = NetsuitePackageImpl.init();
	
	// NetSuiteConnection 
	int NET_SUITE_CONNECTION = 0;
	/**
	 * Feature ids are separate from the class id above. Id 0 is the substitution bindings feature
	 * inherited from SubstitutableObject, and the connection's own thirteen attributes follow as 1
	 * to 13.
	 */
	int NET_SUITE_CONNECTION__SUBSTITUTION_BINDINGS = 0;
	int NET_SUITE_CONNECTION__LOGIN_EMAIL = 1;
	int NET_SUITE_CONNECTION__LOGIN_PASSWORD = 2;
	int NET_SUITE_CONNECTION__LOGIN_ACCOUNT = 3;
	int NET_SUITE_CONNECTION__LOGIN_ROLE = 4;  
	int NET_SUITE_CONNECTION__ENDPOINT_VERSION = 5;
	int NET_SUITE_CONNECTION__ENDPOINT_URL = 6;	
	int NET_SUITE_CONNECTION__SESSION_COUNT = 7;
	int NET_SUITE_CONNECTION__AUTHENTICATION_TYPE = 8;
	int NET_SUITE_CONNECTION__APPLICATION_ID = 9;
	int NET_SUITE_CONNECTION__CONSUMER_KEY = 10;
	int NET_SUITE_CONNECTION__CONSUMER_SECRET = 11;
	int NET_SUITE_CONNECTION__TOKEN_KEY = 12;
	int NET_SUITE_CONNECTION__TOKEN_SECRET = 13;
	
	/**
	 * One inherited feature plus thirteen declared ones gives 14. Adding an attribute means giving
	 * it the next id, 14, and raising this count to 15.
	 */
	int NET_SUITE_CONNECTION_FEATURE_COUNT = 14; 
	
	/**
	 * Accessors for the EClass and for each declared attribute, one for each feature id from 1 to
	 * 13. There is no accessor here for the inherited feature 0.
	 */
	EClass getNetSuiteConnection();
	EAttribute getNetSuiteConnection_LoginEmail();
	EAttribute getNetSuiteConnection_LoginPassword();
	EAttribute getNetSuiteConnection_LoginAccount();
	EAttribute getNetSuiteConnection_LoginRole();
	EAttribute getNetSuiteConnection_EndpointVersion();
	EAttribute getNetSuiteConnection_EndpointURL();
	EAttribute getNetSuiteConnection_SessionCount();
	EAttribute getNetSuiteConnection_AuthenticationType();
	EAttribute getNetSuiteConnection_ApplicationId();
	EAttribute getNetSuiteConnection_ConsumerKey();
	EAttribute getNetSuiteConnection_ConsumerSecret();
	EAttribute getNetSuiteConnection_TokenKey();
	EAttribute getNetSuiteConnection_TokenSecret();
	
	NetsuiteFactory getNetsuiteFactory();
	
	
	interface Literals {
		
		/**
		 * Each constant is computed once, the first time Literals is used.
		 */
		EClass NET_SUITE_CONNECTION = eINSTANCE.getNetSuiteConnection();
		EAttribute NET_SUITE_CONNECTION__LOGIN_EMAIL = eINSTANCE.getNetSuiteConnection_LoginEmail();
		EAttribute NET_SUITE_CONNECTION__LOGIN_PASSWORD = eINSTANCE.getNetSuiteConnection_LoginPassword();
		EAttribute NET_SUITE_CONNECTION__LOGIN_ACCOUNT = eINSTANCE.getNetSuiteConnection_LoginAccount();
		EAttribute NET_SUITE_CONNECTION__LOGIN_ROLE = eINSTANCE.getNetSuiteConnection_LoginRole();
		EAttribute NET_SUITE_CONNECTION__ENDPOINT_VERSION = eINSTANCE.getNetSuiteConnection_EndpointVersion();
		EAttribute NET_SUITE_CONNECTION__ENDPOINT_URL = eINSTANCE.getNetSuiteConnection_EndpointURL();
		EAttribute NET_SUITE_CONNECTION__SESSION_COUNT = eINSTANCE.getNetSuiteConnection_SessionCount();
		EAttribute NET_SUITE_CONNECTION__AUTHENTICATION_TYPE = eINSTANCE.getNetSuiteConnection_AuthenticationType();
		EAttribute NET_SUITE_CONNECTION__APPLICATION_ID = eINSTANCE.getNetSuiteConnection_ApplicationId();
		EAttribute NET_SUITE_CONNECTION__CONSUMER_KEY = eINSTANCE.getNetSuiteConnection_ConsumerKey();
		EAttribute NET_SUITE_CONNECTION__CONSUMER_SECRET = eINSTANCE.getNetSuiteConnection_ConsumerSecret();
		EAttribute NET_SUITE_CONNECTION__TOKEN_KEY = eINSTANCE.getNetSuiteConnection_TokenKey();
		EAttribute NET_SUITE_CONNECTION__TOKEN_SECRET = eINSTANCE.getNetSuiteConnection_TokenSecret();
	}
	
}
