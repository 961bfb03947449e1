/*
 * Defines the runtime metamodel for one configuration type, HttpConnectorConfiguration, as an EMF
 * package: a single EClass with 51 attributes, a supertype taken from the svarmodel package, and a
 * marker annotation. The static init method builds the one instance, fills it in two guarded
 * phases, freezes it and registers it in the global EPackage registry under the package namespace
 * URI. The first phase, createPackageContents, creates the class and its attributes in a fixed
 * order. The second, initializePackageContents, names and types them and sets their defaults and
 * bounds. Each attribute getter reads the feature list by position, so it depends on the creation
 * order of the first phase.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl;

import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EPackageImpl for the EMF helpers such as createEClass, initEAttribute and addAnnotation,
 * and implements the package interface that model code uses to reach the class and its attributes.
 */
public class HttpConnectorPackageImpl extends EPackageImpl implements HttpConnectorPackage
{
    /**
     * Set only by createPackageContents, so it stays null until that runs. Every getter below
     * dereferences it, so calling any of them on an instance that skipped phase one throws
     * NullPointerException.
     */
    private EClass httpConnectorConfigurationEClass = null;

    private HttpConnectorPackageImpl()
   {
      super("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", HttpConnectorFactory.eINSTANCE);
   }

    /**
     * Shared by all callers of init. Once true, init returns whatever the registry holds for the
     * namespace URI and builds nothing more.
     */
    private static boolean isInited = false;

    /**
     * Returns the one registered package. The steps must run in this order: find or make the
     * instance, set the flag, load the dependency, create contents, initialize them, freeze, and
     * register. Initialization reads features that creation made, and registration publishes a
     * finished package.
     */
    public static HttpConnectorPackage init()
   {
      // Covers the second and later calls. The package is taken from the registry by URI, and
      // getEPackage resolves a descriptor there if one is registered in its place.
      if (isInited) return (HttpConnectorPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector");

      // Registry.get returns the raw entry, which can be a descriptor and not a package. The
      // existing object is reused only when it already is this implementation, and otherwise a new
      // instance is built. The registry is read twice, once for the type test and once for the
      // value.
      HttpConnectorPackageImpl theHttpConnectorPackage = (HttpConnectorPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector") instanceof HttpConnectorPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector") : new HttpConnectorPackageImpl());

      isInited = true;

      // Touching the dependency's singleton makes that package's class load before this one refers
      // to it. initializePackageContents looks the svarmodel package up by URI to get the
      // supertype, and a null result there would make the supertype add throw.
      SvarmodelPackage.eINSTANCE.eClass();

      // Must come before initializePackageContents. The initializer reaches every attribute
      // through the index getters, and those indexes exist only after the createEAttribute calls
      // have filled the feature list.
      theHttpConnectorPackage.createPackageContents();

      theHttpConnectorPackage.initializePackageContents();

      // Marks the finished package as frozen in EPackageImpl, which lets EMF treat its structure
      // as fixed from here on. Any structural change belongs in the two content methods, before
      // this call.
      theHttpConnectorPackage.freeze();

      EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", theHttpConnectorPackage);
      return theHttpConnectorPackage;
   }

    /**
     * Gives the EClass that createPackageContents built, and null if that phase has not run.
     */
    @Override
    public EClass getHttpConnectorConfiguration()
    {
        return httpConnectorConfigurationEClass;
    }

