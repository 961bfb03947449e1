/*
 * Model class whose only behavior is reporting the SALESFORCE_CREATE EClass; all attributes and
 * reflective access come from SalesforceAbstractObjectImpl, which it extends without adding state.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;

import org.eclipse.emf.ecore.EClass;

public class SalesforceCreateImpl extends SalesforceAbstractObjectImpl implements SalesforceCreate
{

	protected SalesforceCreateImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return BwsalesforcePackage.Literals.SALESFORCE_CREATE;
	}

}
