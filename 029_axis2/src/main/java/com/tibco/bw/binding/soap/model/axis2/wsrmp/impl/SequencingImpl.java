package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Sequencing</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 * 
 * @generated
 */
public abstract class SequencingImpl extends EObjectImpl implements Sequencing {
    public static final String copyright = "Copyright 2008 Acme Corp.";

    protected SequencingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return WsrmpPackage.Literals.SEQUENCING;
    }

} // SequencingImpl
