/*
 * Adapts an MQTT shared resource model object to the EMF editing framework by supplying its
 * property-sheet descriptors, its tree label and icon, and refresh events for viewers. Property
 * descriptors are built lazily on the first getPropertyDescriptors call. The superclass list comes
 * first, then one descriptor per MQTT attribute is appended in a fixed order, and the cached list
 * is reused after that. Each display name, description and image is looked up through
 * getResourceLocator, so every key used here must exist in the UI plugin's resources. Model
 * changes arrive in notifyChanged, which turns feature IDs 1 to 24 into label-only viewer
 * refreshes and hands every other ID to the superclass.
 */
package com.tibco.bw.sharedresource.mqtt.design.provider;

import com.tibco.bw.sharedresource.mqtt.design.MQTTUIPlugin;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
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
 * This is the item provider adapter for a
 * {@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource} object. <!-- begin-user-doc --> <!--
 * end-user-doc -->
 */
public class MQTTSharedResourceItemProvider extends
		SubstitutableObjectItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
    	
	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public MQTTSharedResourceItemProvider(AdapterFactory adapterFactory) {
		// Keeps the factory in the inherited adapterFactory field. Each add method later casts it
		// to ComposeableAdapterFactory to reach the root factory, so a factory that is not
		// composeable fails with ClassCastException the first time descriptors are built.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null test does not depend on the argument, so the build runs once per provider
		// instance. Every later call, for any object, returns the same list without appending
		// again, which keeps descriptors from being duplicated.
		if (itemPropertyDescriptors == null) {
			// This must run before the add calls. They append to itemPropertyDescriptors, so that
			// list has to exist, holding any inherited descriptors, by the time they run; calling
			// an add method first would dereference a null list.
			super.getPropertyDescriptors(object);

			// The 24 calls append in this order, and that is the order of the returned list.
			// Moving a call reorders the list, and dropping one removes that attribute from the
			// property sheet entirely.
			addBrokerUrlPropertyDescriptor(object);
			addIsAutoGenerateClientIDPropertyDescriptor(object);
			addClientIDPropertyDescriptor(object);
			addIsAuthenticationPropertyDescriptor(object);
			addUsernamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addIsUsedSSLPropertyDescriptor(object);
			addMinConnectionNumberPropertyDescriptor(object);
			addMaxConnectionNumberPropertyDescriptor(object);
			addReconnectionTryTimesPropertyDescriptor(object);
			addRetryIntervalTimePropertyDescriptor(object);
			addIsCleanSessionPropertyDescriptor(object);
			addIsPersistencePropertyDescriptor(object);
			addPersistenceDirectoryPropertyDescriptor(object);
			addKeepAlivePropertyDescriptor(object);
			addConnectionTimeoutPropertyDescriptor(object);
			addEnableHighAvaiabilityPropertyDescriptor(object);
			addServerURLsPropertyDescriptor(object);
			addEnableLWTPropertyDescriptor(object);
			addLwtTopicPropertyDescriptor(object);
			addLwtQosPropertyDescriptor(object);
			addLwtIsRetainedPropertyDescriptor(object);
			addLwtMessagePropertyDescriptor(object);
			addLwtHexPropertyDescriptor(object);
		}
		// Returns the cached list itself rather than a copy, so every caller shares the one
		// instance held by this provider.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Broker Url feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addBrokerUrlPropertyDescriptor(Object object) {
		// Arguments in order are the root adapter factory, the resource locator, the display name,
		// the description, the edited feature, then settable true, multiLine false, sortChoices
		// false, the generic value icon, no category and no filter flags. The description is the
		// _UI_PropertyDescriptor_description pattern with {0} filled by the text of the feature
		// key and {1} by the text of the type key, so all three keys must resolve.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_brokerUrl_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_brokerUrl_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__BROKER_URL,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Is Auto Generate Client ID feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addIsAutoGenerateClientIDPropertyDescriptor(Object object) {
		// Uses the same argument layout as the broker URL descriptor. Because settable is true,
		// the property sheet can write edits back to the IS_AUTO_GENERATE_CLIENT_ID feature
		// through the editing domain as a command.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_isAutoGenerateClientID_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_isAutoGenerateClientID_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_AUTO_GENERATE_CLIENT_ID,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Client ID feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addClientIDPropertyDescriptor(Object object) {
		// The resource key here is spelled _UI_MQTTSharedResource_ClientID_feature with a capital
		// C. Lookups are case-sensitive, so the properties entry must match that spelling exactly
		// or the name and description will not resolve.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_ClientID_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_ClientID_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__CLIENT_ID,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Is Authentication feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addIsAuthenticationPropertyDescriptor(Object object) {
		// The descriptor is built without reference to the flag's value and is always settable.
		// This provider does not enable or disable the username and password entries that follow
		// based on this setting.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_isAuthentication_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_isAuthentication_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_AUTHENTICATION,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Username feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addUsernamePropertyDescriptor(Object object) {
		// With multiLine false, the value is edited in a single-line cell. The description pattern
		// receives the username feature text as {0} and the shared resource type text as {1}.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_username_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_username_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__USERNAME,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Password feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		// Sixth in the list. Both the display name and the first description argument come from
		// the _UI_MQTTSharedResource_password_feature key, so renaming that key means updating
		// both strings here.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_password_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_password_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__PASSWORD,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Is Used SSL feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addIsUsedSSLPropertyDescriptor(Object object) {
		// A null category leaves this entry among the uncategorised properties instead of under a
		// named group. The same holds for every descriptor in this provider.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_isUsedSSL_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_isUsedSSL_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_USED_SSL,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Min Connection Number feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addMinConnectionNumberPropertyDescriptor(Object object) {
		// Exposes the feature as it stands; this descriptor enforces no bound and no relation to
		// the maximum connection number added next.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_minConnectionNumber_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_minConnectionNumber_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__MIN_CONNECTION_NUMBER,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Max Connection Number feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addMaxConnectionNumberPropertyDescriptor(Object object) {
		// Added directly after the minimum so the two appear next to each other in the list. No
		// choice list is sorted here because sortChoices is false.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_maxConnectionNumber_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_maxConnectionNumber_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__MAX_CONNECTION_NUMBER,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Reconnection Try Times feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addReconnectionTryTimesPropertyDescriptor(Object object) {
		// Uses GENERIC_VALUE_IMAGE, the generic value icon from EMF.Edit, as its static image.
		// Every property in this provider shows that icon whatever the feature's type.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_reconnectionTryTimes_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_reconnectionTryTimes_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__RECONNECTION_TRY_TIMES,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Retry Interval Time feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addRetryIntervalTimePropertyDescriptor(Object object) {
		// Ninth attribute descriptor appended after the inherited ones. It edits the
		// RETRY_INTERVAL_TIME feature and follows the reconnection attempts entry.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_retryIntervalTime_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_retryIntervalTime_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__RETRY_INTERVAL_TIME,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Is Clean Session feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addIsCleanSessionPropertyDescriptor(Object object) {
		// Settable and single-line like the others, and placed ahead of the two persistence
		// entries in the list.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_isCleanSession_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_isCleanSession_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_CLEAN_SESSION,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Is Persistence feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addIsPersistencePropertyDescriptor(Object object) {
		// Added before the persistence directory, so the flag appears just above the directory it
		// relates to in the list order.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_isPersistence_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_isPersistence_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_PERSISTENCE,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Persistence Directory feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addPersistenceDirectoryPropertyDescriptor(Object object) {
		// Built once per provider with no condition attached, so it stays editable whatever value
		// the is-persistence flag holds.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_persistenceDirectory_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_persistenceDirectory_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__PERSISTENCE_DIRECTORY,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Keep Alive feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addKeepAlivePropertyDescriptor(Object object) {
		// Edits the KEEP_ALIVE feature. Display and description text come from the
		// _UI_MQTTSharedResource_keepAlive_feature key combined with the type key.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_keepAlive_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_keepAlive_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__KEEP_ALIVE,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Connection Timeout feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addConnectionTimeoutPropertyDescriptor(Object object) {
		// Fifteenth of the 24 appended descriptors. It edits CONNECTION_TIMEOUT with no range
		// check in this provider.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_connectionTimeout_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_connectionTimeout_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__CONNECTION_TIMEOUT,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Enable High Avaiability feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addEnableHighAvaiabilityPropertyDescriptor(Object object) {
		// The key and the feature literal both keep the spelling Avaiability, and each must match
		// its counterpart in the resources and in MqttPackage exactly.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_enableHighAvaiability_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_enableHighAvaiability_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__ENABLE_HIGH_AVAIABILITY,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Server UR ls feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addServerURLsPropertyDescriptor(Object object) {
		// The feature literal is MQTT_SHARED_RESOURCE__SERVER_UR_LS as generated in MqttPackage,
		// while the resource key uses serverURLs. The two are matched by this call, not by name.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_serverURLs_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_serverURLs_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__SERVER_UR_LS,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Enable LWT feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addEnableLWTPropertyDescriptor(Object object) {
		// Comes first among the five LWT entries that follow. Like the other flags, it does not
		// control whether those entries are editable.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_enableLWT_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_enableLWT_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__ENABLE_LWT,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lwt Topic feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLwtTopicPropertyDescriptor(Object object) {
		// Edits LWT_TOPIC as single-line text. The display name comes from
		// _UI_MQTTSharedResource_lwtTopic_feature.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_lwtTopic_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_lwtTopic_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_TOPIC,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lwt Qos feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLwtQosPropertyDescriptor(Object object) {
		// Offers no restricted value list of its own: sortChoices is false and no choices are
		// supplied here, so whatever the feature type allows is accepted by the descriptor.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_lwtQos_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_lwtQos_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_QOS,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lwt Is Retained feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLwtIsRetainedPropertyDescriptor(Object object) {
		// Twenty-second descriptor. It edits the LWT_IS_RETAINED feature with the same settable,
		// single-line layout as the rest.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_lwtIsRetained_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_lwtIsRetained_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_IS_RETAINED,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lwt Message feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLwtMessagePropertyDescriptor(Object object) {
		// multiLine is false here as well, so the message value is edited in a single-line cell in
		// the property sheet.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_lwtMessage_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_lwtMessage_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_MESSAGE,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lwt Hex feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLwtHexPropertyDescriptor(Object object) {
		// Last append, which makes this the final entry of the returned list. A new attribute
		// added after it in getPropertyDescriptors will appear below it.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MQTTSharedResource_lwtHex_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MQTTSharedResource_lwtHex_feature",
								"_UI_MQTTSharedResource_type"),
						MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_HEX,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the MQTTSharedResource image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// Loads the full/obj16/MQTTSharedResource image from the plugin's resources and passes it
		// through overlayImage, which can decorate the base icon for the given object before
		// viewers show it.
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/MQTTSharedResource"));
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// With label set to null here, the first branch of the test below is taken. The result is
		// then just the localized text of _UI_MQTTSharedResource_type.
		String label = null;
		// A non-empty label would be joined after the type text with one space, for example type
		// text T and label L give "T L"; a null or empty label yields the type text alone.
		return label == null || label.length() == 0 ? getString("_UI_MQTTSharedResource_type")
				: new StringBuilder(
						String.valueOf(getString("_UI_MQTTSharedResource_type")))
						.append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch, so any cached children are brought up to date for every
		// notification, including the attribute changes that return early below.
		updateChildren(notification);

		// feature IDs 1 to 24 are the shared resource's own attributes
		switch (notification.getFeatureID(MQTTSharedResource.class)) {
		// Feature IDs are resolved relative to MQTTSharedResource. An ID of 0, or any ID above 24,
		// skips these cases and falls through to the superclass call.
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
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			// The ViewerNotification flags are contentRefresh false and labelUpdate true. Viewers
			// redraw only this element's label and do not rebuild its children, which matches an
			// attribute value change.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			// Returning here keeps the superclass from handling the same notification, so each
			// attribute change produces exactly one viewer notification.
			return;
		}
		// Handles every feature ID not listed above, leaving its handling to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// Only delegates, so the child creation choices offered under this object are exactly
		// those the superclass collects; this provider adds none of its own.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString lookup, descriptor text and image in this provider goes through this
		// plugin instance, so the keys used above must exist in its resources.
		return MQTTUIPlugin.getDefault();
	}
}
