/*
 * Creates realm server connection objects for EMF, either through create(EClass) or directly. init
 * first asks the global package registry for a factory under the namespace URI; when none is
 * found, or the lookup throws and the error is logged, it falls back to a new instance.
 */
package com.tibco.bw.sharedresource.ftl.model.ftlsr.impl;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrFactory;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class FtlsrFactoryImpl extends EFactoryImpl implements FtlsrFactory {

	public static FtlsrFactory init() {
		try {
			FtlsrFactory theFtlsrFactory = (FtlsrFactory) EPackage.Registry.INSTANCE.getEFactory(FtlsrPackage.eNS_URI);
			if (theFtlsrFactory != null) {
				return theFtlsrFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new FtlsrFactoryImpl();
	}

	public FtlsrFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatch is by classifier id alone; any id other than FTL_REALM_SERVER_CONNECTION throws
		// IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION: return createFTLRealmServerConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public FTLRealmServerConnection createFTLRealmServerConnection() {
		return new FTLRealmServerConnectionImpl();
	}

	public FtlsrPackage getFtlsrPackage() {
		// The cast holds only when this factory was attached to the realm server connection
		// package.
		return (FtlsrPackage) getEPackage();
	}

} // FtlsrFactoryImpl
