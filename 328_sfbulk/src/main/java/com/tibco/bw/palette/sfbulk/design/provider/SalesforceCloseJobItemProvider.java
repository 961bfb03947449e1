package com.tibco.bw.palette.sfbulk.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SalesforceCloseJob object (the close job activity).
 */
public class SalesforceCloseJobItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SalesforceCloseJobItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
