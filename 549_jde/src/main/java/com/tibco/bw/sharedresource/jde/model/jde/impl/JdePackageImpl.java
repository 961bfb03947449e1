/*
 * Builds and registers the EMF metamodel for a JDE connection shared resource: one EClass with
 * eleven attributes, a supertype taken from the svarmodel package, and UI annotations. init() is
 * the entry point: it returns the already registered package, or it creates one, runs
 * createPackageContents and then initializePackageContents, freezes it and registers it under its
 * namespace URI. createPackageContents adds the attributes in a fixed order, and the feature
 * getters read them back by position in that order. Each build phase has its own flag, so only the
 * first call to it does any work.
 */
package com.tibco.bw.sharedresource.jde.model.jde.impl;

import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdeFactory;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JdePackageImpl extends EPackageImpl implements JdePackage {

    /**
     * The only EClass of the package. It stays null until createPackageContents runs, so
     * getJDEConnection returns null before then and every attribute getter would throw a
     * NullPointerException.
     */
    private EClass jdeConnectionEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private JdePackageImpl() {
        // This namespace URI is also the registry key in init() and the nsURI set in
        // initializePackageContents. All three must match, or registry lookups miss this package.
        // JdeFactory.eINSTANCE becomes the factory that getJdeFactory returns.
        super("http://ns.tibco.com/bw/sharedresource/jdeplugin", JdeFactory.eINSTANCE);
    }

    /**
     * Set once the package has been initialized by {@link #init()}.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model,
     * or returns the registered package if it has already been initialized.
     */
    public static JdePackage init() {
        // Second and later calls skip the build and fetch the package from the global registry by
        // URI. The flag is static, so this happens once per loaded class, not once per instance.
        if (isInited) {
            return (JdePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/jdeplugin");
        }

        // Reuse a package already placed in the registry, otherwise create one
        JdePackageImpl theJdePackage = (JdePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/jdeplugin") instanceof JdePackageImpl
                ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/jdeplugin")
                : new JdePackageImpl());

        // The flag is set before the contents are built, so a nested call to init() during the
        // steps below takes the early-return path instead of starting a second build.
        isInited = true;

        // Make sure the dependent package is loaded
        SvarmodelPackage.eINSTANCE.eClass();

        // The order matters: the class and its attributes must exist before
        // initializePackageContents looks them up by index and attaches names, types and
        // annotations. freeze() comes last, once the metamodel is complete.
        theJdePackage.createPackageContents();
        theJdePackage.initializePackageContents();
        theJdePackage.freeze();

        // After this, later init() calls and registry lookups by this URI return the same
        // instance.
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/jdeplugin", theJdePackage);
        return theJdePackage;
    }

    @Override
    public EClass getJDEConnection()
    {
            // Returns null if createPackageContents has not run yet.
            return this.jdeConnectionEClass ;
    }

    @Override
    public EAttribute getJDEConnection_ServerName()
    {
        // Index 0 is the first attribute added in createPackageContents (SERVER_NAME). Each
        // getter's index, 0 through 10, follows that call order, so reordering or inserting an
        // attribute there shifts every later getter.
        return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getJDEConnection_PortNumber()
    {
            // Index 1, the second createEAttribute call (PORT_NUMBER).
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getJDEConnection_Environment()
    {
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getJDEConnection_User()
    {
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getJDEConnection_Password()
    {
            // Index 4, the fifth createEAttribute call (PASSWORD).
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getJDEConnection_ConfigFile()
    {
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(5);
    }
    
    @Override
    public EAttribute getJDEConnection_InitConnectionNum()
    {
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(6);
    }
    
    @Override
    public EAttribute getJDEConnection_MaxConnectionNum()
    {
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(7);
    }

    @Override
    public EAttribute getJDEConnection_ReconnectionNum()
    {
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(8);
    }
    
    @Override
    public EAttribute getJDEConnection_ReconnInterval()
    {

            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(9);
    }

    @Override
    public EAttribute getJDEConnection_IdelTime()
    {
            // Index 10 is the eleventh and last attribute added, so the class holds exactly eleven
            // features and indexes 0 to 10 are all valid.
            return (EAttribute)this.jdeConnectionEClass.getEStructuralFeatures().get(10);
    }

    @Override
    public JdeFactory getJdeFactory() {
        // Returns the factory given to the constructor, cast to the model's own factory type.
        return (JdeFactory)getEFactoryInstance();
    }

    /**
     * Set once {@link #createPackageContents()} has run.
     */
    private boolean isCreated = false;

    /**
     * Create the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Guard so a repeat call does not create a second EClass and a second set of attributes.
        if (isCreated) return;
        isCreated = true;

        // The attributes are added in the order below. That order fixes each attribute's position
        // in getEStructuralFeatures(), which the index-based getters depend on.
        jdeConnectionEClass = createEClass(JDE_CONNECTION);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__SERVER_NAME);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__PORT_NUMBER);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__ENVIRONMENT);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__USER);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__PASSWORD);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__CONFIG_FILE);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__INIT_CONNECTION_NUM);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__MAX_CONNECTION_NUM);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__RECONNECTION_NUM);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__RECONN_INTERVAL);
        createEAttribute(jdeConnectionEClass, JDE_CONNECTION__IDEL_TIME);
    }

    /**
     * Set once {@link #initializePackageContents()} has run.
     */
    private boolean isInitialized = false;

    /**
     * Complete initialization of the package and it's meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Guard so a repeat call does not add a second supertype or a second set of annotations.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("jde");
        setNsPrefix("jde");
        // Same URI as the constructor and the registry key in init().
        setNsURI("http://ns.tibco.com/bw/sharedresource/jdeplugin");
        // Looks up the dependent package in the registry by its URI. init() touches
        // SvarmodelPackage.eINSTANCE beforehand so that package is loaded before this cast and the
        // supertype call below.
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)	EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Add supertypes to classes
        jdeConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Initialize classes and features
        initEClass(jdeConnectionEClass, JDEConnection.class, "JDEConnection", !IS_ABSTRACT, !IS_INTERFACE,
          IS_GENERATED_INSTANCE_CLASS);
        // Every attribute here is optional and single-valued (bounds 0..1), has no default value
        // (null), is changeable, not unsettable, not an ID and not derived. Text attributes use
        // EString.
        initEAttribute(getJDEConnection_ServerName(), ecorePackage.getEString(), "serverName", null,
          0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
          IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Numeric attributes such as this one use EInt, so their values are Java ints.
        initEAttribute(getJDEConnection_PortNumber(), ecorePackage.getEInt(), "portNumber", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getJDEConnection_Environment(), ecorePackage.getEString(), "environment", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getJDEConnection_User(), ecorePackage.getEString(), "user", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // In the model, password is an ordinary EString attribute like the others; the only thing
        // that sets it apart is the PasswordField control in the UI annotations.
        initEAttribute(getJDEConnection_Password(), ecorePackage.getEString(), "password", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getJDEConnection_ConfigFile(), ecorePackage.getEString(), "configFile", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getJDEConnection_InitConnectionNum(), ecorePackage.getEInt(), "initConnectionNum", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The feature name is written exactly as "MaxConnectionNum", with a capital first letter
        // unlike the other attributes. Stored documents are matched by this exact string, so
        // changing it changes which stored values are read.
        initEAttribute(getJDEConnection_MaxConnectionNum(), ecorePackage.getEInt(), "MaxConnectionNum", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getJDEConnection_ReconnectionNum(), ecorePackage.getEInt(), "reconnectionNum", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getJDEConnection_ReconnInterval(), ecorePackage.getEInt(), "reconnInterval", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The feature name is spelled "idelTime", matching the getter and the constant.
        initEAttribute(getJDEConnection_IdelTime(), ecorePackage.getEInt(), "idelTime", null,
                0, 1, JDEConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource("http://ns.tibco.com/bw/sharedresource/jdeplugin");

        // Create annotations
        createConfigurationAnnotations();
        // Annotations are added only after every attribute is initialized, because they are
        // attached through the attribute getters.
        createCbsharedresourceconfigAnnotations();
        createCbgeneralcontrolAnnotations();
    }

    /**
     * Initializes the annotations for <b>JDEConnection</b>.
     */
    protected void createConfigurationAnnotations()
    {
            // Attaches an annotation with this source and an empty details array to the class, so
            // only the source itself is recorded.
            String source = "http://tns.tibco.com/bw/annotations/configuration";
            addAnnotation
                    (jdeConnectionEClass,
                            source,
                            new String[]
                    {
                    });
    }

    /**
     * Initializes the annotations for <b>JDEConnection</b>.
     */
    protected void createCbsharedresourceconfigAnnotations()
    {
            // The details array is read as alternating key and value, so this records one entry:
            // isgenerate = yes.
            String source = "cbsharedresourceconfig";
            addAnnotation
                    (jdeConnectionEClass,
                            source,
                            new String[]
                    {
                            "isgenerate", "yes"
                    });
    }

    /**
     * Initializes the UI control annotations for the attributes of <b>JDEConnection</b>.
     */
    protected void createCbgeneralcontrolAnnotations()
    {
      // Each array below is alternating key and value pairs giving the attribute's UI label,
      // binding type and control kind. The labels are display text only and do not affect feature
      // names.
      String source = "cbgeneralcontrol";
      addAnnotation
                        (getJDEConnection_ServerName(),
                        source,
                        new String[]
                    {
                            "label", "ServerName: ",
                            "type", "SRAttributeBindingField",
                            "control", "TextBox"
                    });
      addAnnotation
                (getJDEConnection_PortNumber(),
                source,
                new String[]
            {
                    "label", "PortNumber:",
                    "type", "SRAttributeBindingField",
                    "control", "TextBox"
            });
      addAnnotation
                (getJDEConnection_Environment(),
                source,
                new String[]
            {
                    "label", "Environment:",
                    "type", "SRAttributeBindingField",
                    "control", "TextBox"
            });
      addAnnotation
                (getJDEConnection_User(),
                source,
                new String[]
            {
                    "label", "User:",
                    "type", "SRAttributeBindingField",
                    "control", "TextBox"
            });
      // The password attribute is the only one given a PasswordField control; the other text
      // attributes use TextBox.
      addAnnotation
                      (getJDEConnection_Password(),
                      source,
                      new String[]
                  {
                          "label", "Password:",
                          "type", "SRAttributeBindingField",
                          "control", "PasswordField"
                  });
      // The config file attribute uses a FilePickerField. Its label reads "ConfigureFile:", while
      // the feature name is configFile.
      addAnnotation
                (getJDEConnection_ConfigFile(),
                      source,
                      new String[]
                  {
                          "label", "ConfigureFile:",
                          "type", "SRAttributeBindingField",
                          "control", "FilePickerField"
                  });
      // The five int attributes from InitConnectionNum through IdelTime each use a Spinner
      // control.
      addAnnotation
                    (getJDEConnection_InitConnectionNum(),
                    source,
                    new String[]
                {
                        "label", "InitConnectionNum:",
                        "type", "SRAttributeBindingField",
                        "control", "Spinner"
                });
      addAnnotation
                (getJDEConnection_MaxConnectionNum(),
                        source,
                        new String[]
                {
                        "label", "MaxConnectionNum:",
                        "type", "SRAttributeBindingField",
                        "control", "Spinner"
                });
      addAnnotation
                (getJDEConnection_ReconnectionNum(),
                        source,
                        new String[]
                {
                        "label", "ReconnectionNum:",
                        "type", "SRAttributeBindingField",
                        "control", "Spinner"
                });
      addAnnotation
                (getJDEConnection_ReconnInterval(),
                        source,
                        new String[]
                {
                        "label", "ReconnInterval:",
                        "type", "SRAttributeBindingField",
                        "control", "Spinner"
                });
      // This label is the only one that states a unit: the value is in milliseconds.
      addAnnotation
                (getJDEConnection_IdelTime(),
                        source,
                        new String[]
                {
                        "label", "IdelTime(millseconds):",
                        "type", "SRAttributeBindingField",
                        "control", "Spinner"
                });
    }
}
