package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl;

import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionFactory;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;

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
public class OERPConnectionFactoryImpl extends EFactoryImpl implements OERPConnectionFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static OERPConnectionFactory init() {
		try {
			OERPConnectionFactory theOERPConnectionFactory = (OERPConnectionFactory)EPackage.Registry.INSTANCE.getEFactory(OERPConnectionPackage.eNS_URI);
			if (theOERPConnectionFactory != null) {
				return theOERPConnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new OERPConnectionFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public OERPConnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case OERPConnectionPackage.OERP_CONNECTION: return createOERPConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public OERPConnection createOERPConnection() {
		OERPConnectionImpl oERPConnection = new OERPConnectionImpl();
		return oERPConnection;
	}

	public OERPConnectionPackage getOERPConnectionPackage() {
		return (OERPConnectionPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static OERPConnectionPackage getPackage() {
		return OERPConnectionPackage.eINSTANCE;
	}

} //OERPConnectionFactoryImpl
