package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Context;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Context</b></em>'.
 * @generated
 */
public class ContextImpl extends EObjectImpl implements Context {

	protected ContextImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxscaPackage.Literals.CONTEXT;
	}

} //ContextImpl
