package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Retrieve</b></em>'. <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class SalesforceRetrieveImpl extends SalesforceAbstractObjectImpl implements SalesforceRetrieve {
	protected SalesforceRetrieveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwsalesforcePackage.Literals.SALESFORCE_RETRIEVE;
	}

} // SalesforceRetrieveImpl
