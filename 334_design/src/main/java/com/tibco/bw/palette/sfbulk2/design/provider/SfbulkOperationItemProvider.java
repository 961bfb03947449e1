package com.tibco.bw.palette.sfbulk2.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SfbulkIngestBulkOperation object (the bulk 2.0 bulk operation activity).
 */
public class SfbulkOperationItemProvider extends SfbulkAbstractObjectItemProvider {

	public SfbulkOperationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
