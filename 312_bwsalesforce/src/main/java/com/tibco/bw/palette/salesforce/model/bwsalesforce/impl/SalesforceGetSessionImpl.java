/*
 * Model class whose only behavior is reporting the SALESFORCE_GET_SESSION EClass; it adds no state
 * and takes every attribute and reflective method from SalesforceAbstractObjectImpl.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;

import org.eclipse.emf.ecore.EClass;

public class SalesforceGetSessionImpl extends SalesforceAbstractObjectImpl implements SalesforceGetSession
{

	protected SalesforceGetSessionImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return BwsalesforcePackage.Literals.SALESFORCE_GET_SESSION;
	}

}
