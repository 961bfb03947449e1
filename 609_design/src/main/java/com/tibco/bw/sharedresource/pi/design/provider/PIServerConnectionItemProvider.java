/*
 * Supplies the EMF edit-layer view of a PI server connection model object: its property sheet
 * rows, its tree icon and label, and how attribute changes reach viewers. Property descriptors are
 * built lazily on the first getPropertyDescriptors call, one per connection attribute. They are
 * cached in the inherited itemPropertyDescriptors list for every later call. All display strings
 * and the icon come from the plugin's resource locator, so each key used here must exist there.
 * Model changes arrive through notifyChanged, which either fires a label-only viewer refresh or
 * hands the notification to the superclass.
 */
package com.tibco.bw.sharedresource.pi.design.provider;

import com.tibco.bw.sharedresource.pi.design.PIUIPlugin;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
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
 * Adapter for PIServerConnection objects, created through an adapter factory. Any behaviour not
 * overridden here, such as handling of unlisted notifications or collecting child descriptors,
 * comes from SubstitutableObjectItemProvider.
 */
public class PIServerConnectionItemProvider extends SubstitutableObjectItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public PIServerConnectionItemProvider(AdapterFactory adapterFactory) {
		// The superclass keeps this factory, and every add...PropertyDescriptor method later casts
		// it to ComposeableAdapterFactory. A factory of another type therefore makes the first
		// property request fail with a ClassCastException.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null check makes the list a per-provider cache. Only the first call builds it, and
		// later calls return the same list whatever object they pass, so the descriptors cannot
		// differ between instances.
		if (itemPropertyDescriptors == null) {
			// The add methods below append to itemPropertyDescriptors without checking it. This
			// superclass call must run first to set up the list and to place any inherited
			// descriptors ahead of the ones added here.
			super.getPropertyDescriptors(object);

			// Call order fixes list order: sixteen descriptors are appended, from the server names
			// down to the retry intervals. Moving a call reorders the rows that a property view
			// takes from this list.
			addPiDataServerNamePropertyDescriptor(object);
			addPiAFServerNamePropertyDescriptor(object);
			addNetworkNodePropertyDescriptor(object);
			addPiDataSecurityTypePropertyDescriptor(object);
			addPiAFSecurityTypePropertyDescriptor(object);
			addPiDataUserNamePropertyDescriptor(object);
			addPiAFUserNamePropertyDescriptor(object);
			addPiDataPasswordPropertyDescriptor(object);
			addPiAFPasswordPropertyDescriptor(object);
			addServerRolePropertyDescriptor(object);
			addTestPiPointPropertyDescriptor(object);
			addPiDataMaxRetriesPropertyDescriptor(object);
			addPiAFMaxRetriesPropertyDescriptor(object);
			addRetriesBeforeSuspendPropertyDescriptor(object);
			addPiDataRetryIntervalPropertyDescriptor(object);
			addPiAFRetryIntervalPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the PiData Server Name feature.
	 */
	protected void addPiDataServerNamePropertyDescriptor(Object object) {
		// Arguments in EMF order are: the root factory, so value cells resolve through the whole
		// composed factory; the locator; the display name; the description; and the feature. Then
		// come settable=true, multiLine=false, sortChoices=false, the generic value icon, no
		// category and no filter flags. The description key receives the translated feature name
		// and type name as its two substitutions.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_pidataserverName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_pidataserverName_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiAF Server Name feature.
	 */
	protected void addPiAFServerNamePropertyDescriptor(Object object) {
		// Same shape as the PiData server name descriptor, bound to the PI AF server name feature
		// and its own _feature key. The list gets a separate row for each server.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_piafserverName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_piafserverName_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Network Node feature.
	 */
	protected void addNetworkNodePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_networkNode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_networkNode_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__NETWORK_NODE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiData Security Type feature.
	 */
	protected void addPiDataSecurityTypePropertyDescriptor(Object object) {
		// Security type is offered through the same generic value cell as the text features, with
		// sortChoices false. Any choices shown come from the feature itself, not from a list built
		// here.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_pidatasecurityType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_pidatasecurityType_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiAF Security Type feature.
	 */
	protected void addPiAFSecurityTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_piafsecurityType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_piafsecurityType_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiData User Name feature.
	 */
	protected void addPiDataUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_pidatauserName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_pidatauserName_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_USER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiAF User Name feature.
	 */
	protected void addPiAFUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_piafuserName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_piafuserName_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_USER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiData Password feature.
	 */
	protected void addPiDataPasswordPropertyDescriptor(Object object) {
		// Each password feature gets an ordinary settable descriptor like the other attributes.
		// Only the feature literal and the display key differ from the user name descriptors
		// above.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_pidatapassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_pidatapassword_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiAF Password feature.
	 */
	protected void addPiAFPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_piafpassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_piafpassword_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Server Role feature.
	 */
	protected void addServerRolePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_serverRole_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_serverRole_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__SERVER_ROLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Test Pi Point feature.
	 */
	protected void addTestPiPointPropertyDescriptor(Object object) {
		// Registered like the others and placed after server role, so it falls between the
		// credential rows and the retry rows in the list.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_testPiPoint_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_testPiPoint_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__TEST_PI_POINT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiData Max Retries feature.
	 */
	protected void addPiDataMaxRetriesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_pidatamaxRetries_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_pidatamaxRetries_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiAF Max Retries feature.
	 */
	protected void addPiAFMaxRetriesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_piafmaxRetries_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_piafmaxRetries_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Retries Before Suspend feature.
	 */
	protected void addRetriesBeforeSuspendPropertyDescriptor(Object object) {
		// This is the only retry descriptor not split into PiData and PiAF variants. It is
		// appended between the two max-retries rows and the two interval rows.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_retriesBeforeSuspend_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_retriesBeforeSuspend_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiData Retry Interval feature.
	 */
	protected void addPiDataRetryIntervalPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_pidataretryInterval_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_pidataretryInterval_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the PiAF Retry Interval feature.
	 */
	protected void addPiAFRetryIntervalPropertyDescriptor(Object object) {
		// This is the last descriptor appended, so it ends the list built in
		// getPropertyDescriptors and is the final row after any inherited ones.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PIServerConnection_piafretryInterval_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PIServerConnection_piafretryInterval_feature", "_UI_PIServerConnection_type"),
				 PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the PIServerConnection icon.
	 */
	@Override
	public Object getImage(Object object) {
		// The base icon is looked up under full/obj16/PIServerConnection in the plugin's
		// resources. It then passes through overlayImage, which may decorate it according to the
		// object's state before viewers show it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PIServerConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label is set to null and never assigned, so the first branch is always taken. Every
		// connection therefore shows only the translated _UI_PIServerConnection_type string; the
		// other branch would append a space and the label.
		String label = null;
		return label == null || label.length() == 0 ?
			getString("_UI_PIServerConnection_type") :
			getString("_UI_PIServerConnection_type") + " " + label;
	}

	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the feature switch, so cached children are brought up to date before any
		// viewer is told to refresh.
		updateChildren(notification);

		// Feature IDs of the connection attributes that only refresh the label
		switch (notification.getFeatureID(PIServerConnection.class)) {
			// Feature IDs are numbered relative to PIServerConnection. IDs 0 and 11 through 13,
			// and any above 19, are not listed here and fall through to the superclass handling
			// below.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// The two flags request no content refresh but a label update, so only the row
				// text and icon are redrawn. The return keeps these notifications from also
				// reaching super.notifyChanged and being fired twice.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Every feature ID not matched above, including those of inherited features, is left to
		// the superclass, which decides whether and how viewers are notified.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only delegates, so the child choices offered under a connection are exactly those the
		// superclass collects. None are added for this type.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString call, each descriptor and the icon lookup go through this locator.
		// Renaming any key used in this class therefore requires the same key in this plugin's
		// resources.
		return PIUIPlugin.getDefault();
	}

}
