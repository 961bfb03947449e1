package com.tibco.bw.palette.btp.model.btppalette.impl;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPaletteFactory;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class BtpPalettePackageImpl extends EPackageImpl implements BtpPalettePackage {
    private EClass btpServiceEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory
     * method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists.
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage#eNS_URI
     * @see #init()
     */
    private BtpPalettePackageImpl() {
        // Passing the namespace URI makes the superclass register this instance in
        // EPackage.Registry. Use init() rather than calling this directly.
        super(eNS_URI, BtpPaletteFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the
     * <b>Package</b> for this model, and for any others upon which it depends.
     * 
     * <p>
     * This method is used to initialize {@link BtpPalettePackage#eINSTANCE} when
     * that field is accessed. Clients should not invoke it directly. Instead,
     * they should simply access that field to obtain the package.
     * 
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static BtpPalettePackage init() {
        // Later calls skip construction and return whatever the registry holds for this namespace
        // URI.
        if (isInited)
            return (BtpPalettePackage) EPackage.Registry.INSTANCE.getEPackage(BtpPalettePackage.eNS_URI);

        // Obtain or create and register package
        BtpPalettePackageImpl theBtpPalettePackage = (BtpPalettePackageImpl) (EPackage.Registry.INSTANCE
                .get(eNS_URI) instanceof BtpPalettePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI)
                : new BtpPalettePackageImpl());

        // This is set before contents are built or the dependent package is touched. A re-entrant
        // init() during that work returns the registry entry, which the constructor has already
        // registered, instead of building a second package.
        isInited = true;

        // Obtain or create and register interdependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theBtpPalettePackage.createPackageContents();

        // Initialize created meta-data
        theBtpPalettePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theBtpPalettePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(BtpPalettePackage.eNS_URI, theBtpPalettePackage);
        return theBtpPalettePackage;
    }

    @Override
    public EClass getBTPService() {
        return btpServiceEClass;
    }

    @Override
    public EAttribute getBTPService_ConnectionReference() {
        // The position must match creation order in createPackageContents. Calling this before
        // that method has run fails, because btpServiceEClass is still null.
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getBTPService_Service() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getBTPService_Api() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getBTPService_Operation() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getBTPService_BasePath() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getBTPService_PriviateKeyFileName() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EAttribute getBTPService_Produces() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EAttribute getBTPService_Consumes() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(7);
    }

    @Override
    public EAttribute getBTPService_PublicKeyFileName() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(8);
    }

    @Override
    public EAttribute getBTPService_BodyParameter() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(9);
    }

    @Override
    public EAttribute getBTPService_ActivityNameWithUUID() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(10);
    }

    @Override
    public EAttribute getBTPService_AuthType() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(11);
    }

    @Override
    public EAttribute getBTPService_ServerPath() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(12);
    }
    
    @Override
    public EAttribute getBTPService_ApiKey() {
        return (EAttribute) btpServiceEClass.getEStructuralFeatures().get(13);
    }

    @Override
    public BtpPaletteFactory getBtpPaletteFactory() {
        // The factory is the one handed to the constructor, so the cast holds.
        return (BtpPaletteFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Repeated calls do nothing, so the feature list is built once and the getter positions
        // stay stable.
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        btpServiceEClass = createEClass(0);
        // Each call appends one attribute to the class's feature list, so call order fixes the
        // list positions the getters use. For example, the 1st call (id 1) is position 0,
        // connectionReference, and the 14th (id 14) is position 13, apiKey. Reordering or
        // inserting here shifts every getBTPService_* index and every name paired in
        // initializePackageContents.
        createEAttribute(btpServiceEClass, 1);
        createEAttribute(btpServiceEClass, 2);
        createEAttribute(btpServiceEClass, 3);
        createEAttribute(btpServiceEClass, 4);
        createEAttribute(btpServiceEClass, 5);
        createEAttribute(btpServiceEClass, 6);
        createEAttribute(btpServiceEClass, 7);
        createEAttribute(btpServiceEClass, 8);
        createEAttribute(btpServiceEClass, 9);
        createEAttribute(btpServiceEClass, 10);
        createEAttribute(btpServiceEClass, 11);
        createEAttribute(btpServiceEClass, 12);
        createEAttribute(btpServiceEClass, 13);
        createEAttribute(btpServiceEClass, 14);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method
     * is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Runs once. A second run would add the supertype twice.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Add supertypes to classes
        btpServiceEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Initialize classes, features, and operations; add parameters
        initEClass(btpServiceEClass, BTPService.class, "BTPService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Bounds 0..1 make each attribute optional and single-valued.
        initEAttribute(getBTPService_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_Service(), ecorePackage.getEString(), "service", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_Api(), ecorePackage.getEString(), "api", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_BasePath(), ecorePackage.getEString(), "basePath", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_PriviateKeyFileName(), ecorePackage.getEString(), "priviateKeyFileName", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_Produces(), ecorePackage.getEString(), "produces", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_Consumes(), ecorePackage.getEString(), "consumes", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_PublicKeyFileName(), ecorePackage.getEString(), "publicKeyFileName", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // bodyParameter is the only boolean attribute; all the others are strings.
        initEAttribute(getBTPService_BodyParameter(), ecorePackage.getEBoolean(), "bodyParameter", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_ActivityNameWithUUID(), ecorePackage.getEString(), "activityNameWithUUID", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_AuthType(), ecorePackage.getEString(), "authType", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getBTPService_ServerPath(), ecorePackage.getEString(), "serverPath", null, 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // apiKey is the only attribute given a default literal; the others pass null and declare
        // none.
        initEAttribute(getBTPService_ApiKey(), ecorePackage.getEString(), "apiKey", "", 0, 1, BTPService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Create resource
        createResource(eNS_URI);
    }

} // BtpPalettePackageImpl
