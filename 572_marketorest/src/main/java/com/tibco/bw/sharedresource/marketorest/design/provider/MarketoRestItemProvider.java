package com.tibco.bw.sharedresource.marketorest.design.provider;

import com.tibco.bw.sharedresource.marketorest.design.MarketoRESTUIPlugin;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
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
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest} object.
 */
public class MarketoRestItemProvider extends SubstitutableObjectItemProvider implements
        IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
     * This constructs an instance from a factory.
     */
	public MarketoRestItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
     * This returns the property descriptors for the adapted class.
     */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached in itemPropertyDescriptors. Super must run first
		// because it creates the list the add methods append to. The order of the add calls is the
		// order the properties are listed.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addRESTEndpointPropertyDescriptor(object);
			addIdentityURLPropertyDescriptor(object);
			addClientIdPropertyDescriptor(object);
			addClientSecretPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
     * This adds a property descriptor for the RESTEndpoint feature.
     */
	protected void addRESTEndpointPropertyDescriptor(Object object) {
		// After the feature come the standard descriptor flags: settable true, multi-line false,
		// sort choices false. Then come the generic value image, no category and no filter flags.
		// The other three descriptors repeat this pattern.
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_MarketoRest_RESTEndpoint_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_MarketoRest_RESTEndpoint_feature", "_UI_MarketoRest_type"),
								MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT,
								true,
								false,
								false,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
								null,
								null));
	}

	/**
     * This adds a property descriptor for the Identity URL feature.
     */
	protected void addIdentityURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_MarketoRest_IdentityURL_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_MarketoRest_IdentityURL_feature", "_UI_MarketoRest_type"),
								MarketorestPackage.Literals.MARKETO_REST__IDENTITY_URL,
								true,
								false,
								false,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
								null,
								null));
	}

	/**
     * This adds a property descriptor for the Client Id feature.
     */
	protected void addClientIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_MarketoRest_ClientId_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_MarketoRest_ClientId_feature", "_UI_MarketoRest_type"),
								MarketorestPackage.Literals.MARKETO_REST__CLIENT_ID,
								true,
								false,
								false,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
								null,
								null));
	}

	/**
     * This adds a property descriptor for the Client Secret feature.
     */
	protected void addClientSecretPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_MarketoRest_ClientSecret_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_MarketoRest_ClientSecret_feature", "_UI_MarketoRest_type"),
								MarketorestPackage.Literals.MARKETO_REST__CLIENT_SECRET,
								true,
								false,
								false,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
								null,
								null));
	}
	
	
	/**
     * This returns the MarketoRest icon.
     */
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the superclass decorate the base icon. The icon key is resolved
		// through the plugin's resource locator.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MarketoRest"));
	}

	/**
     * This returns the label text for the adapted class.
     */
	@Override
	public String getText(Object object) {
		String label = null;
		// label starts as null, so the text is always the type name alone. A non-empty label would
		// be appended after a single space.
		return label == null || label.length() == 0
				? getString("_UI_MarketoRest_type")
				: new StringBuilder(String.valueOf(getString("_UI_MarketoRest_type"))).append(" ").append(label).toString();
	}
	

	/**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs before the switch so cached children are refreshed even for the
		// features that return early.
		updateChildren(notification);

		switch (notification.getFeatureID(MarketoRest.class)) {
		case 1:
		case 2:
		case 3:
		case 4:
			// These feature IDs fire a label-only viewer update (content refresh false, label
			// update true) and return without calling super. Every other feature ID is passed to
			// the superclass.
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
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
     * Return the resource locator for this item provider's resources.
     */
	@Override
	public ResourceLocator getResourceLocator() {
		// All strings and images of this provider resolve through the plugin singleton.
		return MarketoRESTUIPlugin.getDefault();
	}
	
}
