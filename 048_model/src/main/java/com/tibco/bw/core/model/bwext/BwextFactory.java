package com.tibco.bw.core.model.bwext;

import com.tibco.bw.core.model.bwext.impl.BwextFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.bwext.BwextPackage
 * @generated
 */
public interface BwextFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     * @generated
     */
    BwextFactory eINSTANCE = BwextFactoryImpl.init();

    AttributeBinding createAttributeBinding();

    AttributeBindable createAttributeBindable();

    BWActivity createBWActivity();

    BWEventSource createBWEventSource();

    /**
     * Returns the package supported by this factory.
     * @generated
     */
    BwextPackage getBwextPackage();

} // BwextFactory
