package com.tibco.bw.sharedresource.salesforce.design.provider;

import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.neo.svar.svarmodel.provider.SubstitutableObjectItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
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
 * {@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class SalesforceConnectionItemProvider
	extends SubstitutableObjectItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SalesforceConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addWsdlFilePathPropertyDescriptor(object);
			addServerURLPropertyDescriptor(object);
			addUserNamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addSessionTimeoutPropertyDescriptor(object);
			addWsdlStringPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Wsdl File Path feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addWsdlFilePathPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_wsdlFilePath_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_wsdlFilePath_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__WSDL_FILE_PATH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Server URL feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addServerURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_serverURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_serverURL_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the User Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_userName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_userName_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Password feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_password_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_password_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Session Timeout feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSessionTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_sessionTimeout_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_sessionTimeout_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the SSL Enabled feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSSLEnabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_sslEnabled_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_sslEnabled_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SSL_ENABLED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Wsdl String feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addWsdlStringPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SalesforceConnection_wsdlString_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SalesforceConnection_wsdlString_feature", "_UI_SalesforceConnection_type"),
				 SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__WSDL_STRING,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns SalesforceConnection.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SalesforceConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = SalesforceConnectionConfigurationSection.getRealUserName((SalesforceConnection) object, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName()); 
		return label == null || label.length() == 0 ?
			getString("_UI_SalesforceConnection_type") :
			getString("_UI_SalesforceConnection_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		boolean isWsdlChange = false;
		switch (notification.getFeatureID(SalesforceConnection.class)) {
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				break;
			// server URL feature
			case 2:
				System.out.println("---server url field changing---");
				isWsdlChange = true;
				break;
			default:
				super.notifyChanged(notification);
				return;
		}
		fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
		SalesforceConnection model = (SalesforceConnection)notification.getNotifier();
		String wsdlPath = null;
		IProject project = DtResourcesHelper.getCurrentProject(model);
		try {
			wsdlPath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
			
			if(isWsdlChange && StringUtil.isNotEmpty(wsdlPath)){						
				model.setWsdlFilePath(wsdlPath);
			}
		} catch (Exception e) {
			System.out.println("----exception when tring to set wsdl string in noticy change method------");
			e.printStackTrace();
		}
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
	@Override
	public ResourceLocator getResourceLocator() {
		return SalesforceConnectionDesignPlugin.getDefault();
	}

}
