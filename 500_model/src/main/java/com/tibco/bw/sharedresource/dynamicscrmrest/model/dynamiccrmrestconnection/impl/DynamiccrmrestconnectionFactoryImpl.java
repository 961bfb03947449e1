package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class DynamiccrmrestconnectionFactoryImpl extends EFactoryImpl implements DynamiccrmrestconnectionFactory {
	/**
	 * Creates the default factory implementation, or returns the one registered for the package.
	 *
	 * @generated
	 */
	public static DynamiccrmrestconnectionFactory init() {
		try {
			DynamiccrmrestconnectionFactory theDynamiccrmrestconnectionFactory = (DynamiccrmrestconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(DynamiccrmrestconnectionPackage.eNS_URI);
			if (theDynamiccrmrestconnectionFactory != null) {
				return theDynamiccrmrestconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DynamiccrmrestconnectionFactoryImpl();
	}

	/**
	 * @generated
	 */
	public DynamiccrmrestconnectionFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION: return createDynamicCRMRestConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public DynamicCRMRestConnection createDynamicCRMRestConnection() {
		DynamicCRMRestConnectionImpl dynamicCRMRestConnection = new DynamicCRMRestConnectionImpl();
		return dynamicCRMRestConnection;
	}

	/**
	 * @generated
	 */
	public DynamiccrmrestconnectionPackage getDynamiccrmrestconnectionPackage() {
		return (DynamiccrmrestconnectionPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static DynamiccrmrestconnectionPackage getPackage() {
		return DynamiccrmrestconnectionPackage.eINSTANCE;
	}

} // DynamiccrmrestconnectionFactoryImpl
