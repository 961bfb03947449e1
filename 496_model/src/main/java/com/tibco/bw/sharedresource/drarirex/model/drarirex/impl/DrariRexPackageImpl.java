/*
 * Defines the Ecore metamodel for a shared-resource configuration. A root configuration holds
 * connection settings and one schema, the schema holds one integration, and the integration holds
 * component interfaces and integration brokers, each with nested trees of fields and records. init
 * builds the package in two phases. createPackageContents allocates the classes and features by
 * id, and initializePackageContents names and types them, sets supertypes and attaches
 * annotations. The package is then frozen and registered under its namespace URI. The typed
 * getters and both phases share the fourteen EClass fields, so the feature getters depend on the
 * creation order.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata for the DrariRex shared-resource configuration model: fourteen classes, their
 * attributes and containment references, and the annotations the editor reads. Instances are built
 * and registered only through init(). Every getter below is valid only after createPackageContents
 * has run. Every getter that indexes a feature list also depends on the order of the createE*
 * calls there.
 */
public class DrariRexPackageImpl extends EPackageImpl implements DrariRexPackage {

    /**
     * Each EClass field stays null until createPackageContents assigns it. The class getters
     * return these fields directly, so before that point they return null, and the feature getters
     * throw a NullPointerException when they dereference the field.
     */
    private EClass drariRexConfigurationClass = null;
    private EClass drariRexSchemaClass = null;
    private EClass componentInterfaceClass = null;
    private EClass integrationBrokerClass = null;
    private EClass drariRexIntegrationClass = null;
    private EClass psFieldsClass = null;
    private EClass ciPropertiesClass = null;
    private EClass createKeysClass = null;
    private EClass findKeysClass = null;
    private EClass getKeysClass = null;
    private EClass psRecordsClass = null;
    private EClass ibPsFieldsClass = null;
    private EClass ibPsRecordsClass = null;
    private EClass ibCiPropertiesClass = null;

    /**
     * The constructor is private, so the only way to obtain an instance is init(). The factory
     * passed to the superclass is what getDrariRexFactory later casts back.
     */
    private DrariRexPackageImpl() {
        super("http://ns.tibco.com/bw/sharedresource/drarirex/configuration", DrariRexFactory.eINSTANCE);
    }

    /**
     * Static, so it guards every call in the JVM. Once it is set, init skips construction and
     * returns whatever the global registry holds for the namespace URI.
     */
    private static boolean isInited = false;

    /**
     * Builds the singleton in a fixed order: pick or create the instance, mark it as inited, load
     * the Svarmodel package, create the contents, initialize them, freeze, and register. Each
     * later call returns the registered package without rebuilding it.
     */
    public static DrariRexPackage init() {
        // EPackage.Registry.getEPackage resolves a registered descriptor to its package, so the
        // caller always receives an EPackage, never a descriptor.
        if (isInited) return (DrariRexPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/drarirex/configuration");

        // The registry may already map the URI to a descriptor or to an unrelated EPackage. Only
        // an existing DrariRexPackageImpl is reused. Any other entry leads to a fresh instance,
        // which overwrites that entry when the package is registered at the end of init.
        DrariRexPackageImpl theDrariRexPackage =
            (DrariRexPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/drarirex/configuration") instanceof DrariRexPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/drarirex/configuration")
                : new DrariRexPackageImpl());

        // The flag is set before the contents are built, not after registration. A second call to
        // init from here on takes the early return and does not construct another instance.
        isInited = true;

        // Reading eINSTANCE forces the Svarmodel package to load. initializePackageContents later
        // looks that package up in the registry by URI and uses it as the supertype source for
        // every class.
        SvarmodelPackage.eINSTANCE.eClass();

        // Creation must come first. initializePackageContents reaches every feature through the
        // index-based getters, which need the feature lists that createPackageContents fills.
        theDrariRexPackage.createPackageContents();

        theDrariRexPackage.initializePackageContents();

        // After freezing, EMF treats the metadata as finished, so no class, feature or annotation
        // should be added to the package past this point.
        theDrariRexPackage.freeze();

        // Registering last means lookups by this URI find the package only once it is fully
        // initialized and frozen.
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/drarirex/configuration", theDrariRexPackage);
        return theDrariRexPackage;
    }

