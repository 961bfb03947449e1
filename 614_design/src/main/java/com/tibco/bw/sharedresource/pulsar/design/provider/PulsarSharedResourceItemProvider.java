/*
 * Adapts a PulsarSharedResource model object for EMF editing views by supplying its property sheet
 * rows, tree icon and label, and by turning model change notifications into viewer refreshes. The
 * rows are built once per provider. The first getPropertyDescriptors call lets the superclass
 * create the shared itemPropertyDescriptors list, and each add method then appends one descriptor;
 * later calls return that same list. Every string and image comes through getResourceLocator,
 * which returns the started PulsarUIPlugin instance.
 */
package com.tibco.bw.sharedresource.pulsar.design.provider;

import com.tibco.bw.sharedresource.pulsar.design.PulsarUIPlugin;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;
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
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource} object.
 */
public class PulsarSharedResourceItemProvider 
	extends SubstitutableObjectItemProvider
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {   
	
	/**
	 * This constructs an instance from a factory.
	 */
	public PulsarSharedResourceItemProvider(AdapterFactory adapterFactory) {
		// The superclass keeps the factory, and every add method below casts it to
		// ComposeableAdapterFactory, so a factory of another kind fails with ClassCastException on
		// the first property request rather than here.
		super(adapterFactory);
		
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null check means the descriptors are built only once per provider, and every later
		// call returns that first list whatever object is passed. The superclass call must come
		// first because in EMF's ItemProviderAdapter it creates the list when it is null, and the
		// add methods append to it without checking.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		// Call order sets row order: these 19 entries follow whatever the superclass added,
		// starting with brokers and the two timeouts, then the authentication pair, the trust
		// store, key store and alias fields, the client id, secret, token URL, scope and grant
		// type, and finally resource username and password.
		addBrokersPropertyDescriptor(object);
		addconnectionTimeoutSecPropertyDescriptor(object);
		addoperationTimeoutSecPropertyDescriptor(object);
		addAuthenticationPropertyDescriptor(object);
		addAuthenticationTypePropertyDescriptor(object);
		addTrustStorePropertyDescriptor(object);
		addTrustStorePasswordPropertyDescriptor(object);
		addClientAuthenticationPropertyDescriptor(object);
		addKeyStorePropertyDescriptor(object);
		addKeyStorePasswordPropertyDescriptor(object);
		addKeyAliasNamePropertyDescriptor(object);
		addKeyAliasPasswordPropertyDescriptor(object);
		addClientIdPropertyDescriptor(object);
		addClientSecretPropertyDescriptor(object);
		addAccessTokenUrlPropertyDescriptor(object);
		addScopePropertyDescriptor(object);
		addgrantTypePropertyDescriptor(object);
		addresourceUsernamePropertyDescriptor(object);
		addresourcePasswordPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	
	protected void addBrokersPropertyDescriptor(Object object) {
		// Appends the brokers row. Its display name is the localized
		// _UI_PulsarSharedResource_brokers_feature string, and its description fills the
		// _UI_PropertyDescriptor_description template with the localized feature and type names.
		// The flags make the value settable, single-line and unsorted, with the generic value
		// icon, no category and no filter flags. The root of the composed factory is passed so the
		// descriptor can find label providers for the values it shows; the object argument is not
		// used.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_brokers_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_brokers_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__BROKERS, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addconnectionTimeoutSecPropertyDescriptor(Object object) {
		// Second row, bound to CONNECTION_TIMEOUT_SEC, and built with the same arguments as the
		// brokers row.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_connectionTimeoutSec_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_connectionTimeoutSec_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__CONNECTION_TIMEOUT_SEC, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addoperationTimeoutSecPropertyDescriptor(Object object) {
		// Third row, for OPERATION_TIMEOUT_SEC, called right after the connection timeout so the
		// two timeout rows sit together.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_operationTimeoutSec_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_operationTimeoutSec_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__OPERATION_TIMEOUT_SEC, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addTrustStorePropertyDescriptor(Object object) {
		// Sixth row despite where it is declared, because getPropertyDescriptors calls it after
		// the two authentication descriptors; bound to TRUST_STORE.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_TrustStore_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_TrustStore_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__TRUST_STORE, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addTrustStorePasswordPropertyDescriptor(Object object) {
		// Seventh row, TRUST_STORE_PASSWORD, following the same key pattern and flags as the
		// brokers row.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_TrustStorePassword_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_TrustStorePassword_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__TRUST_STORE_PASSWORD, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addClientAuthenticationPropertyDescriptor(Object object) {
		// Eighth row, CLIENT_AUTHENTICATION, placed between the trust store pair and the key store
		// rows.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_ClientAuthentication_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_ClientAuthentication_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__CLIENT_AUTHENTICATION, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addKeyStorePropertyDescriptor(Object object) {
		// Ninth row, KEY_STORE. The capitalized KeyStore spelling in the key must match an entry
		// among the strings the resource locator serves.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_KeyStore_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_KeyStore_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__KEY_STORE, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addKeyStorePasswordPropertyDescriptor(Object object) {
		// Tenth row, KEY_STORE_PASSWORD, directly after the key store row.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_KeyStorePassword_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_KeyStorePassword_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__KEY_STORE_PASSWORD, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addKeyAliasNamePropertyDescriptor(Object object) {
		// Eleventh row, KEY_ALIAS_NAME, using the _UI_PulsarSharedResource_<feature>_feature key
		// pattern shared by every row.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_KeyAliasName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_KeyAliasName_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__KEY_ALIAS_NAME, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addKeyAliasPasswordPropertyDescriptor(Object object) {
		// Twelfth row, KEY_ALIAS_PASSWORD, the last of the key store rows before the client id
		// group.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_KeyAliasPassword_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_KeyAliasPassword_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__KEY_ALIAS_PASSWORD, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addAuthenticationPropertyDescriptor(Object object) {
		// Fourth row, although it is declared here, because getPropertyDescriptors calls it right
		// after the timeouts; bound to AUTHENTICATION.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_Authentication_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_Authentication_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__AUTHENTICATION, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addAuthenticationTypePropertyDescriptor(Object object) {
		// Fifth row, AUTHENTICATION_TYPE, immediately after the authentication row.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_AuthenticationType_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_AuthenticationType_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__AUTHENTICATION_TYPE, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addClientIdPropertyDescriptor(Object object) {
		// Thirteenth row, CLIENT_ID.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_ClientId_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_ClientId_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__CLIENT_ID, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addClientSecretPropertyDescriptor(Object object) {
		// Fourteenth row, CLIENT_SECRET.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_ClientSecret_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_ClientSecret_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__CLIENT_SECRET, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addAccessTokenUrlPropertyDescriptor(Object object) {
		// Fifteenth row, ACCESS_TOKEN_URL; the descriptor only reads and sets the feature.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_AccessTokenUrl_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_AccessTokenUrl_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__ACCESS_TOKEN_URL, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addScopePropertyDescriptor(Object object) {
		// Sixteenth row, SCOPE.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_Scope_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_Scope_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCOPE, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addgrantTypePropertyDescriptor(Object object) {
		// Seventeenth row, GRANT_TYPE. The lowercase grantType spelling in the key must stay in
		// step with the localized string entry.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_grantType_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_grantType_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__GRANT_TYPE, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addresourceUsernamePropertyDescriptor(Object object) {
		// Eighteenth row, RESOURCE_USERNAME.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_resourceUsername_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_resourceUsername_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__RESOURCE_USERNAME, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	protected void addresourcePasswordPropertyDescriptor(Object object) {
		// Nineteenth and last row, RESOURCE_PASSWORD. A new descriptor method also needs a call in
		// getPropertyDescriptors, or it never runs.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_PulsarSharedResource_resourcePassword_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_PulsarSharedResource_resourcePassword_feature",
								"_UI_PulsarSharedResource_type"),
						PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__RESOURCE_PASSWORD, true,
						false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	
	/**
	 * This returns the PulsarSharedResource icon.
	 */
	@Override
	public Object getImage(Object object) {
		// The key goes to PulsarUIPlugin.getImage, which returns the cached registry image or
		// builds one from the bundle path equal to the key. overlayImage then adds any overlay the
		// superclass applies for the object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PulsarSharedResource"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label is never assigned, so the null-or-empty branch is always taken and every instance
		// shows only the localized _UI_PulsarSharedResource_type string.
		String label = null;
		return label == null || label.length() == 0 ?
			getString("_UI_PulsarSharedResource_type") :
			getString("_UI_PulsarSharedResource_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs for every notification before the switch, so the early return below cannot skip it.
		updateChildren(notification);

		// feature IDs 4 and 5 are handled by the superclass
		switch (notification.getFeatureID(PulsarSharedResource.class)) {
			// IDs are relative to PulsarSharedResource. For example, ID 7 fires a notification
			// with contentRefresh false and labelUpdate true, so viewers redraw labels without
			// rebuilding children, and the method then returns without calling super. IDs 0, 4, 5
			// and any ID outside 1 to 21 fall through.
			case 1:
			case 2:
			case 3:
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
			case 18:
			case 19:
			case 20:
			case 21:
				// The notifier is the changed object, so only that element's label is refreshed.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Only IDs not listed above reach this line, and the superclass decides how those are
		// refreshed.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors,
			Object object) {
		// Adds nothing of its own, so the child-creation choices are exactly those the superclass
		// offers.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString call and image lookup in this provider goes through this method, so it
		// returns null before the plug-in starts or after it stops, and those calls then fail with
		// NullPointerException.
		return PulsarUIPlugin.getDefault();
	}

	
}
