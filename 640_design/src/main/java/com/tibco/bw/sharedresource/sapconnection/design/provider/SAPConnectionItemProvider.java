package com.tibco.bw.sharedresource.sapconnection.design.provider;

import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionUIPlugin;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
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
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection} object.
 */
public class SAPConnectionItemProvider extends SubstitutableObjectItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SAPConnectionItemProvider(AdapterFactory adapterFactory) {
		// The parent keeps this factory. The add methods later cast it to
		// ComposeableAdapterFactory, so construction succeeds with any AdapterFactory but the
		// first request for property descriptors throws ClassCastException if it is not
		// composeable.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built once per provider instance and cached in
		// itemPropertyDescriptors. Every later call returns that same list no matter which object
		// is passed, so no descriptor may depend on a particular SAPConnection. A new feature
		// shows in the property sheet only if its add call is placed inside this block.
		if (itemPropertyDescriptors == null) {
			// This must run first because it creates the list that every add method below appends
			// to. Any descriptors the parent provider contributes also end up ahead of the
			// SAPConnection ones. Calling an add method before this line would hit a null list.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order of the descriptors in the list. The object
			// argument is passed along, but none of the add methods read it.
			addClientConnNamePropertyDescriptor(object);
			addConnTypePropertyDescriptor(object);
			addClientPropertyDescriptor(object);
			addUserNamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addLanguagePropertyDescriptor(object);
			addMaxConnectionsPropertyDescriptor(object);
			addIsConnectionlessPropertyDescriptor(object);
			addMaxAttemptsPropertyDescriptor(object);
			addRetryIntervalPropertyDescriptor(object);
			addRfcTracePropertyDescriptor(object);
			addUseSAPGUIPropertyDescriptor(object);
			addCodePagePropertyDescriptor(object);
			addAppServerPropertyDescriptor(object);
			addSystemNumberPropertyDescriptor(object);
			addSnc_appServerPropertyDescriptor(object);
			addSnc_systemNumberPropertyDescriptor(object);
			addSnc_clientPropertyDescriptor(object);
			addSnc_userNamePropertyDescriptor(object);
			addSnc_passwordPropertyDescriptor(object);
			addSnc_modePropertyDescriptor(object);
			addSnc_partnernamePropertyDescriptor(object);
			addSnc_qopPropertyDescriptor(object);
			addSnc_libPropertyDescriptor(object);
			addSnc_BssoPropertyDescriptor(object);
			addSnc_SSOrecvPropertyDescriptor(object);
			addSnc_x509PropertyDescriptor(object);
			addMsgServerPropertyDescriptor(object);
			addSystemNamePropertyDescriptor(object);
			addGroupNamePropertyDescriptor(object);
			addLb_clientPropertyDescriptor(object);
			addLb_userNamePropertyDescriptor(object);
			addLb_passwordPropertyDescriptor(object);
			addInboundServicesPropertyDescriptor(object);
			addC_maxConnectionsPropertyDescriptor(object);
			addC_expirationTimePropertyDescriptor(object);
			addC_expirationCheckPeriodPropertyDescriptor(object);
			addC_sapRepository_propertyPropertyDescriptor(object);
			addS_enabledPropertyDescriptor(object);
			addS_serverConnNamePropertyDescriptor(object);
			addS_connTypePropertyDescriptor(object);
			addS_bDynamicPoolPropertyDescriptor(object);
			addS_maxConnectionsPropertyDescriptor(object);
			addS_maxRetryIntervalPropertyDescriptor(object);
			addS_rfcTracePropertyDescriptor(object);
			addS_programIDPropertyDescriptor(object);
			addS_gatewayHostPropertyDescriptor(object);
			addS_gatewayServicePropertyDescriptor(object);
			addS_snc_programIDPropertyDescriptor(object);
			addS_snc_gatewayHostPropertyDescriptor(object);
			addS_snc_gatewayServicePropertyDescriptor(object);
			addS_snc_modePropertyDescriptor(object);
			addS_snc_qopPropertyDescriptor(object);
			addS_snc_mynamePropertyDescriptor(object);
			addS_snc_libPropertyDescriptor(object);
		}
		// The cached list itself is returned, not a copy, so anything a caller adds to or removes
		// from it persists for every later call.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Client Conn Name feature.
	 */
	protected void addClientConnNamePropertyDescriptor(Object object) {
		// The arguments follow EMF's createItemPropertyDescriptor order: the root of the composed
		// factory, so editors for values are looked up across all registered factories, then the
		// locator for strings and images, then the display name. Next comes a description built
		// from the generic description pattern with the feature key and type key substituted in.
		// Then the feature literal, settable true, multi-line false, sort choices false, the
		// generic value icon, no category and no filter flags. Every add method below uses these
		// same settings and differs only in its property key and feature literal.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_clientConnName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_clientConnName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT_CONN_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Conn Type feature.
	 */
	protected void addConnTypePropertyDescriptor(Object object) {
		// The key _UI_SAPConnection_type is shared by all descriptions here. Changing its text
		// changes every description at once, and the label returned by getText as well.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_connType_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_connType_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CONN_TYPE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Client feature.
	 */
	protected void addClientPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_client_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_client_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the User Name feature.
	 */
	protected void addUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_userName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_userName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Password feature.
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_password_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_password_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Language feature.
	 */
	protected void addLanguagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_language_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_language_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Max Connections feature.
	 */
	protected void addMaxConnectionsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_maxConnections_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_maxConnections_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__MAX_CONNECTIONS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Is Connectionless feature.
	 */
	protected void addIsConnectionlessPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_isConnectionless_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_isConnectionless_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__IS_CONNECTIONLESS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Max Attempts feature.
	 */
	protected void addMaxAttemptsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_maxAttempts_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_maxAttempts_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__MAX_ATTEMPTS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Retry Interval feature.
	 */
	protected void addRetryIntervalPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_retryInterval_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_retryInterval_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__RETRY_INTERVAL, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Rfc Trace feature.
	 */
	protected void addRfcTracePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_rfcTrace_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_rfcTrace_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Use SAPGUI feature.
	 */
	protected void addUseSAPGUIPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_useSAPGUI_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_useSAPGUI_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Code Page feature.
	 */
	protected void addCodePagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_codePage_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_codePage_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the App Server feature.
	 */
	protected void addAppServerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_appServer_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_appServer_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the System Number feature.
	 */
	protected void addSystemNumberPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_systemNumber_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_systemNumber_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc App Server feature.
	 */
	protected void addSnc_appServerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_appServer_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_appServer_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_APP_SERVER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc System Number feature.
	 */
	protected void addSnc_systemNumberPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_systemNumber_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_systemNumber_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_SYSTEM_NUMBER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Client feature.
	 */
	protected void addSnc_clientPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_client_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_client_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_CLIENT, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc User Name feature.
	 */
	protected void addSnc_userNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_userName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_userName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_USER_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Password feature.
	 */
	protected void addSnc_passwordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_password_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_password_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Mode feature.
	 */
	protected void addSnc_modePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_mode_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_mode_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Partnername feature.
	 */
	protected void addSnc_partnernamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_partnername_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_partnername_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Qop feature.
	 */
	protected void addSnc_qopPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_qop_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_qop_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Lib feature.
	 */
	protected void addSnc_libPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_lib_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_lib_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc Bsso feature.
	 */
	protected void addSnc_BssoPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_Bsso_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_Bsso_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_BSSO, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc SS Orecv feature.
	 */
	protected void addSnc_SSOrecvPropertyDescriptor(Object object) {
		// The property key spells this feature snc_SSOrecv while the literal is SNC_SS_ORECV. Keys
		// and literals are paired by hand, so renaming the feature means changing both the key
		// string and the literal reference.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_SSOrecv_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_SSOrecv_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_SS_ORECV, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Snc X509 feature.
	 */
	protected void addSnc_x509PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_snc_x509_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_snc_x509_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_X509, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Msg Server feature.
	 */
	protected void addMsgServerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_msgServer_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_msgServer_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the System Name feature.
	 */
	protected void addSystemNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_systemName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_systemName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Group Name feature.
	 */
	protected void addGroupNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_groupName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_groupName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lb Client feature.
	 */
	protected void addLb_clientPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_lb_client_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_lb_client_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__LB_CLIENT, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lb User Name feature.
	 */
	protected void addLb_userNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_lb_userName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_lb_userName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__LB_USER_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Lb Password feature.
	 */
	protected void addLb_passwordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_lb_password_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_lb_password_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__LB_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Inbound Services feature.
	 */
	protected void addInboundServicesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_inboundServices_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_inboundServices_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__INBOUND_SERVICES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the CMax Connections feature.
	 */
	protected void addC_maxConnectionsPropertyDescriptor(Object object) {
		// Keys here use the c_ prefix while the literals use a fused CMAX-style name. As with
		// every descriptor, the key must exist in the bundle served by getResourceLocator for the
		// display name and description to resolve.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_c_maxConnections_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_c_maxConnections_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CMAX_CONNECTIONS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the CExpiration Time feature.
	 */
	protected void addC_expirationTimePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_c_expirationTime_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_c_expirationTime_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CEXPIRATION_TIME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the CExpiration Check Period feature.
	 */
	protected void addC_expirationCheckPeriodPropertyDescriptor(Object object) {
		// Same arguments and settings as the other add methods; only the line wrapping differs.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SAPConnection_c_expirationCheckPeriod_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_c_expirationCheckPeriod_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_SAPConnection_type"), //$NON-NLS-1$
						SapconnectionPackage.Literals.SAP_CONNECTION__CEXPIRATION_CHECK_PERIOD, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the CSap Repository property feature.
	 */
	protected void addC_sapRepository_propertyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_c_sapRepository_property_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_c_sapRepository_property_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__CSAP_REPOSITORY_PROPERTY, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SEnabled feature.
	 */
	protected void addS_enabledPropertyDescriptor(Object object) {
		// The s_ group of keys pairs with literals prefixed SENABLED, SSERVER and so on. A new s_
		// feature needs a key of this form, a literal, and an add call in getPropertyDescriptors.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_enabled_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_enabled_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SENABLED, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SServer Conn Name feature.
	 */
	protected void addS_serverConnNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_serverConnName_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_serverConnName_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSERVER_CONN_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SConn Type feature.
	 */
	protected void addS_connTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_connType_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_connType_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SCONN_TYPE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SB Dynamic Pool feature.
	 */
	protected void addS_bDynamicPoolPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_bDynamicPool_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_bDynamicPool_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SB_DYNAMIC_POOL, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SMax Connections feature.
	 */
	protected void addS_maxConnectionsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_maxConnections_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_maxConnections_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_CONNECTIONS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SMax Retry Interval feature.
	 */
	protected void addS_maxRetryIntervalPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_maxRetryInterval_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_maxRetryInterval_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_RETRY_INTERVAL, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SRfc Trace feature.
	 */
	protected void addS_rfcTracePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_rfcTrace_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_rfcTrace_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SProgram ID feature.
	 */
	protected void addS_programIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_programID_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_programID_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SGateway Host feature.
	 */
	protected void addS_gatewayHostPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_gatewayHost_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_gatewayHost_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SGateway Service feature.
	 */
	protected void addS_gatewayServicePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_gatewayService_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_gatewayService_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Program ID feature.
	 */
	protected void addS_snc_programIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_snc_programID_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_programID_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_PROGRAM_ID, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Gateway Host feature.
	 */
	protected void addS_snc_gatewayHostPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_snc_gatewayHost_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_gatewayHost_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_GATEWAY_HOST, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Gateway Service feature.
	 */
	protected void addS_snc_gatewayServicePropertyDescriptor(Object object) {
		// Same arguments and settings as the other add methods; only the line wrapping differs.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SAPConnection_s_snc_gatewayService_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_gatewayService_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_SAPConnection_type"), //$NON-NLS-1$
						SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_GATEWAY_SERVICE, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Mode feature.
	 */
	protected void addS_snc_modePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_snc_mode_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_mode_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MODE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Qop feature.
	 */
	protected void addS_snc_qopPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_snc_qop_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_qop_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_QOP, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Myname feature.
	 */
	protected void addS_snc_mynamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_snc_myname_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_myname_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MYNAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the SSnc Lib feature.
	 */
	protected void addS_snc_libPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_SAPConnection_s_snc_lib_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_SAPConnection_s_snc_lib_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_SAPConnection_type"), //$NON-NLS-1$
				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_LIB, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the SAPConnection image.
	 */
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the inherited provider decorate the base icon. The path has no
		// extension, so the resource locator decides which image file it resolves to.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SAPConnection")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label is a local fixed at null, so the method returns the localized type name alone.
		// Nothing from the adapted object reaches the label.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_SAPConnection_type") : //$NON-NLS-1$
				new StringBuilder(getString("_UI_SAPConnection_type")).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// This runs before the switch so any cached child wrappers reflect the change before
		// viewers are told to refresh.
		updateChildren(notification);

		// The feature ID is resolved relative to SAPConnection. A notification for a feature not
		// known to that class gets an ID outside 1 to 55 and goes to the parent handler.
		switch (notification.getFeatureID(SAPConnection.class)) {
		// IDs 1 through 55 get a label-only refresh. That range matches in count the 55
		// descriptors added in getPropertyDescriptors. A feature whose ID is not listed here does
		// not trigger this refresh, so adding a feature means extending both places.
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
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
			// The last two flags are contentRefresh false and labelUpdate true. Viewers repaint
			// this element's text and icon but do not rebuild its children, since none of these
			// features changes the tree structure.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			// Returning here keeps the parent handler from firing a second notification for the
			// same change.
			return;
		}
		// Every ID not listed above, including 0, is left to the inherited handler.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// SAPConnection offers no child descriptors of its own. Only what the parent provider
		// collects is offered as new children.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key and the image path in this class resolve against this plug-in's
		// shared instance, so they must live in its resource bundle and icon folders.
		return SAPConnectionUIPlugin.getDefault();
	}

}