    /**
     * Returns the class object itself. Use it with reflective calls such as eClass comparisons, or
     * to create instances through the factory.
     */
    public EClass getDrariRexConfiguration() {
        return drariRexConfigurationClass;
    }

    /**
     * Index 0 holds the schema reference because createEReference is the first feature call made
     * on this class. The position in the list is one less than the id argument passed in
     * createPackageContents, for example id 1 at index 0.
     */
    public EReference getDrariRexConfiguration_Schema() {
        return (EReference)drariRexConfigurationClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 matches the first createEAttribute call on this class, made with id 2.
     */
    public EAttribute getDrariRexConfiguration_ApplicationServerName() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(1);
    }

    /**
     * Worked example of the id-to-index mapping: the second createEAttribute call on this class
     * passes id 3, and the attribute it creates sits at index 2 of the list.
     */
    public EAttribute getDrariRexConfiguration_Port() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3 comes from the call with id 4. The cast to EAttribute holds only while that call
     * stays createEAttribute.
     */
    public EAttribute getDrariRexConfiguration_LoginName() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4, created with id 5. This attribute also carries the password semantic-type
     * annotation and a PasswordField control annotation.
     */
    public EAttribute getDrariRexConfiguration_Password() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5, created with id 6.
     */
    public EAttribute getDrariRexConfiguration_Uid() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(5);
    }

    /**
     * Index 6, created with id 7. Its type is an Integer object, so an unset value reads as null
     * rather than 0.
     */
    public EAttribute getDrariRexConfiguration_ReconnectAttempts() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(6);
    }

    /**
     * Index 7, created with id 8. Unlike its neighbours this attribute is a primitive int.
     */
    public EAttribute getDrariRexConfiguration_ReconnectInterval() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(7);
    }

    /**
     * Index 8, created with id 9. The attribute carries a default literal of "1".
     */
    public EAttribute getDrariRexConfiguration_NumberOfConnections() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(8);
    }

    /**
     * Index 9, created with id 10. A primitive boolean that reads as false when unset.
     */
    public EAttribute getDrariRexConfiguration_UseDomainPassword() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(9);
    }

    /**
     * Index 10, created with id 11.
     */
    public EAttribute getDrariRexConfiguration_DomainPassword() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(10);
    }

    /**
     * Index 11 is the last of the twelve features on this class, created with id 12. Adding a
     * feature anywhere earlier would shift this index.
     */
    public EAttribute getDrariRexConfiguration_OutboundPollingInterval() {
        return (EAttribute)drariRexConfigurationClass.getEStructuralFeatures().get(11);
    }

    public EClass getDrariRexSchema() {
        return drariRexSchemaClass;
    }

    /**
     * The schema class has exactly two features: this containment reference at index 0 and the
     * uuid attribute at index 1.
     */
    public EReference getDrariRexSchema_DrariRexIntegration() {
        return (EReference)drariRexSchemaClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1, created with id 2 right after the reference.
     */
    public EAttribute getDrariRexSchema_Uuid() {
        return (EAttribute)drariRexSchemaClass.getEStructuralFeatures().get(1);
    }

    public EClass getComponentInterface() {
        return componentInterfaceClass;
    }

    /**
     * ComponentInterface interleaves kinds: one attribute, then four references, then two
     * attributes. Each cast below must match the kind created at the same position, or it fails
     * with a ClassCastException.
     */
    public EAttribute getComponentInterface_Name() {
        return (EAttribute)componentInterfaceClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 is the first of the four consecutive createEReference calls on this class.
     */
    public EReference getComponentInterface_CreateKeys() {
        return (EReference)componentInterfaceClass.getEStructuralFeatures().get(1);
    }

    public EReference getComponentInterface_FindKeys() {
        return (EReference)componentInterfaceClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3, the third reference.
     */
    public EReference getComponentInterface_GetKeys() {
        return (EReference)componentInterfaceClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4 is the last reference. Its target type is CIProperties.
     */
    public EReference getComponentInterface_Properties() {
        return (EReference)componentInterfaceClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5. Attributes resume after the references.
     */
    public EAttribute getComponentInterface_CiName() {
        return (EAttribute)componentInterfaceClass.getEStructuralFeatures().get(5);
    }

    /**
     * Index 6 is the final feature of ComponentInterface, created with id 7.
     */
    public EAttribute getComponentInterface_DummyNode() {
        return (EAttribute)componentInterfaceClass.getEStructuralFeatures().get(6);
    }

    public EClass getIntegrationBroker() {
        return integrationBrokerClass;
    }

    /**
     * IntegrationBroker puts both attributes first and its single reference last, so the
     * properties reference sits at index 2.
     */
    public EAttribute getIntegrationBroker_Name() {
        return (EAttribute)integrationBrokerClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIntegrationBroker_DummyNode() {
        return (EAttribute)integrationBrokerClass.getEStructuralFeatures().get(1);
    }

    /**
     * Index 2. Its target is IBCIProperties, not the CIProperties used by ComponentInterface.
     */
    public EReference getIntegrationBroker_Properties() {
        return (EReference)integrationBrokerClass.getEStructuralFeatures().get(2);
    }

    public EClass getDrariRexIntegration() {
        return drariRexIntegrationClass;
    }

    /**
     * Both features of the integration class are many-valued containment references, at indexes 0
     * and 1.
     */
    public EReference getDrariRexIntegration_ComponentInterface() {
        return (EReference)drariRexIntegrationClass.getEStructuralFeatures().get(0);
    }

    public EReference getDrariRexIntegration_IntegrationBroker() {
        return (EReference)drariRexIntegrationClass.getEStructuralFeatures().get(1);
    }

    public EClass getPsFields() {
        return psFieldsClass;
    }

    /**
     * PsFields has only attributes, five of them, at indexes 0 through 4 in creation order.
     */
    public EAttribute getPsFields_DataType() {
        return (EAttribute)psFieldsClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getPsFields_Name() {
        return (EAttribute)psFieldsClass.getEStructuralFeatures().get(1);
    }

    /**
     * Index 2, a boolean with no default literal, so it reads as false until set.
     */
    public EAttribute getPsFields_Key() {
        return (EAttribute)psFieldsClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getPsFields_Trigger() {
        return (EAttribute)psFieldsClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4, a boolean whose default literal is "true".
     */
    public EAttribute getPsFields_RuntimeInput() {
        return (EAttribute)psFieldsClass.getEStructuralFeatures().get(4);
    }

    public EClass getCIProperties() {
        return ciPropertiesClass;
    }

    /**
     * CIProperties has two references followed by one attribute, so runtimeInput is at index 2.
     */
    public EReference getCIProperties_Fields() {
        return (EReference)ciPropertiesClass.getEStructuralFeatures().get(0);
    }

    public EReference getCIProperties_Records() {
        return (EReference)ciPropertiesClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getCIProperties_RuntimeInput() {
        return (EAttribute)ciPropertiesClass.getEStructuralFeatures().get(2);
    }

    public EClass getCreateKeys() {
        return createKeysClass;
    }

    /**
     * CreateKeys, FindKeys and GetKeys each have exactly one feature. Index 0 is their list of
     * contained PsFields.
     */
    public EReference getCreateKeys_PsFields() {
        return (EReference)createKeysClass.getEStructuralFeatures().get(0);
    }

    public EClass getFindKeys() {
        return findKeysClass;
    }

    public EReference getFindKeys_PsFields() {
        return (EReference)findKeysClass.getEStructuralFeatures().get(0);
    }

    public EClass getGetKeys() {
        return getKeysClass;
    }

    public EReference getGetKeys_PsFields() {
        return (EReference)getKeysClass.getEStructuralFeatures().get(0);
    }

    public EClass getPsRecords() {
        return psRecordsClass;
    }

    /**
     * PsRecords has two references followed by two attributes. The records reference at index 1
     * points back to PsRecords itself.
     */
    public EReference getPsRecords_Fields() {
        return (EReference)psRecordsClass.getEStructuralFeatures().get(0);
    }

    /**
     * Because this reference targets its own class, records can nest to any depth.
     */
    public EReference getPsRecords_Records() {
        return (EReference)psRecordsClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getPsRecords_RecordName() {
        return (EAttribute)psRecordsClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getPsRecords_RuntimeInput() {
        return (EAttribute)psRecordsClass.getEStructuralFeatures().get(3);
    }

    public EClass getIBPsFields() {
        return ibPsFieldsClass;
    }

    /**
     * IBPsFields carries only dataType and name, at indexes 0 and 1. Unlike PsFields it has no
     * key, trigger or runtimeInput attribute.
     */
    public EAttribute getIBPsFields_DataType() {
        return (EAttribute)ibPsFieldsClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIBPsFields_Name() {
        return (EAttribute)ibPsFieldsClass.getEStructuralFeatures().get(1);
    }

    public EClass getIBPsRecords() {
        return ibPsRecordsClass;
    }

    /**
     * IBPsRecords mirrors PsRecords but has no runtimeInput, so its features stop at index 2.
     */
    public EReference getIBPsRecords_Fields() {
        return (EReference)ibPsRecordsClass.getEStructuralFeatures().get(0);
    }

    public EReference getIBPsRecords_Records() {
        return (EReference)ibPsRecordsClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIBPsRecords_RecordName() {
        return (EAttribute)ibPsRecordsClass.getEStructuralFeatures().get(2);
    }

    public EClass getIBCIProperties() {
        return ibCiPropertiesClass;
    }

    /**
     * IBCIProperties has only the two references. Unlike CIProperties it has no runtimeInput
     * attribute.
     */
    public EReference getIBCIProperties_Fields() {
        return (EReference)ibCiPropertiesClass.getEStructuralFeatures().get(0);
    }

    public EReference getIBCIProperties_Records() {
        return (EReference)ibCiPropertiesClass.getEStructuralFeatures().get(1);
    }

    /**
     * The cast holds because the constructor hands DrariRexFactory.eINSTANCE to the superclass
     * as the factory.
     */
    public DrariRexFactory getDrariRexFactory() {
        return (DrariRexFactory)getEFactoryInstance();
    }

    /**
     * Makes createPackageContents run its body once. A second pass would create another fourteen
     * classes in the package and replace the fields that the getters read.
     */
    private boolean isCreated = false;

    /**
     * Classes receive ids 0 through 13 in a fixed sequence, and each class's features are appended
     * in the order the getters index them. Only structure is allocated here; names, types, bounds
     * and supertypes are filled in by initializePackageContents.
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // One reference followed by eleven attributes, with ids 1 through 12, giving list indexes
        // 0 through 11.
        drariRexConfigurationClass = createEClass(0);
        createEReference(drariRexConfigurationClass, 1);
        createEAttribute(drariRexConfigurationClass, 2);
        createEAttribute(drariRexConfigurationClass, 3);
        createEAttribute(drariRexConfigurationClass, 4);
        createEAttribute(drariRexConfigurationClass, 5);
        createEAttribute(drariRexConfigurationClass, 6);
        createEAttribute(drariRexConfigurationClass, 7);
        createEAttribute(drariRexConfigurationClass, 8);
        createEAttribute(drariRexConfigurationClass, 9);
        createEAttribute(drariRexConfigurationClass, 10);
        createEAttribute(drariRexConfigurationClass, 11);
        createEAttribute(drariRexConfigurationClass, 12);

        // Schema class: a reference at index 0 and an attribute at index 1.
        drariRexSchemaClass = createEClass(1);
        createEReference(drariRexSchemaClass, 1);
        createEAttribute(drariRexSchemaClass, 2);

        // Attribute, four references, then two attributes. The getters cast by these exact
        // positions.
        componentInterfaceClass = createEClass(2);
        createEAttribute(componentInterfaceClass, 1);
        createEReference(componentInterfaceClass, 2);
        createEReference(componentInterfaceClass, 3);
        createEReference(componentInterfaceClass, 4);
        createEReference(componentInterfaceClass, 5);
        createEAttribute(componentInterfaceClass, 6);
        createEAttribute(componentInterfaceClass, 7);

        // Two attributes, then the reference, so the reference lands at index 2.
        integrationBrokerClass = createEClass(3);
        createEAttribute(integrationBrokerClass, 1);
        createEAttribute(integrationBrokerClass, 2);
        createEReference(integrationBrokerClass, 3);

        // Two references and no attributes.
        drariRexIntegrationClass = createEClass(4);
        createEReference(drariRexIntegrationClass, 1);
        createEReference(drariRexIntegrationClass, 2);

        // Five attributes only.
        psFieldsClass = createEClass(5);
        createEAttribute(psFieldsClass, 1);
        createEAttribute(psFieldsClass, 2);
        createEAttribute(psFieldsClass, 3);
        createEAttribute(psFieldsClass, 4);
        createEAttribute(psFieldsClass, 5);

        // Two references, then the runtimeInput attribute.
        ciPropertiesClass = createEClass(6);
        createEReference(ciPropertiesClass, 1);
        createEReference(ciPropertiesClass, 2);
        createEAttribute(ciPropertiesClass, 3);

        // The three key classes each get a single reference at index 0.
        createKeysClass = createEClass(7);
        createEReference(createKeysClass, 1);

        findKeysClass = createEClass(8);
        createEReference(findKeysClass, 1);

        getKeysClass = createEClass(9);
        createEReference(getKeysClass, 1);

        // Two references, then recordName and runtimeInput.
        psRecordsClass = createEClass(10);
        createEReference(psRecordsClass, 1);
        createEReference(psRecordsClass, 2);
        createEAttribute(psRecordsClass, 3);
        createEAttribute(psRecordsClass, 4);

        // Two attributes only.
        ibPsFieldsClass = createEClass(11);
        createEAttribute(ibPsFieldsClass, 1);
        createEAttribute(ibPsFieldsClass, 2);

        // Two references, then recordName, with no runtimeInput.
        ibPsRecordsClass = createEClass(12);
        createEReference(ibPsRecordsClass, 1);
        createEReference(ibPsRecordsClass, 2);
        createEAttribute(ibPsRecordsClass, 3);

        // Two references only.
        ibCiPropertiesClass = createEClass(13);
        createEReference(ibCiPropertiesClass, 1);
        createEReference(ibCiPropertiesClass, 2);
    }

    /**
     * Makes initializePackageContents run its body once, so supertypes, features and annotations
     * are not added twice.
     */
    private boolean isInitialized = false;

    /**
     * Requires createPackageContents to have run, because every feature is reached through the
     * index-based getters. The body sets the package identity, gives all classes a common
     * supertype, types and bounds each feature, wraps the package in a resource, and adds
     * annotations last.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        setName("drarirex");
        setNsPrefix("drarirex");
        setNsURI("http://ns.tibco.com/bw/sharedresource/drarirex/configuration");

        // This cast relies on the Svarmodel package already being in the global registry, which
        // init arranges by touching its eINSTANCE. If it is missing, the first
        // getSubstitutableObject call below throws.
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Every one of the fourteen classes gets the same supertype, so any object in this model
        // is also a substitutable object of the Svarmodel package.
        drariRexConfigurationClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        drariRexSchemaClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        componentInterfaceClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        integrationBrokerClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        drariRexIntegrationClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        psFieldsClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        ciPropertiesClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        createKeysClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        findKeysClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        getKeysClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        psRecordsClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        ibPsFieldsClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        ibPsRecordsClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        ibCiPropertiesClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Each class is concrete, not an interface, and bound to its generated Java interface,
        // which the factory implements.
        initEClass(drariRexConfigurationClass, DrariRexConfiguration.class, "DrariRexConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Containment with bounds 0..1: a configuration owns at most one schema, and proxies are
        // not resolved on this reference.
        initEReference(getDrariRexConfiguration_Schema(), getDrariRexSchema(), null, "schema", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // String attributes without a default literal read as null until set.
        initEAttribute(getDrariRexConfiguration_ApplicationServerName(), ecorePackage.getEString(), "applicationServerName", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDrariRexConfiguration_Port(), ecorePackage.getEString(), "port", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDrariRexConfiguration_LoginName(), ecorePackage.getEString(), "loginName", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDrariRexConfiguration_Password(), ecorePackage.getEString(), "password", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDrariRexConfiguration_Uid(), ecorePackage.getEString(), "uid", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // An Integer object type lets this value be null, distinguishing "not set" from 0.
        initEAttribute(getDrariRexConfiguration_ReconnectAttempts(), ecorePackage.getEIntegerObject(), "reconnectAttempts", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The primitive int type means an unset value reads as 0, not null.
        initEAttribute(getDrariRexConfiguration_ReconnectInterval(), ecorePackage.getEInt(), "reconnectInterval", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // EMF converts the default literal "1" through the package's factory, so an unset value
        // reads as Integer 1.
        initEAttribute(getDrariRexConfiguration_NumberOfConnections(), ecorePackage.getEIntegerObject(), "numberOfConnections", "1", 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A primitive boolean with no default literal, so it reads as false until set.
        initEAttribute(getDrariRexConfiguration_UseDomainPassword(), ecorePackage.getEBoolean(), "useDomainPassword", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDrariRexConfiguration_DomainPassword(), ecorePackage.getEString(), "domainPassword", null, 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default literal "5000" becomes Integer 5000 when the attribute has no explicit
        // value.
        initEAttribute(getDrariRexConfiguration_OutboundPollingInterval(), ecorePackage.getEIntegerObject(), "outboundPollingInterval", "5000", 0, 1, DrariRexConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(drariRexSchemaClass, DrariRexSchema.class, "DrariRexSchema", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The schema contains at most one integration object, owned by containment.
        initEReference(getDrariRexSchema_DrariRexIntegration(), getDrariRexIntegration(), null, "DrariRexIntegration", null, 0, 1, DrariRexSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDrariRexSchema_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, DrariRexSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(componentInterfaceClass, ComponentInterface.class, "ComponentInterface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The literal "Component Interface" is the value read back when name is unset.
        initEAttribute(getComponentInterface_Name(), ecorePackage.getEString(), "name", "Component Interface", 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Four single-valued containment references. Each ComponentInterface owns at most one of
        // each key set and one properties object.
        initEReference(getComponentInterface_CreateKeys(), getCreateKeys(), null, "createKeys", null, 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterface_FindKeys(), getFindKeys(), null, "findKeys", null, 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterface_GetKeys(), getGetKeys(), null, "getKeys", null, 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterface_Properties(), getCIProperties(), null, "properties", null, 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterface_CiName(), ecorePackage.getEString(), "ciName", null, 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default literal "false" is given explicitly, though a primitive boolean would read
        // as false anyway.
        initEAttribute(getComponentInterface_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", "false", 0, 1, ComponentInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(integrationBrokerClass, IntegrationBroker.class, "IntegrationBroker", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Defaults to "Integration Broker". The broker's properties reference, two lines down,
        // targets the IB variant of the property classes.
        initEAttribute(getIntegrationBroker_Name(), ecorePackage.getEString(), "name", "Integration Broker", 0, 1, IntegrationBroker.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIntegrationBroker_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", "false", 0, 1, IntegrationBroker.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIntegrationBroker_Properties(), getIBCIProperties(), null, "properties", null, 0, 1, IntegrationBroker.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(drariRexIntegrationClass, DrariRexIntegration.class, "DrariRexIntegration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // A DrariRexIntegration holds any number of component interfaces and integration
        // brokers, including none. Their order is kept, and the same object cannot appear twice in
        // one list.
        initEReference(getDrariRexIntegration_ComponentInterface(), getComponentInterface(), null, "componentInterface", null, 0, -1, DrariRexIntegration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDrariRexIntegration_IntegrationBroker(), getIntegrationBroker(), null, "integrationBroker", null, 0, -1, DrariRexIntegration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(psFieldsClass, PsFields.class, "PsFields", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getPsFields_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1, PsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPsFields_Name(), ecorePackage.getEString(), "name", null, 0, 1, PsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // key and trigger have no default literal, so they read as false.
        initEAttribute(getPsFields_Key(), ecorePackage.getEBoolean(), "key", null, 0, 1, PsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPsFields_Trigger(), ecorePackage.getEBoolean(), "trigger", null, 0, 1, PsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // runtimeInput defaults to true here, as it does on CIProperties and PsRecords.
        initEAttribute(getPsFields_RuntimeInput(), ecorePackage.getEBoolean(), "runtimeInput", "true", 0, 1, PsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(ciPropertiesClass, CIProperties.class, "CIProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Both lists are containment: adding a PsFields or PsRecords here moves it out of any
        // previous container.
        initEReference(getCIProperties_Fields(), getPsFields(), null, "fields", null, 0, -1, CIProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getCIProperties_Records(), getPsRecords(), null, "records", null, 0, -1, CIProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getCIProperties_RuntimeInput(), ecorePackage.getEBoolean(), "runtimeInput", "true", 0, 1, CIProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(createKeysClass, CreateKeys.class, "CreateKeys", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // CreateKeys, FindKeys and GetKeys each own their own list of PsFields. Because these are
        // containment references, one PsFields object cannot belong to two key lists at once.
        initEReference(getCreateKeys_PsFields(), getPsFields(), null, "psFields", null, 0, -1, CreateKeys.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(findKeysClass, FindKeys.class, "FindKeys", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getFindKeys_PsFields(), getPsFields(), null, "psFields", null, 0, -1, FindKeys.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(getKeysClass, GetKeys.class, "GetKeys", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getGetKeys_PsFields(), getPsFields(), null, "psFields", null, 0, -1, GetKeys.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(psRecordsClass, PsRecords.class, "PsRecords", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getPsRecords_Fields(), getPsFields(), null, "fields", null, 0, -1, PsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Self-containment forms a tree of records. An object cannot contain itself or its own
        // container.
        initEReference(getPsRecords_Records(), getPsRecords(), null, "records", null, 0, -1, PsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPsRecords_RecordName(), ecorePackage.getEString(), "recordName", null, 0, 1, PsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPsRecords_RuntimeInput(), ecorePackage.getEBoolean(), "runtimeInput", "true", 0, 1, PsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(ibPsFieldsClass, IBPsFields.class, "IBPsFields", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIBPsFields_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1, IBPsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBPsFields_Name(), ecorePackage.getEString(), "name", null, 0, 1, IBPsFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(ibPsRecordsClass, IBPsRecords.class, "IBPsRecords", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The IB record tree mirrors PsRecords but holds IBPsFields and nests IBPsRecords.
        initEReference(getIBPsRecords_Fields(), getIBPsFields(), null, "fields", null, 0, -1, IBPsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIBPsRecords_Records(), getIBPsRecords(), null, "records", null, 0, -1, IBPsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBPsRecords_RecordName(), ecorePackage.getEString(), "recordName", null, 0, 1, IBPsRecords.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(ibCiPropertiesClass, IBCIProperties.class, "IBCIProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Same shape as CIProperties, but with IB types and no runtimeInput attribute.
        initEReference(getIBCIProperties_Fields(), getIBPsFields(), null, "fields", null, 0, -1, IBCIProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIBCIProperties_Records(), getIBPsRecords(), null, "records", null, 0, -1, IBCIProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Wraps the package in a resource whose URI is the namespace URI, so model objects that
        // refer to these classes can be serialized against that URI.
        createResource("http://ns.tibco.com/bw/sharedresource/drarirex/configuration");

        // Annotations come after all initEAttribute and initEReference calls because they attach
        // to features that must already be named and typed.
        createConfigurationAnnotations();
        createCbgeneralcontrolAnnotations();
        createCbfieldmigrateconfigAnnotations();
        createPasswordAnnotations();
    }

    /**
     * Each of the fourteen classes gets an annotation under this source with an empty details
     * array, so the annotation's presence is the only information it carries.
     */
    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        addAnnotation
          (drariRexConfigurationClass,
           source,
           new String[] {
           });
        addAnnotation
          (drariRexSchemaClass,
           source,
           new String[] {
           });
        addAnnotation
          (componentInterfaceClass,
           source,
           new String[] {
           });
        addAnnotation
          (integrationBrokerClass,
           source,
           new String[] {
           });
        addAnnotation
          (drariRexIntegrationClass,
           source,
           new String[] {
           });
        addAnnotation
          (psFieldsClass,
           source,
           new String[] {
           });
        addAnnotation
          (ciPropertiesClass,
           source,
           new String[] {
           });
        addAnnotation
          (createKeysClass,
           source,
           new String[] {
           });
        addAnnotation
          (findKeysClass,
           source,
           new String[] {
           });
        addAnnotation
          (getKeysClass,
           source,
           new String[] {
           });
        addAnnotation
          (psRecordsClass,
           source,
           new String[] {
           });
        addAnnotation
          (ibPsFieldsClass,
           source,
           new String[] {
           });
        addAnnotation
          (ibPsRecordsClass,
           source,
           new String[] {
           });
        addAnnotation
          (ibCiPropertiesClass,
           source,
           new String[] {
           });
    }

    /**
     * Only four configuration attributes get editor hints under this source: application server
     * name, port, login name and password. Each details array alternates key and value, giving
     * label, type and control.
     */
    protected void createCbgeneralcontrolAnnotations() {
        String source = "cbgeneralcontrol";
        addAnnotation
          (getDrariRexConfiguration_ApplicationServerName(),
           source,
           new String[] {
            "label",
            "Application Server Name : ",
            "type",
            "SRAttributeBindingField",
            "control",
            "TextBox"
           });
        addAnnotation
          (getDrariRexConfiguration_Port(),
           source,
           new String[] {
            "label",
            "Port : ",
            "type",
            "SRAttributeBindingField",
            "control",
            "TextBox"
           });
        addAnnotation
          (getDrariRexConfiguration_LoginName(),
           source,
           new String[] {
            "label",
            "LoginName : ",
            "type",
            "SRAttributeBindingField",
            "control",
            "TextBox"
           });
        // The password attribute differs from the other three only in its control, which is
        // PasswordField rather than TextBox.
        addAnnotation
          (getDrariRexConfiguration_Password(),
           source,
           new String[] {
            "label",
            "Password : ",
            "type",
            "SRAttributeBindingField",
            "control",
            "PasswordField"
           });
    }

    /**
     * The same four attributes get a second annotation under this source, with a single id entry
     * each.
     */
    protected void createCbfieldmigrateconfigAnnotations() {
        String source = "cbfieldmigrateconfig";
        addAnnotation
          (getDrariRexConfiguration_ApplicationServerName(),
           source,
           new String[] {
            "id",
            ""
           });
        addAnnotation
          (getDrariRexConfiguration_Port(),
           source,
           new String[] {
            "id",
            ""
           });
        addAnnotation
          (getDrariRexConfiguration_LoginName(),
           source,
           new String[] {
            "id",
            ""
           });
        addAnnotation
          (getDrariRexConfiguration_Password(),
           source,
           new String[] {
            "id",
            ""
           });
    }

    /**
     * Marks only the password attribute with the password semantic-type annotation, using an empty
     * details array.
     */
    protected void createPasswordAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
        addAnnotation
          (getDrariRexConfiguration_Password(),
           source,
           new String[] {
           });
    }

}
