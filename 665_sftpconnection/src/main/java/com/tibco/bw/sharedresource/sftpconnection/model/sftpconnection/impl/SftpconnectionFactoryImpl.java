package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl;

import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionFactory;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SftpconnectionFactoryImpl extends EFactoryImpl implements SftpconnectionFactory {
	public static SftpconnectionFactory init() {
		try {
			SftpconnectionFactory theSftpconnectionFactory = (SftpconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(SftpconnectionPackage.eNS_URI);
			if (theSftpconnectionFactory != null) {
				return theSftpconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SftpconnectionFactoryImpl();
	}

	public SftpconnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SftpconnectionPackage.SFTP_CONNECTION: return createSFTPConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SFTPConnection createSFTPConnection() {
		SFTPConnectionImpl sFTPConnection = new SFTPConnectionImpl();
		return sFTPConnection;
	}

	public SftpconnectionPackage getSftpconnectionPackage() {
		return (SftpconnectionPackage)getEPackage();
	}

	@Deprecated
	public static SftpconnectionPackage getPackage() {
		return SftpconnectionPackage.eINSTANCE;
	}

} //SftpconnectionFactoryImpl
