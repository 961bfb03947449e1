package com.tibco.bw.palette.sfbulk.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SalesforceCheckStatus object (the check status activity).
 */
public class SalesforceCheckStatusItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SalesforceCheckStatusItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
