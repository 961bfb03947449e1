package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Destroy</b></em>'.
 * @generated
 */
public class DestroyImpl extends EObjectImpl implements Destroy {

	protected DestroyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxscaPackage.Literals.DESTROY;
	}

} //DestroyImpl
