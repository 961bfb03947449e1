/*
 * EMF package metadata for the FTP connection model: its namespace, the class ID, integer feature
 * IDs and EAttribute handles for each setting. eINSTANCE is created by
 * FtpconnectionPackageImpl.init(), and the nested Literals constants are read from it. This lets
 * validators name an attribute, as FTPConnectionValidator does when it attaches errors to an
 * attribute and ModelUtils does when it looks up bindings by attribute name.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.impl.FtpconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface FtpconnectionPackage extends EPackage {

    String eNAME = "ftpconnection";
    String eNS_URI = "http://ns.tibco.com/bw/palette/ftpconnection";
    String eNS_PREFIX = "ftpconnection";

    FtpconnectionPackage eINSTANCE = FtpconnectionPackageImpl.init();

    /**
     * Class ID; class IDs and feature IDs are separate numberings, so the feature below that also
     * has the value 0 causes no clash.
     */
    int FTP_CONNECTION = 0;
    /**
     * Feature 0 is the substitution bindings, so the FTP settings run from HOST at 1 to
     * PROXY_PASSWORD at 13.
     */
    int FTP_CONNECTION__SUBSTITUTION_BINDINGS = 0;
    int FTP_CONNECTION__HOST = 1;
    int FTP_CONNECTION__PORT = 2;
    int FTP_CONNECTION__USER_NAME = 3;
    int FTP_CONNECTION__PASSWORD = 4;
    int FTP_CONNECTION__USE_SSL = 5;
    int FTP_CONNECTION__MODE = 6;
    int FTP_CONNECTION__TIMEOUT = 7;
    int FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING = 8;
    int FTP_CONNECTION__FIREWALL = 9;
    int FTP_CONNECTION__PROXY_HOST = 10;
    int FTP_CONNECTION__PROXY_PORT = 11;
    int FTP_CONNECTION__PROXY_USER_NAME = 12;
    int FTP_CONNECTION__PROXY_PASSWORD = 13;

    /**
     * Equals the highest feature ID plus one, 13 + 1 = 14, so adding a feature means updating this
     * count together with the IDs.
     */
    int FTP_CONNECTION_FEATURE_COUNT = 14;

    EClass getFTPConnection();

    EAttribute getFTPConnection_Host();

    EAttribute getFTPConnection_Port();

    EAttribute getFTPConnection_UserName();

    EAttribute getFTPConnection_Password();

    EAttribute getFTPConnection_UseSSL();

    EAttribute getFTPConnection_Mode();

    EAttribute getFTPConnection_Timeout();

    EAttribute getFTPConnection_RemoteFileNameEncoding();

    EAttribute getFTPConnection_Firewall();

    EAttribute getFTPConnection_ProxyHost();

    EAttribute getFTPConnection_ProxyPort();

    EAttribute getFTPConnection_ProxyUserName();

    EAttribute getFTPConnection_ProxyPassword();

    FtpconnectionFactory getFtpconnectionFactory();

    /**
     * Each constant calls an eINSTANCE getter when Literals is first used, so the package must be
     * able to initialize by then.
     */
    interface Literals {

        EClass FTP_CONNECTION = eINSTANCE.getFTPConnection();
        EAttribute FTP_CONNECTION__HOST = eINSTANCE.getFTPConnection_Host();
        EAttribute FTP_CONNECTION__PORT = eINSTANCE.getFTPConnection_Port();
        EAttribute FTP_CONNECTION__USER_NAME = eINSTANCE.getFTPConnection_UserName();
        EAttribute FTP_CONNECTION__PASSWORD = eINSTANCE.getFTPConnection_Password();
        EAttribute FTP_CONNECTION__USE_SSL = eINSTANCE.getFTPConnection_UseSSL();
        EAttribute FTP_CONNECTION__MODE = eINSTANCE.getFTPConnection_Mode();
        EAttribute FTP_CONNECTION__TIMEOUT = eINSTANCE.getFTPConnection_Timeout();
        EAttribute FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING = eINSTANCE.getFTPConnection_RemoteFileNameEncoding();
        EAttribute FTP_CONNECTION__FIREWALL = eINSTANCE.getFTPConnection_Firewall();
        EAttribute FTP_CONNECTION__PROXY_HOST = eINSTANCE.getFTPConnection_ProxyHost();
        EAttribute FTP_CONNECTION__PROXY_PORT = eINSTANCE.getFTPConnection_ProxyPort();
        EAttribute FTP_CONNECTION__PROXY_USER_NAME = eINSTANCE.getFTPConnection_ProxyUserName();
        EAttribute FTP_CONNECTION__PROXY_PASSWORD = eINSTANCE.getFTPConnection_ProxyPassword();
    }

}
