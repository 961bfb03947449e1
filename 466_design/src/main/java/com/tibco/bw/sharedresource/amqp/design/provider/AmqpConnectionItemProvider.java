package com.tibco.bw.sharedresource.amqp.design.provider;

import com.tibco.bw.sharedresource.amqp.design.AmqpUIPlugin;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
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

/**
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection} object.
 */
public class AmqpConnectionItemProvider extends SubstitutableObjectItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public AmqpConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached. Later calls return the same list, so the
		// inherited descriptors come first and the four below are appended after them, in this
		// order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addConnectionUrlPropertyDescriptor(object);
			addHostPropertyDescriptor(object);
			addUserNamePropertyDescriptor(object);
			addPassWordPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Connection Url feature.
	 */
	protected void addConnectionUrlPropertyDescriptor(Object object) {
		// The root adapter factory lets the property sheet label values from any package. This
		// cast fails if the factory is not composeable. The flags mark the field as settable,
		// single-line and unsorted, with no category and no filter flags.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_AmqpConnection_connectionUrl_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_AmqpConnection_connectionUrl_feature",
								"_UI_AmqpConnection_type"),
						AmqpPackage.Literals.AMQP_CONNECTION__CONNECTION_URL,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Host feature.
	 */
	protected void addHostPropertyDescriptor(Object object) {
		// Same settings as the connection URL descriptor, bound to the host feature.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_AmqpConnection_host_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_AmqpConnection_host_feature",
								"_UI_AmqpConnection_type"),
						AmqpPackage.Literals.AMQP_CONNECTION__HOST,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the User Name feature.
	 */
	protected void addUserNamePropertyDescriptor(Object object) {
		// Same settings as the connection URL descriptor, bound to the user name feature.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_AmqpConnection_userName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_AmqpConnection_userName_feature",
								"_UI_AmqpConnection_type"),
						AmqpPackage.Literals.AMQP_CONNECTION__USER_NAME,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Pass Word feature.
	 */
	protected void addPassWordPropertyDescriptor(Object object) {
		// Same settings as the connection URL descriptor, bound to the password feature.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_AmqpConnection_passWord_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_AmqpConnection_passWord_feature",
								"_UI_AmqpConnection_type"),
						AmqpPackage.Literals.AMQP_CONNECTION__PASS_WORD,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This returns the AmqpConnection icon.
	 */
	@Override
	public Object getImage(Object object) {
		// overlayImage lets EMF decorate the base icon, which is looked up by key through this
		// provider's resource locator.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/AmqpConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label is always null here, so the text is always just the type name.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_AmqpConnection_type")
				: getString("_UI_AmqpConnection_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before any viewer is told about the change.
		updateChildren(notification);

		// For feature IDs 2, 3, 5 and 6 only a label update is fired, with no content refresh, and
		// the notification does not reach the superclass. All other IDs fall through to super.
		switch (notification.getFeatureID(AmqpConnection.class)) {
		case AmqpPackage.AMQP_CONNECTION__CONNECTION_URL:
		case AmqpPackage.AMQP_CONNECTION__HOST:
		case AmqpPackage.AMQP_CONNECTION__USER_NAME:
		case AmqpPackage.AMQP_CONNECTION__PASS_WORD:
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
		// Adds nothing beyond the inherited child descriptors.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every string key and icon path in this class resolves against the AMQP UI plugin.
		return AmqpUIPlugin.getDefault();
	}

}
