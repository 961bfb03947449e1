package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Init;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Init</b></em>'.
 * @generated
 */
public class InitImpl extends EObjectImpl implements Init {

	protected InitImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxscaPackage.Literals.INIT;
	}

} //InitImpl
