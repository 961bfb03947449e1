package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl;

import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionFactory;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;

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
public class SalesforceconnectionFactoryImpl extends EFactoryImpl implements SalesforceconnectionFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static SalesforceconnectionFactory init() {
		try {
			SalesforceconnectionFactory theSalesforceconnectionFactory = (SalesforceconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(SalesforceconnectionPackage.eNS_URI);
			if (theSalesforceconnectionFactory != null) {
				return theSalesforceconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SalesforceconnectionFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public SalesforceconnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SalesforceconnectionPackage.SALESFORCE_CONNECTION: return createSalesforceConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SalesforceConnection createSalesforceConnection() {
		SalesforceConnectionImpl salesforceConnection = new SalesforceConnectionImpl();
		return salesforceConnection;
	}

	public SalesforceconnectionPackage getSalesforceconnectionPackage() {
		return (SalesforceconnectionPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SalesforceconnectionPackage getPackage() {
		return SalesforceconnectionPackage.eINSTANCE;
	}

} //SalesforceconnectionFactoryImpl
