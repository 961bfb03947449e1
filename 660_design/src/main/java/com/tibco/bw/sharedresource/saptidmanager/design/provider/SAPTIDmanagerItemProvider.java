/*
 * EMF.Edit item provider for the SAPTIDmanager model object, supplying property sheet, tree and
 * label content. getPropertyDescriptors builds, on first use, one descriptor per connection
 * attribute (active flag, driver, URL, timeout, max connections, username, password) after the
 * inherited ones. notifyChanged turns changes to those attributes into label-refreshing viewer
 * notifications. Display strings and the icon are resolved through getResourceLocator, which is
 * the running UI plug-in, so the provider depends on that plug-in having started.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.provider;

import com.tibco.bw.sharedresource.saptidmanager.design.SAPTIDmanagerUIPlugin;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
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

public class SAPTIDmanagerItemProvider extends SubstitutableObjectItemProvider
	implements	
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SAPTIDmanagerItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only on the first call and reused afterwards. super adds the inherited
		// descriptors first, then the seven attribute descriptors are appended in this order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIsActivePropertyDescriptor(object);
			addDbDriverPropertyDescriptor(object);
			addDbURLPropertyDescriptor(object);
			addTimeOutPropertyDescriptor(object);
			addMaxConnPropertyDescriptor(object);
			addUsernamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Is Active feature.
	 */
	protected void addIsActivePropertyDescriptor(Object object) {
		// The arguments after the feature are: settable (true), multi-line (false), sort choices
		// (false), the generic value image, no category and no filter flags. The description fills
		// the '_UI_PropertyDescriptor_description' pattern with the translated feature and type
		// names. The other add methods differ only in the feature and its string key.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_isActive_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_isActive_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__IS_ACTIVE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Db Driver feature.
	 */
	protected void addDbDriverPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_dbDriver_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_dbDriver_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_DRIVER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Db URL feature.
	 */
	protected void addDbURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_dbURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_dbURL_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_URL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Time Out feature.
	 */
	protected void addTimeOutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_timeOut_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_timeOut_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__TIME_OUT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Max Conn feature.
	 */
	protected void addMaxConnPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_maxConn_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_maxConn_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__MAX_CONN,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Username feature.
	 */
	protected void addUsernamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_username_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_username_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__USERNAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Password feature.
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SAPTIDmanager_password_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SAPTIDmanager_password_feature", "_UI_SAPTIDmanager_type"),
				 SaptidmanagerPackage.Literals.SAPTI_DMANAGER__PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the SAPTIDmanager icon.
	 */
	public Object getImage(Object object) {
		// The base icon is found by its path in the plug-in's resources and then passed through
		// overlayImage, so any overlay the inherited provider applies is added on top.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SAPTIDmanager"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// label is always null here, so the result is always just the translated
		// '_UI_SAPTIDmanager_type' string and the concatenation branch is never taken.
		String label = null;
		return label == null || label.length() == 0 ?
			getString("_UI_SAPTIDmanager_type") :
			getString("_UI_SAPTIDmanager_type") + " " + label;
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// updateChildren runs first so that cached child lists are current before any viewer is
		// told to refresh.
		updateChildren(notification);

		switch (notification.getFeatureID(SAPTIDmanager.class)) {
			// feature IDs of the SAPTIDmanager attributes (isActive through password)
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				// The flags mean content unchanged (false) and label changed (true), so viewers
				// redraw only this item's label, not its subtree. The return keeps the superclass
				// from handling the same event a second time.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Every other feature ID, including the inherited ones, is handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// This type defines no child types of its own, so only the inherited child descriptors are
		// offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	 
	public ResourceLocator getResourceLocator() {
		// This is null before the plug-in starts and after it stops, and the getString and
		// getImage calls above depend on it.
		return SAPTIDmanagerUIPlugin.getDefault();
	}

}
