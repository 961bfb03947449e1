package com.tibco.bw.sharedresource.netsuite.model.netsuite.impl;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class NetsuiteFactoryImpl extends EFactoryImpl implements NetsuiteFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static NetsuiteFactory init() {
		try {
			NetsuiteFactory theNetsuiteFactory = (NetsuiteFactory)EPackage.Registry.INSTANCE.getEFactory(NetsuitePackage.eNS_URI);
			if (theNetsuiteFactory != null) {
				return theNetsuiteFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new NetsuiteFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public NetsuiteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case NetsuitePackage.NET_SUITE_CONNECTION: return createNetSuiteConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public NetSuiteConnection createNetSuiteConnection() {
		NetSuiteConnectionImpl netSuiteConnection = new NetSuiteConnectionImpl();
		return netSuiteConnection;
	}

	public NetsuitePackage getNetsuitePackage() {
		return (NetsuitePackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static NetsuitePackage getPackage() {
		return NetsuitePackage.eINSTANCE;
	}

} //NetsuiteFactoryImpl
