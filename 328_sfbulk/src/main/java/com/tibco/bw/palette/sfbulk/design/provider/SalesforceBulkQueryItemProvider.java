package com.tibco.bw.palette.sfbulk.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SalesforceBulkQuery object (the bulk query activity).
 */
public class SalesforceBulkQueryItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SalesforceBulkQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
