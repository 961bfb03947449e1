package com.tibco.bw.unittest.model.bw6unit.impl;

import com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitFactory;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class Bw6unitPackageImpl extends EPackageImpl implements Bw6unitPackage {
    /**
     * @generated
     */
    private EClass assertNodeEqualsEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * @see com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage#eNS_URI
     * @see #init()
     * @generated
     */
    private Bw6unitPackageImpl() {
        super(eNS_URI, Bw6unitFactory.eINSTANCE);
    }

    /**
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * @see #eNS_URI
     * @generated
     */
    public static Bw6unitPackage init() {
        if (isInited) return (Bw6unitPackage)EPackage.Registry.INSTANCE.getEPackage(Bw6unitPackage.eNS_URI);

        // Obtain or create and register package
        Bw6unitPackageImpl theBw6unitPackage = (Bw6unitPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof Bw6unitPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new Bw6unitPackageImpl());

        isInited = true;

        // Create package meta-data objects
        theBw6unitPackage.createPackageContents();

        // Initialize created meta-data
        theBw6unitPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theBw6unitPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(Bw6unitPackage.eNS_URI, theBw6unitPackage);
        return theBw6unitPackage;
    }

    /**
     * @generated
     */
    public EClass getAssertNodeEquals() {
        return assertNodeEqualsEClass;
    }

    /**
     * @generated
     */
    public Bw6unitFactory getBw6unitFactory() {
        return (Bw6unitFactory)getEFactoryInstance();
    }

    /**
     * @generated
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * @generated
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        assertNodeEqualsEClass = createEClass(ASSERT_NODE_EQUALS);
    }

    /**
     * @generated
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * @generated
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Initialize classes and features; add operations and parameters
        initEClass(assertNodeEqualsEClass, AssertNodeEquals.class, "AssertNodeEquals", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource(eNS_URI);
    }

} //Bw6unitPackageImpl
