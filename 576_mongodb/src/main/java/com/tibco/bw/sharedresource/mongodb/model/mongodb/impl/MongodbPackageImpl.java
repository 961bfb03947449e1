/*
 * Builds, at run time, the model metadata for one class of connection settings and registers it in
 * the global EMF package registry under this package's namespace URI. The static init method runs
 * the steps in a required order. It gets an instance and makes sure the package it depends on is
 * loaded. It then calls createPackageContents to create the class and its 22 attributes, and
 * initializePackageContents to name, type and annotate them. Last, it freezes the package and
 * registers it. The attribute getters read the class's feature list by position, so they depend on
 * the creation order and work only once createPackageContents has run.
 */
package com.tibco.bw.sharedresource.mongodb.model.mongodb.impl;

import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The constructor is private, so instances come only from init. The EClass field and the two guard
 * flags belong to each instance, while isInited is static and shared by all of them.
 */
public class MongodbPackageImpl extends EPackageImpl implements MongodbPackage
{
  /**
   * Holds the only metaclass of the package. It stays null until createPackageContents runs, so
   * every getter below throws NullPointerException if it is called earlier.
   */
  private EClass mongoDBConnectionEClass = null;

  /**
   * Creates an instance of the model <b>Package</b> for the package namespace URI.
   * <p>Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   * </p>
   * @see #init()
   */
  private MongodbPackageImpl()
  {
    // Passes the namespace URI and the factory singleton to the EMF base class. getMongodbFactory
    // later recovers that factory by casting getEFactoryInstance.
    super("http://ns.tibco.com/bw/sharedresource/mongodb", MongodbFactory.eINSTANCE);
  }

  /**
   * This variable is used to remember if this package has been initialized by the
   * static <code>init</code> method.
   */
  private static boolean isInited = false;

  /**
   * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
   *
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static MongodbPackage init()
  {
    // Any later call skips all building and returns the registry's entry for the URI. Otherwise a
    // registry entry is reused only if it is already an instance of this class; an entry of any
    // other kind, or none, leads to a new instance.
    if (isInited) return (MongodbPackage)Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/mongodb");

    // Obtain or create and register package
    MongodbPackageImpl theMongodbPackage = (MongodbPackageImpl)(Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/mongodb") instanceof MongodbPackageImpl ? Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/mongodb") : new MongodbPackageImpl());

    // Set before building, so a call that re-enters init while this one is still running takes the
    // early return above. Touching SvarmodelPackage.eINSTANCE next makes that package load before
    // initializePackageContents fetches it from the registry for the supertype.
    isInited = true;

    // Initialize simple dependencies
    SvarmodelPackage.eINSTANCE.eClass();
    
    // Create package meta-data objects
    theMongodbPackage.createPackageContents();

    // Initialize created meta-data
    theMongodbPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theMongodbPackage.freeze();

  
    // Update the registry and return the package
    Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/mongodb", theMongodbPackage);
    // The package is frozen before it is put in the registry, so a client that reads it from there
    // gets metadata marked as final.
    return theMongodbPackage;
  }

  /**
   * Returns the metaclass built in createPackageContents, or null if that method has not run yet.
   */
  public EClass getMongoDBConnection()
  {
    return mongoDBConnectionEClass;
  }

  /**
   * Each attribute getter returns a fixed position in the class's feature list, matching the order
   * of the createEAttribute calls. PlainURL is created first, so it sits at index 0.
   */
  public EAttribute getMongoDBConnection_PlainURL()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getMongoDBConnection_HostPort()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getMongoDBConnection_ConnectionURL()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getMongoDBConnection_DatabaseName()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getMongoDBConnection_ConnectTimeout()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getMongoDBConnection_SocketTimeout()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getMongoDBConnection_MaxWaitTime()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getMongoDBConnection_MaxPoolSize()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getMongoDBConnection_CRCredential()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getMongoDBConnection_Username()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getMongoDBConnection_Password()
  {
    // Index 10, because Password is the eleventh attribute created. Inserting a createEAttribute
    // call before it would shift this index and every later one, and the casts would then return
    // the wrong attribute.
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getMongoDBConnection_SSL()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getMongoDBConnection_TrustStore()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(12);
  }

