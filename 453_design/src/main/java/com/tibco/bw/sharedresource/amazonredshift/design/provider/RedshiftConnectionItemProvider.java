package com.tibco.bw.sharedresource.amazonredshift.design.provider;

import com.tibco.bw.sharedresource.amazonredshift.design.RedshiftUIPlugin;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.provider.SubstitutableObjectItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class RedshiftConnectionItemProvider
extends SubstitutableObjectItemProvider
{
  /**
   * This constructs an instance from a factory and a notifier.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public RedshiftConnectionItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public List getPropertyDescriptors(Object object)
  {
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);

      addAuthenticationTypePropertyDescriptor(object);
      addProviderPropertyDescriptor(object);
      addJdbcurlPropertyDescriptor(object);
      addClusterNamePropertyDescriptor(object);
      addAwsRegionPropertyDescriptor(object);
      addUsernamePropertyDescriptor(object);
      addPasswordPropertyDescriptor(object);
      addOktaEndpointUrlPropertyDescriptor(object);
      addPrincipalArnPropertyDescriptor(object);
      addTokenExpirationDurationPropertyDescriptor(object);
      addAccesskeyPropertyDescriptor(object);
      addSecretkeyPropertyDescriptor(object);
      addUseCrossAccountAccessPropertyDescriptor(object);
      addRolearnPropertyDescriptor(object);
      addRedshiftSessionNamePropertyDescriptor(object);
      addExpirationDurationPropertyDescriptor(object);
      addUsesslPropertyDescriptor(object);
      addLogintimeoutPropertyDescriptor(object);
      addConnectiontimeoutPropertyDescriptor(object);
      addClientExecutionTimeoutPropertyDescriptor(object);
      addMaximumconnectionsPropertyDescriptor(object);
      addRequestTimeoutPropertyDescriptor(object);
      addMaxErrorRetryPropertyDescriptor(object);
      addSchemaPropertyDescriptor(object);
      addThreadsPropertyDescriptor(object);
      addEntityListPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Authentication Type feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addAuthenticationTypePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_authenticationType_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_authenticationType_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Provider feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addProviderPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_provider_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_provider_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__PROVIDER,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Jdbcurl feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addJdbcurlPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_jdbcurl_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_jdbcurl_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Cluster Name feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addClusterNamePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_clusterName_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_clusterName_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Aws Region feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addAwsRegionPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_awsRegion_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_awsRegion_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Username feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addUsernamePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_username_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_username_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME,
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
  protected void addPasswordPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_password_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_password_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Okta Endpoint Url feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addOktaEndpointUrlPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_oktaEndpointUrl_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_oktaEndpointUrl_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Principal Arn feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addPrincipalArnPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_principalArn_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_principalArn_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Token Expiration Duration feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addTokenExpirationDurationPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_tokenExpirationDuration_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_tokenExpirationDuration_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Accesskey feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addAccesskeyPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_accesskey_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_accesskey_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Secretkey feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addSecretkeyPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_secretkey_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_secretkey_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Use Cross Account Access feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addUseCrossAccountAccessPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_useCrossAccountAccess_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_useCrossAccountAccess_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS,
         true,
         false,
         false,
         ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Rolearn feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addRolearnPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_rolearn_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_rolearn_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Redshift Session Name feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addRedshiftSessionNamePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_redshiftSessionName_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_redshiftSessionName_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Expiration Duration feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addExpirationDurationPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_expirationDuration_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_expirationDuration_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__EXPIRATION_DURATION,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Usessl feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addUsesslPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_usessl_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_usessl_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__USESSL,
         true,
         false,
         false,
         ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Logintimeout feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addLogintimeoutPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_logintimeout_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_logintimeout_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__LOGINTIMEOUT,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Connectiontimeout feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addConnectiontimeoutPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_connectiontimeout_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_connectiontimeout_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Client Execution Timeout feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addClientExecutionTimeoutPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_clientExecutionTimeout_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_clientExecutionTimeout_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Maximumconnections feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addMaximumconnectionsPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_maximumconnections_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_maximumconnections_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Request Timeout feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addRequestTimeoutPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_requestTimeout_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_requestTimeout_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__REQUEST_TIMEOUT,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Max Error Retry feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addMaxErrorRetryPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_maxErrorRetry_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_maxErrorRetry_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__MAX_ERROR_RETRY,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Schema feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addSchemaPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_schema_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_schema_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__SCHEMA,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Threads feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addThreadsPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_threads_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_threads_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__THREADS,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Entity List feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addEntityListPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_RedshiftConnection_entityList_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_RedshiftConnection_entityList_feature", "_UI_RedshiftConnection_type"),
         RedshiftPackage.Literals.REDSHIFT_CONNECTION__ENTITY_LIST,
         true,
         false,
         true,
         null,
         null,
         null));
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getText(Object object)
  {
    String label = ((RedshiftConnection)object).getClusterName();
    return label == null || label.length() == 0 ?
      getString("_UI_RedshiftConnection_type") :
      getString("_UI_RedshiftConnection_type") + " " + label;
  }

  /**
   * This returns the RedshiftConnection icon.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object getImage(Object object)
  {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/RedshiftConnection"));
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void notifyChanged(Notification notification)
  {
    updateChildren(notification);

    switch (notification.getFeatureID(RedshiftConnection.class))
    {
      case RedshiftPackage.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE:
      case RedshiftPackage.REDSHIFT_CONNECTION__PROVIDER:
      case RedshiftPackage.REDSHIFT_CONNECTION__JDBCURL:
      case RedshiftPackage.REDSHIFT_CONNECTION__CLUSTER_NAME:
      case RedshiftPackage.REDSHIFT_CONNECTION__AWS_REGION:
      case RedshiftPackage.REDSHIFT_CONNECTION__USERNAME:
      case RedshiftPackage.REDSHIFT_CONNECTION__PASSWORD:
      case RedshiftPackage.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL:
      case RedshiftPackage.REDSHIFT_CONNECTION__PRINCIPAL_ARN:
      case RedshiftPackage.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION:
      case RedshiftPackage.REDSHIFT_CONNECTION__ACCESSKEY:
      case RedshiftPackage.REDSHIFT_CONNECTION__SECRETKEY:
      case RedshiftPackage.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS:
      case RedshiftPackage.REDSHIFT_CONNECTION__ROLEARN:
      case RedshiftPackage.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME:
      case RedshiftPackage.REDSHIFT_CONNECTION__EXPIRATION_DURATION:
      case RedshiftPackage.REDSHIFT_CONNECTION__USESSL:
      case RedshiftPackage.REDSHIFT_CONNECTION__LOGINTIMEOUT:
      case RedshiftPackage.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT:
      case RedshiftPackage.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT:
      case RedshiftPackage.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS:
      case RedshiftPackage.REDSHIFT_CONNECTION__REQUEST_TIMEOUT:
      case RedshiftPackage.REDSHIFT_CONNECTION__MAX_ERROR_RETRY:
      case RedshiftPackage.REDSHIFT_CONNECTION__SCHEMA:
      case RedshiftPackage.REDSHIFT_CONNECTION__THREADS:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds to the collection that has been passed the {@link org.eclipse.emf.edit.command.CommandParameter}
   * describing the children that can be created under this object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
  {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
   * Return the resource locator for this item provider's resources.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    return RedshiftUIPlugin.getDefault();
  }

}
