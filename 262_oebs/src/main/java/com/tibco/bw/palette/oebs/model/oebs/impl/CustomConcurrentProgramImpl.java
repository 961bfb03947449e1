package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Custom Concurrent Program</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class CustomConcurrentProgramImpl extends BaseConcurrentProgramImpl implements CustomConcurrentProgram {
    protected CustomConcurrentProgramImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return OebsPackage.Literals.CUSTOM_CONCURRENT_PROGRAM;
    }

} //CustomConcurrentProgramImpl
