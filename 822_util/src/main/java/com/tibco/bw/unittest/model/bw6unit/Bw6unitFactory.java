package com.tibco.bw.unittest.model.bw6unit;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage
 * @generated
 */
public interface Bw6unitFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     * @generated
     */
    Bw6unitFactory eINSTANCE = com.tibco.bw.unittest.model.bw6unit.impl.Bw6unitFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Assert Node Equals</em>'.
     * @return a new object of class '<em>Assert Node Equals</em>'.
     * @generated
     */
    AssertNodeEquals createAssertNodeEquals();

    /**
     * Returns the package supported by this factory.
     * @return the package supported by this factory.
     * @generated
     */
    Bw6unitPackage getBw6unitPackage();

} //Bw6unitFactory
