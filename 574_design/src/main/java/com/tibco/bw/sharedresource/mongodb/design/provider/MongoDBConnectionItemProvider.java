/*
 * Supplies the EMF editing support for MongoDBConnection model objects: property-sheet
 * descriptors, an icon, label text and change notifications. An adapter factory constructs the
 * provider. getPropertyDescriptors builds the descriptor list lazily on the first request. It lets
 * the superclass fill the list first, then appends twenty descriptors, one per add method, so each
 * add method relies on the list already existing. Labels, descriptions and the icon all come from
 * the locator returned by getResourceLocator. notifyChanged turns model changes into viewer
 * notifications that refresh labels for feature IDs 1 to 17 and passes every other change to the
 * superclass.
 */
package com.tibco.bw.sharedresource.mongodb.design.provider;

import com.tibco.bw.sharedresource.mongodb.design.MongoDBUIPlugin;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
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
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection} object.
 */
public class MongoDBConnectionItemProvider
       extends SubstitutableObjectItemProvider
        implements IEditingDomainItemProvider,
         IStructuredItemContentProvider,
         ITreeItemContentProvider,
         IItemLabelProvider,
         IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public MongoDBConnectionItemProvider(AdapterFactory adapterFactory) {
		// The superclass keeps the factory as adapterFactory. Each add method later casts it to
		// ComposeableAdapterFactory to reach the root factory, so the factory passed in must be
		// composeable or the first descriptor build throws ClassCastException.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is cached on the provider. The first call builds it and every later
		// call returns the same list whatever object is passed, so the descriptors depend only on
		// this provider and never on the particular connection instance.
		if (itemPropertyDescriptors == null) {
			// The superclass call comes first. The add calls below dereference
			// itemPropertyDescriptors directly, so the list must exist once this call returns; in
			// EMF's base item provider this call is what creates the list and adds the inherited
			// descriptors.
			super.getPropertyDescriptors(object);

			// The call order fixes the row order in the property view: inherited descriptors
			// first, then these twenty in sequence from PlainURL to X509Credential. Moving a line
			// moves its row, and removing one drops that feature from the generic property sheet.
			addPlainURLPropertyDescriptor(object);
			addSRVRecordPropertyDescriptor(object);
			addHostPortPropertyDescriptor(object);
			addConnectionURLPropertyDescriptor(object);
			addDatabaseNamePropertyDescriptor(object);
			addConnectTimeoutPropertyDescriptor(object);
			addSocketTimeoutPropertyDescriptor(object);
			addServerSelectTimeoutPropertyDescriptor(object);
			addMaxWaitTimePropertyDescriptor(object);
			addMaxPoolSizePropertyDescriptor(object);
			addCRCredentialPropertyDescriptor(object);
			addUsernamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addAuthenticationDatabaseNamePropertyDescriptor(object);
			addSSLPropertyDescriptor(object);
			addTrustStorePropertyDescriptor(object);
			addTrustStorePasswordPropertyDescriptor(object);
			addKeyStorePropertyDescriptor(object);
			addKeyStorePasswordPropertyDescriptor(object);
			addX509CredentialPropertyDescriptor(object);
		}
		// The list returned is the shared cached instance, so a caller that modifies it changes
		// what every later call on this provider returns.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Plain URL feature.
	 */
	protected void addPlainURLPropertyDescriptor(Object object) {
		// The arguments follow EMF's createItemPropertyDescriptor order. They are the root adapter
		// factory, so values of other model types resolve through the whole composed factory, and
		// the locator for strings. Next come the display name and a description made by
		// substituting the localized feature and type names into the
		// _UI_PropertyDescriptor_description template. After those are the feature literal,
		// settable true, multiLine false and sortChoices false. Last are the generic value icon
		// and null category and filter flags, which leave the row ungrouped and unfiltered.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_PlainURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_PlainURL_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__PLAIN_URL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the SRV Record feature.
	 */
	protected void addSRVRecordPropertyDescriptor(Object object) {
		// Same shape as the PlainURL descriptor; only the resource key and the feature literal
		// change. The two must name the same feature, or the row would show one label while
		// editing another value.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_SRVRecord_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_SRVRecord_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__SRV_RECORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Host Port feature.
	 */
	protected void addHostPortPropertyDescriptor(Object object) {
		// Settable is true here, as in every add method, so the property sheet offers an editor
		// for the HostPort value rather than a read-only cell.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_HostPort_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_HostPort_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Connection URL feature.
	 */
	protected void addConnectionURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_ConnectionURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_ConnectionURL_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECTION_URL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Database Name feature.
	 */
	protected void addDatabaseNamePropertyDescriptor(Object object) {
		// Single-line text (multiLine false) is used for the DatabaseName value, so the property
		// sheet edits it in a one-line cell.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_DatabaseName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_DatabaseName_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Connect Timeout feature.
	 */
	protected void addConnectTimeoutPropertyDescriptor(Object object) {
		// The descriptor sets no value conversion of its own. The type that the model declares for
		// MONGO_DB_CONNECTION__CONNECT_TIMEOUT decides which cell editor EMF offers for this row.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_ConnectTimeout_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_ConnectTimeout_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Socket Timeout feature.
	 */
	protected void addSocketTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_SocketTimeout_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_SocketTimeout_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Server Select Timeout feature.
	 */
	protected void addServerSelectTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_ServerSelectTimeout_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_ServerSelectTimeout_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Max Wait Time feature.
	 */
	protected void addMaxWaitTimePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_MaxWaitTime_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_MaxWaitTime_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Max Pool Size feature.
	 */
	protected void addMaxPoolSizePropertyDescriptor(Object object) {
		// As with the timeout rows, MaxPoolSize is edited through the editor EMF chooses for the
		// feature's model type. The descriptor adds no range or bounds check of its own.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_MaxPoolSize_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_MaxPoolSize_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the CR Credential feature.
	 */
	protected void addCRCredentialPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_CRCredential_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_CRCredential_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__CR_CREDENTIAL,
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
				 getString("_UI_MongoDBConnection_Username_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_Username_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME,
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
				 getString("_UI_MongoDBConnection_Password_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_Password_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Authentication Database Name feature.
	 */
	protected void addAuthenticationDatabaseNamePropertyDescriptor(Object object) {
		// The label and description use the AuthenticationDatabaseName resource key, while the
		// model feature is MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE. Because the key and the
		// literal are named differently, renaming either one requires updating this method by
		// hand.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_AuthenticationDatabaseName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_AuthenticationDatabaseName_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_SSL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_SSL_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__SSL,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_TrustStore_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_TrustStore_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_TrustStorePassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_TrustStorePassword_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_KeyStore_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_KeyStore_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_KeyStorePassword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_KeyStorePassword_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE_PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the X509 Credential feature.
	 */
	protected void addX509CredentialPropertyDescriptor(Object object) {
		// This is the last descriptor added, so its row comes after KeyStorePassword and after all
		// inherited rows.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MongoDBConnection_X509Credential_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MongoDBConnection_X509Credential_feature", "_UI_MongoDBConnection_type"),
				 MongodbPackage.Literals.MONGO_DB_CONNECTION__X509_CREDENTIAL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the MongoDBConnection image.
	 */
	@Override
	public Object getImage(Object object) {
		// Looks up the full/obj16/MongoDBConnection image through the plugin's locator and passes
		// it to overlayImage, which may decorate it for the given object. The base image is the
		// same for every connection.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MongoDBConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label is never assigned from the object, so the condition is always true and the method
		// returns only the localized type name. Every connection therefore shows the same
		// _UI_MongoDBConnection_type text. The other branch would append a space and the label if
		// a non-empty label were set here.
		String label = null;
		return label == null || label.length() == 0 ?
			getString("_UI_MongoDBConnection_type") :
			getString("_UI_MongoDBConnection_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer is notified, so a refresh fired below sees
		// the current child state.
		updateChildren(notification);

		// Feature IDs are resolved relative to MongoDBConnection, so the case numbers are that
		// class's feature indices. IDs 1 through 17 are handled here, and any other ID, including
		// 0, falls through to the superclass.
		switch (notification.getFeatureID(MongoDBConnection.class)) {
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
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				// contentRefresh is false and labelUpdate is true, so the viewer redraws the
				// notifier's label without rebuilding its children. For example, a change to
				// feature 5 produces one label update and returns without calling the superclass.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// This line is reached only for feature IDs outside 1 to 17, so those changes get whatever
		// handling the superclass applies.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors
		(Collection<Object> newChildDescriptors,
		 Object object) {
		// Adds nothing of its own. The child descriptors offered under a connection are exactly
		// those the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString call and the image lookup in this provider go through this locator. The
		// resource keys used above must therefore exist in the resources served by
		// MongoDBUIPlugin.getDefault().
		return MongoDBUIPlugin.getDefault();
	}

}
