/*
 * Adapts a KafkaConnection model object for EMF editors by supplying property-sheet descriptors
 * for ten of its features, a label and an icon, and by turning model change notifications into
 * viewer updates. The descriptors are built lazily on the first getPropertyDescriptors call and
 * cached in the inherited itemPropertyDescriptors list, so each add method relies on that list
 * already existing. All display strings and the icon are resolved through the locator returned by
 * getResourceLocator.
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

public class KafkaConnectionItemProvider extends SubstitutableObjectItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public KafkaConnectionItemProvider(AdapterFactory adapterFactory) {
		// Each descriptor method later casts this factory to ComposeableAdapterFactory, so it must
		// implement that interface or building descriptors throws ClassCastException.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once per provider instance; later calls return the cached list
		// unchanged, even when passed a different object.
		if (itemPropertyDescriptors == null) {
			// Called only for its side effect: the superclass creates the list and adds its own
			// descriptors, which must happen before the add methods below append to it.
			super.getPropertyDescriptors(object);

			// Append order sets the order in the returned list, with these ten descriptors
			// following whatever the superclass added.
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
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Bootstrap Servers feature.
	 */
	protected void addBootstrapServersPropertyDescriptor(Object object) {
		// Arguments in order are the root factory (so values are adapted by the whole composed
		// factory), the locator, the display name, and a description built by substituting the
		// feature and type names into the description pattern. Then come the feature, settable
		// true, multi-line false, sort choices false, a generic value icon, and no category or
		// filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_bootstrapServers_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_bootstrapServers_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__BOOTSTRAP_SERVERS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Reconnect Backoff Ms feature.
	 */
	protected void addReconnectBackoffMsPropertyDescriptor(Object object) {
		// Same settings as the bootstrap servers descriptor; only the feature literal and its
		// string key differ.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_reconnectBackoffMs_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_reconnectBackoffMs_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__RECONNECT_BACKOFF_MS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Retry Backoff Ms feature.
	 */
	protected void addRetryBackoffMsPropertyDescriptor(Object object) {
		// Same settings as above, for the retry backoff feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_retryBackoffMs_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_retryBackoffMs_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__RETRY_BACKOFF_MS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the SSL feature.
	 */
	protected void addSSLPropertyDescriptor(Object object) {
		// Same settings as above; the value is edited through the generic value cell like every
		// other descriptor here.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_SSL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_SSL_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__SSL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Trust Store feature.
	 */
	protected void addTrustStorePropertyDescriptor(Object object) {
		// Same shape as the other descriptors, keyed on the TrustStore feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_TrustStore_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_TrustStore_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__TRUST_STORE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Trust Store Password feature.
	 */
	protected void addTrustStorePasswordPropertyDescriptor(Object object) {
		// Same shape as the other descriptors, keyed on the TrustStorePassword feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_TrustStorePassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_TrustStorePassword_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__TRUST_STORE_PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Client Authentication feature.
	 */
	protected void addClientAuthenticationPropertyDescriptor(Object object) {
		// Same shape as the other descriptors, keyed on the ClientAuthentication feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_ClientAuthentication_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_ClientAuthentication_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__CLIENT_AUTHENTICATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Key Store feature.
	 */
	protected void addKeyStorePropertyDescriptor(Object object) {
		// Same shape as the other descriptors, keyed on the KeyStore feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_KeyStore_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeyStore_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__KEY_STORE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Key Store Password feature.
	 */
	protected void addKeyStorePasswordPropertyDescriptor(Object object) {
		// Same shape as the other descriptors, keyed on the KeyStorePassword feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_KeyStorePassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeyStorePassword_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__KEY_STORE_PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Key Password feature.
	 */
	protected void addKeyPasswordPropertyDescriptor(Object object) {
		// Last descriptor appended, so it ends the list returned by getPropertyDescriptors.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_KafkaConnection_KeyPassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_KafkaConnection_KeyPassword_feature", "_UI_KafkaConnection_type"),
				 KafkaPackage.Literals.KAFKA_CONNECTION__KEY_PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}


	/**
	 * This returns the KafkaConnection image.
	 */
	@Override
	public Object getImage(Object object) {
		// The base icon is looked up by path in the plugin resources and passed through
		// overlayImage so the superclass can decorate it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/KafkaConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label stays null, so the test below always takes its first branch and the text is only
		// the localized type name.
		String label = null;
		return label == null || label.length() == 0 ?
			getString("_UI_KafkaConnection_type") :
			getString("_UI_KafkaConnection_type") + " " + label;
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs first so any cached children reflect the change before viewers are notified.
		updateChildren(notification);

		// Feature IDs are taken relative to KafkaConnection; an ID not listed here falls through
		// to the superclass handler.
		switch (notification.getFeatureID(KafkaConnection.class)) {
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
				// contentRefresh is false and labelUpdate is true, so viewers refresh only the
				// notifier's label, not its children. Returning here keeps super.notifyChanged
				// from also handling these features.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other feature, for example ID 4, is left entirely to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only the superclass descriptors are offered; this class adds no child kinds of its own.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
	@Override
	public ResourceLocator getResourceLocator() {
        // Returns the plugin singleton, which every getString call and the image lookup in this
        // class resolve against.
        return KafkaUIPlugin.getDefault();
	}

}
