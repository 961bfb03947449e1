package com.tibco.bw.palette.sfbulk2.design.provider;

import com.tibco.bw.palette.sfbulk.design.provider.SalesforceBulkAbstractObjectItemProvider;
import com.tibco.bw.palette.sfbulk2.design.Messages;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a SfbulkIngestAbstractObject object: the base of the bulk 2.0
 * activities' item providers, as the bulk palette's, with this palette's messages.
 */
public class SfbulkAbstractObjectItemProvider extends SalesforceBulkAbstractObjectItemProvider {

	public SfbulkAbstractObjectItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	protected String getMessage(String key) {
		return Messages.getString(key);
	}
}
