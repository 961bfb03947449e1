package com.tibco.bw.palette.sfbulk2.design.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SfbulkIngestCheckStatus object (the bulk 2.0 check status activity).
 */
public class SfbulkCheckStatusItemProvider extends SfbulkAbstractObjectItemProvider {

	public SfbulkCheckStatusItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
