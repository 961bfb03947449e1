/*
 * EMF factory for FTPConnection model objects; eINSTANCE holds the factory built by
 * FtpconnectionFactoryImpl.init() when this interface initializes.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.impl.FtpconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface FtpconnectionFactory extends EFactory {

    FtpconnectionFactory eINSTANCE = FtpconnectionFactoryImpl.init();

    FTPConnection createFTPConnection();

    FtpconnectionPackage getFtpconnectionPackage();

}
