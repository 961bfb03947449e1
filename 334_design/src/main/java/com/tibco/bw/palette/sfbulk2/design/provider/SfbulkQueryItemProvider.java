package com.tibco.bw.palette.sfbulk2.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SfbulkIngestBulkQuery object (the bulk 2.0 bulk query activity).
 */
public class SfbulkQueryItemProvider extends SfbulkAbstractObjectItemProvider {

	public SfbulkQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
