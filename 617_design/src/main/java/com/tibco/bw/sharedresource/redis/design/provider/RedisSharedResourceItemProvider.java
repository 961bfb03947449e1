package com.tibco.bw.sharedresource.redis.design.provider;

import com.tibco.bw.sharedresource.redis.design.RedisUIPlugin;
import com.tibco.bw.sharedresource.redis.model.redis.RedisPackage;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;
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

public class RedisSharedResourceItemProvider extends SubstitutableObjectItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	public RedisSharedResourceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addHostNamePropertyDescriptor(object);
			addPortPropertyDescriptor(object);
			addDataBaseIndexPropertyDescriptor(object);
			
			addTestConnectionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Host Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addHostNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_hostName_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_hostName_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__HOST_NAME, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end hostName */

	/**
	 * This adds a property descriptor for the Port feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPortPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_port_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_port_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__PORT, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end port */

	/**
	 * This adds a property descriptor for the DataBase Index feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDataBaseIndexPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_database_index_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_database_index_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__DATABASE_INDEX, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end databaseIndex */

	/**
	 * This adds a property descriptor for the User Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_userName_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_userName_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__PORT, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end userName */

	/**
	 * This adds a property descriptor for the Password feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_password_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_password_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__PORT, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end password */
	
	/**
	 * This adds a property descriptor for the TrustStore feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTrustStorePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_TrustStore_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_TrustStore_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__TRUST_STORE, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end trustStore */
	
	/**
	 * This adds a property descriptor for the TrustStorePassword feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTrustStorePasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_TrustStorePassword_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_TrustStorePassword_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__TRUST_STORE_PASSWORD, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end trustStorePassword */
	
	/**
	 * This adds a property descriptor for the ClientAuthentication feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addClientAuthenticationPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_ClientAuthentication_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_ClientAuthentication_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__CLIENT_AUTHENTICATION, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end clientAuthentication */

	/**
	 * This adds a property descriptor for the KeyStore feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addKeyStorePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_KeyStore_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_KeyStore_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__KEY_STORE, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end keyStore */
	
	/**
	 * This adds a property descriptor for the KeyStorePassword feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addKeyStorePasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_KeyStorePassword_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_KeyStorePassword_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__KEY_STORE_PASSWORD, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end keyStorePassword */
	
	/**
	 * This adds a property descriptor for the KeyAliasName feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addKeyAliasNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_KeyAliasName_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_KeyAliasName_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__KEY_ALIAS_NAME, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end keyAliasName */
	
	/**
	 * This adds a property descriptor for the KeyAliasPassword feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addKeyAliasPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_KeyAliasPassword_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_KeyAliasPassword_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__KEY_ALIAS_PASSWORD, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end keyAliasPassword */
	
	/**
	 * This adds a property descriptor for the AuthenticationType feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAuthenticationTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_AuthenticationType_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_AuthenticationType_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__AUTHENTICATION_TYPE, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end authenticationType */

	/**
	 * This adds a property descriptor for the Test Connection feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTestConnectionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_RedisSharedResource_parameter3_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_RedisSharedResource_parameter3_feature", //$NON-NLS-1$ //$NON-NLS-2$
								"_UI_RedisSharedResource_type"), //$NON-NLS-1$ //$NON-NLS-2$
						RedisPackage.Literals.REDIS_SHARED_RESOURCE__TEST_CONNECTION, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	} /* end testConnection */

	/**
	 * This returns RedisSharedResource.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/RedisSharedResource")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_RedisSharedResource_type") : //$NON-NLS-1$
				getString("_UI_RedisSharedResource_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(RedisSharedResource.class)) {
		case 1:
		case 2:
		case 4:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return RedisUIPlugin.getDefault();
	}

}
