package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class DynamicscrmconnectionFactoryImpl extends EFactoryImpl implements DynamicscrmconnectionFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static DynamicscrmconnectionFactory init() {
		try {
			DynamicscrmconnectionFactory theDynamicscrmconnectionFactory = (DynamicscrmconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(DynamicscrmconnectionPackage.eNS_URI);
			if (theDynamicscrmconnectionFactory != null) {
				return theDynamicscrmconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DynamicscrmconnectionFactoryImpl();
	}

	public DynamicscrmconnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DynamicscrmconnectionPackage.DYNAMICS_CRM_CONNECTION: return createDynamicsCRMConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DynamicsCRMConnection createDynamicsCRMConnection() {
		DynamicsCRMConnectionImpl dynamicsCRMConnection = new DynamicsCRMConnectionImpl();
		return dynamicsCRMConnection;
	}

	public DynamicscrmconnectionPackage getDynamicscrmconnectionPackage() {
		return (DynamicscrmconnectionPackage)getEPackage();
	}

	@Deprecated
	public static DynamicscrmconnectionPackage getPackage() {
		return DynamicscrmconnectionPackage.eINSTANCE;
	}

} //DynamicscrmconnectionFactoryImpl
