package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Field;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Field</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class FieldImpl extends ClassMemberConfigImpl implements Field {
	protected FieldImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxPackage.Literals.FIELD;
	}

} //FieldImpl