    /**
     * The cast to EAttribute holds because createPackageContents adds every entry through
     * createEAttribute. An entry added by other means at a used index would make these casts throw
     * ClassCastException.
     */
    @Override
    public EAttribute getHttpConnectorConfiguration_Host()
    {
        // Each list index here must match the order of the createEAttribute calls in
        // createPackageContents. The list holds only this class's own features, in creation order,
        // so the feature created with number 1 (host) sits at index 0, and the one created with 45
        // (jwtSecretKey) sits at index 44 and the last, 51 (svcRegDataCenterName), at index 50. Inserting, removing or reordering an attribute there
        // shifts every getter below it.
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_Port()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_HeaderBufferSize()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_RequestBufferSize()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_ResponseBufferSize()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_MaxIdleTime()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_LowResourceMaxIdleTime()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_LowResourcesConnections()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(7);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_UseDirectBuffers()
    {
        // Reads position 8. The attribute there is declared boolean with the literal "true" as
        // default, so an object that never sets it reports true.
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(8);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_AcceptQueueSize()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(9);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_LingerTime()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(10);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_UseNonBlockingIOSockets()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(11);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_Acceptors()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(12);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_DisableDoTrace()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(13);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_EnableDNSLookup()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(14);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_MaxPostSize()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(15);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_MaxSavePostSize()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(16);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_UriEncoding()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(17);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_CompressableMimeTypes()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(18);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_Compression()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(19);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_ThreadPool()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(20);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_UseSSL()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(21);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_ConfigureSSL()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(22);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_ReverseProxyHost()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(23);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_ReverseProxyPort()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(24);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_MinThreads()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(25);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_MaxThreads()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(26);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_EnableAccessLogs()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(27);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_NewAccessLogs()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(28);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_ShareAcrossApplications()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(29);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_DisabledHttpMethods()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(30);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SessionTimeout()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(31);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegServiceName()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(32);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegServicePort()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(33);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegRegistrationMode()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(34);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegHeartbeatInterval()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(35);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegEvictionDuration()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(36);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegHomeUrl()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(37);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegStatusUrl()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(38);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegHealthcheckUrl()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(39);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegKubernetesServiceName()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(40);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_HideErrorResponse()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(41);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_UseJWT()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(42);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_JwtAlgorithm()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(43);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_JwtSecretKey()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(44);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_HttpProtocolVersion()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(45);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_IsProtocolNegotiable()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(46);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegRenewalInterval()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(47);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegDuration()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(48);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_UseEureka()
    {
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(49);
    }

    @Override
    public EAttribute getHttpConnectorConfiguration_SvcRegDataCenterName()
    {
        // Position 50 is the last one created. An attribute appended after it would need its own
        // getter at index 51, and its initEAttribute call in the same order.
        return (EAttribute)httpConnectorConfigurationEClass.getEStructuralFeatures().get(50);
    }

    /**
     * getEFactoryInstance returns the factory stored on this package. Here that is the factory
     * singleton passed to the constructor, and the cast works only while it implements
     * HttpConnectorFactory.
     */
    @Override
    public HttpConnectorFactory getHttpConnectorFactory()
    {
        return (HttpConnectorFactory)getEFactoryInstance();
    }

    /**
     * Guard for the first phase, kept per instance and separate from the static isInited. A second
     * call to createPackageContents does nothing, so the feature list is not filled twice and the
     * indexes stay valid.
     */
    private boolean isCreated = false;

    /**
     * First phase. It makes the EClass and 51 bare attributes that have no name, type or bounds
     * yet. The second argument of each call is the feature ID constant from the package interface.
     */
    public void createPackageContents()
   {
      if (isCreated) return;
      isCreated = true;

      // Create classes and their features
      httpConnectorConfigurationEClass = createEClass(HTTP_CONNECTOR_CONFIGURATION);
      // The order of these 51 calls fixes each attribute's position in getEStructuralFeatures, and
      // the getters above read those positions. The calls in initializePackageContents go through
      // the getters, so those calls stay correct after a reorder only if the getter indexes change
      // to match.
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__HOST);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__PORT);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__COMPRESSION);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__USE_SSL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__USE_JWT);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION);
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA);
      // Last attribute created, at position 50, which
      // getHttpConnectorConfiguration_SvcRegDataCenterName reads.
      createEAttribute(httpConnectorConfigurationEClass, HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME);
   }

    /**
     * Guard for the second phase, so a repeated call does not add the supertype a second time or
     * set up the attributes again.
     */
    private boolean isInitialized = false;

    /**
     * Second phase. Its precondition is that createPackageContents has already run on this
     * instance, since every getter it calls reads the EClass field and the feature list. It sets
     * the package identity, adds the supertype, and then names, types and bounds every attribute.
     */
    public void initializePackageContents()
   {
      if (isInitialized) return;
      isInitialized = true;

      // Initialize package
      setName("httpconnector");
      // The prefix is used when the model is written as XML, and the URI set next is the same key
      // init uses for the registry. A change to one must be matched by the other.
      setNsPrefix("httpconnector");
      setNsURI("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector");

      // Obtain other dependent packages
      SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

      // Add supertypes to classes
      httpConnectorConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

      // Initialize classes and features; add operations and parameters
      initEClass(httpConnectorConfigurationEClass, HttpConnectorConfiguration.class, "HttpConnectorConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // Each initEAttribute call passes the attribute, its data type, its name, a default written
      // as a string literal, lower and upper bounds, and flags. The flags in every row say saved
      // with the object, stored and not computed, changeable, not unsettable, not an ID, unique
      // and ordered. Here host is a string with bounds 1..1, so a valid object needs exactly one
      // value, and it defaults to "localhost".
      initEAttribute(getHttpConnectorConfiguration_Host(), ecorePackage.getEString(), "host", "localhost", 1, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // The default "8080" is stored as text and turned into an int by the data type's conversion
      // when the default value is read. A literal that is not a valid int would fail only at that
      // point, not here.
      initEAttribute(getHttpConnectorConfiguration_Port(), ecorePackage.getEInt(), "port", "8080", 1, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // A lower bound of 0 makes the attribute optional. While unset, it reports the int parsed
      // from "4096".
      initEAttribute(getHttpConnectorConfiguration_HeaderBufferSize(), ecorePackage.getEInt(), "headerBufferSize", "4096", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_RequestBufferSize(), ecorePackage.getEInt(), "requestBufferSize", "8192", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_ResponseBufferSize(), ecorePackage.getEInt(), "responseBufferSize", "24576", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_MaxIdleTime(), ecorePackage.getEInt(), "maxIdleTime", "200000", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // A negative literal such as "-1" parses like any other int, so this attribute's default is
      // the int value -1.
      initEAttribute(getHttpConnectorConfiguration_LowResourceMaxIdleTime(), ecorePackage.getEInt(), "lowResourceMaxIdleTime", "-1", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // With a null literal, the default comes from the data type. For the primitive long, int and
      // boolean types that is 0 or false, and for strings it is null. This attribute therefore
      // reports 0 until set.
      initEAttribute(getHttpConnectorConfiguration_LowResourcesConnections(), ecorePackage.getELong(), "lowResourcesConnections", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_UseDirectBuffers(), ecorePackage.getEBoolean(), "useDirectBuffers", "true", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_AcceptQueueSize(), ecorePackage.getEInt(), "acceptQueueSize", "0", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_LingerTime(), ecorePackage.getEInt(), "lingerTime", "-1", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_UseNonBlockingIOSockets(), ecorePackage.getEBoolean(), "useNonBlockingIOSockets", "true", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_Acceptors(), ecorePackage.getEInt(), "acceptors", "1", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_DisableDoTrace(), ecorePackage.getEBoolean(), "disableDoTrace", "true", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // A boolean with no default literal, so it reports false until set, unlike the neighboring
      // booleans that default to "true".
      initEAttribute(getHttpConnectorConfiguration_EnableDNSLookup(), ecorePackage.getEBoolean(), "enableDNSLookup", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_MaxPostSize(), ecorePackage.getEInt(), "maxPostSize", "2097152", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_MaxSavePostSize(), ecorePackage.getEInt(), "maxSavePostSize", "4096", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_UriEncoding(), ecorePackage.getEString(), "uriEncoding", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // The commas belong inside one string value. The bounds are 0..1, so this default is a
      // single string and not three list entries.
      initEAttribute(getHttpConnectorConfiguration_CompressableMimeTypes(), ecorePackage.getEString(), "compressableMimeTypes", "text/html,text/xml,text/plain", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_Compression(), ecorePackage.getEBoolean(), "compression", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_UseSSL(), ecorePackage.getEBoolean(), "useSSL", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_ConfigureSSL(), ecorePackage.getEString(), "configureSSL", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_ReverseProxyHost(), ecorePackage.getEString(), "reverseProxyHost", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // An int with a null literal defaults to 0. Not unsettable means an unset port and an
      // explicit 0 cannot be told apart.
      initEAttribute(getHttpConnectorConfiguration_ReverseProxyPort(), ecorePackage.getEInt(), "reverseProxyPort", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_MinThreads(), ecorePackage.getEInt(), "minThreads", "10", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // The defaults here are 10 for minThreads and 75 for maxThreads. The metamodel does not
      // check that the minimum stays at or below the maximum.
      initEAttribute(getHttpConnectorConfiguration_MaxThreads(), ecorePackage.getEInt(), "maxThreads", "75", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_EnableAccessLogs(), ecorePackage.getEBoolean(), "enableAccessLogs", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_NewAccessLogs(), ecorePackage.getEBoolean(), "newAccessLogs", "false", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_ShareAcrossApplications(), ecorePackage.getEBoolean(), "shareAcrossApplications", "false", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // An upper bound of -1 means no upper limit, so the value is a list of strings that may be
      // empty. With IS_UNIQUE the same string should not appear twice in that list.
      initEAttribute(getHttpConnectorConfiguration_DisabledHttpMethods(), ecorePackage.getEString(), "disabledHttpMethods", null, 0, -1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // The literal "1800" is parsed to the int 1800 on first read of the default.
      initEAttribute(getHttpConnectorConfiguration_SessionTimeout(), ecorePackage.getEInt(), "sessionTimeout", "1800", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegServiceName(), ecorePackage.getEString(), "svcRegServiceName", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegServicePort(), ecorePackage.getEInt(), "svcRegServicePort", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegRegistrationMode(), ecorePackage.getEString(), "svcRegRegistrationMode", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegHeartbeatInterval(), ecorePackage.getEInt(), "svcRegHeartbeatInterval", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegEvictionDuration(), ecorePackage.getEInt(), "svcRegEvictionDuration", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegHomeUrl(), ecorePackage.getEString(), "svcRegHomeUrl", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegStatusUrl(), ecorePackage.getEString(), "svcRegStatusUrl", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegHealthcheckUrl(), ecorePackage.getEString(), "svcRegHealthcheckUrl", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegKubernetesServiceName(), ecorePackage.getEString(), "svcRegKubernetesServiceName", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_HideErrorResponse(), ecorePackage.getEBoolean(), "hideErrorResponse", "false", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_UseJWT(), ecorePackage.getEBoolean(), "useJWT", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_JwtAlgorithm(), ecorePackage.getEString(), "jwtAlgorithm", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_JwtSecretKey(), ecorePackage.getEString(), "jwtSecretKey", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // A string attribute whose default is the literal "HTTP1". Since it is a string, nothing
      // here limits it to a fixed set of values.
      initEAttribute(getHttpConnectorConfiguration_HttpProtocolVersion(), ecorePackage.getEString(), "httpProtocolVersion", "HTTP1", 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_IsProtocolNegotiable(), ecorePackage.getEBoolean(), "isProtocolNegotiable", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegRenewalInterval(), ecorePackage.getEInt(), "svcRegRenewalInterval", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_SvcRegDuration(), ecorePackage.getEInt(), "svcRegDuration", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getHttpConnectorConfiguration_UseEureka(), ecorePackage.getEBoolean(), "useEureka", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // Last initializer, matching the last create call. After this, the method creates the
      // resource for the namespace URI and adds the class annotation.
      initEAttribute(getHttpConnectorConfiguration_SvcRegDataCenterName(), ecorePackage.getEString(), "svcRegDataCenterName", null, 0, 1, HttpConnectorConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // Create resource
      createResource("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector");

      // Create annotations
      // http://tns.tibco.com/bw/annotations/configuration
      createConfigurationAnnotations();
   }

    /**
     * Adds one annotation to the configuration EClass under the configuration source, with an
     * empty key/value array, so it carries no details. Code that tests for an annotation with this
     * source finds it on the class.
     */
    protected void createConfigurationAnnotations()
   {
      // This source string is the annotation's key, so it must match the exact string that readers
      // of the annotation use.
      String source = "http://tns.tibco.com/bw/annotations/configuration";
      addAnnotation
        (httpConnectorConfigurationEClass, 
         source, 
         new String[] 
         {
         });
   }
}
