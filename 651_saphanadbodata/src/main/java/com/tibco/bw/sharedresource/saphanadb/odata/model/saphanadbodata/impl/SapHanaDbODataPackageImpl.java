/*
 * Builds and registers the Ecore metadata for a model of three classes: a top-level record with
 * url, username, password, threadNum, uuid and downloadedEntityNames that contains entities, and
 * entities that contain properties. Callers reach it through init(), which creates or reuses the
 * single package instance, fills in its classes with createPackageContents, sets types, bounds and
 * defaults with initializePackageContents, freezes it and stores it in the global EPackage
 * registry under its namespace URI. The feature getters read each class's own feature list by
 * position, so they depend on the order in which createPackageContents adds features. All three
 * classes get SubstitutableObject from the svarmodel package as their supertype, and each carries
 * an empty configuration annotation.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Only init() makes an instance; the three class fields stay null until createPackageContents
 * runs, so the class getters return null and the feature getters throw NullPointerException if
 * called before that.
 */
public class SapHanaDbODataPackageImpl extends EPackageImpl implements SapHanaDbODataPackage {
    /**
     * Holds the top-level class; its own features are created in the order url, username,
     * password, threadNum, entityList, uuid, downloadedEntityNames.
     */
    private EClass sapHanaDbODataEClass = null;

    /**
     * Holds the Entity class; its features are created in the order entityName, dummyNode,
     * dummyNodeName, properties.
     */
    private EClass entityEClass = null;

    /**
     * Holds the Property class; its features are created in the order propertyName, dataType,
     * nullable, key.
     */
    private EClass propertyEClass = null;

    /**
     * The factory singleton passed here becomes the EFactory instance that
     * getSapHanaDbODataFactory later returns through getEFactoryInstance.
     */
    private SapHanaDbODataPackageImpl() {
        super("http://ns.tibco.com/bw/sharedresource/saphanadbodata", SapHanaDbODataFactory.eINSTANCE); //$NON-NLS-1$
    }

    /**
     * Static, so it is shared by the whole class loader; once true, every later init() call skips
     * building and only reads the registry.
     */
    private static boolean isInited = false;

    /**
     * Steps must run in this order: the dependency package is touched, contents are created, then
     * initialized, then frozen, and only then put in the registry.
     */
    public static SapHanaDbODataPackage init() {
        if (isInited) {
            // After the first call this returns whatever the registry maps the namespace URI to,
            // not a freshly built package.
            return (SapHanaDbODataPackage) EPackage.Registry.INSTANCE.getEPackage(
                    "http://ns.tibco.com/bw/sharedresource/saphanadbodata"); //$NON-NLS-1$
        }

        // Obtain or create and register package
        SapHanaDbODataPackageImpl theSapHanaDbODataPackage = (SapHanaDbODataPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://ns.tibco.com/bw/sharedresource/saphanadbodata") instanceof SapHanaDbODataPackageImpl //$NON-NLS-1$
                        ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/saphanadbodata") //$NON-NLS-1$
                        : new SapHanaDbODataPackageImpl());

        // Set before the dependency and content steps so that a nested call to init() made while
        // they run takes the early-return branch instead of building a second instance.
        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theSapHanaDbODataPackage.createPackageContents();

        // Initialize created meta-data
        theSapHanaDbODataPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theSapHanaDbODataPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/saphanadbodata", theSapHanaDbODataPackage); //$NON-NLS-1$
        // The registry now maps the namespace URI to this frozen instance, which is what the
        // early-return branch reads on later calls.
        return theSapHanaDbODataPackage;
    }

    @Override
    public EClass getSapHanaDbOData() {
        return sapHanaDbODataEClass;
    }

