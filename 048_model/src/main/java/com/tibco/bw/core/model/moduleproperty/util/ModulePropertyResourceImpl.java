package com.tibco.bw.core.model.moduleproperty.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.moduleproperty.util.ModulePropertyResourceFactoryImpl
 * @generated
 */
public class ModulePropertyResourceImpl extends XMLResourceImpl {
    /**
     * Creates an instance of the resource.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param uri the URI of the new resource.
     * @generated
     */
    public ModulePropertyResourceImpl(URI uri) {
        super(uri);
    }

} //ModulePropertyResourceImpl
