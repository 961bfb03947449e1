package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Sequence Transport Security</b></em>'. <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class SequenceTransportSecurityImpl extends SequencingImpl implements SequenceTransportSecurity {
    public static final String copyright = "Copyright 2008 Acme Corp.";

    protected SequenceTransportSecurityImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return WsrmpPackage.Literals.SEQUENCE_TRANSPORT_SECURITY;
    }

} //SequenceTransportSecurityImpl
