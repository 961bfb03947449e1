package com.tibco.bw.palette.sfbulk.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SalesforceGetOperationResult object (the get operation result activity).
 */
public class SalesforceGetOperResultItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SalesforceGetOperResultItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
