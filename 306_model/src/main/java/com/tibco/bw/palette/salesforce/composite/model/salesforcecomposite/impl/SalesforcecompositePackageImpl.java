package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositeFactory;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!-- end-user-doc -->
 *
 * @generated
 */
public class SalesforcecompositePackageImpl extends EPackageImpl implements SalesforcecompositePackage {
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private EClass compositeTreeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private EClass compositeAbstractEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private EClass compositeDependentEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private EClass compositeBatchEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private EClass compositeGraphEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry
     * EPackage.Registry} by the package package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory method {@link #init init()}, which also
     * performs initialization of the package, or returns the registered package, if one already exists. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     *
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#eNS_URI
     * @see #init()
     * @generated
     */
    private SalesforcecompositePackageImpl() {
        super(eNS_URI, SalesforcecompositeFactory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     *
     * <p>
     * This method is used to initialize {@link SalesforcecompositePackage#eINSTANCE} when that field is accessed. Clients
     * should not invoke it directly. Instead, they should simply access that field to obtain the package. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static SalesforcecompositePackage init() {
        if (isInited) {
            return (SalesforcecompositePackage) EPackage.Registry.INSTANCE.getEPackage(SalesforcecompositePackage.eNS_URI);
        }

        // Obtain or create and register package
        final Object registeredSalesforcecompositePackage = EPackage.Registry.INSTANCE.get(eNS_URI);
        final SalesforcecompositePackageImpl theSalesforcecompositePackage = registeredSalesforcecompositePackage instanceof SalesforcecompositePackageImpl
                ? (SalesforcecompositePackageImpl) registeredSalesforcecompositePackage : new SalesforcecompositePackageImpl();

        isInited = true;

        // Create package meta-data objects
        theSalesforcecompositePackage.createPackageContents();

        // Initialize created meta-data
        theSalesforcecompositePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theSalesforcecompositePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(SalesforcecompositePackage.eNS_URI, theSalesforcecompositePackage);
        return theSalesforcecompositePackage;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EClass getCompositeTree() {
        return this.compositeTreeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EClass getCompositeAbstract() {
        return this.compositeAbstractEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EAttribute getCompositeAbstract_SalesforceConnection() {
        return (EAttribute) this.compositeAbstractEClass.getEStructuralFeatures().get(0);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EClass getCompositeDependent() {
        return this.compositeDependentEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EClass getCompositeBatch() {
        return this.compositeBatchEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EClass getCompositeGraph() {
        return this.compositeGraphEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public SalesforcecompositeFactory getSalesforcecompositeFactory() {
        return (SalesforcecompositeFactory) this.getEFactoryInstance();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its
     * first. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void createPackageContents() {
        if (this.isCreated) {
            return;
        }
        this.isCreated = true;

        // Create classes and their features
        this.compositeTreeEClass = this.createEClass(COMPOSITE_TREE);

        this.compositeAbstractEClass = this.createEClass(COMPOSITE_ABSTRACT);
        this.createEAttribute(this.compositeAbstractEClass, COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION);

        this.compositeDependentEClass = this.createEClass(COMPOSITE_DEPENDENT);

        this.compositeBatchEClass = this.createEClass(COMPOSITE_BATCH);

        this.compositeGraphEClass = this.createEClass(COMPOSITE_GRAPH);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
     * invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void initializePackageContents() {
        if (this.isInitialized) {
            return;
        }
        this.isInitialized = true;

        // Initialize package
        this.setName(eNAME);
        this.setNsPrefix(eNS_PREFIX);
        this.setNsURI(eNS_URI);

        // Add supertypes to classes
        this.compositeTreeEClass.getESuperTypes().add(this.getCompositeAbstract());
        this.compositeDependentEClass.getESuperTypes().add(this.getCompositeAbstract());
        this.compositeBatchEClass.getESuperTypes().add(this.getCompositeAbstract());
        this.compositeGraphEClass.getESuperTypes().add(this.getCompositeAbstract());

        // Initialize classes, features, and operations; add parameters
        this.initEClass(this.compositeTreeEClass, CompositeTree.class, "CompositeTree", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.compositeAbstractEClass, CompositeAbstract.class, "CompositeAbstract", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        this.initEAttribute(this.getCompositeAbstract_SalesforceConnection(), this.ecorePackage.getEString(), "salesforceConnection", null, 0, 1, CompositeAbstract.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        this.initEClass(this.compositeDependentEClass, CompositeDependent.class, "CompositeDependent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.compositeBatchEClass, CompositeBatch.class, "CompositeBatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.compositeGraphEClass, CompositeGraph.class, "CompositeGraph", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Create resource
        this.createResource(eNS_URI);

        // Create annotations
        this.createFieldAnnotations();
    }

    /**
     * Adds the "field" annotation that describes how the Salesforce Connection property is shown in the editor. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void createFieldAnnotations() {
        this.addAnnotation(this.getCompositeAbstract_SalesforceConnection(), "field", //$NON-NLS-1$
                new String[] {
                        "sectionName", "General", "isRequired", "true", "label", "Salesforce Connection", "isModelProperty", "true", "control", "TextBox", "value", "", "tooltip", "Select the Salesforce Connection" });
    }

} // SalesforcecompositePackageImpl
