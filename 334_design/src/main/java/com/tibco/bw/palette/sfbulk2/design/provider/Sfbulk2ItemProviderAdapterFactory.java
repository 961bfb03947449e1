/*
 * Supplies item providers for five bulk activity model types. Each create method builds its
 * provider on the first request, passing this factory to it, and caches it in a field so that
 * later requests return the same instance. The composition, listener and disposal methods have
 * empty bodies: listeners are not stored, notifications reach no one, and dispose releases
 * nothing.
 */
package com.tibco.bw.palette.sfbulk2.design.provider;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.util.Sfbulk2AdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

public class Sfbulk2ItemProviderAdapterFactory extends Sfbulk2AdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

	@Override
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// The result is null even after setParentAdapterFactory, because that method keeps no
		// reference to a parent.
		return null;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void addListener(INotifyChangedListener listener) {

	}

	@Override
	public void fireNotifyChanged(Notification notification) {

	}

	@Override
	public void removeListener(INotifyChangedListener listener) {

	}

	@Override
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {

	}

	/**
	 * This field stays null until the first createSfbulkIngestBulkOperationAdapter call and then
	 * holds the single shared provider.
	 */
	SfbulkOperationItemProvider bulkOperationItemProvider;

	/**
	 * Creates the item provider for the bulk operation activity on first use
	 * and returns the same instance afterwards.
	 * @return the adapter.
	 */
	@Override
	public Adapter createSfbulkIngestBulkOperationAdapter() {
		if (bulkOperationItemProvider == null) {
			bulkOperationItemProvider = new SfbulkOperationItemProvider(this);
		}

		return bulkOperationItemProvider;
	}
	
	/**
	 * Each provider field below follows the same lazy pattern and is package-private, so
	 * same-package code can read or replace it.
	 */
	SfbulkQueryItemProvider bulkQueryItemProvider;

	 
	@Override
	public Adapter createSfbulkIngestBulkQueryAdapter() {
		if (bulkQueryItemProvider == null) {
			bulkQueryItemProvider = new SfbulkQueryItemProvider(this);
		}

		return bulkQueryItemProvider;
	}
	
	SfbulkCheckStatusItemProvider checkStatusItemProvider;
	
	@Override
	public Adapter createSfbulkIngestCheckStatusAdapter() {
		if (checkStatusItemProvider == null) {
			checkStatusItemProvider = new SfbulkCheckStatusItemProvider(this);
		}

		return checkStatusItemProvider;
	}
	
	SfbulkCloseJobItemProvider closeJobItemProvider;
	
	@Override
	public Adapter createSfbulkIngestCloseJobAdapter() {
		if (closeJobItemProvider == null) {
			closeJobItemProvider = new SfbulkCloseJobItemProvider(this);
		}

		return closeJobItemProvider;
	}
	
	SfbulkGetResultItemProvider getResultItemProvider;
	
	@Override
	public Adapter createSfbulkIngestGetResultAdapter() {
		// The cache is never cleared here, so every object adapted for this type shares one
		// provider.
		if (getResultItemProvider == null) {
			getResultItemProvider = new SfbulkGetResultItemProvider(this);
		}

		return getResultItemProvider;
	}

}
