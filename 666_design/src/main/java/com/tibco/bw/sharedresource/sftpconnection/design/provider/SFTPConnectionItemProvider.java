/*
 * Adapts an SFTPConnection model object for EMF editing views, supplying property-sheet
 * descriptors, an icon, a text label and viewer notifications. getPropertyDescriptors builds the
 * descriptor list once, on its first call, and caches it in the inherited itemPropertyDescriptors
 * field. Each add method appends one descriptor for one attribute to that shared list, so those
 * methods rely on the list already existing. All display strings and the icon are resolved through
 * getResourceLocator, which returns the design plugin. When any of the fifteen listed attributes
 * changes, notifyChanged asks viewers only to update labels; every other change is passed to the
 * superclass.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.provider;

import com.tibco.bw.sharedresource.sftpconnection.design.SFTPConnectionDesignPlugin;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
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
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection} object.
 */
public class SFTPConnectionItemProvider
	extends SubstitutableObjectItemProvider
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public SFTPConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built only on the first call and then cached, so later calls return the
		// same list no matter which object they are given.
		if (itemPropertyDescriptors == null) {
			// Runs first so inherited descriptors lead the list; in EMF this call also creates the
			// list that the add methods below append to, so calling them earlier would fail on a
			// null list.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order of the descriptors in the returned list; each
			// call appends exactly one descriptor, fifteen in all.
			addHostPropertyDescriptor(object);
			addPortPropertyDescriptor(object);
			addUserNamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addUsePrivateKeyAuthPropertyDescriptor(object);
			addPrivKeyPropertyDescriptor(object);
			addPrivKeyPasswordPropertyDescriptor(object);
			addStrictHostKeyCheckPropertyDescriptor(object);
			addKnownHostFilePropertyDescriptor(object);
			addTimeoutPropertyDescriptor(object);
			addFirewallPropertyDescriptor(object);
			addProxyHostPropertyDescriptor(object);
			addProxyPortPropertyDescriptor(object);
			addProxyUserNamePropertyDescriptor(object);
			addProxyPasswordPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Host feature.
	 */
	protected void addHostPropertyDescriptor(Object object) {
		// The arguments, in order, are: the root adapter factory, so nested providers resolve
		// through the whole composed factory; the plugin locator; the display name; a description
		// built from the feature and type keys; the model feature; settable true; multi-line
		// false; sort-choices false; the static icon; and no category or filter flags. The cast
		// throws ClassCastException if the constructor's factory is not composeable.
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_host_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_host_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the Port feature.
	 */
	protected void addPortPropertyDescriptor(Object object) {
		// Uses the same argument pattern as the host descriptor; the integral-value icon marks
		// port as a whole-number field.
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_port_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_port_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the User Name feature.
	 */
	protected void addUserNamePropertyDescriptor(Object object) {
		// Edits the user name, which getText also shows, so a change to it reaches viewers as a
		// label update through notifyChanged.
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_userName_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_userName_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME,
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
		// A settable, single-line descriptor with the generic icon, built the same way as the host
		// descriptor.
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_password_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_password_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the Private Key Authentication feature.
	 */
	protected void addUsePrivateKeyAuthPropertyDescriptor(Object object) {
		// Uses the boolean icon for the SFTP_CONNECTION__PRIV_KEY_AUTH feature and is added fifth,
		// just before the private key descriptors.
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_privKeyAuth_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_privKeyAuth_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY_AUTH,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Timeout descriptor with the integral-value icon; although it is declared here,
	 * getPropertyDescriptors adds it tenth, after the known-hosts file descriptor.
	 */
	protected void addTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_timeout_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_timeout_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__TIMEOUT,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
					 null,
					 null));
	}
	
	/**
	 * Descriptor for the private key feature, single-line with the generic icon, added right after
	 * the private-key-auth flag.
	 */
	protected void addPrivKeyPropertyDescriptor(Object object) {

		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(), getResourceLocator(),
						getString("_UI_SFTPConnection_privKey_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SFTPConnection_privKey_feature",
								"_UI_SFTPConnection_type"),
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Targets SFTP_CONNECTION__PRIV_KEYPASSWORD; its label and description come from the
	 * privKeyPassword resource keys.
	 */
	protected void addPrivKeyPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(), 
						getString("_UI_SFTPConnection_privKeyPassword_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SFTPConnection_privKeyPassword_feature",
								"_UI_SFTPConnection_type"),
						SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEYPASSWORD,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Boolean descriptor for strict host key checking, added just before the known-hosts file
	 * descriptor.
	 */
	protected void addStrictHostKeyCheckPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_strictHostKeyCheck_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_strictHostKeyCheck_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 null,
					 null));
	}
	
	/**
	 * A plain single-line field; nothing here links it to the strict check flag, so both stay
	 * editable independently.
	 */
	protected void addKnownHostFilePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_knownHostFile_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_knownHostFile_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Boolean firewall descriptor; no descriptor in this class changes with its value, and the
	 * proxy descriptors that follow remain settable either way.
	 */
	protected void addFirewallPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_firewall_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_firewall_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__FIREWALL,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Proxy host descriptor with the generic icon, the first of the four proxy descriptors that
	 * end the list.
	 */
	protected void addProxyHostPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_proxyHost_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_proxyHost_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Uses the integral-value icon, the same as the port descriptor.
	 */
	protected void addProxyPortPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_proxyPort_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_proxyPort_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Proxy user name descriptor; its resource keys follow the same naming pattern as the other
	 * features.
	 */
	protected void addProxyUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_proxyUserName_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_proxyUserName_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_USER_NAME,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Added fifteenth and last, so it ends the returned list.
	 */
	protected void addProxyPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_SFTPConnection_proxyPassword_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_SFTPConnection_proxyPassword_feature", "_UI_SFTPConnection_type"),
					 SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PASSWORD,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This returns the SFTPConnection image.
	 */
	@Override
	public Object getImage(Object object) {
		// Fetches the full/obj16/SFTPConnection image through the plugin locator and lets
		// overlayImage decorate it for the given object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SFTPConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// For example, a user name of admin gives the _UI_FTPConnection_type string, a space, then
		// admin, while a null or empty user name gives the type string alone. The cast throws
		// ClassCastException for any object that is not an SFTPConnection.
		String label = ((SFTPConnection)object).getUserName();	
		return label == null || label.length() == 0 ?
			getString("_UI_FTPConnection_type") :(getString("_UI_FTPConnection_type") + " " + label);	
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer is told of the change.
		updateChildren(notification);

		// Feature ids are resolved against SFTPConnection, so only its own attribute ids match the
		// cases below.
		switch (notification.getFeatureID(SFTPConnection.class)) {
			case SftpconnectionPackage.SFTP_CONNECTION__HOST:
			case SftpconnectionPackage.SFTP_CONNECTION__PORT:
			case SftpconnectionPackage.SFTP_CONNECTION__USER_NAME:
			case SftpconnectionPackage.SFTP_CONNECTION__PASSWORD:
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY_AUTH:
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY:
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEYPASSWORD:
			case SftpconnectionPackage.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK:
			case SftpconnectionPackage.SFTP_CONNECTION__KNOWN_HOST_FILE:
			case SftpconnectionPackage.SFTP_CONNECTION__TIMEOUT:
			case SftpconnectionPackage.SFTP_CONNECTION__FIREWALL:
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_HOST:
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PORT:
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_USER_NAME:
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PASSWORD:
				// Sends a viewer notification with content refresh off and label update on, since
				// these attributes change what is shown, not the tree structure. The early return
				// keeps the superclass from handling the same change a second time.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;				
		}
		// Any other feature, including inherited ones, is handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds no child descriptors of its own, so the creatable children are exactly those the
		// superclass offers.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// The design plugin's singleton serves every getString key and image used in this
		// provider.
		return SFTPConnectionDesignPlugin.getDefault();
	}


}
