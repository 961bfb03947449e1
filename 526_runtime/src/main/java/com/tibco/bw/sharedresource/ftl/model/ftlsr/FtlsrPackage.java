/*
 * Gives the realm server connection model its name, namespace and prefix, the integer ids that the
 * implementation's reflective switches and change notifications use, and accessors for the EClass
 * and its attributes. The Literals interface holds the same metadata as objects. Loading this
 * interface runs FtlsrPackageImpl.init, which builds, freezes and registers the package, so any
 * use of its ids or Literals depends on that having worked.
 */
package com.tibco.bw.sharedresource.ftl.model.ftlsr;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.impl.FtlsrPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The realm server connection model. Feature id 0 is the substitution bindings inherited from
 * SubstitutableObject, so the class's own features start at 1.
 */
public interface FtlsrPackage extends EPackage {
	String eNAME = "ftlsr";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/ftl/ftlsr";

	String eNS_PREFIX = "ftlsr";

	/**
	 * Initializing this field runs FtlsrPackageImpl.init, whose constructor in turn reads
	 * FtlsrFactory.eINSTANCE.
	 */
	FtlsrPackage eINSTANCE = FtlsrPackageImpl.init();

	/**
	 * Classifier id of the connection class; FtlsrFactoryImpl.create switches on it.
	 */
	int FTL_REALM_SERVER_CONNECTION = 0;

	int FTL_REALM_SERVER_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * Feature ids count the inherited feature, but FtlsrPackageImpl reads attributes by index
	 * among the class's own features only, so each id is one more than that index: realmServerURL
	 * is id 1 and index 0.
	 */
	int FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL = 1;

	int FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL = 2;

	int FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME = 3;

	int FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER = 4;

	int FTL_REALM_SERVER_CONNECTION__USERNAME = 5;

	int FTL_REALM_SERVER_CONNECTION__PASSWORD = 6;

	int FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL = 7;

	int FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE = 8;

	/**
	 * Ids 0 through 8, the inherited feature plus eight strings, make 9.
	 */
	int FTL_REALM_SERVER_CONNECTION_FEATURE_COUNT = 9;

	EClass getFTLRealmServerConnection();

	EAttribute getFTLRealmServerConnection_RealmServerURL();

	EAttribute getFTLRealmServerConnection_SecondaryRealmServerURL();

	EAttribute getFTLRealmServerConnection_ApplicationName();

	EAttribute getFTLRealmServerConnection_ApplicationInstanceIdentifier();

	EAttribute getFTLRealmServerConnection_Username();

	EAttribute getFTLRealmServerConnection_Password();

	EAttribute getFTLRealmServerConnection_ClientLabel();

	EAttribute getFTLRealmServerConnection_RealmServerTrustFile();

	FtlsrFactory getFtlsrFactory();

	/**
	 * Each constant is read from eINSTANCE when Literals is first used, so the package must
	 * already be built by then; referencing eINSTANCE ensures it.
	 */
	interface Literals {
		EClass FTL_REALM_SERVER_CONNECTION = eINSTANCE.getFTLRealmServerConnection();

		EAttribute FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL = eINSTANCE.getFTLRealmServerConnection_RealmServerURL();

		EAttribute FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL = eINSTANCE.getFTLRealmServerConnection_SecondaryRealmServerURL();

		EAttribute FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME = eINSTANCE.getFTLRealmServerConnection_ApplicationName();

		EAttribute FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER = eINSTANCE.getFTLRealmServerConnection_ApplicationInstanceIdentifier();

		EAttribute FTL_REALM_SERVER_CONNECTION__USERNAME = eINSTANCE.getFTLRealmServerConnection_Username();

		EAttribute FTL_REALM_SERVER_CONNECTION__PASSWORD = eINSTANCE.getFTLRealmServerConnection_Password();

		EAttribute FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL = eINSTANCE.getFTLRealmServerConnection_ClientLabel();

		EAttribute FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE = eINSTANCE.getFTLRealmServerConnection_RealmServerTrustFile();
	}

} // FtlsrPackage
