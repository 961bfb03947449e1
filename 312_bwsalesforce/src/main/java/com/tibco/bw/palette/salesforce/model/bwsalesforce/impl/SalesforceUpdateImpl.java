package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Update</b></em>'. <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class SalesforceUpdateImpl extends SalesforceAbstractObjectImpl implements SalesforceUpdate {
	protected SalesforceUpdateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwsalesforcePackage.Literals.SALESFORCE_UPDATE;
	}

} // SalesforceUpdateImpl
