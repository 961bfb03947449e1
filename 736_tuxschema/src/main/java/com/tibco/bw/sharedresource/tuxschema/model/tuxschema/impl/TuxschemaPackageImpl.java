/*
 * Builds the metamodel behind the package interface at runtime and registers it under its
 * namespace URI. init creates or reuses the instance and makes sure the substitution-variable
 * package exists. It then runs createPackageContents, initializePackageContents and freeze in that
 * order before registering. The first phase makes the bare class, its three attributes and the
 * enumeration. The second names them, sets types, bounds and the supertype, and adds the
 * enumeration literals.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema.impl;

import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchemaType;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaFactory;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TuxschemaPackageImpl
        extends EPackageImpl
        implements TuxschemaPackage {
    private EClass tuxSchemaClass = null;

    private EEnum tuxSchemaTypeEnum = null;

    private TuxschemaPackageImpl() {
        super(eNS_URI, TuxschemaFactory.eINSTANCE);
    }

    /**
     * Process-wide flag; once set, init answers from the registry instead of building again.
     */
    private static boolean isInited = false;

    public static TuxschemaPackage init() {
        if (isInited)
            return (TuxschemaPackage) EPackage.Registry.INSTANCE.getEPackage(TuxschemaPackage.eNS_URI);

        // Reuses an instance already registered for the URI if it is of this class, and otherwise
        // constructs one.
        final TuxschemaPackageImpl theTuxschemaPackage = (TuxschemaPackageImpl) (EPackage.Registry.INSTANCE
                .get(eNS_URI) instanceof TuxschemaPackageImpl ? EPackage.Registry.INSTANCE
                .get(eNS_URI) : new TuxschemaPackageImpl());

        // Set before the contents are built, so a call to init during that work does not start a
        // second build.
        isInited = true;

        // Forces the svar package to initialise, because initializePackageContents fetches it from
        // the registry to add its SubstitutableObject as the supertype.
        SvarmodelPackage.eINSTANCE.eClass();

        theTuxschemaPackage.createPackageContents();
        theTuxschemaPackage.initializePackageContents();
        theTuxschemaPackage.freeze();

        EPackage.Registry.INSTANCE.put(TuxschemaPackage.eNS_URI, theTuxschemaPackage);
        return theTuxschemaPackage;
    }

    public EClass getTuxSchema() {
        return this.tuxSchemaClass;
    }

    public EAttribute getTuxSchema_InputHeaderFile() {
        // Index 0 here is the first attribute created, not feature ID 0; the three indexes follow
        // the creation order in createPackageContents.
        return (EAttribute) this.tuxSchemaClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTuxSchema_OutputHeaderFile() {
        return (EAttribute) this.tuxSchemaClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getTuxSchema_SchemaType() {
        return (EAttribute) this.tuxSchemaClass.getEStructuralFeatures().get(2);
    }

    public EEnum getTuxSchemaType() {
        return this.tuxSchemaTypeEnum;
    }

    public TuxschemaFactory getTuxschemaFactory() {
        return (TuxschemaFactory) this.getEFactoryInstance();
    }

    private boolean contentsCreated = false;

    public void createPackageContents() {
        if (this.contentsCreated)
            return;
        this.contentsCreated = true;

        // Attributes are created in the order the accessors index them, so reordering these lines
        // would make the accessors return the wrong attribute.
        this.tuxSchemaClass = this.createEClass(TUX_SCHEMA);
        this.createEAttribute(this.tuxSchemaClass, TUX_SCHEMA__INPUT_HEADER_FILE);
        this.createEAttribute(this.tuxSchemaClass, TUX_SCHEMA__OUTPUT_HEADER_FILE);
        this.createEAttribute(this.tuxSchemaClass, TUX_SCHEMA__SCHEMA_TYPE);

        this.tuxSchemaTypeEnum = this.createEEnum(TUX_SCHEMA_TYPE);
    }

    private boolean contentsInitialized = false;

    public void initializePackageContents() {
        if (this.contentsInitialized)
            return;
        this.contentsInitialized = true;

        this.setName(eNAME);
        this.setNsPrefix(eNS_PREFIX);
        this.setNsURI(eNS_URI);

        final SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Adds the svar SubstitutableObject class as supertype, matching TuxSchemaImpl extending
        // SubstitutableObjectImpl.
        this.tuxSchemaClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        this.initEClass(this.tuxSchemaClass, TuxSchema.class, "TuxSchema", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Each attribute is optional and single-valued (bounds 0 to 1), has no declared default
        // and is not unsettable; the schema type uses the enumeration defined here.
        this.initEAttribute(this.getTuxSchema_InputHeaderFile(), this.ecorePackage.getEString(), "inputHeaderFile", null, 0, 1, TuxSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        this.initEAttribute(this.getTuxSchema_OutputHeaderFile(), this.ecorePackage.getEString(), "outputHeaderFile", null, 0, 1, TuxSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        this.initEAttribute(this.getTuxSchema_SchemaType(), this.getTuxSchemaType(), "schemaType", null, 0, 1, TuxSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        this.initEEnum(this.tuxSchemaTypeEnum, TuxSchemaType.class, "TuxSchemaType");
        // Literals are added in value order, 0 then 1.
        this.addEEnumLiteral(this.tuxSchemaTypeEnum, TuxSchemaType.INVOKE_SERVICE);
        this.addEEnumLiteral(this.tuxSchemaTypeEnum, TuxSchemaType.RECEIVE_NOTIFICATION);

        // Gives the package a resource at its namespace URI.
        this.createResource(eNS_URI);
    }

}
