/*
 * Supplies the Eclipse editing layer for a Kafka connection model object: its property-sheet
 * entries, its label text and icon, and the refresh events that viewers receive when it changes.
 * getPropertyDescriptors builds one descriptor per connection setting on first use and caches them
 * in the inherited list. Each descriptor comes from a small add method that reads its display
 * strings through the plugin's resource locator. notifyChanged routes model notifications: a fixed
 * set of feature IDs becomes label-only viewer refreshes, and the rest go to the inherited
 * handler. The adapter factory given at construction must be composable, because every descriptor
 * is created against its root factory.
 */
package com.tibco.bw.sharedresource.kafka.design.provider;

import com.tibco.bw.sharedresource.kafka.design.KafkaUIPlugin;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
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
 * Beyond the EMF editing interfaces, it extends SubstitutableObjectItemProvider, which supplies
 * the descriptor list field, the inherited notification handling and the child descriptors that
 * this class builds on.
 */
public class KafkaConnectionItemProvider extends SubstitutableObjectItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	
	/**
	 * The factory is kept by the superclass as adapterFactory. Every add method casts it to
	 * ComposeableAdapterFactory, so a factory of another type fails only when descriptors are
	 * first requested.
	 */
	public KafkaConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}


	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once per provider instance. Later calls, for any object, return
		// the same cached list, so the object argument only matters on the first call.
		if (itemPropertyDescriptors == null) {
			// The inherited call runs first so that the shared list exists before the adds below,
			// and so that any inherited entries come ahead of the connection settings.
			super.getPropertyDescriptors(object);

			// The order of these seventeen calls is the order of the entries in the returned list.
			// A new setting needs both its own add method and a call here.
			addBootstrapServersPropertyDescriptor(object);
			addReconnectBackoffMsPropertyDescriptor(object);
			addRetryBackoffMsPropertyDescriptor(object);
			addSSLPropertyDescriptor(object);
			addTrustStorePropertyDescriptor(object);
			addTrustStorePasswordPropertyDescriptor(object);
			addClientAuthenticationPropertyDescriptor(object);
			addKeyStorePropertyDescriptor(object);
			addKeyStorePasswordPropertyDescriptor(object);
			addKeyPasswordPropertyDescriptor(object);
			addAuthenticationPropertyDescriptor(object);
			addAuthenticationTypePropertyDescriptor(object);
			addAuthUsernamePropertyDescriptor(object);
			addAuthPasswordPropertyDescriptor(object);
			addKeytabFilePropertyDescriptor(object);
			addPrincipalNamePropertyDescriptor(object);
			addUseTicketCachePropertyDescriptor(object);
		}
		// Returns the cached field itself, so a caller that alters the list changes what every
		// later call sees.
		return itemPropertyDescriptors;
	}


	/**
	 * This adds a property descriptor for the bootstrapServers feature.
	 * 
	 */
	protected void addBootstrapServersPropertyDescriptor(Object object) {
		// The root of the composed factory is passed so the descriptor can find item providers for
		// values anywhere in the model. The display name is the localized feature label, and the
		// description fills the shared description pattern with the feature and type labels. The
		// three flags make the value settable, single-line and without sorted choices. The
		// trailing nulls give no category and no filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_bootstrapServers_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_bootstrapServers_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__BOOTSTRAP_SERVERS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the reconnectBackoffMs feature.
	 * 
	 */
	protected void addReconnectBackoffMsPropertyDescriptor(Object object) {
		// Same shape as the bootstrap servers entry; only the label keys and the model feature
		// differ, here the reconnect back-off value.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_reconnectBackoffMs_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_reconnectBackoffMs_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__RECONNECT_BACKOFF_MS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the retryBackoffMs feature.
	 * 
	 */
	protected void addRetryBackoffMsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_retryBackoffMs_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_retryBackoffMs_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__RETRY_BACKOFF_MS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the sSL feature.
	 * 
	 */
	protected void addSSLPropertyDescriptor(Object object) {
		// The SSL flag gets the same generic value image as the text settings. No add method in
		// this class chooses the image by the feature's type.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_SSL_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_SSL_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__SSL, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the trustStore feature.
	 * 
	 */
	protected void addTrustStorePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_TrustStore_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_TrustStore_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__TRUST_STORE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the trustStorePassword feature.
	 * 
	 */
	protected void addTrustStorePasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_TrustStorePassword_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_TrustStorePassword_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__TRUST_STORE_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the clientAuthentication feature.
	 * 
	 */
	protected void addClientAuthenticationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_ClientAuthentication_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_KafkaConnection_ClientAuthentication_feature", "_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__CLIENT_AUTHENTICATION, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the keyStore feature.
	 * 
	 */
	protected void addKeyStorePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_KeyStore_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeyStore_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__KEY_STORE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the keyStorePassword feature.
	 * 
	 */
	protected void addKeyStorePasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_KeyStorePassword_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeyStorePassword_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__KEY_STORE_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the keyPassword feature.
	 * 
	 */
	protected void addKeyPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_KeyPassword_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeyPassword_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__KEY_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the authentication feature.
	 * 
	 */
	protected void addAuthenticationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_Authentication_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_Authentication_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__AUTHENTICATION, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the authenticationType feature.
	 * 
	 */
	protected void addAuthenticationTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_AuthenticationType_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_AuthenticationType_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__AUTHENTICATION_TYPE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the authUsername feature.
	 * 
	 */
	protected void addAuthUsernamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_AuthUsername_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_AuthUsername_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__AUTH_USERNAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the authPassword feature.
	 * 
	 */
	protected void addAuthPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_AuthPassword_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_AuthPassword_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__AUTH_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the keytabFile feature.
	 * 
	 */
	protected void addKeytabFilePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_KeytabFile_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeytabFile_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__KEYTAB_FILE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the principalName feature.
	 * 
	 */
	protected void addPrincipalNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_PrincipalName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_PrincipalName_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__PRINCIPAL_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * This adds a property descriptor for the useTicketCache feature.
	 * 
	 */
	protected void addUseTicketCachePropertyDescriptor(Object object) {
		// Added last, so this entry sits at the tail of the list, because getPropertyDescriptors
		// calls it after all the others.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_KafkaConnection_UseTicketCache_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_UseTicketCache_feature",
						"_UI_KafkaConnection_type"),
				KafkaPackage.Literals.KAFKA_CONNECTION__USE_TICKET_CACHE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}


	/**
	 * The icon is looked up under a fixed key through the plugin's resource locator, then passed
	 * through overlayImage so that any overlay from the inherited item provider logic is drawn on
	 * top.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/KafkaConnection"));
	}


	@Override
	public String getText(Object object) {
		// The label is fixed at null, so the first branch is always taken and the text is just the
		// localized type name from _UI_KafkaConnection_type. For example, two different
		// connections show the same text.
		String label = null;
		// The type name is the prefix in both branches; a non-empty label would be appended after
		// one space.
		return label == null || label.length() == 0 ? getString("_UI_KafkaConnection_type")
				: getString("_UI_KafkaConnection_type") + " " + label;
	}


	@Override
	public void notifyChanged(Notification notification) {
		// Child bookkeeping is updated before anything is fired, so listeners reacting to the
		// event see the children in their current state.
		updateChildren(notification);

		// getFeatureID is asked relative to KafkaConnection, so the numbers below are feature IDs
		// of that class. A feature outside it matches no case and falls through.
		switch (notification.getFeatureID(KafkaConnection.class)) {
			// These seventeen IDs (1 to 3 and 7 to 20) are handled here. Any other ID, including 0
			// and 4 to 6, goes on to the inherited handler below.
			case 1:
			case 2:
			case 3:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				// The viewer notification asks for no content refresh but a label update (false,
				// true), so viewers redraw the item's label without re-reading its children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				// Returning here keeps the inherited handler from also processing these
				// notifications.
				return;
		}
		// Every other notification is passed to the superclass, which decides whether and how
		// viewers are told.
		super.notifyChanged(notification);
	}


	/**
	 * No child descriptors are added here; the collection holds exactly what the superclass puts
	 * in it.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}


	@Override
	public ResourceLocator getResourceLocator() {
		// Every string key and the icon in this class are resolved through the plugin singleton
		// returned here, so each key used above must be present in that plugin's resources.
		return KafkaUIPlugin.getDefault();
	}

}
