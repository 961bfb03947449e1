/*
 * Supplies the EMF editing view of a DynamicsCRMConnection: the property descriptors, label, icon
 * and change notifications that editors and property sheets read. getPropertyDescriptors builds
 * the descriptor list once, on its first call, by running seven add methods after the inherited
 * descriptors. Each of those descriptors is settable, single-line and unsorted. Strings and images
 * come from the plugin locator returned by getResourceLocator. notifyChanged turns changes to
 * selected features into label-only viewer updates.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.provider;

import com.tibco.bw.sharedresource.dynamicscrm.design.DynamicscrmUIPlugin;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;
import com.tibco.neo.svar.svarmodel.provider.SubstitutableObjectItemProvider;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

public class DynamicsCRMConnectionItemProvider extends SubstitutableObjectItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	/**
	 * The factory is kept by the superclass and later cast to ComposeableAdapterFactory in every
	 * add method, so a factory that is not composeable makes those calls throw ClassCastException.
	 */
	public DynamicsCRMConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are cached in the inherited itemPropertyDescriptors field, so this block
		// runs once per provider instance; later calls return the same list whatever object is
		// passed.
		if (itemPropertyDescriptors == null) {
			// Must run first: the add methods below append to itemPropertyDescriptors, which this
			// call is expected to create and fill with any inherited descriptors.
			super.getPropertyDescriptors(object);

			// Append order is list order, so the server type descriptor comes first among these
			// and timeout comes last.
			addServerTypePropertyDescriptor(object);
			addServiceUrlPropertyDescriptor(object);
			addOrganizationServicePropertyDescriptor(object);
			addUsernamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addOrganizationUniqueNamePropertyDescriptor(object);
			addTimeoutPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addServerTypePropertyDescriptor(Object object) {
		// The arguments after the feature are: settable true, multi-line false, sort choices
		// false, the generic value icon, no category and no filter flags. The description fills
		// the _UI_PropertyDescriptor_description template with the localized feature name and type
		// name. The other add methods differ only in their keys and feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_serverType_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_serverType_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__SERVER_TYPE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addServiceUrlPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_serviceUrl_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_serviceUrl_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__SERVICE_URL, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOrganizationServicePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_organizationService_feature"), getString(
						"_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_organizationService_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addUsernamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_username_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_username_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USERNAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_password_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_password_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOrganizationUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_organizationUniqueName_feature"), getString(
						"_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_organizationUniqueName_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_UNIQUE_NAME,
				true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DynamicsCRMConnection_timeout_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DynamicsCRMConnection_timeout_feature", "_UI_DynamicsCRMConnection_type"),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__TIMEOUT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// The base icon key is resolved through the plugin locator, and overlayImage may decorate
		// that icon according to the object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DynamicsCRMConnection"));
	}

	@Override
	public String getText(Object object) {
		// With label null the condition is true, so the result is just the localized type name,
		// and the concatenated branch is not taken.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_DynamicsCRMConnection_type")
				: getString("_UI_DynamicsCRMConnection_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Lets the inherited child handling see the change first, whatever feature it concerns.
		updateChildren(notification);

		// Feature IDs are taken relative to DynamicsCRMConnection. IDs 1 and 3 through 8 fire a
		// viewer notification with no content refresh but with a label update, then return, so
		// super.notifyChanged is skipped for them. Every other ID, such as 0 or 2, goes to the
		// superclass.
		switch (notification.getFeatureID(DynamicsCRMConnection.class)) {
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds nothing beyond the inherited child descriptors.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator getResourceLocator() {
		// The plugin singleton backs every getString and getImage lookup in this provider.
		return DynamicscrmUIPlugin.getDefault();
	}
}
