package com.tibco.bw.palette.sfbulk.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SalesforceGetResult object (the get result activity).
 */
public class SalesforceGetResultItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SalesforceGetResultItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
