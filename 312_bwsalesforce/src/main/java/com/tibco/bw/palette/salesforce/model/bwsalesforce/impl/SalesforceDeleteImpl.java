/*
 * Model class whose only behavior is reporting the SALESFORCE_DELETE EClass; it adds no state and
 * takes every attribute and reflective method from SalesforceAbstractObjectImpl.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;

import org.eclipse.emf.ecore.EClass;

public class SalesforceDeleteImpl extends SalesforceAbstractObjectImpl implements SalesforceDelete
{

	protected SalesforceDeleteImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return BwsalesforcePackage.Literals.SALESFORCE_DELETE;
	}

}
