package com.tibco.bw.sharedresource.odata.model.odata.impl;

import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataFactory;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class ODataFactoryImpl extends EFactoryImpl implements ODataFactory {
	public static ODataFactory init() {
		try {
			ODataFactory theODataFactory = (ODataFactory)EPackage.Registry.INSTANCE.getEFactory(ODataPackage.eNS_URI);
			if (theODataFactory != null) {
				return theODataFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ODataFactoryImpl();
	}

	public ODataFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ODataPackage.ODATA_CONNECTION: return createODataConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ODataConnection createODataConnection() {
		ODataConnectionImpl oDataConnection = new ODataConnectionImpl();
		return oDataConnection;
	}

	public ODataPackage getODataPackage() {
		return (ODataPackage)getEPackage();
	}

	@Deprecated
	public static ODataPackage getPackage() {
		return ODataPackage.eINSTANCE;
	}

} //ODataFactoryImpl
