/*
 * Builds the Ecore metamodel of the activity-configuration model and registers it. `init` does
 * this once. It reuses or creates the package, forces the Ecore, XSD and XML type packages to
 * load, and calls `createPackageContents` to create classes and features in a fixed order. It then
 * calls `initializePackageContents` to set supertypes, types, bounds and Activity's operations,
 * and finally freezes the package and registers it under the namespace URI. The feature getters
 * read each class's features by position, so they depend on the creation order in
 * `createPackageContents`.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.ComplexProperty;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.model.activityconfig.SimpleProperty;
import com.tibco.bw.model.activityconfig.XSDElementProperty;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ActivityConfigPackageImpl extends EPackageImpl implements ActivityConfigPackage {
    /**
     * Each `EClass` field stays null until `createPackageContents` runs. Before that, the class
     * getters return null and the feature getters throw `NullPointerException`.
     */
    private EClass configPropertyClass = null;

    private EClass simplePropertyClass = null;

    private EClass complexPropertyClass = null;

    private EClass xsdElementPropertyClass = null;

    private EClass emfPropertyClass = null;

    private EClass configurationClass = null;

    private EClass activityClass = null;

    /**
     * Creates an instance of the model <b>Package</b>.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#eNS_URI
     * @see #init()
     */
    private ActivityConfigPackageImpl() {
        // Reading the factory's `eINSTANCE` here runs its `init` if needed and binds that factory
        // to this package. Being private, this constructor is reached only through `init`.
        super(eNS_URI, ActivityConfigFactory.eINSTANCE);
    }

    /**
     * Static guard; once true, `init` returns the registry entry instead of building the metamodel
     * again.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * 
     * <p>This method is used to initialize {@link ActivityConfigPackage#eINSTANCE} when that field is accessed.
     * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static ActivityConfigPackage init() {
        if (isInited) return (ActivityConfigPackage)EPackage.Registry.INSTANCE.getEPackage(ActivityConfigPackage.eNS_URI);

        // Obtain or create and register package
        ActivityConfigPackageImpl theActivityConfigPackage =
            (ActivityConfigPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ActivityConfigPackageImpl ?
                EPackage.Registry.INSTANCE.get(eNS_URI) : new ActivityConfigPackageImpl());

        // The flag is set before the contents are built, so a reentrant `init` call during setup
        // does not start a second build.
        isInited = true;

        // Initialize simple dependencies
        EcorePackage.eINSTANCE.eClass();
        // Touching each `eINSTANCE` (Ecore just above, XSD, XML type) makes those packages
        // initialize and register. This lets `initializePackageContents` find them in the registry
        // by namespace URI.
        XSDPackage.eINSTANCE.eClass();
        XMLTypePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theActivityConfigPackage.createPackageContents();

        // Initialize created meta-data
        theActivityConfigPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theActivityConfigPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(ActivityConfigPackage.eNS_URI, theActivityConfigPackage);
        return theActivityConfigPackage;
    }


    public EClass getConfigProperty() {
        return configPropertyClass;
    }

    public EAttribute getConfigProperty_Name() {
        // Index 0 is the first feature created for this class in `createPackageContents`.
        return (EAttribute)configPropertyClass.getEStructuralFeatures().get(0);
    }

    public EClass getSimpleProperty() {
        return simplePropertyClass;
    }

    public EAttribute getSimpleProperty_Type() {
        // `getEStructuralFeatures` lists only the class's own features, while feature IDs count
        // inherited ones. For example, `SIMPLE_PROPERTY__TYPE` is 1 (after the inherited name at
        // 0), but type is own feature 0 and value is own feature 1. Reordering the create calls
        // would return the wrong feature or fail the cast.
        return (EAttribute)simplePropertyClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSimpleProperty_Value() {
        return (EAttribute)simplePropertyClass.getEStructuralFeatures().get(1);
    }

    public EClass getComplexProperty() {
        return complexPropertyClass;
    }

    public EClass getXSDElementProperty() {
        return xsdElementPropertyClass;
    }

    public EAttribute getXSDElementProperty_Type() {
        return (EAttribute)xsdElementPropertyClass.getEStructuralFeatures().get(0);
    }

    public EReference getXSDElementProperty_Value() {
        return (EReference)xsdElementPropertyClass.getEStructuralFeatures().get(1);
    }

    public EClass getEMFProperty() {
        return emfPropertyClass;
    }

    public EReference getEMFProperty_Type() {
        // EMFProperty's own references are type 0, value 1 and valueRef 2: their IDs 1, 2, 3 minus
        // `COMPLEX_PROPERTY_FEATURE_COUNT` (1).
        return (EReference)emfPropertyClass.getEStructuralFeatures().get(0);
    }

    public EReference getEMFProperty_Value() {
        return (EReference)emfPropertyClass.getEStructuralFeatures().get(1);
    }

    public EReference getEMFProperty_ValueRef() {
        return (EReference)emfPropertyClass.getEStructuralFeatures().get(2);
    }

    public EClass getConfiguration() {
        return configurationClass;
    }

    public EReference getConfiguration_Properties() {
        return (EReference)configurationClass.getEStructuralFeatures().get(0);
    }

    public EClass getActivity() {
        return activityClass;
    }

    public ActivityConfigFactory getActivityConfigFactory() {
        // Returns the factory bound to this package, cast to the model's factory interface.
        return (ActivityConfigFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Later calls are no-ops; `init` relies on this running before
        // `initializePackageContents`.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        configPropertyClass = createEClass(CONFIG_PROPERTY);
        // The ID passed becomes the feature's ID. It has to match the constants that `eGet` and
        // `eSet` in the Impl classes switch on.
        createEAttribute(configPropertyClass, CONFIG_PROPERTY__NAME);

        simplePropertyClass = createEClass(SIMPLE_PROPERTY);
        createEAttribute(simplePropertyClass, SIMPLE_PROPERTY__TYPE);
        createEAttribute(simplePropertyClass, SIMPLE_PROPERTY__VALUE);

        // ComplexProperty creates no features of its own; name reaches it only through the
        // supertype added during initialization.
        complexPropertyClass = createEClass(COMPLEX_PROPERTY);

        xsdElementPropertyClass = createEClass(XSD_ELEMENT_PROPERTY);
        createEAttribute(xsdElementPropertyClass, XSD_ELEMENT_PROPERTY__TYPE);
        createEReference(xsdElementPropertyClass, XSD_ELEMENT_PROPERTY__VALUE);

        emfPropertyClass = createEClass(EMF_PROPERTY);
        createEReference(emfPropertyClass, EMF_PROPERTY__TYPE);
        createEReference(emfPropertyClass, EMF_PROPERTY__VALUE);
        createEReference(emfPropertyClass, EMF_PROPERTY__VALUE_REF);

        configurationClass = createEClass(CONFIGURATION);
        createEReference(configurationClass, CONFIGURATION__PROPERTIES);

        // Activity gets no features here, only operations in `initializePackageContents`.
        activityClass = createEClass(ACTIVITY);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Requires `createPackageContents` to have run, since the getters used below dereference
        // the class fields.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        // The namespace URI is also the key under which `init` registers the package.
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        XMLTypePackage xmlTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
        // These lookups succeed only because `init` already touched each package's `eINSTANCE`.
        XSDPackage xsdPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);
        EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);

        // Add supertypes to classes
        simplePropertyClass.getESuperTypes().add(this.getConfigProperty());
        // Builds the hierarchy: ConfigProperty is the parent of SimpleProperty and
        // ComplexProperty, which is the parent of XSDElementProperty and EMFProperty.
        // SimpleProperty's full feature list is therefore name, type, value, with IDs 0, 1, 2.
        complexPropertyClass.getESuperTypes().add(this.getConfigProperty());
        xsdElementPropertyClass.getESuperTypes().add(this.getComplexProperty());
        emfPropertyClass.getESuperTypes().add(this.getComplexProperty());

        // Initialize classes and features; add operations and parameters
        initEClass(configPropertyClass, ConfigProperty.class, "ConfigProperty", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // name is typed NCName with bounds 1..1, making it a required single value whose default
        // is null.
        initEAttribute(getConfigProperty_Name(), xmlTypePackage.getNCName(), "name", null, 1, 1, ConfigProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(simplePropertyClass, SimpleProperty.class, "SimpleProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // SimpleProperty's type is a required (1..1) QName, while its value just below is an
        // optional (0..1) String.
        initEAttribute(getSimpleProperty_Type(), xmlTypePackage.getQName(), "type", null, 1, 1, SimpleProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, SimpleProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(complexPropertyClass, ComplexProperty.class, "ComplexProperty", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(xsdElementPropertyClass, XSDElementProperty.class, "XSDElementProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Unlike SimpleProperty, this QName type is optional (0..1).
        initEAttribute(getXSDElementProperty_Type(), xmlTypePackage.getQName(), "type", null, 0, 1, XSDElementProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Composite without proxy resolution: the `XSDElementDeclaration` is owned by, and moves
        // with, this property.
        initEReference(getXSDElementProperty_Value(), xsdPackage.getXSDElementDeclaration(), null, "value", null, 0, 1, XSDElementProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(emfPropertyClass, EMFProperty.class, "EMFProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Non-containment reference to an `EClass` that resolves proxies, so it can point into
        // another resource.
        initEReference(getEMFProperty_Type(), theEcorePackage.getEClass(), null, "type", null, 0, 1, EMFProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // value contains its `EObject`, whereas valueRef below only points to one and resolves
        // proxies.
        initEReference(getEMFProperty_Value(), ecorePackage.getEObject(), null, "value", null, 0, 1, EMFProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getEMFProperty_ValueRef(), ecorePackage.getEObject(), null, "valueRef", null, 0, 1, EMFProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(configurationClass, Configuration.class, "Configuration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Upper bound -1 means unbounded; as a composite, Configuration owns each `ConfigProperty`
        // in its ordered, unique list.
        initEReference(getConfiguration_Properties(), this.getConfigProperty(), null, "properties", null, 0, -1, Configuration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Abstract interface class, so the factory's `create` throws for its ID 6.
        initEClass(activityClass, Activity.class, "Activity", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // These operations describe Activity's four accessors in the metamodel, each returning
        // 0..1 values.
        addEOperation(activityClass, ecorePackage.getEString(), "getName", 0, 1, IS_UNIQUE, IS_ORDERED);

        addEOperation(activityClass, ecorePackage.getEString(), "getDescription", 0, 1, IS_UNIQUE, IS_ORDERED);

        addEOperation(activityClass, ecorePackage.getEString(), "getType", 0, 1, IS_UNIQUE, IS_ORDERED);

        addEOperation(activityClass, this.getConfiguration(), "getConfiguration", 0, 1, IS_UNIQUE, IS_ORDERED);

        // Create resource
        createResource(eNS_URI);
    }

} //ActivityConfigPackageImpl
