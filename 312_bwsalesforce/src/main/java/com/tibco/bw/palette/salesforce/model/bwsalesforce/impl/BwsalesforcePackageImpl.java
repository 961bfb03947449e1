package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class BwsalesforcePackageImpl extends EPackageImpl implements BwsalesforcePackage
{
  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceAbstractObjectEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceQueryEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceCreateEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceUpdateEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceUpsertEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceDeleteEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceRetrieveEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceGetSessionEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceOutboundListenerEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass preparedParameterTypeEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass salesforceTopicSubscriberEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#eNS_URI
   * @see #init()
   * @generated
   */
  private BwsalesforcePackageImpl()
  {
    super(eNS_URI, BwsalesforceFactory.eINSTANCE);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static boolean isInited = false;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #eNS_URI
   * @see #createPackageContents()
   * @see #initializePackageContents()
   * @generated
   */
  public static BwsalesforcePackage init()
  {
    if (isInited) return (BwsalesforcePackage)EPackage.Registry.INSTANCE.getEPackage(BwsalesforcePackage.eNS_URI);

    // Obtain or create package
    BwsalesforcePackageImpl theBwsalesforcePackage = (BwsalesforcePackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof BwsalesforcePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new BwsalesforcePackageImpl());

    isInited = true;

    // Create package meta-data objects
    theBwsalesforcePackage.createPackageContents();

    // Initialize created meta-data
    theBwsalesforcePackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theBwsalesforcePackage.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put(BwsalesforcePackage.eNS_URI, theBwsalesforcePackage);
    return theBwsalesforcePackage;
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceAbstractObject()
  {
    return salesforceAbstractObjectEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceAbstractObject_SalesforceConnection()
  {
    return (EAttribute)salesforceAbstractObjectEClass.getEStructuralFeatures().get(0);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceAbstractObject_WsdlPath()
  {
    return (EAttribute)salesforceAbstractObjectEClass.getEStructuralFeatures().get(1);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceQuery()
  {
    return salesforceQueryEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceQuery_QueryType()
  {
    return (EAttribute)salesforceQueryEClass.getEStructuralFeatures().get(0);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceQuery_Query()
  {
    return (EAttribute)salesforceQueryEClass.getEStructuralFeatures().get(1);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getSalesforceQuery_PreparedParameters()
  {
    return (EReference)salesforceQueryEClass.getEStructuralFeatures().get(2);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceCreate()
  {
    return salesforceCreateEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceUpdate()
  {
    return salesforceUpdateEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceUpsert()
  {
    return salesforceUpsertEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceDelete()
  {
    return salesforceDeleteEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceRetrieve()
  {
    return salesforceRetrieveEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceGetSession()
  {
    return salesforceGetSessionEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceOutboundListener()
  {
    return salesforceOutboundListenerEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_OutboundWsdl()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(0);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_KeystoreFile()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(1);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_KeystorePassword()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(2);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_RequireClientAuth()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(3);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_TrustedCertFolder()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(4);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_HttpConnection()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(5);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_ContextPath()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(6);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_EndpointUri()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(7);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_WsdlContentString()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(8);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceOutboundListener_ManualConfirm()
  {
    return (EAttribute)salesforceOutboundListenerEClass.getEStructuralFeatures().get(9);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getPreparedParameterType()
  {
    return preparedParameterTypeEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getPreparedParameterType_ParameterName()
  {
    return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(0);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getPreparedParameterType_DataType()
  {
    return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(1);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getPreparedParameterType_DataTypeDisplayValue()
  {
    return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(2);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getSalesforceTopicSubscriber()
  {
    return salesforceTopicSubscriberEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_Topic()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(0);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_Replayfrom()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(1);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_Object()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(2);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_Type()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(3);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_IsDBStorage()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(4);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_DbInitReplayId()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(5);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getSalesforceTopicSubscriber_FilterString()
  {
    return (EAttribute)salesforceTopicSubscriberEClass.getEStructuralFeatures().get(6);
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public BwsalesforceFactory getBwsalesforceFactory()
  {
    return (BwsalesforceFactory)getEFactoryInstance();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean isCreated = false;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    salesforceAbstractObjectEClass = createEClass(SALESFORCE_ABSTRACT_OBJECT);
    createEAttribute(salesforceAbstractObjectEClass, SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION);
    createEAttribute(salesforceAbstractObjectEClass, SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH);

    salesforceQueryEClass = createEClass(SALESFORCE_QUERY);
    createEAttribute(salesforceQueryEClass, SALESFORCE_QUERY__QUERY_TYPE);
    createEAttribute(salesforceQueryEClass, SALESFORCE_QUERY__QUERY);
    createEReference(salesforceQueryEClass, SALESFORCE_QUERY__PREPARED_PARAMETERS);

    salesforceCreateEClass = createEClass(SALESFORCE_CREATE);

    salesforceUpdateEClass = createEClass(SALESFORCE_UPDATE);

    salesforceUpsertEClass = createEClass(SALESFORCE_UPSERT);

    salesforceDeleteEClass = createEClass(SALESFORCE_DELETE);

    salesforceRetrieveEClass = createEClass(SALESFORCE_RETRIEVE);

    salesforceGetSessionEClass = createEClass(SALESFORCE_GET_SESSION);

    salesforceOutboundListenerEClass = createEClass(SALESFORCE_OUTBOUND_LISTENER);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__OUTBOUND_WSDL);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_FILE);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_PASSWORD);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__REQUIRE_CLIENT_AUTH);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__TRUSTED_CERT_FOLDER);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__HTTP_CONNECTION);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__CONTEXT_PATH);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__ENDPOINT_URI);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__WSDL_CONTENT_STRING);
    createEAttribute(salesforceOutboundListenerEClass, SALESFORCE_OUTBOUND_LISTENER__MANUAL_CONFIRM);

    preparedParameterTypeEClass = createEClass(PREPARED_PARAMETER_TYPE);
    createEAttribute(preparedParameterTypeEClass, PREPARED_PARAMETER_TYPE__PARAMETER_NAME);
    createEAttribute(preparedParameterTypeEClass, PREPARED_PARAMETER_TYPE__DATA_TYPE);
    createEAttribute(preparedParameterTypeEClass, PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE);

    salesforceTopicSubscriberEClass = createEClass(SALESFORCE_TOPIC_SUBSCRIBER);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__TOPIC);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__REPLAYFROM);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__OBJECT);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__TYPE);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__IS_DB_STORAGE);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__DB_INIT_REPLAY_ID);
    createEAttribute(salesforceTopicSubscriberEClass, SALESFORCE_TOPIC_SUBSCRIBER__FILTER_STRING);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean isInitialized = false;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Add supertypes to classes
    salesforceQueryEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceCreateEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceUpdateEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceUpsertEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceDeleteEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceRetrieveEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceGetSessionEClass.getESuperTypes().add(this.getSalesforceAbstractObject());
    salesforceTopicSubscriberEClass.getESuperTypes().add(this.getSalesforceAbstractObject());

    // Initialize classes and features; add operations and parameters
    initEClass(salesforceAbstractObjectEClass, SalesforceAbstractObject.class, "SalesforceAbstractObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceAbstractObject_SalesforceConnection(), ecorePackage.getEString(), "salesforceConnection", null, 0, 1, SalesforceAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceAbstractObject_WsdlPath(), ecorePackage.getEString(), "wsdlPath", null, 0, 1, SalesforceAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceQueryEClass, SalesforceQuery.class, "SalesforceQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceQuery_QueryType(), ecorePackage.getEString(), "queryType", "query", 0, 1, SalesforceQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceQuery_Query(), ecorePackage.getEString(), "query", "", 0, 1, SalesforceQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSalesforceQuery_PreparedParameters(), this.getPreparedParameterType(), null, "PreparedParameters", null, 0, -1, SalesforceQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceCreateEClass, SalesforceCreate.class, "SalesforceCreate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(salesforceUpdateEClass, SalesforceUpdate.class, "SalesforceUpdate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(salesforceUpsertEClass, SalesforceUpsert.class, "SalesforceUpsert", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(salesforceDeleteEClass, SalesforceDelete.class, "SalesforceDelete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(salesforceRetrieveEClass, SalesforceRetrieve.class, "SalesforceRetrieve", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(salesforceGetSessionEClass, SalesforceGetSession.class, "SalesforceGetSession", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(salesforceOutboundListenerEClass, SalesforceOutboundListener.class, "SalesforceOutboundListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceOutboundListener_OutboundWsdl(), ecorePackage.getEString(), "outboundWsdl", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_KeystoreFile(), ecorePackage.getEString(), "keystoreFile", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_KeystorePassword(), ecorePackage.getEString(), "keystorePassword", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_RequireClientAuth(), ecorePackage.getEBoolean(), "requireClientAuth", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_TrustedCertFolder(), ecorePackage.getEString(), "trustedCertFolder", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_HttpConnection(), ecorePackage.getEString(), "httpConnection", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_ContextPath(), ecorePackage.getEString(), "contextPath", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_EndpointUri(), ecorePackage.getEString(), "endpointUri", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_WsdlContentString(), ecorePackage.getEString(), "wsdlContentString", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceOutboundListener_ManualConfirm(), ecorePackage.getEBoolean(), "manualConfirm", null, 0, 1, SalesforceOutboundListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(preparedParameterTypeEClass, PreparedParameterType.class, "PreparedParameterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getPreparedParameterType_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPreparedParameterType_DataType(), ecorePackage.getEInt(), "DataType", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPreparedParameterType_DataTypeDisplayValue(), ecorePackage.getEString(), "DataTypeDisplayValue", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceTopicSubscriberEClass, SalesforceTopicSubscriber.class, "SalesforceTopicSubscriber", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceTopicSubscriber_Topic(), ecorePackage.getEString(), "topic", "", 1, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceTopicSubscriber_Replayfrom(), ecorePackage.getEString(), "replayfrom", "-1", 0, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceTopicSubscriber_Object(), ecorePackage.getEString(), "object", "", 0, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceTopicSubscriber_Type(), ecorePackage.getEString(), "type", null, 0, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceTopicSubscriber_IsDBStorage(), ecorePackage.getEBoolean(), "isDBStorage", null, 0, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceTopicSubscriber_DbInitReplayId(), ecorePackage.getEString(), "dbInitReplayId", null, 0, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceTopicSubscriber_FilterString(), ecorePackage.getEString(), "filterString", null, 0, 1, SalesforceTopicSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource(eNS_URI);

    // Create annotations
    createFieldAnnotations();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void createFieldAnnotations()
  {
    String source = "field";		
    addAnnotation
      (getSalesforceAbstractObject_SalesforceConnection(), 
       source, 
       new String[] 
       {
        "label", "Salesforce Connection",
        "type", "Text"
       });	
    addAnnotation
      (getSalesforceOutboundListener_OutboundWsdl(), 
       source, 
       new String[] 
       {
        "label", "WSDL",
        "type", "FilePicker"
       });	
    addAnnotation
      (getSalesforceOutboundListener_KeystoreFile(), 
       source, 
       new String[] 
       {
        "label", "Keystore File",
        "type", "FilePicker"
       });	
    addAnnotation
      (getSalesforceOutboundListener_KeystorePassword(), 
       source, 
       new String[] 
       {
        "label", "Keystore Password",
        "type", "Text"
       });	
    addAnnotation
      (getSalesforceOutboundListener_RequireClientAuth(), 
       source, 
       new String[] 
       {
        "label", "Requires Client Authentication",
        "type", "CheckBox"
       });	
    addAnnotation
      (getSalesforceOutboundListener_TrustedCertFolder(), 
       source, 
       new String[] 
       {
        "label", "Trusted Certificates Folder",
        "type", "Text"
       });
  }

} //BwsalesforcePackageImpl
