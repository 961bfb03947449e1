package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.CustomPrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Custom Prerequisite Procedure</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class CustomPrerequisiteProcedureImpl extends BasePrerequisiteProcedureImpl implements CustomPrerequisiteProcedure {
    protected CustomPrerequisiteProcedureImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return OebsPackage.Literals.CUSTOM_PREREQUISITE_PROCEDURE;
    }

} //CustomPrerequisiteProcedureImpl