    @Override
    public EAttribute getSapHanaDbOData_Url() {
        // Position 0 is url because createPackageContents adds it first; getEStructuralFeatures
        // lists only features declared on this class, not inherited ones, so reordering the create
        // calls changes what every getter here returns.
        return (EAttribute) sapHanaDbODataEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getSapHanaDbOData_Username() {
        return (EAttribute) sapHanaDbODataEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getSapHanaDbOData_Password() {
        return (EAttribute) sapHanaDbODataEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getSapHanaDbOData_ThreadNum() {
        return (EAttribute) sapHanaDbODataEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EReference getSapHanaDbOData_EntityList() {
        // Position 4 is the fifth feature created, the entityList reference, hence the cast to
        // EReference; pointing it at an attribute position would throw ClassCastException.
        return (EReference) sapHanaDbODataEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getSapHanaDbOData_Uuid() {
        // Position 5 is uuid because the entityList reference was created just before it, after
        // the four attributes at 0 to 3.
        return (EAttribute) sapHanaDbODataEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EAttribute getSapHanaDbOData_DownloadedEntityNames() {
        // Position 6 is the last feature created on the top-level class.
        return (EAttribute) sapHanaDbODataEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EClass getEntity() {
        return entityEClass;
    }

    @Override
    public EAttribute getEntity_EntityName() {
        // Entity positions follow its create calls: 0 entityName, 1 dummyNode, 2 dummyNodeName, 3
        // the properties reference.
        return (EAttribute) entityEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getEntity_DummyNode() {
        return (EAttribute) entityEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getEntity_DummyNodeName() {
        return (EAttribute) entityEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getEntity_Properties() {
        return (EReference) entityEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getProperty() {
        return propertyEClass;
    }

    @Override
    public EAttribute getProperty_PropertyName() {
        // Property positions follow its create calls: 0 propertyName, 1 dataType, 2 nullable, 3
        // key.
        return (EAttribute) propertyEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getProperty_DataType() {
        return (EAttribute) propertyEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getProperty_Nullable() {
        return (EAttribute) propertyEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getProperty_Key() {
        return (EAttribute) propertyEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public SapHanaDbODataFactory getSapHanaDbODataFactory() {
        // The cast holds because the constructor passed SapHanaDbODataFactory.eINSTANCE as this
        // package's factory.
        return (SapHanaDbODataFactory) getEFactoryInstance();
    }

    /**
     * Guards createPackageContents so a repeated call leaves the already built classes untouched.
     */
    private boolean isCreated = false;

    /**
     * Makes the three empty classes and their features with only IDs set; names, types and bounds
     * come later from initializePackageContents, and the order of these calls fixes the positions
     * the getters read.
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features (classifier IDs 0..2, feature IDs
        // start at 1 after the inherited feature)
        sapHanaDbODataEClass = createEClass(SAP_HANA_DB_ODATA);
        createEAttribute(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__URL);
        createEAttribute(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__USERNAME);
        createEAttribute(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__PASSWORD);
        createEAttribute(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__THREAD_NUM);
        // The reference is created between threadNum and uuid, so it takes position 4 and pushes
        // uuid to 5 and downloadedEntityNames to 6.
        createEReference(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__ENTITY_LIST);
        createEAttribute(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__UUID);
        createEAttribute(sapHanaDbODataEClass, SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES);

        entityEClass = createEClass(ENTITY);
        createEAttribute(entityEClass, ENTITY__ENTITY_NAME);
        createEAttribute(entityEClass, ENTITY__DUMMY_NODE);
        createEAttribute(entityEClass, ENTITY__DUMMY_NODE_NAME);
        createEReference(entityEClass, ENTITY__PROPERTIES);

        propertyEClass = createEClass(PROPERTY);
        createEAttribute(propertyEClass, PROPERTY__PROPERTY_NAME);
        createEAttribute(propertyEClass, PROPERTY__DATA_TYPE);
        createEAttribute(propertyEClass, PROPERTY__NULLABLE);
        createEAttribute(propertyEClass, PROPERTY__KEY);
    }

    /**
     * Guards initializePackageContents so supertypes, which are added to lists, are not added
     * twice on a repeated call.
     */
    private boolean isInitialized = false;

    /**
     * Needs createPackageContents to have run first, since it dereferences the class fields and
     * calls the position-based getters.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("saphanadbodata"); //$NON-NLS-1$
        setNsPrefix("saphanadbodata"); //$NON-NLS-1$
        // This URI is the same key init() uses for its registry lookup and registry put.
        setNsURI("http://ns.tibco.com/bw/sharedresource/saphanadbodata"); //$NON-NLS-1$

        // Obtain other dependent packages
        SvarmodelPackage svarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel"); //$NON-NLS-1$

        // Add supertypes to classes
        sapHanaDbODataEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
        // All three classes share the SubstitutableObject supertype, which is why the switch falls
        // back to caseSubstitutableObject for each of them.
        entityEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
        propertyEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());

        // Initialize classes and features; add operations and parameters
        initEClass(sapHanaDbODataEClass,
                SapHanaDbOData.class,
                "SapHanaDbOData", //$NON-NLS-1$
                !IS_ABSTRACT,
                !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Arguments after the feature are its type, name, default literal, lower bound, upper
        // bound (1 single-valued, -1 unbounded), owning interface and flags; url has no default
        // literal and may be absent (0..1).
        initEAttribute(getSapHanaDbOData_Url(),
                ecorePackage.getEString(),
                "url", //$NON-NLS-1$
                null,
                0,
                1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getSapHanaDbOData_Username(),
                ecorePackage.getEString(),
                "username", //$NON-NLS-1$
                null,
                0,
                1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getSapHanaDbOData_Password(),
                ecorePackage.getEString(),
                "password", //$NON-NLS-1$
                null,
                0,
                1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        // threadNum is the only integer feature; its default literal is null, like the other
        // top-level attributes.
        initEAttribute(getSapHanaDbOData_ThreadNum(),
                ecorePackage.getEInt(),
                "threadNum", //$NON-NLS-1$
                null,
                0,
                1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        // A 0..-1 containment of Entity with no opposite and no proxy resolution, so the record
        // owns its entities as an ordered list.
        initEReference(getSapHanaDbOData_EntityList(),
                this.getEntity(),
                null,
                "entityList", //$NON-NLS-1$
                null,
                0,
                -1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                IS_COMPOSITE,
                !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getSapHanaDbOData_Uuid(),
                ecorePackage.getEString(),
                "uuid", //$NON-NLS-1$
                null,
                0,
                1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        // Upper bound -1 makes downloadedEntityNames an ordered list of strings, declared unique,
        // rather than a single value.
        initEAttribute(getSapHanaDbOData_DownloadedEntityNames(),
                ecorePackage.getEString(),
                "downloadedEntityNames", //$NON-NLS-1$
                null,
                0,
                -1,
                SapHanaDbOData.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);

        initEClass(entityEClass,
                Entity.class,
                "Entity", //$NON-NLS-1$
                !IS_ABSTRACT,
                !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Entity's three attributes are the only features in the package given default literals;
        // the others pass null.
        initEAttribute(getEntity_EntityName(),
                ecorePackage.getEString(),
                "entityName", //$NON-NLS-1$
                "", //$NON-NLS-1$
                0,
                1,
                Entity.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        // The literal "false" is the default for this boolean attribute.
        initEAttribute(getEntity_DummyNode(),
                ecorePackage.getEBoolean(),
                "dummyNode", //$NON-NLS-1$
                "false", //$NON-NLS-1$
                0,
                1,
                Entity.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getEntity_DummyNodeName(),
                ecorePackage.getEString(),
                "dummyNodeName", //$NON-NLS-1$
                "Enity List", //$NON-NLS-1$
                0,
                1,
                Entity.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        // Same containment shape as entityList, one level down: each entity owns an ordered 0..-1
        // list of Property objects.
        initEReference(getEntity_Properties(),
                this.getProperty(),
                null,
                "properties", //$NON-NLS-1$
                null,
                0,
                -1,
                Entity.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                IS_COMPOSITE,
                !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);

        initEClass(propertyEClass,
                Property.class,
                "Property", //$NON-NLS-1$
                !IS_ABSTRACT,
                !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getProperty_PropertyName(),
                ecorePackage.getEString(),
                "propertyName", //$NON-NLS-1$
                null,
                0,
                1,
                Property.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getProperty_DataType(),
                ecorePackage.getEString(),
                "dataType", //$NON-NLS-1$
                null,
                0,
                1,
                Property.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        // nullable and key are booleans with a null default literal, unlike dummyNode, which is
        // given "false".
        initEAttribute(getProperty_Nullable(),
                ecorePackage.getEBoolean(),
                "nullable", //$NON-NLS-1$
                null,
                0,
                1,
                Property.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getProperty_Key(),
                ecorePackage.getEBoolean(),
                "key", //$NON-NLS-1$
                null,
                0,
                1,
                Property.class,
                !IS_TRANSIENT,
                !IS_VOLATILE,
                IS_CHANGEABLE,
                !IS_UNSETTABLE,
                !IS_ID,
                IS_UNIQUE,
                !IS_DERIVED,
                IS_ORDERED);

        // Create resource
        createResource("http://ns.tibco.com/bw/sharedresource/saphanadbodata"); //$NON-NLS-1$

        // Create annotations
        createConfigurationAnnotations();
    }

    /**
     * Attaches an annotation with the given source and an empty details array to each of the three
     * classes; called last, after the package's resource is created.
     */
    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration"; //$NON-NLS-1$
        addAnnotation(sapHanaDbODataEClass, source, new String[] {});
        addAnnotation(entityEClass, source, new String[] {});
        addAnnotation(propertyEClass, source, new String[] {});
    }
}
