package com.tibco.bw.unittest.model.bw6unit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent each class.
 * @see com.tibco.bw.unittest.model.bw6unit.Bw6unitFactory
 * @model kind="package"
 * @generated
 */
public interface Bw6unitPackage extends EPackage {
    /**
     * The package name.
     * @generated
     */
    String eNAME = "bw6unit";

    /**
     * The package namespace URI.
     * @generated
     */
    String eNS_URI = "http://ns.tibco.com/bw/unittest/bw6unit";

    /**
     * The package namespace name.
     * @generated
     */
    String eNS_PREFIX = "bw6unit";

    /**
     * The singleton instance of the package.
     * @generated
     */
    Bw6unitPackage eINSTANCE = com.tibco.bw.unittest.model.bw6unit.impl.Bw6unitPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.unittest.model.bw6unit.impl.AssertNodeEqualsImpl <em>Assert Node Equals</em>}' class.
     * @see com.tibco.bw.unittest.model.bw6unit.impl.AssertNodeEqualsImpl
     * @see com.tibco.bw.unittest.model.bw6unit.impl.Bw6unitPackageImpl#getAssertNodeEquals()
     * @generated
     */
    int ASSERT_NODE_EQUALS = 0;

    /**
     * The number of structural features of the '<em>Assert Node Equals</em>' class.
     * @generated
     */
    int ASSERT_NODE_EQUALS_FEATURE_COUNT = 0;

    /**
     * Returns the meta object for class '{@link com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals <em>Assert Node Equals</em>}'.
     * @return the meta object for class '<em>Assert Node Equals</em>'.
     * @see com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals
     * @generated
     */
    EClass getAssertNodeEquals();

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     * @generated
     */
    Bw6unitFactory getBw6unitFactory();

    /**
     * Defines literals for the meta objects that represent each class.
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.unittest.model.bw6unit.impl.AssertNodeEqualsImpl <em>Assert Node Equals</em>}' class.
         * @generated
         */
        EClass ASSERT_NODE_EQUALS = eINSTANCE.getAssertNodeEquals();
    }

} //Bw6unitPackage
