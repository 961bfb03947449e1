package com.tibco.bw.palette.sfbulk2.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SfbulkIngestCloseJob object (the bulk 2.0 close job activity).
 */
public class SfbulkCloseJobItemProvider extends SfbulkAbstractObjectItemProvider {

	public SfbulkCloseJobItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
