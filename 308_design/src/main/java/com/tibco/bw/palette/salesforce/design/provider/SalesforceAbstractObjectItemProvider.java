package com.tibco.bw.palette.salesforce.design.provider;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a SalesforceAbstractObject object.
 */
public class SalesforceAbstractObjectItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SalesforceAbstractObjectItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory, because the descriptor builders below
		// cast it to reach the root factory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built once, on the first call, and reused afterwards. The super
		// call creates the list, so additions must come after it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addSalesforceConnectionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Salesforce Connection feature.
	 */
	protected void addSalesforceConnectionPropertyDescriptor(Object object) {
		// Arguments after the feature are settable true, multiLine false and sortChoices false,
		// with no category and no filter flags.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SalesforceAbstractObject_salesforceConnection_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SalesforceAbstractObject_salesforceConnection_feature",
								"_UI_SalesforceAbstractObject_type"),
						BwsalesforcePackage.Literals.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION, true, false,
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty connection gives just the type name; otherwise the connection is
		// appended after a space, e.g. the type name followed by " Conn1".
		String label = ((SalesforceAbstractObject) object).getSalesforceConnection();
		return label == null || label.length() == 0 ? getString("_UI_SalesforceAbstractObject_type")
				: getString("_UI_SalesforceAbstractObject_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling updateChildren and firing a viewer notification
	 * for the Salesforce Connection feature.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before the feature switch, so it also happens for notifications
		// that return early.
		updateChildren(notification);

		switch (notification.getFeatureID(SalesforceAbstractObject.class)) {
		// salesforce connection feature
		case 0:
			// Only the label is refreshed, not the content, because getText depends only on this
			// feature; the early return skips the super handling.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only the inherited child descriptors are offered; this type adds none of its own.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key and image path in this provider resolves through this locator.
		return Bwsalesforce2EditPlugin.getDefault();
	}

}
