package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.Request;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Request</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class RequestImpl extends DrarirexImpl implements Request {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RequestImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.REQUEST;
	}

} //RequestImpl