  public EAttribute getMongoDBConnection_TrustStorePassword()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(13);
  }

  public EAttribute getMongoDBConnection_KeyStore()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(14);
  }

  public EAttribute getMongoDBConnection_KeyStorePassword()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(15);
  }

  public EAttribute getMongoDBConnection_X509Credential()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(16);
  }

  public EAttribute getMongoDBConnection_InvalidHostName()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(17);
  }

  public EAttribute getMongoDBConnection_CredentialType()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(18);
  }

  public EAttribute getMongoDBConnection_ServerSelectTimeout()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(19);
  }

  public EAttribute getMongoDBConnection_AuthenticationDatabase()
  {
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(20);
  }

  public EAttribute getMongoDBConnection_SRVRecord()
  {
    // Index 21 belongs to the last of the 22 attributes. A getter for a new attribute needs a
    // matching createEAttribute call; without one, get throws IndexOutOfBoundsException.
    return (EAttribute)mongoDBConnectionEClass.getEStructuralFeatures().get(21);
  }

  public MongodbFactory getMongodbFactory()
  {
    // The cast relies on the factory that the constructor handed to the base class.
    return (MongodbFactory)getEFactoryInstance();
  }

  /**
   * This is for ensuring that the create method is invoked only once.
   */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.
   * This method is guarded to have no affect on any invocation but its first.
   */
  public void createPackageContents()
  {
    // The guard turns repeat calls into no-ops, so a second call cannot append duplicate
    // attributes to the class.
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    mongoDBConnectionEClass = createEClass(MONGO_DB_CONNECTION);
    // createEAttribute adds to the owning class's feature list in call order, so this sequence
    // fixes the indices the getters use. Each constant supplies the feature ID of its attribute.
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__PLAIN_URL);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__HOST_PORT);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__CONNECTION_URL);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__DATABASE_NAME);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__CONNECT_TIMEOUT);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__SOCKET_TIMEOUT);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__MAX_WAIT_TIME);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__MAX_POOL_SIZE);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__CR_CREDENTIAL);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__USERNAME);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__PASSWORD);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__SSL);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__TRUST_STORE);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__KEY_STORE);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__KEY_STORE_PASSWORD);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__X509_CREDENTIAL);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__INVALID_HOST_NAME);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__CREDENTIAL_TYPE);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT);
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE);
    // After this call the list holds 22 attributes, at indices 0 to 21.
    createEAttribute(mongoDBConnectionEClass, MONGO_DB_CONNECTION__SRV_RECORD);
  }

  /**
   * This is for ensuring that the initializePackageContents method is invoked only once.
   */
  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents()
  {
    // Requires createPackageContents to have run first. Otherwise mongoDBConnectionEClass is null
    // and the supertype step below throws NullPointerException.
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("mongodb");
    setNsPrefix("mongodb");
    // The name, prefix and URI are set here rather than in the constructor. The URI matches the
    // key init uses in the registry, and the same URI is used again for createResource below.
    setNsURI("http://ns.tibco.com/bw/sharedresource/mongodb");

    // Obtain other dependent packages
    SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

    // Add supertypes to classes
    mongoDBConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

    // Initialize classes and features
    initEClass(mongoDBConnectionEClass, MongoDBConnection.class, "MongoDBConnection", false, false, true);
    // After the container class, the flags set in order: transient false, volatile false,
    // changeable true, unsettable false, ID false, unique true, derived false, ordered true. With
    // a null default and bounds 0 to 1, each attribute holds a single optional value. Every
    // attribute below uses this same pattern and differs only in its data type: six are EBoolean,
    // five are EInt and eleven are EString.
    initEAttribute(getMongoDBConnection_PlainURL(), ecorePackage.getEBoolean(), "PlainURL", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_HostPort(), ecorePackage.getEString(), "HostPort", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_ConnectionURL(), ecorePackage.getEString(), "ConnectionURL", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_DatabaseName(), ecorePackage.getEString(), "DatabaseName", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    // ConnectTimeout, SocketTimeout, MaxWaitTime, MaxPoolSize and ServerSelectTimeout are the EInt
    // attributes. They line up with the Spinner controls in createCbgeneralcontrolAnnotations.
    initEAttribute(getMongoDBConnection_ConnectTimeout(), ecorePackage.getEInt(), "ConnectTimeout", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_SocketTimeout(), ecorePackage.getEInt(), "SocketTimeout", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_MaxWaitTime(), ecorePackage.getEInt(), "MaxWaitTime", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_MaxPoolSize(), ecorePackage.getEInt(), "MaxPoolSize", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_CRCredential(), ecorePackage.getEBoolean(), "CRCredential", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_Username(), ecorePackage.getEString(), "Username", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_Password(), ecorePackage.getEString(), "Password", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_SSL(), ecorePackage.getEBoolean(), "SSL", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_TrustStore(), ecorePackage.getEString(), "TrustStore", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_TrustStorePassword(), ecorePackage.getEString(), "TrustStorePassword", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_KeyStore(), ecorePackage.getEString(), "KeyStore", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_KeyStorePassword(), ecorePackage.getEString(), "KeyStorePassword", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_X509Credential(), ecorePackage.getEBoolean(), "X509Credential", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_InvalidHostName(), ecorePackage.getEBoolean(), "InvalidHostName", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_CredentialType(), ecorePackage.getEString(), "CredentialType", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_ServerSelectTimeout(), ecorePackage.getEInt(), "ServerSelectTimeout", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_AuthenticationDatabase(), ecorePackage.getEString(), "AuthenticationDatabase", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMongoDBConnection_SRVRecord(), ecorePackage.getEBoolean(), "SRVRecord", null, 0, 1, MongoDBConnection.class, false, false, true, false, false, true, false, true);

    // Create resource
    createResource("http://ns.tibco.com/bw/sharedresource/mongodb");

    // Create annotations
    createConfigurationAnnotations();
    // The annotation methods run only after every attribute has been initialised, because they
    // reach the attributes through the index getters. Each method covers one annotation source.
    createCbsharedresourceconfigAnnotations();
    createCbgeneralcontrolAnnotations();
    createCbfieldmigrateconfigAnnotations();
  }

  /**
   * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
   */
  protected void createConfigurationAnnotations()
  {
    // Attaches an annotation for this source to the class with an empty details array, so the
    // class carries the source without any key/value entries.
    String source = "http://tns.tibco.com/bw/annotations/configuration";
    addAnnotation
      (mongoDBConnectionEClass, 
       source, 
       new String[] 
       {
       });
  }

  /**
   * Initializes the annotations for <b>cbsharedresourceconfig</b>.
   */
  protected void createCbsharedresourceconfigAnnotations()
  {
    String source = "cbsharedresourceconfig";
    // addAnnotation reads the details array as alternating keys and values. This array gives the
    // class two entries, isgenerate and fileExtension.
    addAnnotation
      (mongoDBConnectionEClass, 
       source, 
       new String[] 
       {
        "isgenerate", "yes",
        "fileExtension", ""
       });
  }

  /**
   * Initializes the annotations for <b>cbgeneralcontrol</b>.
   */
  protected void createCbgeneralcontrolAnnotations()
  {
    // Sets UI hints for each attribute: three key/value pairs, label, type and control. The
    // control always follows the data type: each EBoolean gets CheckBox, each EInt gets Spinner
    // and each EString gets TextBox. A new attribute should take the control that matches its
    // type.
    String source = "cbgeneralcontrol";
    addAnnotation
      (getMongoDBConnection_PlainURL(), 
       source, 
       new String[] 
       {
        "label", "PlainURL : : ",
        "type", "SRAttributeBindingField",
        "control", "CheckBox"
       });
    addAnnotation
      (getMongoDBConnection_HostPort(), 
       source, 
       new String[] 
       {
        "label", "HostPort : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_ConnectionURL(), 
       source, 
       new String[] 
       {
        "label", "ConnectionURL : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_DatabaseName(), 
       source, 
       new String[] 
       {
        "label", "DatabaseName : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    // ConnectTimeout, SocketTimeout, MaxWaitTime and ServerSelectTimeout state milliseconds in
    // their labels. MaxPoolSize, the one other EInt, has no unit in its label.
    addAnnotation
      (getMongoDBConnection_ConnectTimeout(), 
       source, 
       new String[] 
       {
        "label", "ConnectTimeout(milliseconds) : : ",
        "type", "SRAttributeBindingField",
        "control", "Spinner"
       });
    addAnnotation
      (getMongoDBConnection_SocketTimeout(), 
       source, 
       new String[] 
       {
        "label", "SocketTimeout(milliseconds) : : ",
        "type", "SRAttributeBindingField",
        "control", "Spinner"
       });
    addAnnotation
      (getMongoDBConnection_MaxWaitTime(), 
       source, 
       new String[] 
       {
        "label", "MaxWaitTime(milliseconds) : : ",
        "type", "SRAttributeBindingField",
        "control", "Spinner"
       });
    addAnnotation
      (getMongoDBConnection_MaxPoolSize(), 
       source, 
       new String[] 
       {
        "label", "MaxPoolSize : : ",
        "type", "SRAttributeBindingField",
        "control", "Spinner"
       });
    addAnnotation
      (getMongoDBConnection_CRCredential(), 
       source, 
       new String[] 
       {
        "label", "CR Credential : : ",
        "type", "SRAttributeBindingField",
        "control", "CheckBox"
       });
    addAnnotation
      (getMongoDBConnection_Username(), 
       source, 
       new String[] 
       {
        "label", "UserName : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_Password(), 
       source, 
       new String[] 
       {
        "label", "Password : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_SSL(), 
       source, 
       new String[] 
       {
        "label", "SSL : : ",
        "type", "SRAttributeBindingField",
        "control", "CheckBox"
       });
    addAnnotation
      (getMongoDBConnection_TrustStore(), 
       source, 
       new String[] 
       {
        "label", "Trust Store : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_TrustStorePassword(), 
       source, 
       new String[] 
       {
        "label", "Trust Store Password : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_KeyStore(), 
       source, 
       new String[] 
       {
        "label", "Key Store : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_KeyStorePassword(), 
       source, 
       new String[] 
       {
        "label", "Key Store Password : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_X509Credential(), 
       source, 
       new String[] 
       {
        "label", "X509 Credential : : ",
        "type", "SRAttributeBindingField",
        "control", "CheckBox"
       });
    addAnnotation
      (getMongoDBConnection_InvalidHostName(), 
       source, 
       new String[] 
       {
        "label", "Allow Invalid Host Names : :",
        "type", "SRAttributeBindingField",
        "control", "CheckBox"
       });
    addAnnotation
      (getMongoDBConnection_CredentialType(), 
       source, 
       new String[] 
       {
        "label", "CR Credential : : ",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_ServerSelectTimeout(), 
       source, 
       new String[] 
       {
        "label", "ServerSelectTimeout(milliseconds) : : ",
        "type", "SRAttributeBindingField",
        "control", "Spinner"
       });
    addAnnotation
      (getMongoDBConnection_AuthenticationDatabase(), 
       source, 
       new String[] 
       {
        "label", "Authentication Database : :",
        "type", "SRAttributeBindingField",
        "control", "TextBox"
       });
    addAnnotation
      (getMongoDBConnection_SRVRecord(), 
       source, 
       new String[] 
       {
        "label", "SRV Record : : ",
        "type", "SRAttributeBindingField",
        "control", "CheckBox"
       });
  }

  /**
   * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
   */
  protected void createCbfieldmigrateconfigAnnotations()
  {
    // Gives each of the 22 attributes one annotation under this source, with a single id entry.
    // The details are identical each time; only the target attribute changes, in the same order as
    // the features were created.
    String source = "cbfieldmigrateconfig";
    addAnnotation
      (getMongoDBConnection_PlainURL(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_HostPort(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_ConnectionURL(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_DatabaseName(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_ConnectTimeout(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_SocketTimeout(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_MaxWaitTime(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_MaxPoolSize(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_CRCredential(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_Username(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_Password(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_SSL(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_TrustStore(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_TrustStorePassword(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_KeyStore(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_KeyStorePassword(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_X509Credential(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_InvalidHostName(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_CredentialType(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_ServerSelectTimeout(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    addAnnotation
      (getMongoDBConnection_AuthenticationDatabase(), 
       source, 
       new String[] 
       {
        "id", ""
       });
    // SRVRecord is the last attribute. An attribute added to the class needs an entry here and one
    // in createCbgeneralcontrolAnnotations to match the other attributes.
    addAnnotation
      (getMongoDBConnection_SRVRecord(), 
       source, 
       new String[] 
       {
        "id", ""
       });
  }

}
