/*
 * Adapter factory that supplies item providers for the six bulk activity model types. Each create
 * method builds its provider on first use, passing this factory to the provider's constructor, and
 * returns that same instance afterwards. The composeable and change-notifier methods keep no
 * state: listener registration, notification and parent setting do nothing, and the root factory
 * is null. adapt and isFactoryForType defer to the generated superclass.
 */
package com.tibco.bw.palette.sfbulk.design.provider;

import com.tibco.bw.palette.sfbulk.model.sfbulk.util.SfbulkAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

public class SalesforceItemProviderAdapterFactory extends SfbulkAdapterFactory
		implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

	/**
	 * Holds one cached provider per model type. Each field is null until its create method is
	 * first called, and no other code here assigns it.
	 */
	SalesforceBulkOperationItemProvider bulkOperationItemProvider;
	SalesforceBulkQueryItemProvider bulkQueryItemProvider;
	SalesforceCheckStatusItemProvider checkStatusItemProvider;
	SalesforceGetResultItemProvider getResultItemProvider;
	SalesforceGetOperResultItemProvider getOperResultItemProvider;
	SalesforceCloseJobItemProvider closeJobItemProvider;
	
	/**
	 * Because creation is lazy, repeated calls, for example for several operation activities,
	 * share a single provider object.
	 */
	public Adapter createSalesforceBulkOperationAdapter() {
		if (bulkOperationItemProvider == null) {
			bulkOperationItemProvider = new SalesforceBulkOperationItemProvider(
					this);
		}
		return bulkOperationItemProvider;
	}

	public Adapter createSalesforceBulkQueryAdapter() {
		if (bulkQueryItemProvider == null) {
			bulkQueryItemProvider = new SalesforceBulkQueryItemProvider(this);
		}
		return bulkQueryItemProvider;
	}

	public Adapter createSalesforceCheckStatusAdapter() {
		if (checkStatusItemProvider == null) {
			checkStatusItemProvider = new SalesforceCheckStatusItemProvider(this);
		}
		return checkStatusItemProvider;
	}
	
	public Adapter createSalesforceGetResultAdapter() {
		if (getResultItemProvider == null) {
			getResultItemProvider = new SalesforceGetResultItemProvider(this);
		}
		return getResultItemProvider;
	}
	
	public Adapter createSalesforceGetOperationResultAdapter() {
		if (getOperResultItemProvider == null) {
			getOperResultItemProvider = new SalesforceGetOperResultItemProvider(this);
		}
		return getOperResultItemProvider;
	}

	public Adapter createSalesforceCloseJobAdapter() {
		if (closeJobItemProvider == null) {
			closeJobItemProvider = new SalesforceCloseJobItemProvider(this);
		}
		return closeJobItemProvider;
	}
	
	public void dispose() {

	}

	public void addListener(INotifyChangedListener notifyChangedListener) {

	}

	public Object adapt(Object o, Object type) {
		return super.adapt(o, type);
	}

	public Adapter adapt(Notifier target, Object type) {
		return super.adapt(target, type);
	}

	public boolean isFactoryForType(Object type) {
		return super.isFactoryForType(type);
	}

	/**
	 * Returns null, so this factory reports no composed root even after it is placed in one,
	 * because setParentAdapterFactory ignores its argument.
	 */
	public ComposeableAdapterFactory getRootAdapterFactory() {
		return null;
	}

	public void setParentAdapterFactory(
			ComposedAdapterFactory parentAdapterFactory) {

	}

	public void fireNotifyChanged(Notification notification) {

	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {

	}
}
