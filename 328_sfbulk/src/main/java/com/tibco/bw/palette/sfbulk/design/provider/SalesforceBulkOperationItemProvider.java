package com.tibco.bw.palette.sfbulk.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SalesforceBulkOperation object (the bulk operation activity).
 */
public class SalesforceBulkOperationItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SalesforceBulkOperationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
