/*
 * Describes the connection model's metadata for EMF: its namespace, integer IDs for the class, its
 * features and the security-level enum, and accessors that return the matching EClass, EAttribute
 * and EEnum objects. The Literals interface caches those objects as constants, so code such as the
 * validator can name an attribute directly when it attaches errors.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.impl.TuxconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface TuxconnectionPackage extends EPackage {
    String eNAME = "tuxconnection";
    String eNS_URI = "http://ns.tibco.com/bw/sharedresource/tuxconnection";
    String eNS_PREFIX = "tuxconnection";
    /**
     * Literals reads this field when it loads, which forces this interface, and so the package, to
     * initialize first.
     */
    TuxconnectionPackage eINSTANCE = TuxconnectionPackageImpl.init();
    int TUX_CONNECTION = 0;
    /**
     * Feature IDs run in declaration order from 0: substitution bindings takes slot 0 and the
     * eleven attributes follow at 1 through 11, so inserting a feature shifts every later ID.
     */
    int TUX_CONNECTION__SUBSTITUTION_BINDINGS = 0;
    int TUX_CONNECTION__SERVER_ADDR = 1;
    int TUX_CONNECTION__MAX_ATTEMPTS = 2;
    int TUX_CONNECTION__INTERVAL_ATTEMPTS = 3;
    int TUX_CONNECTION__THREAD_NUM = 4;
    int TUX_CONNECTION__USE_SSL = 5;
    int TUX_CONNECTION__CLIENT_CERTIFICATE_FILE = 6;
    int TUX_CONNECTION__SECURITY_LEVEL = 7;
    int TUX_CONNECTION__USER_NAME = 8;
    int TUX_CONNECTION__USER_PASSWORD = 9;
    int TUX_CONNECTION__CLIENT_NAME = 10;
    int TUX_CONNECTION__APP_PASSWORD = 11;
    /**
     * Equals the last feature ID plus one: 11 + 1 = 12.
     */
    int TUX_CONNECTION_FEATURE_COUNT = 12;
    /**
     * Classifier IDs share one sequence: the connection class is 0 and the enum is 1.
     */
    int SECURITY_LEVEL = 1;

    EClass getTuxConnection();

    EAttribute getTuxConnection_ServerAddr();

    EAttribute getTuxConnection_MaxAttempts();

    EAttribute getTuxConnection_IntervalAttempts();

    EAttribute getTuxConnection_ThreadNum();

    EAttribute getTuxConnection_UseSsl();

    EAttribute getTuxConnection_ClientCertificateFile();

    EAttribute getTuxConnection_SecurityLevel();

    EAttribute getTuxConnection_UserName();

    EAttribute getTuxConnection_UserPassword();

    EAttribute getTuxConnection_ClientName();

    EAttribute getTuxConnection_AppPassword();

    EEnum getSecurityLevel();

    TuxconnectionFactory getTuxconnectionFactory();

    /**
     * Has no substitution-bindings entry; only the class, its eleven attributes and the enum are
     * cached here.
     */
    public interface Literals {
        EClass TUX_CONNECTION = TuxconnectionPackage.eINSTANCE.getTuxConnection();
        EAttribute TUX_CONNECTION__SERVER_ADDR = TuxconnectionPackage.eINSTANCE.getTuxConnection_ServerAddr();
        EAttribute TUX_CONNECTION__MAX_ATTEMPTS = TuxconnectionPackage.eINSTANCE.getTuxConnection_MaxAttempts();
        EAttribute TUX_CONNECTION__INTERVAL_ATTEMPTS = TuxconnectionPackage.eINSTANCE.getTuxConnection_IntervalAttempts();
        EAttribute TUX_CONNECTION__THREAD_NUM = TuxconnectionPackage.eINSTANCE.getTuxConnection_ThreadNum();
        EAttribute TUX_CONNECTION__USE_SSL = TuxconnectionPackage.eINSTANCE.getTuxConnection_UseSsl();
        EAttribute TUX_CONNECTION__CLIENT_CERTIFICATE_FILE = TuxconnectionPackage.eINSTANCE.getTuxConnection_ClientCertificateFile();
        EAttribute TUX_CONNECTION__SECURITY_LEVEL = TuxconnectionPackage.eINSTANCE.getTuxConnection_SecurityLevel();
        EAttribute TUX_CONNECTION__USER_NAME = TuxconnectionPackage.eINSTANCE.getTuxConnection_UserName();
        EAttribute TUX_CONNECTION__USER_PASSWORD = TuxconnectionPackage.eINSTANCE.getTuxConnection_UserPassword();
        EAttribute TUX_CONNECTION__CLIENT_NAME = TuxconnectionPackage.eINSTANCE.getTuxConnection_ClientName();
        EAttribute TUX_CONNECTION__APP_PASSWORD = TuxconnectionPackage.eINSTANCE.getTuxConnection_AppPassword();
        EEnum SECURITY_LEVEL = TuxconnectionPackage.eINSTANCE.getSecurityLevel();
    }
}
