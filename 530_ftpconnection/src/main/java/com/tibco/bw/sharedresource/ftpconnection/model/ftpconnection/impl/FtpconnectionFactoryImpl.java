package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.impl;

import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FTPConnection;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionFactory;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class FtpconnectionFactoryImpl extends EFactoryImpl implements FtpconnectionFactory {
	public static FtpconnectionFactory init() {
		try {
			FtpconnectionFactory theFtpconnectionFactory = (FtpconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(FtpconnectionPackage.eNS_URI);
			if (theFtpconnectionFactory != null) {
				return theFtpconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new FtpconnectionFactoryImpl();
	}

	public FtpconnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case FtpconnectionPackage.FTP_CONNECTION: return createFTPConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public FTPConnection createFTPConnection() {
		FTPConnectionImpl fTPConnection = new FTPConnectionImpl();
		return fTPConnection;
	}

	public FtpconnectionPackage getFtpconnectionPackage() {
		return (FtpconnectionPackage)getEPackage();
	}

	@Deprecated
	public static FtpconnectionPackage getPackage() {
		return FtpconnectionPackage.eINSTANCE;
	}

} //FtpconnectionFactoryImpl
