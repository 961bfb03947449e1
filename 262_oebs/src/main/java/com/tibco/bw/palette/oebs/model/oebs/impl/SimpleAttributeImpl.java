package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SimpleAttribute</b></em>'.
 * @generated
 */
public class SimpleAttributeImpl extends AttributeImpl implements SimpleAttribute {

	protected SimpleAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.SIMPLE_ATTRIBUTE;
	}


} //SimpleAttributeImpl
