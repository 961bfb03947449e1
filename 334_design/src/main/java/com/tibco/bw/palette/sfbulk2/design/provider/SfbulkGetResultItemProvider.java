package com.tibco.bw.palette.sfbulk2.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SfbulkIngestGetResult object (the bulk 2.0 get result activity).
 */
public class SfbulkGetResultItemProvider extends SfbulkAbstractObjectItemProvider {

	public SfbulkGetResultItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
